package ae.velvolix.fragments.uaepass

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

/**
 * Parcelable is written by hand (the build has no parcelize compiler plugin); the single field is
 * written and read in the same order.
 */
data class UserDocument(
    @SerializedName("requestId")
    val requestId: String
) : BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserDocument> {
        override fun createFromParcel(parcel: Parcel): UserDocument = UserDocument(parcel.readString() ?: "")

        override fun newArray(size: Int): Array<UserDocument?> = arrayOfNulls(size)
    }
}
