/*
 * Wraps an optional Count, taken from the JSON key "data", in a BaseModel that can be written to
 * and read from a Parcel. createFromParcel reads the flag int first and only then hands off to
 * Count.CREATOR, so both sides must keep this order.
 */
package ae.velvolix.lease.filter.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class FiltersCountResponse(
    @SerializedName("data") var data: Count?=null
) : BaseModel(), Parcelable {

    fun g(): Count? {
        return data
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the nested count when present
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Count writes only its string here, with no flag of its own.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FiltersCountResponse> {
        override fun createFromParcel(parcel: Parcel): FiltersCountResponse {
            // A flag of 0 gives null data, and any other value, such as 1, lets Count read the
            // next string.
            return FiltersCountResponse(
                if (parcel.readInt() == 0) null else Count.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FiltersCountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
