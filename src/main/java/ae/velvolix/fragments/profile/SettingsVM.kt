package ae.velvolix.fragments.profile

import ae.velvolix.activity.MainActivity
import ae.velvolix.base.BaseViewModel
import ae.velvolix.fragments.MainFragment
import ae.velvolix.usecase.GlideClearCacheUseCase
import ae.velvolix.usecase.login.PreSignOutUseCase
import ae.velvolix.utils.Analytics
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall

import com.appboy.Appboy

import kotlinx.coroutines.launch

import unnamed.ApiResult
import unnamed.CountryCodeProvider
import unnamed.DeleteAccountRequest
import unnamed.UaePassApi
import unnamed.UserProvider

class SettingsVM(
    val api:UaePassApi
    , val userProvider: UserProvider,
    val countryCodeProvider: CountryCodeProvider,
    val glideClearCacheUseCase: GlideClearCacheUseCase
    , val appBoy: Appboy,
    val preSignOutUseCase: PreSignOutUseCase
): BaseViewModel() {


    val cleanupEvent = SingleLiveEvent<Unit?>()

    val mapTypeEvent = SingleLiveEvent<Unit?>()
    val navigationEvent = SingleLiveEvent<Unit?>()
    val errorMessage = SingleLiveEvent<String>()

    fun onNavigationRequested() {
        navigationEvent.call()
    }

    /**
     * Shared by the successful delete and logout paths. Cached images, the current reservation and
     * the main screen's refresh flag are reset before cleanupEvent fires, so observers of that
     * event see the cleared state.
     */
    suspend fun cleanup(){

        glideClearCacheUseCase.clearCache()
        MainActivity.currentReservation=null
        MainFragment.needsRefresh=true

        cleanupEvent.call()
    }

    fun deleteAccount() = launch {
        // A logged-out user gets an error event with no message and no request is sent.
        if (!userProvider.isLoggedIn()){
            errorEvent().call()
            return@launch
        }

        isLoading().value = true

        val body = DeleteAccountRequest(token = userProvider.getToken(), countryCode = countryCodeProvider())
        val callResult = api.deleteAccount(body = body).executeApiCall()

        // Loading is cleared before branching, so it ends on success and failure alike.
        isLoading().value = false

        when(callResult){
            is ApiResult.Success -> {
                cleanup()
            }
            else -> {
                // The error may be a String, a Throwable or something else; only the first two
                // carry their own text, and a Throwable's message is posted even when it is null.
                val error = callResult.error()
                if (error is String) {
                    errorMessage.post(error)
                } else if (error is Throwable) {
                    errorMessage.post(error.message)
                } else {
                    errorMessage.post("Unknown error occurred")
                }
            }
        }
    }

    fun logOut() = launch {

        Analytics.logAppboyEvent(appBoy,"cta_logout")

        runAction {
            val result = preSignOutUseCase.signOut()
            if (result.isSuccess){
                cleanup()
            } else{
                errorEvent().post(result.message)
            }
        }
    }

    fun onMapTypeClicked(){
        Analytics.logAppboyEvent(appBoy,"cta_map_type")
        mapTypeEvent.call()
    }

    fun showError(error: String) {
        errorEvent().value = error
    }
}
