/*
 * Drives a gateway carousel screen. It loads carousel content once into a state flow, derives
 * header visibility from it, and exposes one-shot events for P2P authorization, leasing state,
 * host state and routes. For logged-in users the eligibility call steers what happens next:
 * success replays a route stored in PrefsStore, while failure may look up P2P authorization and
 * then reset the customer-check flags. Fetch methods launch coroutines that set isLoading around
 * one API call and post either the data or an error message. Customer-check flags live in the
 * injected CustomerChecksState rather than in this view model.
 */
package ae.velvolix.lease.gateway

import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.base.BaseViewModel
import ae.velvolix.fragments.validation.Scenario
import ae.velvolix.fragments.validation.VerticalType
import ae.velvolix.lease.datamodel.LeasingState
import ae.velvolix.lease.datamodel.ScenarioRequest
import ae.velvolix.p2p.model.HostState
import ae.velvolix.p2p.model.P2PAuthorizationState
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.CarouselContent
import unnamed.Logging
import unnamed.CustomerChecksState
import unnamed.EligibilityResponse
import unnamed.PrefsStore
import unnamed.UaePassApi
import unnamed.UserProvider

class GatewayVM(
    private val api: UaePassApi,
    private val userProvider: UserProvider,
    private val gatewayContentUseCase: GatewayContentUseCase,
    private val customerChecksGlobalState: CustomerChecksState,
    private val profileUseCase: ProfileUseCase,
    private val log: Logging.Logger
) : BaseViewModel() {

    private val p2pAuthorizationEvent = SingleLiveEvent<P2PAuthorizationState>()
    private val leasingStateEvent = SingleLiveEvent<LeasingState>()
    private val hostStateEvent = SingleLiveEvent<HostState>()
    private val routeEvent = SingleLiveEvent<String>()

    /**
     * Starts collecting as soon as the view model exists because of SharingStarted.Eagerly, and
     * the flow emits only once. On failure the error is posted and the value stays at the empty
     * CarouselContent placeholder.
     */
    private val uiContent: StateFlow<CarouselContent> = flow<CarouselContent> {
        emit(gatewayContentUseCase().getOrThrow())
    }.catch { e ->
        e.printStackTrace()
        errorEvent.post(e)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CarouselContent(emptyList()))

    val hostState: LiveData<HostState>
        get() = hostStateEvent

    val p2pAuthorizationState: SingleLiveEvent<P2PAuthorizationState>
        get() = p2pAuthorizationEvent

    val leasingState: LiveData<LeasingState>
        get() = leasingStateEvent

    val carouselItems: List<CarouselItem>
        get() = uiContent.value.items

    /**
     * first throws NoSuchElementException when no P2P item exists, which includes the time before
     * content has loaded.
     */
    fun findP2pItem(): CarouselItem {
        return carouselItems.first { it.type == CarouselItem.Type.P2P }
    }

    fun getRouteEvent(): LiveData<String> = routeEvent

    /**
     * Drops the empty placeholder so collectors only receive loaded content.
     */
    fun getUiContent() = uiContent.filter { it.items.isNotEmpty() }

    val customerDisplayName: String?
        get() {
            val user = userProvider()
            val customer = user?.customer
            return customer?.let {
                // If both names are empty the result is " ", which is blank, so the login is used
                // instead.
                var name = "${it.formattedFirstName} ${it.formattedLastName}"
                if (name.isBlank()) {
                    name = it.login
                }
                name
            }
        }

    val isCustomerChecksPassed: Boolean
        get() = customerChecksGlobalState.isPassed()

    val isUserLoggedIn: Boolean
        get() = userProvider.isLoggedIn()

    var selectedItem: CarouselItem? = null

    val isLeasingItemSelected: Boolean
        get() = selectedItem?.flutterMigrationEnabled == true && selectedItem?.type == CarouselItem.Type.LEASING

    fun enableCustomerChecks() = customerChecksGlobalState.setEnabled(true)

    fun setCustomerChecksState(state: Boolean) {
        customerChecksGlobalState.setEnabled(state)
    }

    val isSloganHeaderVisible: StateFlow<Boolean>
        get() =
            uiContent.map { uiContent -> 1 <= uiContent.items.size && uiContent.items.size < 3 && !isUserLoggedIn }
                .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isUserHeaderVisible: StateFlow<Boolean>
        get() = uiContent.map { isUserLoggedIn }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private fun requireLogin(): String =
        userProvider()?.customer?.login ?: error("login is null")

    val userName: String
        get() = userProvider()?.customer?.formattedFirstName ?: ""

    val customerId: String?
        get() = userProvider()?.customer?.id

    private suspend fun checkEligibility(response: EligibilityResponse) {
        try {
            // The P2P lookup runs only for the NIM-60 code, and only while checks are in progress
            // or already passed.
            if (response.errorCode == "NIM-60" && (customerChecksGlobalState.isChecking() || customerChecksGlobalState.isPassed())) {
                val state = executeCall(api.getP2pAuthorizationState(requireLogin()))
                    .data
                    ?: error("state is null")
                // Terminal or unknown states are not posted.
                if (!state.state.isTerminalOrUnknown()) {
                    p2pAuthorizationEvent.post(state)
                }
            }
        } catch (e: Exception) {
            // Rethrows cancellation so that a cancelled coroutine is not reported as a user-facing
            // error.
            if (e is CancellationException) throw e
            errorEvent.post(e)
        } finally {
            // finally runs on every path, including cancellation, so both flags end up false after
            // each call.
            customerChecksGlobalState.setEnabled(false)
            customerChecksGlobalState.setChecking(false)
        }
    }

    fun handleRoute() {
        // A car-share route emits the vertical's value and a sub-leasing route fetches leasing
        // state, and neither removes the key. Any other value, including a missing one, clears it.
        val routelog = PrefsStore.getString("KEY_ROUTE")
        if (routelog == "routeToCarShareLogin") {

            routeEvent.value = VerticalType.CAR_SHARE.value

        } else if (routelog == "routeToSubLeasingLogin") {
            fetchLeasingState()
        } else {
            PrefsStore.remove("KEY_ROUTE")
        }
    }

    fun fetchHostStateSummary() = launch {
        isLoading.value = true

        // requireLogin throws IllegalStateException when there is no customer login.
        val call = api.fetchHostState(requireLogin()).executeApiCall()

        when (call) {
            is ApiResult.Success -> {
                hostStateEvent.value = call.data.data
            }

            else -> {
                errorEvent.value = call.errorMessage()
            }
        }
        isLoading.value = false
    }

    fun fetchLeasingState() = launch {
        try {
            isLoading.value = true
            val call = api.fetchLeasingState(userProvider.getUserId()).executeApiCall()

            when (call) {
                is ApiResult.Success -> {
                    leasingStateEvent.value = call.data.data
                }

                else -> {
                    errorEvent.value = call.errorMessage()
                }
            }
            isLoading.value = false
        } catch (e: Exception) {
            e.printStackTrace()
            isLoading.value = false
            // Any exception here posts a null error after resetting loading.
            errorEvent.value = null
        }
    }

    /**
     * When logged out it returns Unit without calling refresh.
     */
    suspend fun refreshProfile() = if (isUserLoggedIn) profileUseCase.refresh() else Unit

    fun fetchUserEligibility() {
        if (isUserLoggedIn) {
            launch {
                isLoading.value = true

                val result = api.fetchEligibility(ScenarioRequest(Scenario.HOME.value)).executeApiCall()
                if (result is ApiResult.Success) {
                    // The stored route is replayed only after a successful eligibility check.
                    handleRoute()
                } else if (result is ApiResult.Failure) {
                    // These error codes are not reported to the user
                    if (!arrayOf("NIM-45", "NIM-46", "NIM-60", "NIM-83", "NIM-75").contains(result.body.errorCode)) {
                        errorEvent.value = result.errorMessage()
                    }
                    PrefsStore.remove("KEY_ROUTE")
                    checkEligibility(result.body)
                } else {
                    PrefsStore.remove("KEY_ROUTE")
                    errorEvent.value = result.errorMessage()
                }
                isLoading.value = false
                // This flag is written after every completed check, whatever the result.
                PrefsStore.put("ekar_check_eligibility", true)
            }
        }
    }
}
