package ae.velvolix.datamodel.nimbus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The documents a profile still needs ("required_docs" of ProfileDetail), handed to the document
 * upload screen as its argument.
 */
data class UserDocsUiModel(
    @SerializedName("docs")
    val docs: List<UserDocs> = emptyList(),

    /** The driving licence's year and number, shown above the list. */
    @SerializedName("year")
    val year: String? = null,

    @SerializedName("number")
    val number: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(docs.size)
        docs.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(year)
        parcel.writeString(number)
    }

    override fun describeContents(): Int = 0

    class UserDocsUiModelCreator : Parcelable.Creator<UserDocsUiModel> {
        override fun createFromParcel(parcel: Parcel): UserDocsUiModel {
            val count = parcel.readInt()
            val docs = List(count) { UserDocs.CREATOR.createFromParcel(parcel) }
            return UserDocsUiModel(docs, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UserDocsUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDocsUiModel> = UserDocsUiModelCreator()
    }
}
