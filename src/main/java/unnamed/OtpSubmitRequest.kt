package unnamed

/** Sends the PIN the user typed (map: reservation_id, otp); the callback gets the answer's code. */
class OtpSubmitRequest(private val callback: (code: String) -> Unit) {

    fun execute(params: Map<String, String?>) {
        TripRequestsApi.get().verifyOtp(params).enqueueLegacy(onResult = callback)
    }
}
