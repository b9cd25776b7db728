/*
 * When invoked, it ignores the given state and returns the result of the model's videoCallState
 * instead.
 */
package com.ixrevan.sns.videoident.presentation

internal class WaitForStatusUpdateTimeoutAction(private val model: SNSVideoIdentViewModel) {

    suspend operator fun invoke(state: SNSViewState): SNSViewState {
        return model.videoCallState()
    }
}
