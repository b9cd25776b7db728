/*
 * Backs the peer-to-peer gateway screen by loading a P2P carousel card and, for a logged-in user,
 * their hosted vehicles, and exposing both as LiveData. The card comes from the navigation
 * arguments when present, otherwise from the home-content API. checkHost asks the API for the
 * user's host status and emits a one-shot navigation event on success or an error message
 * otherwise. Both launchers set the shared isLoading flag on start and clear it in
 * invokeOnCompletion, so it resets whether the coroutine finishes, fails or is cancelled.
 */
package ae.velvolix.p2p.gateway

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.HomeContentResponse
import ae.velvolix.lease.gateway.CarouselItem
import ae.velvolix.localization.LocalizationManager
import ae.velvolix.p2p.model.HostStatesRequest
import ae.velvolix.p2p.model.HostStatesResponse
import ae.velvolix.p2p.model.HostVehicle
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

import unnamed.ApiResult
import unnamed.CountryCodeProvider
import unnamed.LoadingLiveData
import unnamed.Timber
import unnamed.PrefRepository
import unnamed.PreferenceValues
import unnamed.UaePassApi
import unnamed.UserProvider

class P2PGatewayVM(
    private val args: P2PGatewayFragmentArgs,
    private val api: UaePassApi,
    private val userProvider: UserProvider,
    private val countryProvider: CountryCodeProvider,
    private val localeUtils: LocalizationManager,
    private val log: Timber.LogTree,
    private val prefsRepo: PrefRepository,
) : BaseViewModel() {
    val preferences: PreferenceValues
        get() = prefsRepo.getP2pContent()

    val preferenceValue: String
        get() = prefsRepo.getP2pLearnMoreUrl()

    val isSupported: Boolean
        get() {
            return false
        }

    /**
     * Reads the current user's login on every access; error() throws IllegalStateException when
     * there is no user or no login, so it must only be read for a logged-in user.
     */
    private val requireLogin: String
        get() {
            val user = userProvider()
            val login = user?.customer?.login ?: error("login is null")
            return login
        }

    fun notImplemented() {
        throw UnsupportedOperationException("not implemented")
    }

    private val navigateEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    val navigation: LiveData<Unit>
        get() = navigateEvent

    fun checkHost(): DisposableHandle = viewModelScope.launch {
        isLoading.value = true

        val request = HostCheck(
            login = requireLogin,
            countryCode = countryProvider().toString()
        )
        // Any result other than ApiResult.Success is reported through errorEvent.
        when (val subscriptionResponse = api.checkHostStatus(request).executeApiCall()) {
            is ApiResult.Success -> {
                navigateEvent.call()
            }
            else -> {
                errorEvent.value = subscriptionResponse.errorMessage()
            }
        }
    }.invokeOnCompletion {
        isLoading.value = false
    }

    suspend fun fetchCard(): CarouselItem? {
        val response: HomeContentResponse = executeCall(api.getHomeContent())
        // Returns null when no item has type P2P.
        val carousel = response.data.carousel.firstOrNull { it.type == CarouselItem.Type.P2P }
        return carousel
    }

    private val carouselItemData: LoadingLiveData<CarouselItem> = LoadingLiveData()

    private val listingData: LoadingLiveData<List<HostVehicle>> = LoadingLiveData()

    val carouselItem: LiveData<CarouselItem>
        get() = carouselItemData

    val listing: LiveData<List<HostVehicle>>
        get() = listingData

    fun fetchData(): DisposableHandle = viewModelScope.launch {
        isLoading.value = true

        // A card passed in the arguments skips the home-content request.
        val card = args.card ?: fetchCard()
        // Without a P2P card the info view stays hidden; the registration screen looks it up again.
        if (card != null) carouselItemData.value = card

        // Logged-out users get an empty list, which keeps requireLogin inside fetchListing from
        // throwing.
        val list = if (!userProvider.isLoggedIn()) emptyList() else {
            fetchListing()
        }
        listingData.value = list
    }.invokeOnCompletion {
        isLoading.value = false
    }

    /**
     * Runs at construction, so loading starts as soon as the view model exists.
     */
    init {
        fetchData()
    }


    /**
     * Asks for up to 100 host states in a single request.
     */
    suspend fun fetchListing(): List<HostVehicle> {
        // the page argument is left at its default
        val request = HostStatesRequest(
            login = requireLogin,
            countryCode = countryProvider().toString(),
            size = 100,
        )
        val listing: HostStatesResponse = executeCall(api.getHostStates(request))
        // Drops vehicles whose hosting was terminated; for example, three returned with one
        // terminated leaves two.
        return listing.elements.list.filterNot { it.state == HostVehicle.State.VEHICLE_HOSTING_TERMINATED }
    }

}
