package unnamed

import com.google.gson.annotations.SerializedName
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads one photo of the damage report; screen is "onboarding" or "offboarding". The callback
 * gets whether the upload succeeded and the URL the backend stored the photo under.
 */
class DamageImageUploader(private val screen: String, private val callback: (Boolean, String?) -> Unit) {

    class UploadedImage(@SerializedName("url") val url: String?)

    fun upload(file: MultipartBody.Part) {
        var url: String? = null
        TripRequestsApi.get()
            .uploadDamageImage(screen.toRequestBody("text/plain".toMediaTypeOrNull()), file)
            .enqueueLegacy(onBody = { url = it.data?.url }) { code ->
                callback(code == "NIM-0" && !url.isNullOrBlank(), url)
            }
    }
}
