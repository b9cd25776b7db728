package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Uploads one photo of a customer's document (upload_registration_document) with the country
 * and login it belongs to, and tells the callback whether it was stored, the document's type code
 * the screen gave and the stored file's URL. The login is the signed-in customer's for a profile
 * upload, else the one of the registration in progress. A refusal or failure is shown.
 */
class DocumentUploadRequest(
    private val type: Int,
    private val callback: (success: Boolean, type: Int, url: String) -> Unit,
) {

    fun upload(fromProfile: Boolean, documentType: RequestBody, file: MultipartBody.Part) {
        val text = "text/plain".toMediaType()
        val login = if (fromProfile) SessionManager.INSTANCE.user?.customer?.login
        else RegistrationSession.getInstance().regBean.customer.login
        ApiClient.getInstance().uploadRegistrationDocument(
            PrefsStore.getString("countryCode").toRequestBody(text),
            (login ?: "").toRequestBody(text),
            documentType,
            "".toRequestBody(text),
            file,
        ).enqueue(object : Callback<UploadResponse> {
            override fun onResponse(call: Call<UploadResponse>, response: Response<UploadResponse>) {
                val url = response.body()?.takeIf { it.isSuccess }?.document?.url
                if (url == null) ToastUtils.showMessage(response.body()?.message)
                callback(url != null, type, url ?: "")
            }

            override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                ToastUtils.showError(t)
                callback(false, type, "")
            }
        })
    }
}
