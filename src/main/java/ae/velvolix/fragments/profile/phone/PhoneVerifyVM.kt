/*
 * Drives phone verification in two steps. The caller sets phoneNumber first. sendVerifyOtp then
 * requests an OTP and reports the outcome through otpSentEvent, phoneInUseEvent or errorEvent.
 * verifyOtp sends the entered code and fires verifiedEvent on success. Both post data_unavail
 * while phoneNumber is still null.
 */
package ae.velvolix.fragments.profile.phone

import androidx.lifecycle.SavedStateHandle
import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.PhoneNumber
import com.jaltezo.common.events.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.UaePassApi

class PhoneVerifyVM(
    state: SavedStateHandle, private val api: UaePassApi
) : BaseViewModel() {

    var phoneNumber: PhoneNumber? = null

    val otpSentEvent = SingleLiveEvent<Unit?>()
    val phoneInUseEvent = SingleLiveEvent<Unit?>()
    val verifiedEvent = SingleLiveEvent<Unit?>()

    /**
     * Read once at construction: checkNotNull throws IllegalStateException when the saved state
     * lacks this key.
     */
    val phoneAvailable: Boolean =
        checkNotNull(state.get<Boolean>("is_phone_available")) { "isOtpRequired must not be null" }

    fun showError(msg: String) {
        errorEvent.value = msg
    }

    fun sendVerifyOtp() = launch {
        isLoading.value = true
        // Copied to a local because a mutable property cannot be smart-cast to non-null.
        val req = phoneNumber
        if (req == null)
            errorEvent.post(R.string.data_unavail)
        else when (val result = api.requestOtp(req).executeApiCall()) {
            is ApiResult.Success -> otpSentEvent.call()
            is ApiResult.Failure -> {
                // Only this exact error code goes to phoneInUseEvent; any other failure or
                // non-success result posts its message instead.
                if (result.error.code == "NIM-74")
                    phoneInUseEvent.call()
                else
                    errorEvent.post(result.message())
            }
            else -> errorEvent.post(result.message())
        }
        isLoading.value = false
    }

    fun verifyOtp(otp: String) = launch {
        val req = phoneNumber
        if (req == null) {
            errorEvent.post(R.string.data_unavail)
        } else {
            val verifyRequest = VerifyPhoneNumberRequest(req.phoneCode, req.phoneNumber, otp)
            withProgress {
                val request = api.verifyPhone(verifyRequest)
                // verifiedEvent fires only if executeCall returns without throwing.
                executeCall(request)
                verifiedEvent.call()
            }
        }
    }

}
