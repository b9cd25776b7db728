package com.ixrevan.sns.videoident.presentation

/**
 * Runs a flow which carries video call events
 */
internal class LoadVideoCallState(private val model: SNSVideoIdentViewModel) {
    /**
     * The incoming state is ignored; the model alone decides the result.
     */
    suspend operator fun invoke(state: SNSViewState): SNSViewState = model.videoCallState()
}
