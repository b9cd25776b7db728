package unnamed

import ae.velvolix.datamodel.ThreeDSModel
import ae.velvolix.datamodel.nimbus.CostEstimateApiResponse
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.datamodel.nimbus.PriceData
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The car-sharing booking endpoints that the reservation screen's callback requests
 * ([CostEstimateRequest], [ReservationRequest]) call, on the backend's Retrofit client.
 */
interface ReservationLegacyApi {
    /** Prices the selected car for the period and options in the body. */
    @POST("reservations/cost_estimate")
    fun costEstimate(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<CostEstimateApiResponse>

    /** Books the car; see [ReservationResult] for the answers. */
    @POST("reservations/create")
    fun createReservation(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<ReservationResult>

    companion object {
        @JvmStatic
        fun get(): ReservationLegacyApi = ServiceLocator.getRetrofit().create(ReservationLegacyApi::class.java)
    }
}

/**
 * Asks for the price of a booking. The callback gets the answer code ("NIM-0" with the price,
 * "NIM-14" when the car can no longer be booked, ...) and the price data, or null and null when
 * the call failed.
 */
class CostEstimateRequest(private val callback: (responseCode: String?, costEstimate: PriceData?) -> Unit) {

    fun fetch(params: Map<String, Any?>) {
        ReservationLegacyApi.get().costEstimate(params).enqueueBody { response ->
            val priceData = if (response?.code == "NIM-0") response.component1() else null
            callback(response?.code, priceData)
        }
    }
}

/**
 * Books a car. The callback gets the answer, or null when the call failed or had no body.
 * [showErrors] is kept for the callers' signature: the caller shows the answer's message itself.
 */
class ReservationRequest(private val callback: (ReservationResult?) -> Unit) {

    fun submit(@Suppress("UNUSED_PARAMETER") showErrors: Boolean, params: Map<String, Any?>) {
        ReservationLegacyApi.get().createReservation(params).enqueueBody(callback)
    }
}

/**
 * Answer of a booking: "NIM-0" with the new reservation, "NIM-12" with the card check to pass by
 * CVV, "NIM-10" with the 3-D Secure page to open, "NIM-13" for too few credits, "NIM-14" when the
 * car is gone, "NIM-38" when the card must be updated.
 */
class ReservationResult : BaseModel() {

    @SerializedName("data")
    private val data: Data? = null

    fun code(): String? = code

    fun message(): String? = message

    fun data(): Data? = data

    class Data {
        @SerializedName("reservation")
        private val reservation: CurrentReservation? = null

        @SerializedName("cvv_3ds")
        private val cvvModel: ThreeDSModel? = null

        @SerializedName("three_ds")
        private val threeDsModel: ThreeDSModel? = null

        /** The reservation made; the answers other than "NIM-0" carry none and throw here. */
        fun reservation(): CurrentReservation =
            reservation ?: throw IllegalStateException("the answer holds no reservation")

        /** The card to check by CVV ("NIM-12"); throws when the answer holds none. */
        fun cvvModel(): ThreeDSModel = cvvModel ?: throw IllegalStateException("the answer holds no CVV check")

        /** The 3-D Secure page to pass ("NIM-10"); throws when the answer holds none. */
        fun threeDsModel(): ThreeDSModel =
            threeDsModel ?: throw IllegalStateException("the answer holds no 3-D Secure check")
    }
}
