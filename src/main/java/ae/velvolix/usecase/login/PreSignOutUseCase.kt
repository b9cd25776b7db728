package ae.velvolix.usecase.login

import ae.velvolix.lease.datamodel.SignDeviceRequest
import ae.velvolix.lease.datamodel.UpdateFcmTokenRequest
import ae.velvolix.utils.executeApiCall
import com.brilaren.extra.PushNotificationsManager
import unnamed.ApiResult
import unnamed.ApiService
import unnamed.SessionCache
import unnamed.TokenResult
import unnamed.UserProvider
import unnamed.UserSession

/**
 * Signs the user out: tells the backend (`pre-sign-out`) which device leaves, so it stops pushing
 * to it, then drops the stored credentials and the user's data on this device.
 */
class PreSignOutUseCase(
    private val apiService: ApiService,
    private val sessionCache: SessionCache,
    private val userProvider: UserProvider,
    private val pushNotificationsManager: PushNotificationsManager,
) {

    /** Result of a sign-out: success, or the message to show. */
    class Status(val isSuccess: Boolean, val message: String? = null)

    suspend fun signOut(): Status {
        val device = when (val token = pushNotificationsManager.fetchToken()) {
            is TokenResult.Success -> UpdateFcmTokenRequest.Device(token.token, token.providerName)
            is TokenResult.Failure -> UpdateFcmTokenRequest.Device("", pushNotificationsManager.getProviderName())
        }
        val request = SignDeviceRequest(userProvider.login().ifEmpty { null }, null, device, null)
        return when (val result = apiService.preSignOut(request).executeApiCall()) {
            is ApiResult.Success -> {
                sessionCache.clearAuthorization()
                UserSession.getInstance().logout()
                Status(true)
            }
            else -> Status(false, result.message)
        }
    }
}
