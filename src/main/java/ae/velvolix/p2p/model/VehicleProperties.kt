/*
 * Describes one vehicle property by type and value, together with its FilterOptions choices. It
 * parcels the two strings, then the option count, then each option written inline. The creator
 * reads the count first and calls FilterOptions.CREATOR that many times, so the count must stay
 * directly before the options.
 */
package ae.velvolix.p2p.model

import ae.velvolix.lease.filter.model.remote.FilterOptions
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VehicleProperties(
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String,
    @SerializedName("options") val options: List<FilterOptions>
) : Parcelable {

    class VehiclePropertiesCreator : Parcelable.Creator<VehicleProperties> {
        override fun createFromParcel(parcel: Parcel): VehicleProperties {
            val type = parcel.readString()!!
            val value = parcel.readString()!!
            // With a count of 2 the loop runs for i = 0 and 1 and reads two options back to back;
            // a count of 0 yields an empty list.
            val optionsSize = parcel.readInt()
            val options = ArrayList<FilterOptions>(optionsSize)
            for (i in 0 until optionsSize) {
                val newOption = FilterOptions.CREATOR.createFromParcel(parcel)
                options.add(newOption)
            }
            return VehicleProperties(type, value, options)
        }

        override fun newArray(size: Int) = arrayOfNulls<VehicleProperties>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(value)
        parcel.writeInt(options.size)
        for (item in options) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleProperties> = VehiclePropertiesCreator()
    }
}
