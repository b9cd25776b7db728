/*
 * Models what the end-booking slot screen shows: either a loading flag, or a Result holding the
 * loaded slots, the active tab and the chosen date and time. Result's default parameters derive
 * the initial selection from the slots and the tab.
 */
package ae.velvolix.lease.boarding.offboarding

import ae.velvolix.R
import ae.velvolix.lease.datamodel.DateSlot
import ae.velvolix.lease.datamodel.Slots
import ae.velvolix.lease.datamodel.TimeSlot

sealed class ViewState {
    class LoadingState(val isLoading: Boolean) : ViewState()

    enum class Tab {
        PICKUP,
        DROPOFF,
    }

    /**
     * When the default date is null, because no day has an available slot, the default time is
     * null too, and hasBothSelections is false.
     */
    data class Result(
        val dateSlots: Slots,
        val tab: Tab,
        val selectedDateSlot: DateSlot? = dateSlots.days.firstOrNull { it.hasTimeSlots && it.timeSlots.any { slot -> slot.isAvailable } },
        val selectedTimeSlot: TimeSlot? =
            selectedDateSlot?.timeSlots?.firstOrNull { tab == Tab.DROPOFF || it.isAvailable },
    ) : ViewState() {
        val hasBothSelections: Boolean get() = selectedDateSlot != null && selectedTimeSlot != null

        // This value is fixed when the object is built from tab. A copy with a new tab creates a
        // new object, so the text stays matched to the tab.
        val descriptionTextId: Int =
            when (tab) {
                Tab.PICKUP  -> R.string.offboarding_when_pickup_car
                Tab.DROPOFF -> R.string.offboarding_when_dropoff_car
            }
    }
}
