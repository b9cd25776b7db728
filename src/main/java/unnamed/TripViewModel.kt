package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.utils.SingleLiveEvent
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The trip detail screen's actions. The layout's buttons call the on*Click functions; each asks
 * the screen for one action through [actionEvent], a pair of the action code and its payload:
 * 0 message (a string resource id or a text), 1 back, 2 invoice download (the reservation id),
 * 3 end trip, 4 start or unlock, 5 map intent (the Intent), 6 cancel, 7 booking-date message
 * (the formatted start date), 8 restart home.
 */
class TripViewModel : ViewModel() {

    val actionEvent = SingleLiveEvent<Pair<Int, Any?>>()

    /** Shows [message] on the screen (action 0). */
    fun showMessage(message: String?) {
        actionEvent.emit(Pair(ACTION_MESSAGE, message))
    }

    fun showMessage(messageRes: Int) {
        actionEvent.emit(Pair(ACTION_MESSAGE, messageRes))
    }

    /**
     * Asks the screen to download the invoice of [reservationId] (action 2). Without an id the
     * invalid-reservation message is shown instead.
     */
    fun downloadInvoice(reservationId: String?) {
        if (reservationId.isNullOrEmpty()) {
            showMessage(R.string.err_invalid_reservation)
            return
        }
        actionEvent.emit(Pair(ACTION_DOWNLOAD_INVOICE, reservationId))
    }

    /**
     * The main button: a reservation that is created or onboarded is unlocked and started
     * (action 4), except a created one whose start is still ahead, which only tells its booking
     * date (action 7); a running one (offboarded, usage_started) is ended (action 3).
     */
    fun onActionClick(reservation: CurrentReservation?) {
        if (reservation == null) {
            showMessage(R.string.err_invalid_reservation)
            return
        }
        when (reservation.state) {
            "created" -> {
                val start = startMillis(reservation.formattedStartDate)
                if (start != null && start > System.currentTimeMillis()) {
                    actionEvent.emit(Pair(ACTION_BOOKING_DATE, reservation.formattedStartDate))
                } else {
                    actionEvent.emit(Pair(ACTION_START, null))
                }
            }
            "onboarded" -> actionEvent.emit(Pair(ACTION_START, null))
            "offboarded", "usage_started" -> actionEvent.emit(Pair(ACTION_END_TRIP, null))
            else -> showMessage(R.string.err_invalid_reservation)
        }
    }

    /** The local start time (as CurrentReservation.getFormattedStartDate gives it) in millis. */
    private fun startMillis(localDate: String?): Long? {
        if (localDate.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(localDate)?.time
        } catch (e: ParseException) {
            null
        }
    }

    /** Opens the car's position in a maps app (action 5); nothing when it has none. */
    fun onLocateClick(reservation: CurrentReservation?) {
        val lat = reservation?.latitude ?: return
        val lng = reservation.longitude ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng"))
        actionEvent.emit(Pair(ACTION_MAP, intent))
    }

    /** Asks to cancel the reservation (action 6). */
    fun onCancelClick() {
        actionEvent.emit(Pair(ACTION_CANCEL, null))
    }

    /** Leaves the screen (action 1). */
    fun onBackClick() {
        actionEvent.emit(Pair(ACTION_BACK, null))
    }

    /** Restarts the home screen (action 8). */
    fun onHomeClick() {
        actionEvent.emit(Pair(ACTION_HOME, null))
    }

    companion object {
        const val ACTION_MESSAGE = 0
        const val ACTION_BACK = 1
        const val ACTION_DOWNLOAD_INVOICE = 2
        const val ACTION_END_TRIP = 3
        const val ACTION_START = 4
        const val ACTION_MAP = 5
        const val ACTION_CANCEL = 6
        const val ACTION_BOOKING_DATE = 7
        const val ACTION_HOME = 8
    }
}
