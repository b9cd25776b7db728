package ae.velvolix.datamodel.nimbus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One document the user has to upload (e.g. type "passport", side "front"): its title, whether it
 * may be skipped, whether it is already on file, and the url of the uploaded image once there is
 * one (set by the upload screen, then sent back in UserDocsRequest).
 */
data class UserDocs(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("side")
    val side: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("is_optional")
    val isOptional: Boolean? = null,

    @SerializedName("is_uploaded")
    val isUploaded: Boolean = false,

    /** The analytics event names a tap on the document logs (Braze event, tracking token). */
    @SerializedName("event")
    val event: String? = null,

    @SerializedName("event_token")
    val eventToken: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(side)
        parcel.writeString(title)
        parcel.writeString(url)
        // isOptional: 0 = null, 1 = false, 2 = true
        parcel.writeInt(if (isOptional == null) 0 else if (isOptional) 2 else 1)
        parcel.writeInt(if (isUploaded) 1 else 0)
        parcel.writeString(event)
        parcel.writeString(eventToken)
    }

    override fun describeContents(): Int = 0

    class UserDocsCreator : Parcelable.Creator<UserDocs> {
        override fun createFromParcel(parcel: Parcel): UserDocs = UserDocs(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null
                1 -> false
                else -> true
            },
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<UserDocs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDocs> = UserDocsCreator()
    }
}
