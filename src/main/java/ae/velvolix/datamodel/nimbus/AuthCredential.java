/*
 * Immutable holder for a token response: five required strings plus an optional provider, with
 * Kotlin data-class style members. The constructor and copy both reject a null required field
 * through Intrinsics.checkNotNullParameter. copy$default chooses, field by field, between a new
 * value and the current one using a bit mask. equals, hashCode and toString all cover the same six
 * fields, and each @SerializedName ties a field to its JSON key.
 */
package ae.velvolix.datamodel.nimbus;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Authentication credentials: access token, its expiry, refresh token, token type,
 * the user ID they belong to and an optional provider name.
 */
public final class AuthCredential extends BaseModel {

    /**
     * Filled from the "access_token" key. The field is final, so a changed token means building a
     * new instance through copy.
     */
    @SerializedName("access_token")
    @NotNull
    private final String accessToken;

    /**
     * Kept as text rather than a number; nothing in this class parses it.
     */
    @SerializedName("expires_in")
    @NotNull
    private final String expiresIn;

    @SerializedName("refresh_token")
    @NotNull
    private final String refreshToken;

    @SerializedName("token_type")
    @NotNull
    private final String tokenType;

    @SerializedName("userId")
    @NotNull
    private final String userId;

    /**
     * The only field allowed to be null. hashCode maps a null provider to 0, and equals treats two
     * null providers as equal.
     */
    @SerializedName("provider")
    @Nullable
    private final String provider;

    /**
     * The five required fields go through Intrinsics.checkNotNullParameter with their names before any assignment; provider
     * alone is left unchecked and may be null.
     */
    public AuthCredential(@NotNull String accessToken, @NotNull String expiresIn, @NotNull String refreshToken, @NotNull String tokenType, @NotNull String userId, @Nullable String provider) {
        super();
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(expiresIn, "expiresIn");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.userId = userId;
        this.provider = provider;
    }

    // Copies the credential, taking the original value for every field whose bit is set in the mask.
    public static AuthCredential copy$default(AuthCredential credential, String accessToken, String expiresIn, String refreshToken, String tokenType, String userId, String provider, int mask, Object marker) {
        // Bit 1 keeps the current accessToken, 2 expiresIn, 4 refreshToken, 8 tokenType, 16 userId
        // and 32 provider. For example, mask 40 (8 + 32) keeps tokenType and provider and takes
        // the other four from the arguments. marker is never read.
        if ((mask & 1) != 0) {
            accessToken = credential.accessToken;
        }

        if ((mask & 2) != 0) {
            expiresIn = credential.expiresIn;
        }

        if ((mask & 4) != 0) {
            refreshToken = credential.refreshToken;
        }

        if ((mask & 8) != 0) {
            tokenType = credential.tokenType;
        }

        if ((mask & 16) != 0) {
            userId = credential.userId;
        }

        if ((mask & 32) != 0) {
            provider = credential.provider;
        }

        // copy null-checks the five required values, so a required argument left null with its bit
        // clear fails there.
        return credential.copy(accessToken, expiresIn, refreshToken, tokenType, userId, provider);
    }

    @NotNull
    public final AuthCredential copy(@NotNull String accessToken, @NotNull String expiresIn, @NotNull String refreshToken, @NotNull String tokenType, @NotNull String userId, @Nullable String provider) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(expiresIn, "expiresIn");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        Intrinsics.checkNotNullParameter(userId, "userId");
        return new AuthCredential(accessToken, expiresIn, refreshToken, tokenType, userId, provider);
    }

    @NotNull
    public final String getAccessToken() {
        return this.accessToken;
    }

    @NotNull
    public final String getExpiresIn() {
        return this.expiresIn;
    }

    @Nullable
    public final String getProvider() {
        return this.provider;
    }

    @NotNull
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @NotNull
    public final String getTokenType() {
        return this.tokenType;
    }

    @NotNull
    public final String getUserId() {
        return this.userId;
    }

    /**
     * Kotlin destructuring accessor for the first field. Only component1 is declared here, so only
     * accessToken can be destructured.
     */
    @NotNull
    public final String component1() {
        return this.accessToken;
    }

    /**
     * Compares the six fields with Intrinsics.areEqual in declaration order and stops at the first mismatch, so
     * provider is compared last.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AuthCredential)) {
            return false;
        } else {
            AuthCredential credential = (AuthCredential)other;
            if (!Intrinsics.areEqual(this.accessToken, credential.accessToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expiresIn, credential.expiresIn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.refreshToken, credential.refreshToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tokenType, credential.tokenType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userId, credential.userId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.provider, credential.provider);
            }
        }
    }

    public int hashCode() {
        int accessTokenHash = this.accessToken.hashCode();
        int expiresInHash = this.expiresIn.hashCode();
        int refreshTokenHash = this.refreshToken.hashCode();
        int tokenTypeHash = this.tokenType.hashCode();
        int userIdHash = this.userId.hashCode();
        String provider = this.provider;
        int providerHash;
        // A null provider contributes 0, which keeps hashCode consistent with equals, where two
        // null providers compare equal.
        if (provider == null) {
            providerHash = 0;
        } else {
            providerHash = provider.hashCode();
        }

        // Folds the hashes together with multiplier 31. With hashes h1 to h5 and a null provider,
        // the result is ((((h1*31+h2)*31+h3)*31+h4)*31+h5)*31, wrapping on overflow as int
        // arithmetic does.
        return ((((accessTokenHash * 31 + expiresInHash) * 31 + refreshTokenHash) * 31 + tokenTypeHash) * 31 + userIdHash) * 31 + providerHash;
    }

    @NotNull
    public String toString() {
        // Prints every field's value in declaration order, the token strings included.
        return "AuthCredential(accessToken=" + this.accessToken + ", expiresIn=" + this.expiresIn + ", refreshToken=" + this.refreshToken + ", tokenType=" + this.tokenType + ", userId=" + this.userId + ", provider=" + this.provider + ')';
    }
}
