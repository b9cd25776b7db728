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
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(docs.size)
        docs.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    class UserDocsUiModelCreator : Parcelable.Creator<UserDocsUiModel> {
        override fun createFromParcel(parcel: Parcel): UserDocsUiModel {
            val count = parcel.readInt()
            return UserDocsUiModel(List(count) { UserDocs.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<UserDocsUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDocsUiModel> = UserDocsUiModelCreator()
    }
}
