/*
 * Carries one origin string, sent in JSON under the key "origin" through Gson, and passed between
 * Android components as a Parcelable that writes and reads just that string.
 */
package ae.velvolix.fragments.uaepass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserDocumentRequest(
    @SerializedName("origin")
    val origin: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDocumentRequest> {
        override fun createFromParcel(parcel: Parcel): UserDocumentRequest {
            // A null string read back from the parcel becomes an empty origin, because the field
            // cannot be null.
            return UserDocumentRequest(parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<UserDocumentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
