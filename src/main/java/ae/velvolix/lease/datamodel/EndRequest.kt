/*
 * Bundles a login, a reservation id and delivery details (type, start time, address, coordinates,
 * remarks) into one JSON body through Gson's serialized names. It is also Parcelable, so it can
 * travel inside an Intent or Bundle, where the parcel holds the nine strings in constructor order.
 */
package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can use
 * it to build an instance in which any missing JSON key keeps its empty-string or null default.
 */
class EndRequest(
        @SerializedName("login")
        var login: String = "",
        @SerializedName("reservation_id")
        var reservationId: String = "",
        @SerializedName("type")
        var type: String = "",
        @SerializedName("scheduled_from")
        var scheduled_from: String = "",
        @SerializedName("address")
        var address: String = "",
        @SerializedName("remarks")
        var remarks: String = "",
        @SerializedName("latitude")
        var latitude: String = "",
        @SerializedName("longitude")
        var longitude: String = "",
        @SerializedName("namespace")
        var namespace: String? = null
) : Parcelable {
    /**
     * The order must match writeToParcel exactly. Only namespace is read without !!, so it alone
     * may round-trip as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(reservationId)
        parcel.writeString(type)
        parcel.writeString(scheduled_from)
        parcel.writeString(address)
        parcel.writeString(remarks)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(namespace)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EndRequest> {
        override fun createFromParcel(parcel: Parcel): EndRequest {
            return EndRequest(parcel)
        }

        override fun newArray(size: Int): Array<EndRequest?> {
            return arrayOfNulls(size)
        }
    }
}
