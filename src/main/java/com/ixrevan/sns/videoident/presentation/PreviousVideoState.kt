package com.ixrevan.sns.videoident.presentation

/**
 * Restores the previous state stored in the current [SNSViewState.StateWithVideo]
 */
class PreviousVideoState(private val currentState: SNSViewState) {
    /**
     * Uses captured currentState, not the argument; throws unless StateWithVideo.
     */
    suspend operator fun invoke(state: SNSViewState): SNSViewState =
        (currentState as SNSViewState.StateWithVideo).previousState!!
}
