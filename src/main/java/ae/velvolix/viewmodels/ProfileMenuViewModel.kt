/*
 * Backs the profile menu screen by exposing the repository's menu data as a flow, logging
 * analytics events, and running sign-out and account deletion. Sign-out and deletion both call
 * cleanup on success, which clears the image cache and then signals cacheClearedEvent. Their
 * failures go to different channels: sign-out reports to errorEvent and deletion reports to
 * errorMessage.
 */
package ae.velvolix.viewmodels

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.ProfileMenuResponse
import ae.velvolix.localization.LocaleManager
import ae.velvolix.repostories.ProfileMenuRepository
import ae.velvolix.usecase.GlideClearCacheUseCase
import ae.velvolix.usecase.login.PreSignOutUseCase
import ae.velvolix.utils.awaitResultOrThrow
import com.appboy.Appboy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import unnamed.LoginRequest
import unnamed.AnalyticsLogger
import unnamed.ApiService
import unnamed.CountryCodeProvider
import unnamed.Resource
import unnamed.SingleEventLiveData
import unnamed.UserProvider
import unnamed.UserSession

class ProfileMenuViewModel(
        private val api: ApiService,
        private val userProvider: UserProvider,
        private val profileMenuRepository : ProfileMenuRepository,
        private val appBoy: Appboy,
        private val preSignOutUseCase: PreSignOutUseCase,
        private val glideClearCacheUseCase: GlideClearCacheUseCase,
        private val countryCodeProvider : CountryCodeProvider,
        private val localeUtils : LocaleManager

) : BaseViewModel() {
    fun showError (error : String){
            errorEvent.value = error
    }

    val cacheClearedEvent = SingleEventLiveData<Unit>()
    val refreshEvent = SingleEventLiveData<Unit>()
    /**
     * Only deleteAccount emits here; sign-out failures go to errorEvent instead.
     */
    val errorMessage = SingleEventLiveData<String>()

    /**
     * The cache clear is awaited before the event fires, so observers are signalled only after it
     * finishes.
     */
    suspend fun cleanup() {
        glideClearCacheUseCase.clearCache()
        cacheClearedEvent.clear()
    }

    fun refresh() = refreshEvent.clear()

    /**
     * The getter runs on every read, so each access builds a new flow whose upstream runs on
     * Dispatchers.IO.
     */
    val profileMenuFlow: Flow<ProfileMenuResponse?>
        get() = profileMenuRepository.getProfileMenuData().flowOn(Dispatchers.IO)

    /**
     * The analytics event is logged before withProgress starts, so it is recorded whether or not
     * sign-out succeeds.
     */
    fun logOut() = launch {
        AnalyticsLogger.logEventSimple(
                appBoy, "cta_logout"
        )
        withProgress {
            val state = preSignOutUseCase.signOut()
            // On failure, the message from the sign-out state is emitted and cleanup does not run.
            if (state.isSuccess) {
                cleanup()
            } else
                errorEvent.emit(state.message)
        }
    }
    // Login status falls back to "no" when there is no user or customer value
    fun trackEvent(eventName: String) = AnalyticsLogger.logEventWithProperties(
            appBoy,
            eventName,
            "app language".to(localeUtils.getLanguageName(localeUtils.language)),
            "user_login_status".to(UserSession.getInstance().user?.customer?.emailAddress ?: "no")
    )

    fun deleteAccount() = launch {
        // A logged-out user triggers no network call; only errorEvent.clear() runs.
        if (!userProvider.isLoggedIn()) {
            errorEvent.clear()
        } else {
            // The loading flag is set by hand around the deletion call rather than through
            // withProgress.
            isLoading.value = true
            // The request carries the user identifier and the country code read from the provider
            // at call time.
            val result = api
                    .startAccountDeletion(
                            LoginRequest(
                                    userProvider.userIdentifier(),
                                    countryCodeProvider.invoke()

                            )
                    ).awaitResultOrThrow()
            isLoading.value = false
            when (result){
                is Resource.Success -> cleanup()
                else -> {
                    // The error is typed Any? so the when can sort it: a String is emitted as is,
                    // and a Throwable emits its message, so a Throwable with message "timeout"
                    // emits "timeout". Anything else, including null, emits the fixed fallback
                    // text.
                    val errorMessage : Any?=result.error()
                    when (errorMessage){
                        is String ->  this@ProfileMenuViewModel.errorMessage.emit(errorMessage)
                        is Throwable ->  this@ProfileMenuViewModel.errorMessage.emit(errorMessage.message)
                        else -> this@ProfileMenuViewModel.errorMessage.emit("Unknown error occurred")
                    }
                }
            }
        }
    }

}
