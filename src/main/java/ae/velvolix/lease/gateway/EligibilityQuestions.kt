package ae.velvolix.lease.gateway

import android.os.Parcel
import android.os.Parcelable

/**
 * title is declared non-null, and link may be absent.
 * Parcelable written by hand: the Parcelize compiler plugin does not run in this build.
 */
data class EligibilityQuestions(
    val title :String,
    val link : String?
):Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(link)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EligibilityQuestions> = object : Parcelable.Creator<EligibilityQuestions> {
            override fun createFromParcel(parcel: Parcel): EligibilityQuestions =
                EligibilityQuestions(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<EligibilityQuestions?> = arrayOfNulls(size)
        }
    }
}
