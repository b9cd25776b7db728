// Stand-in for the KYC SDK's verification states; message names the state for logs and dialogs.
package com.ixrevan.sns.core.data.model

sealed class SNSSDKState(val message: String?) {
    object Ready : SNSSDKState("Ready")
    object Initial : SNSSDKState("Initial")
    object Incomplete : SNSSDKState("Incomplete")
    object Pending : SNSSDKState("Pending")
    object TemporarilyDeclined : SNSSDKState("TemporarilyDeclined")
    object FinallyRejected : SNSSDKState("FinallyRejected")
    object Approved : SNSSDKState("Approved")
    object Closed : SNSSDKState("Closed")
    class Failed(message: String?, val exception: Throwable? = null) : SNSSDKState(message)
}
