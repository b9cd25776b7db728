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

    val paymentEvent = SingleLiveEvent<String?>()

    fun makePayment(): Job = launch {
        val paymentRequest = withProgress {
            // The screen's code travels as the request's operation field.
            val request = RegistrationPaymentRequest(data.amount, data.currency, code)
            executeCall(api.registerPayment(request))
        }
        // This runs after withProgress returns, and only for an accepted request: the fragment
        // opens the payment URL returned by the API, then sends its result and closes. A refused
        // one gives null, and the screen stays with the server's message.
        paymentRequest?.let { paymentEvent.value = it.url }
    }

}
