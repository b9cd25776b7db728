package com.ixrevan.sns.videoident.presentation

/**
 * Sets the moderator name of the remote video state of the [SNSViewState.StateWithVideo]
 */
internal class UpdateModeratorName(
    private val currentState: SNSViewState,
    private val model: SNSVideoIdentViewModel
) {
    /**
     * Reads the captured currentState, not the argument, and throws unless it is StateWithVideo. A
     * null remoteVideoState stays null.
     */
    suspend operator fun invoke(state: SNSViewState): SNSViewState =
        (currentState as SNSViewState.StateWithVideo).copy(
            remoteVideoState = currentState.remoteVideoState?.copy(message = model.operatorName),
        )
}
