/*
 * Date entry with its available time slots, read from JSON and passed between Android components
 * as a Parcelable. The slots are written inline after the key and name, preceded by their count.
 */
package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class DateSlot (@SerializedName("key") val key: String,
                     @SerializedName("name") val name: String,
                     @SerializedName("timeslots") val timeSlots: List<TimeSlot>) : Parcelable {

    /**
     * Parses key with the pattern yyyy-MM-dd on each call; a key in any other layout makes
     * LocalDate.parse throw DateTimeParseException.
     */
    fun getDate()= LocalDate.parse(key, DateTimeFormatter.ofPattern("yyyy-MM-dd"))

    val hasTimeSlots get()= timeSlots.isNotEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(key)
            writeString(name)
            // The count goes first so DateSlotCreator knows how many TimeSlot records follow; each
            // slot writes itself into the same Parcel.
            val len = timeSlots.size
            writeInt(len)
            for(s in timeSlots) s.writeToParcel(dest, flags)
        }
    }

    class DateSlotCreator: Parcelable.Creator<DateSlot> {
        override fun createFromParcel(parcel: Parcel): DateSlot {
            val key = parcel.readString()!!
            val name = parcel.readString()!!
            // Reads values in the order writeToParcel wrote them; an empty slot list round-trips
            // as a count of 0 with no slot records.
            val len = parcel.readInt()
            val slots = ArrayList<TimeSlot>(len)
            for( i in 0 until len) slots.add(TimeSlot.CREATOR.createFromParcel(parcel))
            return DateSlot(key, name, slots)
        }

        override fun newArray(size: Int): Array<DateSlot?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DateSlot> = DateSlotCreator()
    }
}
