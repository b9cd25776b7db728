package unnamed

import ae.velvolix.datamodel.nimbus.CurrentReservation
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The trip-session endpoints the legacy callback requests (OtpGenerationRequest, OtpSubmitRequest,
 * QrSubmitRequest, EndTripRequest) post to. Each answers with the usual envelope; the reservation
 * ones carry the updated reservation in data.
 */
interface TripRequestsApi {

    /** Sends the unlock PIN for a reservation; data.show_pin tells whether the app must ask for it. */
    @POST("reservations/otp/generate")
    fun generateOtp(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<DataResponse<OtpGenerationRequest.OtpData?>>

    @POST("reservations/otp/verify")
    fun verifyOtp(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<BaseModel>

    /** The QR token read from the car unlocks it and starts the trip. */
    @POST("reservations/qr/submit")
    fun submitQr(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<DataResponse<CurrentReservation?>>

    /** One photo of the damage report; data.url is where the backend stored it. */
    @Multipart
    @POST("reservations/damage_image")
    fun uploadDamageImage(
        @Part("screen") screen: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<DataResponse<DamageImageUploader.UploadedImage?>>

    @POST("reservations/end_trip")
    fun endTrip(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<DataResponse<CurrentReservation?>>

    companion object {
        fun get(): TripRequestsApi = ServiceLocator.getRetrofit().create(TripRequestsApi::class.java)

        fun uaePassApi(): UaePassApi = ServiceLocator.getRetrofit().create(UaePassApi::class.java)
    }
}

/**
 * Runs a legacy request: enqueues the call and hands its "NIM-n" code to onResult on the main
 * thread ("" when no answer came). A refused answer's message, or a failed call, is shown as a
 * toast. onBody sees the body of every answer that had one, before onResult.
 */
internal fun <T : BaseModel> Call<T>.enqueueLegacy(onBody: (T) -> Unit = {}, onResult: (String) -> Unit) {
    enqueue(object : retrofit2.Callback<T> {
        override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
            val body = response.body()
            if (body == null) {
                val text = try {
                    response.errorBody()?.string()?.let {
                        com.google.gson.Gson().fromJson(it, BaseModel::class.java)?.message
                    }
                } catch (e: Exception) {
                    null
                }
                if (text.isNullOrBlank()) ToastHelper.showMessage(ae.velvolix.R.string.data_unavail)
                else ToastHelper.showErrorMessage(text)
                onResult("")
                return
            }
            val code = body.code.orEmpty()
            if (code != "NIM-0" && !body.message.isNullOrBlank()) ToastHelper.showErrorMessage(body.message)
            onBody(body)
            onResult(code)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            ToastHelper.showError(t)
            onResult("")
        }
    })
}
