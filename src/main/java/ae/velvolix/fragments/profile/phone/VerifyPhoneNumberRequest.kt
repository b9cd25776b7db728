/*
 * Carries the phone code, number and entered OTP to the verify call, with Gson field names set by
 * SerializedName and a hand-written Parcelable implementation.
 */
package ae.velvolix.fragments.profile.phone

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyPhoneNumberRequest(
    @SerializedName("phone_code")
    private val phoneCode: String,
    @SerializedName("phone_number")
    private val phoneNumber: String,
    @SerializedName("code")
    private val code: String
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel: phone code, number, then
     * code.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneCode)
        dest.writeString(phoneNumber)
        dest.writeString(code)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VerifyPhoneNumberRequest> {
        override fun createFromParcel(source: Parcel): VerifyPhoneNumberRequest {
            // The !! throws NullPointerException if any string read back is null.
            return VerifyPhoneNumberRequest(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VerifyPhoneNumberRequest?> = arrayOfNulls(size)
    }

}
