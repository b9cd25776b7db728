/*
 * Wraps the "data" object of a reply that carries a single address. Built with no arguments, it
 * holds null. Equality, hash and toString depend only on the wrapped AddressData, so two replies
 * holding equal addresses are equal.
 */
package ae.velvolix.lease.address.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddressResponse extends BaseModel {

    @Expose
    @SerializedName("data")
    @Nullable
    private AddressData addressData;

    @Nullable
    public final AddressData getAddressData() {
        return this.addressData;
    }

    public AddressResponse() {
        // Mask 1 drops the null argument and selects the default, which is also null.
        this(null, 1, null);
    }

    // Default-argument constructor: null is used when bit 1 of mask is set.
    public AddressResponse(AddressData addressData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : addressData);
    }

    public AddressResponse(@Nullable AddressData addressData) {
        this.addressData = addressData;
    }

    @Nullable
    public final AddressData component1() {
        return this.addressData;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof AddressResponse) && Intrinsics.areEqual(this.addressData, ((AddressResponse) other).addressData);
    }

    public int hashCode() {
        AddressData addressData = this.addressData;
        // Delegates to AddressData.hashCode, so state and area have no effect on it.
        return addressData == null ? 0 : addressData.hashCode();
    }

    @NotNull
    public String toString() {
        return "AddressResponse(addressData=" + this.addressData + ")";
    }
}
