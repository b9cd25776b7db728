/*
 * Loads the end-of-booking time slots for one reservation and tracks the tab, date and time the
 * user picks. Construction starts loadTimeSlots, which publishes LoadingState(true) and calls the
 * slot API with the reservation's tenant code and ID. On success it publishes a Result; on failure
 * it publishes LoadingState(false) and posts an error event. The select methods act only while the
 * state is a Result, and each copies it with a new tab, date or time, so the loaded slot list
 * stays unchanged. On PICKUP, automatic selection takes only available time slots, while on
 * DROPOFF it takes the first slot regardless of availability.
 */
package ae.velvolix.lease.boarding.offboarding

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.EndTimeSlotRequest
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.DateSlot
import ae.velvolix.lease.datamodel.LeasingState
import ae.velvolix.lease.datamodel.Slots
import ae.velvolix.lease.datamodel.TimeSlot
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.Logging
import androidx.lifecycle.MutableLiveData
import unnamed.UaePassApi

class EndBookingSlotVM(
    fragmentArgs: EndBookingSlotFragmentArgs,
    private val slotApi: UaePassApi,
    private val logger: Logging.Logger,
) :
    BaseViewModel() {

    /**
     * Only this ViewModel writes state; observers read it through the read-only viewState.
     */
    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = mutableViewState

    val vehicle: CategoryVehicle = fragmentArgs.vehicle

    val reservation: LeasingState.LeaseReservation = fragmentArgs.reservation

    var isSlotSelectionChanged: Boolean = false

    init {
        // Starting the load at construction means the first state is emitted without any request
        // from the UI.
        loadTimeSlots()
    }

    /**
     * The returned Job lets a caller await or cancel a reload. Each call starts a new coroutine,
     * and overlapping calls each write their own final state.
     */
    fun loadTimeSlots(): Job =
        viewModelScope.launch {
            mutableViewState.value = ViewState.LoadingState(true)
            val dateSlotsResult =
                executeApiCall(
                    slotApi.getEndTimeSlots(
                        EndTimeSlotRequest(
                            tenantCode = reservation.tenantCode, reservationId =
                            reservation.reservationId,
                        )
                    )
                )
            when (dateSlotsResult) {
                is ApiResult.Success -> {
                    val response = dateSlotsResult.data

                    val slots = response.slots
                    // The Result defaults choose the first day that has an available slot, then
                    // the first time slot allowed by the chosen tab.
                    mutableViewState.value = ViewState.Result(slots, tab = tabFor(slots))
                }

                else -> {
                    // This replaces any earlier Result, so the select methods return early until a
                    // later load succeeds.
                    mutableViewState.value = ViewState.LoadingState(false)
                    errorEvent.value = dateSlotsResult.error
                }
            }
        }

    // Drop-off only when the customer can drop off and agent pickup is not enabled.
    fun tabFor(slots: Slots): ViewState.Tab =
        if (slots.customerDropOffEnabled && !slots.agentPickupEnabled) {
            ViewState.Tab.DROPOFF
        } else {
            // For example, if drop-off and agent pickup are both enabled, or both disabled, the
            // result is PICKUP.
            ViewState.Tab.PICKUP
        }

    fun selectPickupTab() {
        // The method is ignored while loading or after an error, because the state is then not a
        // Result.
        val currentState = mutableViewState.value as? ViewState.Result ?: return
        // Keeps the current date and picks the first available time again, which replaces any
        // manual choice. The time is null if the date has no available slot.
        val selectedTimeSlot =
            currentState.selectedDateSlot?.timeSlots?.firstOrNull { timeSlot ->
                timeSlot.isAvailable
            }
        mutableViewState.value =
            currentState.copy(tab = ViewState.Tab.PICKUP, selectedTimeSlot = selectedTimeSlot)
    }

    fun selectDropoffTab() {
        val currentState = mutableViewState.value as? ViewState.Result ?: return
        // Drop-off takes the first time slot whether or not it is available.
        val selectedTimeSlot =
            currentState.selectedDateSlot?.timeSlots?.firstOrNull()
        mutableViewState.value =
            currentState.copy(tab = ViewState.Tab.DROPOFF, selectedTimeSlot = selectedTimeSlot)
    }

    fun selectDateSlot(dateSlot: DateSlot) {
        val currentState = mutableViewState.value as? ViewState.Result ?: return
        // Setting the same Result again still notifies LiveData observers, but the selection does
        // not change.
        if (currentState.selectedDateSlot == dateSlot) {
            mutableViewState.value = currentState
            return
        }

        // The filter follows the current tab, as the Result defaults do. For slots [unavailable,
        // available], PICKUP selects the second one and DROPOFF selects the first.
        val selectedTimeSlot =
            dateSlot.timeSlots.firstOrNull { timeSlot ->
                currentState.tab == ViewState.Tab.DROPOFF || timeSlot.isAvailable
            }

        mutableViewState.value =
            currentState.copy(
                selectedDateSlot = dateSlot,
                selectedTimeSlot = selectedTimeSlot,
            )
    }

    /**
     * The slot is stored as given, with no check of availability or of whether it belongs to the
     * selected date.
     */
    fun selectTimeSlot(timeSlot: TimeSlot) {
        val currentState = mutableViewState.value as? ViewState.Result ?: return
        mutableViewState.value =
            currentState.copy(
                selectedTimeSlot = timeSlot,
            )
    }
}
