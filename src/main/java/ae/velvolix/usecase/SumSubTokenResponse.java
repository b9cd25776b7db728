/*
 * Wraps one SumSubToken under the Gson key data, alongside BaseModel state; equality, hash and
 * toString all defer to the wrapped token.
 */
package ae.velvolix.usecase;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class SumSubTokenResponse extends BaseModel {
    /**
     * Nothing in the class assigns this field, so it is filled reflectively and is null on a plain
     * new instance.
     */
    @SerializedName("data")
    @NotNull
    private SumSubToken data;

    @NotNull
    public final SumSubToken getData() {
        return this.data;
    }

    @NotNull
    public final SumSubToken component1() {
        return this.data;
    }

    @Override
    public boolean equals(@Nullable Object override) {
        if (this == override) {
            return true;
        }
        if (!(override instanceof SumSubTokenResponse)) {
            return false;
        }
        SumSubTokenResponse sumSubTokenResponse = (SumSubTokenResponse) override;
        if (!Intrinsics.areEqual(this.data, sumSubTokenResponse.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equals the token's hash, which is its access token string's hash.
        return this.data.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "SumSubTokenResponse(data=" + this.data + ")";
    }
}
