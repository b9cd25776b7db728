/*
 * Restricts a Material date picker to an inclusive span of days. Each candidate millisecond
 * timestamp is converted to a LocalDate and compared with two stored bounds. Both bounds are
 * written to a Parcel as serializable values and read back by the Creator, so the picker can
 * rebuild the validator.
 */
package ae.velvolix.lease.reservation

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import java.time.LocalDate
import java.util.Date
import unnamed.toLocalDate

/**
 * A date validator that does not allow any dates outside the the range as defined by the provided
 * start and end dates.
 */
class DatesRangeDateValidator(val startDate: LocalDate, val endDate: LocalDate) :
    CalendarConstraints.DateValidator {

    /**
     * Both ends count: a day equal to startDate or to endDate is valid, and the day after endDate
     * is not.
     */
    override fun isValid(date: Long): Boolean {
        val dateObj = Date(date).toLocalDate()
        return dateObj <= endDate && dateObj >= startDate
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Creator reads startDate first, so the write order here must match it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
    }

    class Creator : Parcelable.Creator<DatesRangeDateValidator> {
        override fun createFromParcel(parcel: Parcel): DatesRangeDateValidator {
            return DatesRangeDateValidator(
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDate
            )
        }

        override fun newArray(size: Int): Array<DatesRangeDateValidator?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DatesRangeDateValidator> = Creator()
    }

}
