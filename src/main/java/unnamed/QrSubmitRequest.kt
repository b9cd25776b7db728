package unnamed

import ae.velvolix.activity.MainActivity

/**
 * Sends the QR token scanned on the car (map: qr_token, login, reservation_id). A returned
 * reservation replaces MainActivity.currentReservation; the callback gets the answer's code.
 */
class QrSubmitRequest(private val callback: (code: String) -> Unit) {

    fun execute(params: Map<String, String?>) {
        TripRequestsApi.get().submitQr(params).enqueueLegacy(
            onBody = { body -> if (body.code == "NIM-0") body.data?.let { MainActivity.currentReservation = it } },
            onResult = callback
        )
    }
}
