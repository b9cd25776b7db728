package unnamed

import ae.velvolix.activity.MainActivity
import ae.velvolix.datamodel.DamageAnswerModel

/**
 * Sends the onboarding answers (the damage report before the trip). A reservation in the answer
 * replaces MainActivity.currentReservation; the callback gets the answer's code.
 */
class StartTripRequest(private val callback: (code: String) -> Unit) {

    fun submit(answers: List<DamageAnswerModel>, reservationId: String?) {
        val params = LinkedHashMap<String, Any?>()
        params["reservation_id"] = reservationId
        params["answers"] = answers
        TripRequestsApi.uaePassApi().startBoarding(params).enqueueLegacy(
            onBody = { body -> if (body.code == "NIM-0") body.data?.let { MainActivity.currentReservation = it } },
            onResult = callback
        )
    }
}
