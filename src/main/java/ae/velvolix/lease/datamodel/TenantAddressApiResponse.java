/*
 * Wraps the "data" array of a tenant address reply as a nullable list of TenantAddressModel. It
 * declares no constructor, so the list is null until deserialization sets it. component1 and
 * getTenants return the same list. Equality, hash and toString depend only on that list and its
 * elements, with a null list hashing to 0.
 */
package ae.velvolix.lease.datamodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class TenantAddressApiResponse extends BaseModel {

    @SerializedName("data")
    @Nullable
    private List<TenantAddressModel> tenants;

    @Nullable
    public final List<TenantAddressModel> component1() {
        return this.tenants;
    }

    @Nullable
    public final List<TenantAddressModel> getTenants() {
        return this.tenants;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof TenantAddressApiResponse) && Intrinsics.areEqual(this.tenants, ((TenantAddressApiResponse) other).tenants);
    }

    public int hashCode() {
        List<TenantAddressModel> tenants = this.tenants;
        return tenants == null ? 0 : tenants.hashCode();
    }

    @NotNull
    public String toString() {
        return "TenantAddressApiResponse(tenants=" + this.tenants + ")";
    }
}
