/*
 * Works out where the home screen sends the user and emits one-shot events for the UI to observe.
 * On creation it first routes a deeplinked VIN from the arguments, then loads the profile. An
 * order, a current reservation or neither then decides which event fires, with a route saved in
 * SharedPrefs as the last fallback. Feedback details load separately when asked for.
 */
package ae.velvolix.fragments.home.base

import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.FeedBackDetail
import ae.velvolix.fragments.validation.VerticalType
import android.os.Bundle
import androidx.lifecycle.LiveData
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.SingleEventLiveData
import unnamed.SharedPrefs
import unnamed.UserProvider

class HomeBaseViewModel(
    val args: Bundle,
    private val api: ApiService,
    private val userProvider: UserProvider,
    private val profileUseCase: ProfileUseCase
) : BaseViewModel() {
    val closeEvent = SingleEventLiveData<Unit>()
    val leasingReservationData = SingleEventLiveData<String>()
    val monthlyReservationData = SingleEventLiveData<String>()
    val feedbackDetailData = SingleEventLiveData<FeedBackDetail>()
    private val _routeData = SingleEventLiveData<String>()
    val routeData: LiveData<String>
        get() = _routeData

    init {
        if(hasDeeplinkArgs()){
            // Dropping the flag makes hasDeeplinkArgs false for this Bundle afterwards, so the VIN
            // is routed once.
            args.remove("KEY_IS_DEEPLINK")
            _routeData.setValue(args.getString("vin"))
        }
        getProfile()
    }

    private fun applyRouteFromStorage() {
        val route = SharedPrefs.getString("KEY_ROUTE")
        // Only these two stored values map to a route; any other value, including null when
        // nothing is stored, deletes the key.
        when(route){
            "routeToCarShareLogin" -> {
                _routeData.setValue("checkout")
            }
            "routeToSubLeasingLogin" -> {
                _routeData.setValue(VerticalType.SUBSCRIPTION_LEASING.value)
            }
            else -> {
                SharedPrefs.remove("KEY_ROUTE")
            }
        }
    }

    fun hasDeeplinkArgs():Boolean{
        // Both keys must be present; a VIN without the flag is not treated as a deeplink.
        return args.containsKey("KEY_IS_DEEPLINK") && args.containsKey("vin")
    }

    fun getFeeBackDetails() = launch {
        withProgress {
            feedbackDetailData.value =  executeCall(api.getFeedbackDetails()).data
        }
    }

    fun getProfile() = launch {
        withProgress {
            // A logged-out user gets no profile fetch and no reservation or stored route.
            if (!userProvider.isLoggedIn) {
                closeEvent.clear()
                return@withProgress
            }
            profileUseCase.fetchProfile()

            // An order outranks any reservation: the stored route is dropped and no reservation
            // event is emitted.
            if (userProvider.invoke()?.hasOrder == true) {
                SharedPrefs.remove("KEY_ROUTE")
                monthlyReservationData.clear()
            } else {
                if (userProvider.invoke()?.currentReservation != null) {
                    userProvider.invoke()?.currentReservation?.let { currentReservation ->

                        SharedPrefs.remove("KEY_ROUTE")

                        // Monthly product types go to the monthly flow, everything else to leasing
                        if (listOf("monthly_unlimited", "short_term_leasing").contains(currentReservation.productTypeCode)) {
                            // For example, a "short_term_leasing" code goes to the monthly event,
                            // not the leasing one.
                            monthlyReservationData.emit(currentReservation.reservationId)
                        } else {
                            leasingReservationData.emit(currentReservation.reservationId)
                        }
                    }
                } else {
                    closeEvent.clear()
                    // The stored route is applied only when the user has neither an order nor a
                    // current reservation.
                    applyRouteFromStorage()
                }
            }
        }
    }
}
