/*
 * Pairs a UsageTimeUnit with an integer amount, named for JSON and passable through a Parcel.
 */
package ae.velvolix.lease.datamodel

import ae.velvolix.datamodel.nimbus.UsageTimeUnit
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeDuration(
    @SerializedName("time_unit")
    val timeUnit: UsageTimeUnit,
    @SerializedName("duration")
    val duration: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The unit is stored by its enum constant name; on reading, valueOf throws
        // IllegalArgumentException if the name matches no constant of UsageTimeUnit.
        parcel.writeString(timeUnit.name)
        parcel.writeInt(duration)
    }

    companion object CREATOR: Parcelable.Creator<TimeDuration> {
        override fun createFromParcel(parcel: Parcel): TimeDuration = TimeDuration(
            UsageTimeUnit.valueOf(parcel.readString()!!),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<TimeDuration?> = arrayOfNulls(size)
    }
}
