/*
 * Holds one answer to a damage question, along with its comment and image URLs, read from JSON
 * under Gson field names and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order: question code, answer, comment, and then the
 * URL list.
 */
package ae.velvolix.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DamageAnswerModel(@SerializedName("question_code") val questionCode: String,
                             var answer: String = "",
                             var comment: String = "",
                             @SerializedName("image_urls") var imageUrls: List<String> = emptyList()) : Parcelable {
    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionCode)
        parcel.writeString(answer)
        parcel.writeString(comment)
        parcel.writeStringList(imageUrls)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DamageAnswerModel> = DamageAnswerModelCreator()
    }

    class DamageAnswerModelCreator : Parcelable.Creator<DamageAnswerModel> {
        override fun createFromParcel(parcel: Parcel): DamageAnswerModel {
            // The !! check holds for parcels written by writeToParcel, because the question code is
            // always present; the other fields fall back to their defaults when written as null.
            val model = DamageAnswerModel(
                    parcel.readString()!!,
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.createStringArrayList() ?: emptyList())
            return model
        }

        /**
         * Returns an array of nulls with the requested length, for the framework to fill.
         */
        override fun newArray(size: Int): Array<DamageAnswerModel?> {
            return arrayOfNulls(size)
        }
    }
}
