/*
 * A Parcelable reservation request holding a reservation id and an origin that defaults to "app",
 * written and read as two strings in that order.
 */
package ae.velvolix.usecase

import android.os.Parcel
import android.os.Parcelable

data class ParkingCheckRequest(
    val reservationId: String,
    val origin: String = "app"
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reservationId)
        parcel.writeString(origin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParkingCheckRequest> {
            override fun createFromParcel(parcel: Parcel): ParkingCheckRequest {
                // The read order must match writeToParcel. Origin is always read from the parcel,
                // so the "app" default applies only when the object is built in code. A null
                // string fails the assertion.
                return ParkingCheckRequest(
                    reservationId = parcel.readString()!!,
                    origin = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ParkingCheckRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
