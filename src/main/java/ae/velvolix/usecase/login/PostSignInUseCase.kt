package ae.velvolix.usecase.login

import ae.velvolix.datamodel.nimbus.User
import ae.velvolix.lease.datamodel.SignDeviceRequest
import ae.velvolix.utils.executeApiCall
import kotlinx.coroutines.CoroutineScope
import unnamed.ApiResult
import unnamed.ApiService

/**
 * The step after a successful authentication (OTP, hosted page, UAE PASS): registers the device
 * (push token, provider, first-launch session) with the backend through `post-sign-in`, which
 * answers with the signed-in user's profile.
 */
class PostSignInUseCase(private val apiService: ApiService) {

    /** Outcome of the sign-in: the state, the user on success, the backend's message otherwise. */
    class Result(
        val loginState: LoginState,
        val user: User? = null,
        val message: String? = null,
    )

    /**
     * SUCCESS with the user when the backend accepts the device; EXPECTED_ERROR when it answers
     * with an error of its own (message given); FAILURE when the call fails (network, HTTP).
     */
    suspend fun postSignIn(scope: CoroutineScope, request: SignDeviceRequest): Result {
        return when (val result = apiService.signIn(request).executeApiCall()) {
            is ApiResult.Success -> {
                val user = result.data.data
                if (user != null) Result(LoginState.SUCCESS, user)
                else Result(LoginState.EXPECTED_ERROR, null, result.message)
            }
            is ApiResult.Error<*> -> Result(LoginState.EXPECTED_ERROR, null, result.message)
            else -> Result(LoginState.FAILURE, null, result.message)
        }
    }
}
