package unnamed

import ae.velvolix.activity.MainActivity
import com.google.gson.annotations.SerializedName

/**
 * Asks the backend for the unlock PIN of the current reservation. The callback gets the answer's
 * code and whether the app must ask for the PIN (otherwise the QR scan follows directly).
 */
class OtpGenerationRequest(private val callback: (code: String, showPin: Boolean) -> Unit) {

    class OtpData(@SerializedName("show_pin") val showPin: Boolean = true)

    fun execute() {
        val reservation = MainActivity.currentReservation
        val params = HashMap<String, Any?>()
        params["reservation_id"] = reservation?.reservationId
        params["login"] = UserProvider().login()
        var showPin = true
        TripRequestsApi.get().generateOtp(params).enqueueLegacy(
            onBody = { showPin = it.data?.showPin ?: true }
        ) { code -> callback(code, showPin) }
    }
}
