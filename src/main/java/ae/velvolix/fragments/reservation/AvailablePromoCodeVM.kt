/*
 * Requests a coupon for a campaign and reports the result to the UI and to analytics.
 * getCouponByCampaign runs in a coroutine: it stores the action type, wraps the API call in
 * isLoading, then posts the coupon through couponEvent or signals errorEvent.
 */
package ae.velvolix.fragments.reservation

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.CouponInfo
import com.jaltezo.common.events.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import ae.velvolix.utils.logEvent
import ae.velvolix.utils.logEventWithProperty

import androidx.lifecycle.MutableLiveData

import com.appboy.Appboy

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.ApiResult
import unnamed.UaePassApi

class AvailablePromoCodeVM(private val api: UaePassApi, private val appBoy: Appboy) : BaseViewModel() {

    private val couponEvent = SingleLiveEvent<CouponInfo>()
    val couponLiveData: MutableLiveData<CouponInfo>
        get() = couponEvent
    var actionType = CouponActionType.APPLY
    var selectedIndex = -1

    fun getCouponByCampaign(type: CouponActionType, param: java.util.HashMap<String, Any?>): Job = launch {
        // Set before the request, so it is already current when the coupon is posted.
        actionType = type
        isLoading.value = true
        val apiCall = api.getCouponByCampaign(param)
        val response = apiCall.executeApiCall()
        // Cleared before branching, so loading ends on both success and failure.
        isLoading.value = false
        if (response is ApiResult.Success) {
            val details = response.data.data
            // A successful response with a null or blank code still counts as failure.
            if (details.code.isNullOrBlank().not()) {
                appBoy.logEventWithProperty(
                    "cta_coupon_code_success",
                    "coupon_code" to details.code
                )
                couponEvent.value = response.data.data
            } else {
                appBoy.logEvent("cta_coupon_code_failure")
                // Fires without a payload, unlike the failed-call branch, which emits
                // response.error.
                errorEvent.call()
            }
        } else {
            appBoy.logEvent("cta_coupon_code_failure")
            errorEvent.emit(response.error)
        }
    }
}
