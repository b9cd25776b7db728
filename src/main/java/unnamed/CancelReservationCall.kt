package unnamed

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Cancels a reservation that has not started yet. execute(reservationId, reason) posts it with
 * the signed-in login; the callback gets the answer's "NIM-n" code ("NIM-0" when the reservation
 * was cancelled, "" when no answer came). A refused answer's message is shown as a toast.
 */
class CancelReservationCall(private val callback: (code: String) -> Unit) {

    interface Api {
        @POST("reservations/cancel")
        fun cancelReservation(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<BaseModel>
    }

    fun execute(reservationId: String?, reason: String?) {
        val params = HashMap<String, Any?>()
        params["reservation_id"] = reservationId
        params["login"] = UserProvider().login()
        params["reason"] = reason.orEmpty()
        ServiceLocator.getRetrofit().create(Api::class.java)
            .cancelReservation(params)
            .enqueueLegacy(onResult = callback)
    }
}

/** The trip detail screen's name for [CancelReservationCall]. */
typealias CancelReservationTask = CancelReservationCall
