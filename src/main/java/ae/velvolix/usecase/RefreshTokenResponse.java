/*
 * Holds a token and a refresh token alongside BaseModel state, compared and hashed by both
 * strings. No constructor or setter assigns the fields, so they hold only what a reflective
 * deserializer sets and stay null on a plain new instance.
 */
package ae.velvolix.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshTokenResponse extends BaseModel {

    @NotNull
    private String refreshToken;
    
    @NotNull
    private String token;

    @NotNull
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }

    @NotNull
    public final String component1() {
        // Returns the refresh token, the first declared field.
        return this.refreshToken;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshTokenResponse)) {
            return false;
        }
        RefreshTokenResponse refreshTokenResponse = (RefreshTokenResponse) other;
        if (!Intrinsics.areEqual(this.refreshToken, refreshTokenResponse.refreshToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, refreshTokenResponse.token)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 times the refresh token hash plus the token hash; hashes 3 and 7 give 3*31+7 = 100.
        return this.token.hashCode() + (this.refreshToken.hashCode() * 31);
    }

    @Override
    @NotNull
    public String toString() {
        return "RefreshTokenResponse(refreshToken=" + this.refreshToken + ", token=" + this.token + ")";
    }
}
