/*
 * Holds one tenant address record, with Gson mapping each field to a JSON key, and passes it
 * between Android components as a Parcelable. The constructor checks five text fields for null,
 * while latitude, longitude and namespace may be null. writeToParcel writes the eight strings in
 * declaration order, and ParcelCreator reads them back in that same order into the constructor, so
 * the two must change together. Equality, hash code and toString all cover every one of the eight
 * fields.
 */
package ae.velvolix.lease.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TenantAddressModel implements Parcelable {
    @SerializedName("id")
    @NotNull
    private final String id;
    @SerializedName("tenant_code")
    @NotNull
    private final String tenantCode;
    @SerializedName("name")
    @NotNull
    private final String name;
    @SerializedName("address")
    @NotNull
    private final String address;
    @SerializedName("remarks")
    @NotNull
    private final String remarks;
    /**
     * Coordinates are kept as text, exactly as they arrive, and may be null, so any numeric use
     * needs its own parse and null check.
     */
    @SerializedName("latitude")
    @Nullable
    private final String latitude;
    @SerializedName("longitude")
    @Nullable
    private final String longitude;
    @SerializedName("namespace")
    @Nullable
    private final String namespace;
    /**
     * Android finds this public static field by its name when rebuilding instances from a Parcel,
     * so it must keep both its name and its static modifier.
     */
    @NotNull
    public static final Parcelable.Creator<TenantAddressModel> CREATOR = new ParcelCreator();

    public TenantAddressModel(@NotNull String id, @NotNull String tenantCode, @NotNull String name,
            @NotNull String address, @NotNull String remarks, @Nullable String latitude, @Nullable String longitude,
            @Nullable String namespace) {
        // The Kotlin checks fail fast and name the offending parameter when a required value is
        // null; the three nullable fields are not checked.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tenantCode, "tenantCode");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(remarks, "remarks");
        this.id = id;
        this.tenantCode = tenantCode;
        this.name = name;
        this.address = address;
        this.remarks = remarks;
        this.latitude = latitude;
        this.longitude = longitude;
        this.namespace = namespace;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getAddress() {
        return this.address;
    }

    @NotNull
    public final String getRemarks() {
        return this.remarks;
    }

    @Nullable
    public final String getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final String getLongitude() {
        return this.longitude;
    }

    @NotNull
    public final String component1() {
        // Returns the same value as getId.
        return this.id;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TenantAddressModel)) {
            return false;
        }
        TenantAddressModel other = (TenantAddressModel) o;
        return Intrinsics.areEqual(this.id, other.id)
                && Intrinsics.areEqual(this.tenantCode, other.tenantCode)
                && Intrinsics.areEqual(this.name, other.name)
                && Intrinsics.areEqual(this.address, other.address)
                && Intrinsics.areEqual(this.remarks, other.remarks)
                && Intrinsics.areEqual(this.latitude, other.latitude)
                && Intrinsics.areEqual(this.longitude, other.longitude)
                && Intrinsics.areEqual(this.namespace, other.namespace);
    }

    @Override
    public int hashCode() {
        // Starts from id and folds in each later field by multiplying by 31. A null optional field
        // adds 0, which matches equals treating two nulls as equal.
        int result = this.id.hashCode();
        result = result * 31 + this.tenantCode.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.address.hashCode();
        result = result * 31 + this.remarks.hashCode();
        result = result * 31 + (this.latitude == null ? 0 : this.latitude.hashCode());
        result = result * 31 + (this.longitude == null ? 0 : this.longitude.hashCode());
        result = result * 31 + (this.namespace == null ? 0 : this.namespace.hashCode());
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "TenantAddressModel(id=" + this.id + ", tenantCode=" + this.tenantCode + ", name=" + this.name
                + ", address=" + this.address + ", remarks=" + this.remarks + ", latitude=" + this.latitude
                + ", longitude=" + this.longitude + ", namespace=" + this.namespace + ")";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The order of these writes must match the order of reads in createFromParcel. writeString
        // also accepts null, so the optional fields come back as null.
        dest.writeString(this.id);
        dest.writeString(this.tenantCode);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.remarks);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.namespace);
    }

    public static final class ParcelCreator implements Parcelable.Creator<TenantAddressModel> {
        @Override
        @NotNull
        public final TenantAddressModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the eight strings in write order. A required field that reads back as null
            // makes the constructor's check throw instead of yielding a half-filled record.
            return new TenantAddressModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public final TenantAddressModel[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, as the
            // Parcelable.Creator contract expects.
            return new TenantAddressModel[size];
        }
    }
}
