/*
 * Lets a Material date picker select only the days that appear in a list of DateSlot values. The
 * list is written to a Parcel and rebuilt from it, so the validator survives being passed along.
 */
package ae.velvolix.lease.reservation

import ae.velvolix.lease.datamodel.DateSlot
import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import java.util.Date
import unnamed.toLocalDate

class SlotsDateValidator(val slots: List<DateSlot>) : CalendarConstraints.DateValidator {
    /**
     * This list is computed once, at construction. isValid scans it on every call, and duplicate
     * slot days do no harm.
     */
    val dates = slots.map { it.getDate() }

    override fun isValid(date: Long): Boolean {
        val dateObj = Date(date).toLocalDate()
        return dateObj in dates
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The count is written first because the Creator needs it to know how many slots to read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(slots.size)
        slots.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<SlotsDateValidator> {
        override fun createFromParcel(parcel: Parcel): SlotsDateValidator {
            val size = parcel.readInt()
            val slots = mutableListOf<DateSlot>()
            // Slots are rebuilt in the same order they were written, one DateSlot read per
            // iteration.
            repeat(size) { slots.add(DateSlot.CREATOR.createFromParcel(parcel)) }
            return SlotsDateValidator(slots)
        }

        override fun newArray(size: Int): Array<SlotsDateValidator?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotsDateValidator> = Creator()
    }

}
