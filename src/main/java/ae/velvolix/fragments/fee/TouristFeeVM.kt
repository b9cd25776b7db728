package ae.velvolix.fragments.fee

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.ProfileValidationResponse.TouristFeeData
import com.jaltezo.common.events.SingleLiveEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.UaePassApi

class TouristFeeVM(args: TouristFeeFragmentArgs, private val api: UaePassApi) : BaseViewModel() {

    val data: TouristFeeData = args.data
    val code: String = args.code

    val paymentEvent = SingleLiveEvent<Unit?>()

    fun makePayment(): Job = launch {
        withProgress {
            // The screen's code travels as the request's operation field.
            val request = RegistrationPaymentRequest(data.amount, data.currency, code)
            val paymentRequest = executeCall(api.registerPayment(request))
            // The payment URL returned by the API is passed on through the message channel.
            errorEvent.value = paymentRequest.url
        }
        // This runs after withProgress returns and tells the fragment to send its result and close.
        paymentEvent.call()
    }

}
