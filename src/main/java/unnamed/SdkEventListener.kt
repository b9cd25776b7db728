package unnamed

import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState

/** What a screen that launches the KYC SDK hears back from it (see ae.velvolix.utils.SumSubUtils). */
interface SdkEventListener {
    fun onSdkStateChanged(newState: SNSSDKState, preState: SNSSDKState)

    fun onSdkError(error: SNSException)

    fun onSdkCompleted(result: SNSCompletionResult, state: SNSSDKState)
}
