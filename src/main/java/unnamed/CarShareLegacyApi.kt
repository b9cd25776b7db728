package unnamed

import ae.velvolix.datamodel.ThreeDSModel
import ae.velvolix.datamodel.nimbus.CurrentReservation
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The older car-sharing endpoints of the backend that the map screen's callback requests
 * ([DoorLockRequest], [ExtendTripRequest], [ReservationStatusRequest], [AddressUpdateRequest],
 * [ProximityDetector]) call. Built on the backend's Retrofit client ([ServiceLocator.getRetrofit]).
 */
interface CarShareLegacyApi {
    @POST("reservations/door_lock")
    fun lockDoors(@Body body: Map<String, @JvmSuppressWildcards Any?>): Call<BaseModel>

    @POST("reservations/extend")
    fun extendTrip(@Body body: Map<String, @JvmSuppressWildcards Any?>): Call<ExtendTripResponse>

    @GET("reservations/status")
    fun reservationStatus(): Call<BaseModel>

    @POST("update_profile_address")
    fun updateAddress(@Body body: Map<String, @JvmSuppressWildcards Any?>): Call<BaseModel>

    @POST("proximity/search")
    fun proximitySearch(@Body body: Map<String, @JvmSuppressWildcards Any?>): Call<ProximityResponse>

    companion object {
        @JvmStatic
        fun get(): CarShareLegacyApi = ServiceLocator.getRetrofit().create(CarShareLegacyApi::class.java)
    }
}

/** Enqueues the call and hands its body to [onResult] (null when the call failed or had no body). */
internal fun <T> Call<T>.enqueueBody(onResult: (T?) -> Unit) = enqueue(object : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) = onResult(response.body())
    override fun onFailure(call: Call<T>, t: Throwable) {
        t.printStackTrace()
        onResult(null)
    }
})

/** Locks or unlocks the doors of a reservation's car; the callback gets whether it succeeded. */
class DoorLockRequest(private val callback: (Boolean) -> Unit) {
    fun send(lock: Boolean, reservationId: Any?) {
        CarShareLegacyApi.get()
            .lockDoors(mapOf("reservation_id" to reservationId, "action" to if (lock) "lock" else "unlock"))
            .enqueueBody { callback(it?.code == "NIM-0") }
    }
}

/**
 * Answer of a trip extension: "NIM-0" with the updated reservation, "NIM-12"/"NIM-10" with the
 * card check (CVV or 3-D Secure) to pass, "NIM-8" with an outstanding [Data.amount] to settle.
 */
class ExtendTripResponse : BaseModel() {
    @SerializedName("data")
    val data: Data = Data()

    class Data {
        @SerializedName("reservation")
        val reservation: CurrentReservation? = null

        @SerializedName("cvv_3ds")
        val cvvThreeDSModel: ThreeDSModel? = null

        @SerializedName("three_ds")
        val threeDSModel: ThreeDSModel? = null

        @SerializedName("amount")
        val amount: Float? = null

        @SerializedName("currency")
        val currency: String? = null
    }
}

/** Extends the running reservation; the callback gets the answer, or null when the call failed. */
class ExtendTripRequest(private val callback: (ExtendTripResponse?) -> Unit) {
    /** [showErrors] is kept for the callers' signature; the callback reports every outcome. */
    fun send(showErrors: Boolean, request: Map<String, Any?>) {
        CarShareLegacyApi.get().extendTrip(request).enqueueBody(callback)
    }
}

/** Asks whether the current reservation changed; the callback gets the answer code (null on failure). */
class ReservationStatusRequest(private val callback: (String?) -> Unit) {
    fun send() {
        CarShareLegacyApi.get().reservationStatus().enqueueBody { callback(it?.code) }
    }
}

/** A postal address of the user's profile, with its point on the map. */
class UserAddress {
    @SerializedName("street") var street: String? = null
    @SerializedName("address_line") var addressLine: String? = null
    @SerializedName("city") var city: String? = null
    @SerializedName("country") var country: String? = null
    @SerializedName("comment") var comment: String? = null
    @SerializedName("latitude") var latitude: Double = 0.0
    @SerializedName("longitude") var longitude: Double = 0.0
}

/** Saves the profile address; the callback gets the answer code ("" when the call failed). */
class AddressUpdateRequest(private val callback: (String) -> Unit) {
    fun submit(address: UserAddress) {
        val body = mapOf(
            "street" to address.street,
            "address_line" to address.addressLine,
            "city" to address.city,
            "country" to address.country,
            "comment" to address.comment,
            "latitude" to address.latitude,
            "longitude" to address.longitude,
        )
        CarShareLegacyApi.get().updateAddress(body).enqueueBody { response ->
            if (response != null && response.code != "NIM-0") ToastHelper.showErrorMessage(response.message)
            callback(response?.code ?: "")
        }
    }
}

/** Answer of a proximity request: the id of the running search. */
class ProximityResponse : BaseModel() {
    @SerializedName("data")
    val data: Data? = null

    class Data {
        @SerializedName("request_id")
        val requestId: Int = 0
    }
}

/**
 * The "notify me when a car is near" search. [search]'s status is 1 = check the running search,
 * 2 = start one, 3 = cancel it. The running search id is kept in the "snapper_id" setting, which
 * the snapper screen reads to know whether a search runs; the callback gets the answer code and
 * the search id.
 */
class ProximityDetector(private val callback: (String, Int) -> Unit) {
    fun search(status: Int, mode: String, duration: Int, radius: Int) {
        val body = mapOf(
            "status" to status,
            "request_id" to PrefsStore.getString("snapper_id").ifBlank { null },
            "search_mode" to mode,
            "duration" to duration,
            "radius" to radius,
            "latitude" to ae.velvolix.activity.BaseActivity.lastLocation?.latitude,
            "longitude" to ae.velvolix.activity.BaseActivity.lastLocation?.longitude,
        )
        CarShareLegacyApi.get().proximitySearch(body).enqueueBody { response ->
            val code = response?.code ?: ""
            val requestId = response?.data?.requestId ?: 0
            if (code == "NIM-0") {
                when {
                    status == 3 -> PrefsStore.remove("snapper_id")
                    requestId > 0 -> PrefsStore.putString("snapper_id", requestId.toString())
                }
            } else if (status == 1 && response != null) {
                // A search that the server no longer knows has ended.
                PrefsStore.remove("snapper_id")
            }
            callback(code, requestId)
        }
    }
}
