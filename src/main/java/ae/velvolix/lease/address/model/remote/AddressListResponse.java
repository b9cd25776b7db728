/*
 * Wraps the "data" array of an address list reply as a list of AddressData. An instance built with
 * no arguments holds an empty list, while the one-argument constructor stores whatever list it
 * gets, null included. Equality, hash and toString follow that list alone.
 */
package ae.velvolix.lease.address.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AddressListResponse extends BaseModel {

    @SerializedName("data")
    @Nullable
    private final List<AddressData> addressList;

    @Nullable
    public final List<AddressData> getAddressList() {
        return this.addressList;
    }

    public AddressListResponse() {
        // Mask 1 selects the default, so the list is set to an empty list rather than null.
        this(null, 1, null);
    }

    // Default-argument constructor: an empty list is used when bit 1 of mask is set.
    public AddressListResponse(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    public AddressListResponse(@Nullable List<AddressData> addressList) {
        this.addressList = addressList;
    }

    @Nullable
    public final List<AddressData> component1() {
        return this.addressList;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof AddressListResponse) && Intrinsics.areEqual(this.addressList, ((AddressListResponse) other).addressList);
    }

    public int hashCode() {
        List<AddressData> addressList = this.addressList;
        // A null list hashes to 0; otherwise the list's own hash is used, and that hash depends on
        // each AddressData hash in order.
        return addressList == null ? 0 : addressList.hashCode();
    }

    @NotNull
    public String toString() {
        return "AddressListResponse(addressList=" + this.addressList + ")";
    }
}
