/*
 * Holds review text and a list of image URLs, both empty by default. It parcels them as a string
 * followed by a string list, which the companion CREATOR reads back in that order.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Review(
    var comments: String = "",
    @SerializedName("image_urls") val imageUrls: ArrayList<String> = arrayListOf()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comments)
        parcel.writeStringList(imageUrls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review {
            // Both reads are forced non-null with !!, so a missing value throws instead of
            // yielding null.
            return Review(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
