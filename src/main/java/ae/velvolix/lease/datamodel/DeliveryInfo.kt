/*
 * Holds one delivery's type, schedule window, address text, coordinates and remarks. Gson reads
 * and writes it as JSON through the serialized names, and it also passes between Android
 * components as a Parcelable. A parcel is read back by position, so writeToParcel and the parcel
 * constructor must list the same fields in the same order.
 */
package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DeliveryInfo(
        @SerializedName("type")
        var type: String = "",
        @SerializedName("scheduled_from")
        var scheduledFrom: String = "",
        @SerializedName("scheduled_until")
        var scheduledUntil: String? = null,
        @SerializedName("address")
        var address: String = "",
        @SerializedName("remarks")
        var remarks: String = "",
        @SerializedName("latitude")
        var latitude: String = "",
        @SerializedName("longitude")
        var longitude: String = "",
        var namespace: String? = null
) : Parcelable {
    /** The hand-over code of the delivery; sent with the order, not parcelled. */
    @SerializedName("delivery_otp")
    var deliveryOtp: String = ""

    /**
     * Reads the eight values in writeToParcel's order. The !! reads throw if a non-nullable field
     * comes back null, while scheduledUntil and namespace may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(scheduledFrom)
        parcel.writeString(scheduledUntil)
        parcel.writeString(address)
        parcel.writeString(remarks)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(namespace)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static creator it needs to rebuild DeliveryInfo objects
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryInfo> {
        override fun createFromParcel(parcel: Parcel): DeliveryInfo {
            return DeliveryInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryInfo?> {
            return arrayOfNulls(size)
        }
    }

}
