package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.utils.SingleLiveEvent
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The reservation screen's actions, bound to its buttons. Each action answers through
 * [resultEvent] with a code and a value for the screen: 0 a message (a string, or a string id),
 * 1 leave to the root screen, 4 start the trip, 5 open the given maps intent, 6 ask to cancel,
 * 7 tell that the booking starts later (the value is its start, as shown).
 */
class ReservationSuccessViewModel : ViewModel() {

    val resultEvent = SingleLiveEvent<Pair<Int?, Any?>>()

    fun showMessage(message: String) {
        resultEvent.value = Pair(0, message)
    }

    /**
     * Unlock and start: a booking whose start is still ahead only tells its start time; any other
     * goes on to the trip (4).
     */
    fun onStartClick(reservation: CurrentReservation?) {
        if (reservation == null) {
            resultEvent.value = Pair(0, R.string.err_invalid_reservation)
            return
        }
        val start = reservation.formattedStartDate
        val startMillis = try {
            if (start.isNullOrEmpty()) null
            else SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(start)?.time
        } catch (e: Exception) {
            null
        }
        if (startMillis != null && startMillis > System.currentTimeMillis()) {
            resultEvent.value = Pair(7, AppUtils.formatDisplay(java.util.Date(startMillis)))
        } else {
            resultEvent.value = Pair(4, null)
        }
    }

    fun onCancelClick() {
        resultEvent.value = Pair(6, null)
    }

    /** Directions to the car in the maps app; without the car's position a message says the map is unavailable. */
    fun onLocateClick(reservation: CurrentReservation?) {
        val latitude = reservation?.latitude ?: reservation?.gpsLatitude
        val longitude = reservation?.longitude ?: reservation?.gpsLongitude
        if (latitude == null || longitude == null) {
            resultEvent.value = Pair(0, R.string.map_unavailable)
            return
        }
        resultEvent.value = Pair(5, MapIntents.navigation(null, latitude, longitude))
    }

    fun onCloseClick() {
        resultEvent.value = Pair(1, null)
    }
}
