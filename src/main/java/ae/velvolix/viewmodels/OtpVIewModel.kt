/*
 * Drives the sign-in step after OTP entry, and hands the OTP request flows from the repository to
 * the screen. completeSignIn first fetches a push token, then builds a device sign request and
 * sends it through the post-sign-in use case. Its result picks one of three branches: success,
 * expected error, or other error. On success it stores the user, resets local state and saves
 * fetched content. Every failure path ends in showError, which drops authorization and logs the
 * session out before telling the screen.
 */
package ae.velvolix.viewmodels

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.GenerateOtpBody
import ae.velvolix.datamodel.GenerateOtpEmailBody
import ae.velvolix.datamodel.PhoneNumberOtpResponse
import ae.velvolix.lease.datamodel.SignDeviceRequest
import ae.velvolix.lease.datamodel.UpdateFcmTokenRequest
import ae.velvolix.repostories.OtpRepository
import ae.velvolix.usecase.login.LoginState
import ae.velvolix.usecase.login.PostSignInUseCase

import com.appboy.Appboy
import com.brilaren.extra.PushNotificationsManager

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import unnamed.AnalyticsLogger
import unnamed.Analytics
import unnamed.ApiService
import unnamed.AppSession
import unnamed.ContentSaver
import unnamed.SingleEventLiveData
import unnamed.SessionCache
import unnamed.SharedPrefs
import unnamed.TokenResult
import unnamed.UserSession

class OtpVIewModel(
    private val otpRepository: OtpRepository,
    private val appBoy: Appboy,
    private val postSignInUseCase: PostSignInUseCase,
    private val pushManager: PushNotificationsManager,
    private val prefsRepo: SessionCache,
    private val api: ApiService
) :
    BaseViewModel() {

    /**
     * Set only when an expected-error message had its keyword replaced; it then holds the user's
     * display text.
     */
    var pendingTarget: String? = null
    val successEvent = SingleEventLiveData<Unit>()
    /**
     * Carries message text, while the inherited errorEvent receives resource ids or raw messages.
     */
    val errorEvent2 = SingleEventLiveData<String?>()

    /**
     * Authorization is cleared and the session logged out before the event is emitted, so a failed
     * sign-in never leaves a half-signed session. A null message is the default.
     */
    private fun showError(errorMessage: String? = null) {
        prefsRepo.clearAuthorization()
        UserSession.getInstance().logout()
        errorEvent2.emit(errorMessage)
    }

    fun logLoginResult(loginType: Boolean, isFirstSession: Boolean, loginVia: String?) {
        // Only loginVia is reported to Braze; the flags are not used
        AnalyticsLogger.logEventSimple(appBoy, loginVia.orEmpty())
    }

    fun runAfterSignUpProcess(loginVia: String) {
        launch {
            completeSignIn(loginVia)
        }
    }

    private suspend fun completeSignIn(loginVia: String) {
        // A failed token fetch emits a resource error, clears the session and returns before any
        // request is sent.
        val currentToken = when (val tokenResult = pushManager.fetchToken()) {
            is TokenResult.Success -> tokenResult
            is TokenResult.Failure -> {
                errorEvent.emit(R.string.err_no_device_token)
                showError()
                return
            }
        }
        val sign = AppSession.instance.isFirstLaunch
        // The session id is sent only on first launch; other launches send null in that slot.
        val tokenRequest = if (sign)
            SignDeviceRequest(null, null, UpdateFcmTokenRequest.Device(currentToken.token, currentToken.providerName), AppSession.sessionId)
        else
            SignDeviceRequest(null, null, UpdateFcmTokenRequest.Device(currentToken.token, currentToken.providerName), null)

        val loginState = postSignInUseCase.postSignIn(scope = viewModelScope, request = tokenRequest)
        when (loginState.loginState) {
            LoginState.SUCCESS -> {
                // The user is saved first, then analytics are reset and cached vehicle data,
                // code_verifier and both flags are cleared for the new session.
                UserSession.getInstance().user = loginState.user
                UserSession.getInstance().saveUser()
                Analytics.reset()
                SharedPrefs.remove("ekar_vehicle_data")
                SharedPrefs.remove("code_verifier")
                SharedPrefs.storeValue("ekar_has_vehicle_data", false)
                SharedPrefs.storeValue("KEY_NOTIFICATION_REQUESTED", false)
                // guest is only overwritten when the user reports a non-null referral flag.
                loginState.user?.isReferralCodeApplied?.let {
                    AppSession.guest = it
                }

                loginState.user?.isNewCustomer?.let {
                    logLoginResult(true, it, loginVia) }

                // Fetch the content and store it
                val contentResponse = executeCall(api.getContent())
                val content = contentResponse

                ContentSaver.saveCustomContent(content.data)

                successEvent.clear()

            }

            LoginState.EXPECTED_ERROR -> {
                loginState.user?.isNewCustomer?.let { logLoginResult(false, it, loginVia)  }
                var errorMessage = loginState.message.toString()
                // toString turns a missing keyword into the text "null".
                val keyword = loginState.user?.keyword.toString()

                // Put the user's display text in place of the keyword in the message
                if (errorMessage.contains(keyword) && errorMessage != keyword) {
                    this@OtpVIewModel.pendingTarget = loginState.user?.displayText
                    errorMessage = errorMessage.replace(keyword, loginState.user?.displayText.toString())
                }

                showError(errorMessage)
            }

            else -> {
                // Both flags are logged as false here, and the message goes to the inherited
                // errorEvent rather than errorEvent2.
                logLoginResult(false, false, loginVia)
                errorEvent.emit(loginState.message)
                showError()
            }
        }
    }

    /**
     * The flow is cold: its upstream work runs on the IO dispatcher only when the flow is
     * collected.
     */
    fun requestEmailOtp(otpModel: GenerateOtpEmailBody): Flow<PhoneNumberOtpResponse> =
        otpRepository.generateEmailOtp(otpModel).flowOn(Dispatchers.IO)

    fun requestPhoneOtp(otpModel: GenerateOtpBody): Flow<PhoneNumberOtpResponse> =
        otpRepository.getOtp(otpModel).flowOn(Dispatchers.IO)

}
