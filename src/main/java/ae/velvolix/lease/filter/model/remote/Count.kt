/*
 * Carries one nullable count string, filled by Gson from the JSON key "count", and moves it
 * through an Android Parcel as a single string.
 */
package ae.velvolix.lease.filter.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Count(
    @SerializedName("count")
    var count: String? = null
) : Parcelable {

    fun a(): String? {
        return count
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Count> {
        override fun createFromParcel(parcel: Parcel): Count {
            // Reads the one string that writeToParcel wrote, so a count written as null comes back
            // null.
            return Count(parcel.readString())
        }

        override fun newArray(size: Int): Array<Count?> {
            return arrayOfNulls(size)
        }
    }
}
