/*
 * Holds five token-related strings (access token, refresh token, expiry, token type and user id),
 * all non-null, with getters and data-class equality, hashing and toString. Absent values are
 * empty strings rather than null: the no-argument and mask constructors substitute "", and the
 * main constructor rejects null. SendOtpResponse uses the all-empty form as its default data.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SendOtpData {
    @NotNull
    private String accessToken;
    @NotNull
    private String refreshToken;
    /**
     * Kept as text rather than a number, so any parsing of the expiry is left to the caller.
     */
    @NotNull
    private String expiresIn;
    @NotNull
    private String tokenType;
    @NotNull
    private String userId;

    public SendOtpData() {
        // 31 is binary 11111, covering all five parameters, so the result is five empty strings
        // that pass the null checks.
        this(null, null, null, null, null, 31, null);
    }

    @NotNull
    public final String getAccessToken() {
        return this.accessToken;
    }

    @NotNull
    public final String getExpiresIn() {
        return this.expiresIn;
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
     * Each argument is checked in order, so the first null one throws before any field is
     * assigned.
     */
    public SendOtpData(@NotNull String accessToken, @NotNull String refreshToken, @NotNull String expiresIn, @NotNull String tokenType, @NotNull String userId) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(expiresIn, "expiresIn");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.userId = userId;
    }

    // Replaces the arguments whose bit is set in mask with empty strings.
    public SendOtpData(String accessToken, String refreshToken, String expiresIn, String tokenType, String userId, int mask, DefaultConstructorMarker marker) {
        // Masked arguments become empty strings because the target constructor rejects null. For
        // example, mask 16 alone keeps the first four values and blanks userId.
        this((mask & 1) != 0 ? "" : accessToken,
                (mask & 2) != 0 ? "" : refreshToken,
                (mask & 4) != 0 ? "" : expiresIn,
                (mask & 8) != 0 ? "" : tokenType,
                (mask & 16) != 0 ? "" : userId);
    }

    @NotNull
    public final String component1() {
        return this.accessToken;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SendOtpData)) {
            return false;
        } else {
            SendOtpData data = (SendOtpData) other;
            if (!Intrinsics.areEqual(this.accessToken, data.accessToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.refreshToken, data.refreshToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expiresIn, data.expiresIn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tokenType, data.tokenType)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.userId, data.userId);
            }
        }
    }

    @Override
    public int hashCode() {
        // A nested base-31 polynomial over the five fields in declaration order. An empty String
        // hashes to 0, so an all-empty instance hashes to 0.
        return (((this.accessToken.hashCode() * 31 + this.refreshToken.hashCode()) * 31 + this.expiresIn.hashCode()) * 31 + this.tokenType.hashCode()) * 31 + this.userId.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "SendOtpData(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", expiresIn=" + this.expiresIn + ", tokenType=" + this.tokenType + ", userId=" + this.userId + ')';
    }
}
