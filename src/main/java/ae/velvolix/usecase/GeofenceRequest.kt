/*
 * A Parcelable pair of namespace and product type code, written as two strings and read back by
 * createFromParcel in the same order.
 */
package ae.velvolix.usecase

import android.os.Parcel
import android.os.Parcelable

data class GeofenceRequest(
    val namespace: String,
    val productTypeCode: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(namespace)
        parcel.writeString(productTypeCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeofenceRequest> {
            override fun createFromParcel(parcel: Parcel): GeofenceRequest {
                // The non-null assertions throw if either string reads back as null, so both
                // fields must have been written as non-null strings.
                return GeofenceRequest(
                    namespace = parcel.readString()!!,
                    productTypeCode = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<GeofenceRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
