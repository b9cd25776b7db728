/*
 * Bundles the login, the country code and the optional reservation and delivery parts of an order,
 * named for JSON by Gson and carried between components as a Parcelable.
 */
package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OrderRequest (
    @SerializedName("login")
    var login: String = "",
    @SerializedName("country_code")
    var countryCode: String = "",
    @SerializedName("reservation_order")
    var reservation: ReservationOrder? = null,
    @SerializedName("delivery")
    var delivery: DeliveryInfo? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(countryCode)
        // Each optional part is preceded by a presence flag, 1 when written and 0 when null; with
        // no reservation and a delivery, the parcel holds 0, then 1, then the delivery data.
        reservation?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        delivery?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR: Parcelable.Creator<OrderRequest> {
        /**
         * The non-null assertions on login and countryCode hold for what writeToParcel writes,
         * since both properties are non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): OrderRequest = OrderRequest(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ReservationOrder.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DeliveryInfo.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OrderRequest?> = arrayOfNulls(size)
    }
}
