/*
 * Holds one bookable time slot that Gson fills from the JSON fields key, name and is_available,
 * and that Android can pass between components as a Parcelable. writeToParcel and TimeSlotCreator
 * must keep the same field order: key, name, then availability. parseInstant turns key into a
 * point on the timeline.
 */
package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import unnamed.AppUtils

data class TimeSlot(
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("is_available")
    var isAvailable: Boolean
) : Parcelable {

    /**
     * key must be date-time text matching AppUtils's zoned formatter; otherwise
     * ZonedDateTime.parse throws DateTimeParseException.
     */
    fun parseInstant(): Instant {
        val parser = DateTimeFormatter.ISO_DATE_TIME
        val formatter = AppUtils.zonedDateTimeFormatter()
        // Instant.from drops the zone but keeps the moment, so 10:00 at offset +04:00 becomes
        // 06:00 UTC.
        return Instant.from(
            ZonedDateTime.parse(
                /* text = */ key,
                /* formatter = */ formatter
            )
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(key)
        writeString(name)
        // The Boolean is stored as an Int, and the reader treats any nonzero value as true.
        writeInt(if (isAvailable) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlot> = TimeSlotCreator()
    }

    class TimeSlotCreator : Parcelable.Creator<TimeSlot> {
        /**
         * Reads in write order, and the !! throws if a null string was read.
         */
        override fun createFromParcel(parcel: Parcel) = TimeSlot(
            key = parcel.readString()!!,
            name = parcel.readString()!!,
            isAvailable = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<TimeSlot>(size)
    }
}
