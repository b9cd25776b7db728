package unnamed

import ae.velvolix.activity.MainActivity
import ae.velvolix.datamodel.DamageAnswerModel

/**
 * Ends the current trip. execute() ends it directly; submit() first sends the offboarding answers
 * (the damage report). A reservation in the answer replaces MainActivity.currentReservation, so
 * callers can read its new status; the callback gets the answer's code.
 */
class EndTripRequest(private val callback: (code: String) -> Unit) {

    fun execute() {
        val params = HashMap<String, Any?>()
        params["reservation_id"] = MainActivity.currentReservation?.reservationId
        params["login"] = UserProvider().login()
        TripRequestsApi.get().endTrip(params).enqueueLegacy(
            onBody = { body -> if (body.code == "NIM-0") body.data?.let { MainActivity.currentReservation = it } },
            onResult = callback
        )
    }

    fun submit(answers: List<DamageAnswerModel>, reservationId: String?) {
        val params = LinkedHashMap<String, Any?>()
        params["reservation_id"] = reservationId
        params["answers"] = answers
        TripRequestsApi.uaePassApi().endBoarding(params).enqueueLegacy(
            onBody = { body -> if (body.code == "NIM-0") body.data?.let { MainActivity.currentReservation = it } },
            onResult = callback
        )
    }
}
