package ae.velvolix.utils

import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import unnamed.SdkEventListener

/** Turns a screen's SdkEventListener into the handler functions the KYC SDK builder takes. */
class SumSubUtils(private val listener: SdkEventListener) {

    fun stateHandler(): (SNSSDKState, SNSSDKState) -> Unit = { newState, preState ->
        listener.onSdkStateChanged(newState, preState)
    }

    fun errorHandler(): (SNSException) -> Unit = { error -> listener.onSdkError(error) }

    fun completeHandler(): (SNSCompletionResult, SNSSDKState) -> Unit = { result, state ->
        listener.onSdkCompleted(result, state)
    }
}
