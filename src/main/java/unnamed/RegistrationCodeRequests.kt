package unnamed

import ae.velvolix.datamodel.GenerateOtpBody
import ae.velvolix.datamodel.GenerateOtpEmailBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/*
 * The registration wizard's code requests (e-mail and phone): each sends one request to the
 * backend and hands the answer's code to its callback on the main thread ("NIM-0" when it went
 * through). A refusal's message is shown to the user; a request that does not reach the backend
 * shows the network error and answers "".
 */

private fun requestCode(callback: (String) -> Unit, request: suspend (ApiService) -> BaseModel) {
    MainScope().launch {
        val code = try {
            val answer = request(ApiClient.getInstance())
            // NIM-74: the backend skips the phone check, which the step handles itself.
            if (!answer.isSuccess && answer.code != "NIM-74") ToastUtils.showMessage(answer.message)
            answer.code ?: ""
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ToastUtils.showError(e)
            ""
        }
        callback(code)
    }
}

/** Sends a code to the e-mail address. */
class OtpSender(private val callback: (String) -> Unit) {
    fun send(email: String) = requestCode(callback) { it.generateEmailOtp(GenerateOtpEmailBody(email)) }
}

/** Checks the code that was sent to the e-mail address. */
class OtpVerifier(private val callback: (String) -> Unit) {
    fun verify(email: String, code: String) =
        requestCode(callback) { it.verifyEmailOtp(EmailCodeRequest(email, code)) }
}

/** Sends a code to the phone (phone_code, phone_number). */
class SendOtpRequest(private val callback: (String) -> Unit) {
    fun send(phone: Map<String, String>?) = requestCode(callback) {
        it.generatePhoneOtp(GenerateOtpBody(phone?.get("phone_code") ?: "", phone?.get("phone_number") ?: ""))
    }
}

/** Checks the code (code) that was sent to the phone (phone_code, phone_number). */
class VerifyOtpRequest(private val callback: (String) -> Unit) {
    fun send(phone: Map<String, String>?) = requestCode(callback) {
        it.verifyPhoneOtp(PhoneInfo(phone?.get("phone_code"), phone?.get("phone_number"), phone?.get("code")))
    }
}
