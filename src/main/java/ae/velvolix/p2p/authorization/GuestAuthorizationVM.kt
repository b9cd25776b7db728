/*
 * Checks a guest-entered OTP and, if it has exactly five characters, sets it on the base class's
 * request and submits it through the api's manual authorization verify call; otherwise it posts an
 * error string resource.
 */
package ae.velvolix.p2p.authorization

import ae.velvolix.R
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.launch
import unnamed.CustomerChecksGlobalState
import unnamed.Logging
import unnamed.UaePassApi
import unnamed.UserProvider

class GuestAuthorizationVM(
    savedState: SavedStateHandle,
    override val api: UaePassApi,
    override val userProvider: UserProvider,
    private val log: Logging.Logger,
    val customerChecksGlobalState: CustomerChecksGlobalState
) : BaseAuthorizationVM(savedState) {
    override val logger: Logging.Logger
        get() = log

    /**
     * Only the length is checked, so "12345" and "ab cd" both pass while "1234" fails.
     */
    fun isValidOtp(otp: String): Boolean {
        return otp.length == 5
    }

    fun onProceed(otp: String) = launch {
        withProgress {
            if (isValidOtp(otp)) {
                val request = createRequest()
                request.otp = otp
                submitUserAction(api::manualAuthorizationVerify, request)
            } else {
                errorEvent.postValue(R.string.err_valid_otp)
            }
        }
    }

}
