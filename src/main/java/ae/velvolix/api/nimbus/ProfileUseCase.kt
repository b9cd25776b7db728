package ae.velvolix.api.nimbus

import ae.velvolix.activity.MainActivity

import unnamed.AnalyticsProvider
import unnamed.ApiResult
import unnamed.ApiService
import unnamed.UserProvider
import unnamed.UserSession

/**
 * Fetches the signed-in customer's profile (GET profile) and makes it the stored user, so every
 * screen reading UserSession/UserProvider sees it, and makes its current reservation the one the
 * trip screens follow (MainActivity.currentReservation). refresh, fetchProfile, loadProfile and
 * invoke are the same call under the names different callers use; getProfile also returns the
 * result.
 */
class ProfileUseCase(
    private val api: ApiService,
    private val userProvider: UserProvider,
) {

    /** The result's type follows ApiService.getProfile's response class. */
    suspend fun getProfile() = run {
        val country = AnalyticsProvider(userProvider)().toString()
        val result = ae.velvolix.utils.suspend(api.getProfile(country, userProvider.login()))
        if (result is ApiResult.Success) {
            result.data.data?.let { user ->
                UserSession.getInstance().login(user)
                MainActivity.currentReservation = user.currentReservation
            }
        }
        result
    }

    suspend fun refresh() {
        getProfile()
    }

    suspend fun fetchProfile() = refresh()

    suspend fun loadProfile() = refresh()

    suspend operator fun invoke() = refresh()
}
