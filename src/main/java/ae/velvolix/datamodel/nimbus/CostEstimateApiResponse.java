/*
 * Response wrapper whose only field, priceData, Gson fills from the "data" key. equals, hashCode
 * and toString all delegate to that field.
 */
package ae.velvolix.datamodel.nimbus;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cost estimate response holding the pricing information.
 */
public final class CostEstimateApiResponse extends BaseModel {
    /**
     * No constructor assigns this field, so it is set only by reflection. hashCode calls
     * priceData.hashCode() and needs the field non-null.
     */
    @SerializedName("data")
    @NotNull
    private PriceData priceData;

    @NotNull
    public final PriceData component1() {
        return this.priceData;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CostEstimateApiResponse)) {
            return false;
        } else {
            CostEstimateApiResponse response = (CostEstimateApiResponse)other;
            return Intrinsics.areEqual(this.priceData, response.priceData);
        }
    }

    public int hashCode() {
        return this.priceData.hashCode();
    }

    @NotNull
    public String toString() {
        return "CostEstimateApiResponse(priceData=" + this.priceData + ')';
    }
}
