/*
 * Takes the balance from saved state and submits a top-up for its outstanding amount.
 * purchaseCredits builds the request from the user's login, the country code and the amount. It
 * sets isLoading around the call and reports the response through purchaseResult, sending messages
 * to errorEvent; this class declares neither isLoading nor errorEvent.
 */
package ae.velvolix.fragments.payment

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.Balance
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.CountryCodeProvider
import unnamed.PaymentResponse
import unnamed.UaePassApi
import unnamed.UserProvider

class UpcomingPaymentVM(
    private val savedState: SavedStateHandle, private val userProvider: UserProvider,
    private val countryProvider: CountryCodeProvider,
    private val apiService: UaePassApi
) : BaseViewModel() {

    /**
     * Read once at construction; a missing entry makes error throw IllegalStateException, so the
     * view model cannot exist without a balance.
     */
    val balance =
        savedState.get<Balance>("balance") ?: error("balance is null!")

    val purchaseResult = SingleLiveEvent<PaymentResponse>()

    fun purchaseCredits(): Job = viewModelScope.launch {
        val topUpValue = mapOf(
            "amount" to balance.outStandingBalance
        )
        val body = mapOf(
            "login" to userProvider.login,
            "country_code" to countryProvider.invoke().toString(),
            "top_up" to topUpValue
        )
        isLoading.value = true
        val apiCall = apiService.topUp(body)
        when (val result = apiCall.executeApiCall()) {
            is ApiResult.Success -> purchaseResult.emit(
                result.data
            )

            is ApiResult.Error -> {
                // no generic error is shown for these codes
                val all = arrayOf(
                    "NIM-12",
                    "NIM-83",
                    "NIM-10"
                )
                // For example, NIM-10 is emitted without setting errorEvent, while NIM-38 sets
                // errorEvent and is still emitted, so the fragment both shows a toast and opens
                // the card update screen.
                if (!all.contains(
                        (result.data as PaymentResponse).code
                    )
                ) {
                    errorEvent.value = result.message
                }
                purchaseResult.emit(
                    result.data
                )
            }

            else -> errorEvent.value =
                result.message
        }
        // Reached after every branch, including failures that only set errorEvent.
        isLoading.value = false
    }

}
