/*
 * Fuel detail text with an optional amount and currency, filled by Gson and moved through a
 * Parcel. writeToParcel writes six strings, a flagged float and the currency.
 * FuelDetailDataCreator reads them in the same order, so any field change must be made on both
 * sides.
 */
package ae.velvolix.datamodel.nimbus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FuelDetailData(
    @SerializedName("header")
    val header: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("label")
    val label: String,

    @SerializedName("contact")
    val contact: String,

    @SerializedName("search_key")
    val searchKey: String,

    @SerializedName("amount")
    val amount: Float?,

    @SerializedName("currency")
    val currency: String?

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(header)
        writeString(title)
        writeString(description)
        writeString(label)
        writeString(contact)
        writeString(searchKey)
        // Flag 0 marks a null amount; flag 1 is followed by the float, so an amount of 12.5 is
        // written as 1 and then 12.5.
        if (amount == null) writeInt(0) else {
            writeInt(1)
            writeFloat(amount)
        }
        // currency is written as a nullable string, so it needs no flag.
        writeString(currency)
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuelDetailData> = FuelDetailDataCreator()
    }

    class FuelDetailDataCreator : Parcelable.Creator<FuelDetailData> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // The six !! reads throw if any of the first six strings comes back null; the
                // float is read only after a non-zero flag.
                FuelDetailData(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        if (readInt() != 0) readFloat() else null,
                        readString()
                )
        }

        override fun newArray(size: Int) = arrayOfNulls<FuelDetailData>(size)
    }
}
