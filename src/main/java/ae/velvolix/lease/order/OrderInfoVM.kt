/*
 * Holds one order's leasing state for the screen and runs the customer-arrived, confirm-delivery,
 * start-usage and end-usage actions against the API. Each action posts to the server and, on
 * success, usually calls fetchLeasingState, which replaces leasingStateLive; the date, time-slot
 * and vehicle getters read that value only when they are called. The isLoading and errorEvent
 * values from BaseViewModel are shared by all calls, and a caught exception sets errorEvent to
 * null. startOrderUsage and endOrderUsage do nothing until a leasing state with a delivery has
 * been loaded.
 */
package ae.velvolix.lease.order

import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.base.BaseViewModel
import ae.velvolix.fcm.OrderNotification
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.LeasingState
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.AppUtils
import unnamed.LoadingLiveData
import unnamed.PushMessageBus
import unnamed.SessionManager
import unnamed.UaePassApi
import unnamed.UserProvider

class OrderInfoVM(
    private val api: UaePassApi,
    private val profileUseCase: ProfileUseCase,
    private val userProvider: UserProvider,
    pushMessageBus: PushMessageBus
) : BaseViewModel() {
    /**
     * Only this class writes the state, through fetchLeasingState, initialLoad or setLeasingState;
     * observers get the read-only view from leasingState.
     */
    private val leasingStateLive = LoadingLiveData<LeasingState>()
    /**
     * Fired only by endOrderUsage, and only for a delivery without a transferId, in place of
     * re-fetching the state.
     */
    val deliveryEvent = SingleLiveEvent<LeasingState.Delivery>()

    /**
     * Only OrderNotification items pass, but the flow keeps the bus's element type.
     */
    val pushMessages = pushMessageBus.messages.filter { it is OrderNotification }

    val leasingState get() = leasingStateLive as LiveData<LeasingState>

    val formattedDeliveryDate: String
        get() {
            // Only deliveryFrom is used. A null or blank value returns an empty string, and so
            // does a parse failure caught below. A parsed date comes out as day and English short
            // month, such as "05 Mar".
            val stateStart = leasingStateLive.value?.delivery?.deliveryFrom?.takeIf { it.isNotBlank() }
                ?: return ""
            return try {
                val dateStart = AppUtils.serverDateFormat.parse(stateStart)
                SimpleDateFormat("dd MMM", Locale.ENGLISH).format(dateStart!!)
            } catch (e: Exception) {
                ""
            }
        }

    val timeSlot: String
        get() {
            // Returns an empty string when no state or delivery is loaded.
            val delivery = leasingStateLive.value?.delivery ?: return ""
            val format = AppUtils.serverDateTimeFormatter
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
            // Each non-null bound is parsed with the server formatter and shown as HH:mm in the
            // device's zone, for example "09:00 - 11:00". If only one bound is present, one time
            // is shown with no dash. A string that cannot be parsed throws to the caller.
            return listOfNotNull(
                delivery.deliveryFrom,
                delivery.deliveryUntil
            ).joinToString(" - ") { ZonedDateTime.parse(it, format).format(timeFormatter) }
        }

    val vehicleCategory: CategoryVehicle?
        get() {
            // The reservation takes precedence, and delivery is used only when it is null.
            val state = leasingStateLive.value
            return state?.reservation?.vehicle() ?: state?.delivery?.vehicle()
        }

    /**
     * On success isLoading stays true until fetchLeasingState finishes. A reservationId that is
     * not a number throws from toLong and ends in the catch, which sets errorEvent to null.
     */
    fun callCustomerArrived(reservationId: String) = viewModelScope.launch {
        try {
            isLoading.value = true
            val result = api.customerArrived(
                mapOf("reservation_id" to reservationId.toLong())
            ).executeApiCall()
            if (result is ApiResult.Success) {
                fetchLeasingState()
            } else {
                isLoading.value = false
                errorEvent.value = result.errorMessage()
            }
        } catch (ex: Exception) {
            isLoading.value = false
            errorEvent.value = null
        }
    }

    /**
     * Same flow as callCustomerArrived, but it calls the delivery-confirmation endpoint.
     */
    fun callCustomerConfirmedDelivery(reservationId: String) = viewModelScope.launch {
        try {
            isLoading.value = true
            val result = api.customerConfirmedDelivery(
                mapOf("reservation_id" to reservationId.toLong())
            ).executeApiCall()
            if (result is ApiResult.Success) {
                fetchLeasingState()
            } else {
                isLoading.value = false
                errorEvent.value = result.errorMessage()
            }
        } catch (ex: Exception) {
            isLoading.value = false
            errorEvent.value = null
        }
    }

    /**
     * If no delivery is loaded, it returns quietly. A delivery without a reservationId gets a null
     * errorEvent after isLoading was already set.
     */
    fun endOrderUsage(qrToken: String) = viewModelScope.launch {
        val delivery = leasingStateLive.value?.delivery ?: return@launch
        try {
            isLoading.value = true
            val map = HashMap<String, Any?>()
            map["qr_token"] = qrToken
            map["login"] = userProvider.login()
            if (delivery.reservationId == null) {
                isLoading.value = false
                errorEvent.value = null
                return@launch
            }
            map["reservation_id"] = delivery.reservationId
            if (delivery.transferId != null)
                map["transfer_id"] = delivery.transferId
            // The transferId decides both the endpoint and whether transfer_id is in the payload.
            val result = if (delivery.transferId == null)
                api.endUsage(map).executeApiCall()
            else
                api.endUsageWithTransfer(map).executeApiCall()
            if (result !is ApiResult.Success) {
                errorEvent.value = result.errorMessage()
                isLoading.value = false
                return@launch
            }

            if (delivery.transferId != null)
                // Only the transfer case waits six seconds before re-fetching, and isLoading stays
                // true during the wait.
                delay(6000L)

            isLoading.value = false
            // Without a transfer, observers get the old delivery object and the state is not
            // reloaded.
            if (delivery.transferId == null) {
                deliveryEvent.send(delivery)
            } else {
                fetchLeasingState()
            }
            isLoading.value = false
        } catch (e: Exception) {
            isLoading.postValue(false)
            errorEvent.postValue(null)
        }
    }

    /**
     * On failure the previous leasing state is kept, and only errorEvent changes.
     */
    fun fetchLeasingState() = viewModelScope.launch {
        isLoading.value = true
        val result = fetchLeasingStateFromApi()
        isLoading.value = false

        if (result is ApiResult.Success) {
            leasingStateLive.value = result.data.data
        } else {
            errorEvent.value = result.errorMessage()
        }
    }

    private suspend fun fetchLeasingStateFromApi() =
        api.getLeasingState(userProvider.login()).executeApiCall()

    /**
     * The profile request runs even if the leasing state failed, but only for a logged-in session.
     * isLoading stays true across both requests.
     */
    fun initialLoad() = viewModelScope.launch {
        isLoading.value = true

        val result = fetchLeasingStateFromApi()
        if (result is ApiResult.Success) {
            leasingStateLive.value = result.data.data
        } else {
            errorEvent.value = result.errorMessage()
        }

        if (!SessionManager.getInstance().isLoggedIn) {
            isLoading.value = false
            return@launch
        }
        val resultProfile = profileUseCase.getProfile()
        // The profile result is not stored here; only its error is reported.
        if (resultProfile !is ApiResult.Success) {
            errorEvent.value = resultProfile.errorMessage()
        }
        isLoading.value = false
    }

    fun setError(error: String? = null) {
        errorEvent.value = error
    }

    /**
     * Sets the state without a network call. The derived getters show it the next time they are
     * read.
     */
    fun setLeasingState(order: LeasingState) {
        leasingStateLive.value = order
    }

    /**
     * Unlike endOrderUsage, a missing delivery or reservationId returns with no error event at
     * all.
     */
    fun startOrderUsage(qrToken: String) = viewModelScope.launch {
        val delivery = leasingStateLive.value?.delivery ?: return@launch
        val reservationId = delivery.reservationId ?: return@launch
        try {
            isLoading.value = true
            val map = HashMap<String, Any?>()
            map["qr_token"] = qrToken
            map["login"] = userProvider.login()
            map["reservation_id"] = reservationId
            val result = api.startUsage(map).executeApiCall()
            if (result !is ApiResult.Success) {
                errorEvent.value = result.errorMessage()
                isLoading.value = false
                return@launch
            }

            // After a successful start it always waits six seconds, then re-fetches. isLoading
            // stays true until fetchLeasingState clears it.
            delay(6000L)
            fetchLeasingState()
        } catch (e: Exception) {
            isLoading.postValue(false)
            errorEvent.postValue(null)
        }
    }

}
