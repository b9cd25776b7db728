package unnamed

import ae.velvolix.datamodel.nimbus.HomeContentResponse
import ae.velvolix.p2p.model.VehicleRegistrationResponse
import ae.velvolix.p2p.registration.eligibility.VehicleHostLeadRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The calls of the P2P hosting sign-up: the home content (for the P2P card and its eligibility
 * questions), the upload of the vehicle licence and the hosting lead itself. Same backend and
 * client as [UaePassApi].
 */
@JvmSuppressWildcards
interface MainApi {

    @GET("home_content")
    fun getHomeContent(): Call<HomeContentResponse>

    /** Registers the would-be host's vehicle; the answer is the hosted vehicle created. */
    @POST("p2p/host/lead")
    fun submitHostLead(@Body request: VehicleHostLeadRequest): Call<VehicleRegistrationResponse>

    @Multipart
    @POST("p2p/host/lead/upload_document")
    fun uploadDocument(
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<DataResponse<UploadedFile>>
}
