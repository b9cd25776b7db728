/*
 * Holds the amount, currency and operation of a registration payment under the same JSON keys for
 * Gson, and can be passed through a Parcel.
 */
package ae.velvolix.fragments.fee

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RegistrationPaymentRequest(
    @SerializedName("amount")
    private val amount: Float,
    @SerializedName("currency")
    private val currency: String,
    @SerializedName("operation")
    private val operation: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields as amount, then currency, then operation, and createFromParcel must read
     * them back in that order or the values shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(amount)
        writeString(currency)
        writeString(operation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationPaymentRequest> = object : Parcelable.Creator<RegistrationPaymentRequest> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // The !! turns a null string read from the parcel into a NullPointerException.
                RegistrationPaymentRequest(
                    amount = readFloat(),
                    currency = readString()!!,
                    operation = readString()!!
                )
            }
            override fun newArray(size: Int): Array<RegistrationPaymentRequest?> = arrayOfNulls(size)
        }
    }

}
