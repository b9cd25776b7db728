/*
 * Holds the available day slots plus two flags for agent pickup and customer drop-off, parsed from
 * JSON and passable through a Parcel.
 */
package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Slots (
    @Expose
    @SerializedName("days")
    val days: List<DateSlot>,
    @SerializedName("agent_pickup_enabled")
    val agentPickupEnabled: Boolean,
    @SerializedName("customer_dropoff_enabled")
    val customerDropOffEnabled: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(days.size)
        days.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Booleans are stored as ints, 1 for true and 0 for false; on reading, any non-zero value
        // counts as true.
        parcel.writeInt(if (agentPickupEnabled) 1  else 0)
        parcel.writeInt(if (customerDropOffEnabled) 1  else 0)
    }

    companion object CREATOR: Parcelable.Creator<Slots> {
        override fun createFromParcel(parcel: Parcel): Slots {
            // The day count comes first and decides how many DateSlot records are read before the
            // two flag ints.
            val size = parcel.readInt()
            val slots = ArrayList<DateSlot>(size)
            repeat (size) {
                slots.add(DateSlot.CREATOR.createFromParcel(parcel))
            }

            return Slots(
                slots,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Slots?> = arrayOfNulls(size)
    }
}
