/*
 * Wraps a UserDocument received under the JSON key "data". It makes that document Parcelable by
 * handing it the whole parcel: writing uses the document's own writeToParcel, and reading rebuilds
 * it through UserDocument.CREATOR.
 */
package ae.velvolix.fragments.uaepass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import unnamed.BaseModel

data class UserDocumentResponse(
    @SerializedName("data")
    val data: UserDocument,
) : BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written, so this parcel's layout is exactly the document's, and it must
        // match what CREATOR reads.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDocumentResponse> {
        override fun createFromParcel(parcel: Parcel): UserDocumentResponse {
            return UserDocumentResponse(UserDocument.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UserDocumentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
