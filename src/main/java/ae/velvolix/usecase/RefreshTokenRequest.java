/*
 * Wraps a single refresh token string, rejected if null, with equality and hash taken from the
 * token alone.
 */
package ae.velvolix.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshTokenRequest {
    
    /**
     * Carries no SerializedName, so a Gson mapping would use the field name refreshToken as the
     * key.
     */
    @NotNull
    private final String refreshToken;

    public RefreshTokenRequest(@NotNull String refreshToken) {
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.refreshToken = refreshToken;
    }

    @NotNull
    public final String component1() {
        return this.refreshToken;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof RefreshTokenRequest) && Intrinsics.areEqual(this.refreshToken, ((RefreshTokenRequest) other).refreshToken);
    }

    @Override
    public int hashCode() {
        // Same value as refreshToken.hashCode(), so two requests with equal tokens always share a
        // hash.
        return this.refreshToken.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "RefreshTokenRequest(refreshToken=" + this.refreshToken + ")";
    }
}
