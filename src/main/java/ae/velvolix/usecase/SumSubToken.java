/*
 * Holds one access token, read by Gson from access_token, with equality and hash taken from that
 * string alone. No constructor or setter assigns it, so it holds only what reflective
 * deserialization sets and is null on a plain new instance.
 */
package ae.velvolix.usecase;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SumSubToken {
    @SerializedName("access_token")
    @NotNull
    private String accessToken;

    @NotNull
    public final String getAccessToken() {
        return this.accessToken;
    }

    @NotNull
    public final String component1() {
        return this.accessToken;
    }

    @Override
    public boolean equals(@Nullable Object override) {
        if (this == override) {
            return true;
        }
        if (!(override instanceof SumSubToken)) {
            return false;
        }
        SumSubToken sumSubToken = (SumSubToken) override;
        if (!Intrinsics.areEqual(this.accessToken, sumSubToken.accessToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same as accessToken.hashCode(), so equal tokens give equal hashes.
        return this.accessToken.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "SumSubToken(accessToken=" + this.accessToken + ")";
    }
}
