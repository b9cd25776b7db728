/*
 * Pairs a price amount with the time unit it applies to, and parcels both as a float followed by
 * the enum constant's name.
 */
package ae.velvolix.lease.datamodel

import ae.velvolix.datamodel.nimbus.UsageTimeUnit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UnitPrice(
        val amount: Float,
        @SerializedName("time_unit")
        val timeUnit: UsageTimeUnit
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeFloat(amount)
        // The enum is stored by name, so the reader must look it up with valueOf.
        writeString(timeUnit.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitPrice> = UnitPriceCreator()
    }

    class UnitPriceCreator : Parcelable.Creator<UnitPrice> {
        override fun createFromParcel(parcel: Parcel) = UnitPrice(
                amount = parcel.readFloat(),
                timeUnit = UsageTimeUnit.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<UnitPrice>(size)
    }
}
