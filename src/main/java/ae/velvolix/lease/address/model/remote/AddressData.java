/*
 * Holds one saved address as Gson fills it from JSON and as it travels between Android components
 * in a Parcel. Eleven fields come in through the constructors, while state and area are set only
 * by Gson or by the nested creator after construction. writeToParcel and
 * AddressDataCreator.createFromParcel must read and write the same fields in the same order.
 * Equality, hashing and toString cover the eleven constructor fields.
 */
package ae.velvolix.lease.address.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AddressData implements Parcelable {

    /**
     * Assigned once in the static block at the end of the class, and Android looks it up by this
     * exact name to rebuild instances from a Parcel.
     */
    @NotNull
    public static final Parcelable.Creator<AddressData> CREATOR;

    @SerializedName("address")
    @Expose
    @Nullable
    private String address;

    @SerializedName("city_name")
    @Expose
    @Nullable
    private String cityName;

    @SerializedName("country_code")
    @Expose
    @Nullable
    private String countryCode;

    @Expose
    @SerializedName("id")
    @Nullable
    private String id;

    @Expose
    @SerializedName("is_default")
    private boolean isDefault;

    @SerializedName("latitude")
    @Expose
    @Nullable
    private String latitude;

    @SerializedName("login")
    @Expose
    @Nullable
    private String login;

    @SerializedName("name")
    @Expose
    @Nullable
    private String name;

    /**
     * Final, so it is set only through a constructor or the Parcel path; no setter exists.
     */
    @SerializedName("namespace")
    @Expose
    @Nullable
    private final String namespace;

    @SerializedName("longitude")
    @Expose
    @Nullable
    private String longitude;

    @SerializedName("remarks")
    @Expose
    @Nullable
    private String remarks;

    /**
     * The region and the district of the address, which the hosting screens check; kept in the
     * JSON (@Expose) and the Parcel, not in equality or toString.
     */
    @SerializedName("state")
    @Expose
    @Nullable
    private String state;

    @SerializedName("area")
    @Expose
    @Nullable
    private String area;

    /**
     * Builds an instance with every constructor field at its default: null strings and isDefault
     * false.
     */
    public AddressData() {
        // 2047 is binary 11111111111, so all eleven mask bits are set and every passed argument is
        // ignored.
        this(null, null, null, null, null, null, null, null, null, false, null, 2047, null);
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getNamespace() {
        return this.namespace;
    }

    @Nullable
    public final String getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final String getLongitude() {
        return this.longitude;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getState() {
        return this.state;
    }

    /** The city name, under the name the hosting screens use. */
    @Nullable
    public final String getCity() {
        return this.cityName;
    }

    @Nullable
    public final String getArea() {
        return this.area;
    }

    @Nullable
    public final String getRemarks() {
        return this.remarks;
    }

    // Address lines joined with ", "; empty when no address is set.
    @NotNull
    public final String getFormattedAddress() {
        String address = this.address;
        if (address != null) {
            // Replaces every "\n" with ", ", case-sensitively, so "A\nB\nC" becomes "A, B, C". A
            // "\r" before a "\n" stays in the result.
            String formatted = StringsKt.replace(address, "\n", ", ", false);
            if (formatted != null) {
                return formatted;
            }
        }
        return "";
    }

    /**
     * isDefault is the only boolean field and, with the setter below, the only constructor field
     * that can change after construction.
     */
    public final boolean getIsDefault() {
        return this.isDefault;
    }

    /**
     * isDefault is part of equals and hashCode, so changing it on an object held in a hash-based
     * set or map leaves it under its old hash.
     */
    public final void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * state and area have no parameters here and start as null.
     */
    public AddressData(@Nullable String id, @Nullable String login, @Nullable String countryCode, @Nullable String cityName, @Nullable String name, @Nullable String address, @Nullable String remarks, @Nullable String latitude, @Nullable String longitude, boolean isDefault, @Nullable String namespace) {
        this.id = id;
        this.login = login;
        this.countryCode = countryCode;
        this.cityName = cityName;
        this.name = name;
        this.address = address;
        this.remarks = remarks;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isDefault = isDefault;
        this.namespace = namespace;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public AddressData(String id, String login, String countryCode, String cityName, String name, String address, String remarks, String latitude, String longitude, boolean isDefault, String namespace, int mask, DefaultConstructorMarker marker) {
        // Bit k stands for the k-th argument, counting from 0. For example, mask 6 (binary 110)
        // drops login and countryCode to null and keeps every other argument.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : login, (mask & 4) != 0 ? null : countryCode, (mask & 8) != 0 ? null : cityName, (mask & 16) != 0 ? null : name, (mask & 32) != 0 ? null : address, (mask & 64) != 0 ? null : remarks, (mask & 128) != 0 ? null : latitude, (mask & 256) != 0 ? null : longitude, (mask & 512) != 0 ? false : isDefault, (mask & 1024) == 0 ? namespace : null);
    }

    /**
     * Returns the same value as getId.
     */
    @Nullable
    public final String component1() {
        return this.id;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        // Throws when dest is null, before anything is written.
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.id);
        dest.writeString(this.login);
        dest.writeString(this.countryCode);
        dest.writeString(this.cityName);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.remarks);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        // Writes the flag as an int, 1 for true and 0 for false; the creator treats any nonzero
        // value as true.
        dest.writeInt(this.isDefault ? 1 : 0);
        dest.writeString(this.namespace);
        // state and area go last, after namespace, so the reader can build the object first and
        // set these two afterwards.
        dest.writeString(this.state);
        dest.writeString(this.area);
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so two no-argument instances are equal to
     * each other.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddressData)) {
            return false;
        }
        AddressData addressData = (AddressData) other;
        if (Intrinsics.areEqual(this.id, addressData.id) && Intrinsics.areEqual(this.login, addressData.login) && Intrinsics.areEqual(this.countryCode, addressData.countryCode) && Intrinsics.areEqual(this.cityName, addressData.cityName) && Intrinsics.areEqual(this.name, addressData.name) && Intrinsics.areEqual(this.address, addressData.address) && Intrinsics.areEqual(this.remarks, addressData.remarks) && Intrinsics.areEqual(this.latitude, addressData.latitude) && Intrinsics.areEqual(this.longitude, addressData.longitude) && this.isDefault == addressData.isDefault && Intrinsics.areEqual(this.namespace, addressData.namespace)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the usual 31-multiplier scheme, with a null field adding 0. For example, with every
     * string null and isDefault false, the only nonzero term is Boolean.hashCode(false) = 1237,
     * which is multiplied by 31 once to give 38347. With isDefault true, the result is 1231 × 31 =
     * 38161.
     */
    public int hashCode() {
        String id = this.id;
        int result = (id == null ? 0 : id.hashCode()) * 31;
        String login = this.login;
        result = (result + (login == null ? 0 : login.hashCode())) * 31;
        String countryCode = this.countryCode;
        result = (result + (countryCode == null ? 0 : countryCode.hashCode())) * 31;
        String cityName = this.cityName;
        result = (result + (cityName == null ? 0 : cityName.hashCode())) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String address = this.address;
        result = (result + (address == null ? 0 : address.hashCode())) * 31;
        String remarks = this.remarks;
        result = (result + (remarks == null ? 0 : remarks.hashCode())) * 31;
        String latitude = this.latitude;
        result = (result + (latitude == null ? 0 : latitude.hashCode())) * 31;
        String longitude = this.longitude;
        result = (((result + (longitude == null ? 0 : longitude.hashCode())) * 31) + Boolean.hashCode(this.isDefault)) * 31;
        String namespace = this.namespace;
        return result + (namespace != null ? namespace.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "AddressData(id=" + this.id + ", login=" + this.login + ", countryCode=" + this.countryCode + ", cityName=" + this.cityName + ", name=" + this.name + ", address=" + this.address + ", remarks=" + this.remarks + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", isDefault=" + this.isDefault + ", namespace=" + this.namespace + ")";
    }

    /**
     * The object Android calls, through CREATOR, to rebuild AddressData values and arrays from a
     * Parcel.
     */
    public static final class AddressDataCreator implements Parcelable.Creator<AddressData> {
        public AddressDataCreator() {
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final AddressData createFromParcel(@NotNull Parcel parcel) {
            // Throws on a null parcel.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read in the order writeToParcel writes them: nine strings, with the
            // int flag before namespace, then state and area.
            AddressData data = new AddressData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
            // Set directly on the new object because the constructor has no parameters for these
            // two fields.
            data.state = parcel.readString();
            data.area = parcel.readString();
            return data;
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final AddressData[] newArray(int size) {
            // Returns an array of the requested size with every element null.
            return new AddressData[size];
        }
    }

    static {
        CREATOR = new AddressDataCreator();
    }
}
