/*
 * Holds one priced variant of a vehicle category for a given year, with the price, currency and
 * time unit the price applies to. Gson can read it from JSON, and it can be passed between
 * components as a Parcelable.
 */
package ae.velvolix.lease.datamodel

import ae.velvolix.datamodel.nimbus.UsageTimeUnit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ModelVariant(
        @SerializedName("vehicle_category_code")
        val vehicleCategoryCode: String,
        @SerializedName("year")
        val year: String,
        @SerializedName("price")
        val price: Float,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("time_unit")
        val timeUnit: UsageTimeUnit
) : Parcelable {
    /**
     * The time unit travels as its enum name, and valueOf throws IllegalArgumentException if the
     * name read back matches no UsageTimeUnit constant. The fields must be read in writeToParcel's
     * order: string, string, float, string, string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readString()!!,
            UsageTimeUnit.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleCategoryCode)
        parcel.writeString(year)
        parcel.writeFloat(price)
        parcel.writeString(currency)
        parcel.writeString(timeUnit.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelVariant> {
        override fun createFromParcel(parcel: Parcel): ModelVariant {
            return ModelVariant(parcel)
        }

        override fun newArray(size: Int): Array<ModelVariant?> {
            return arrayOfNulls(size)
        }
    }

}
