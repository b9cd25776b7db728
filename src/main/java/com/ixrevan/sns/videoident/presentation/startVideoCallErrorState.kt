/*
 * Turns a start-call result into the start-call error state, with a warning built from the
 * result's exception and the loaded strings.
 */
package com.ixrevan.sns.videoident.presentation

internal suspend fun SNSVideoIdentViewModel.startVideoCallErrorState(result: Result<Any?>): SNSViewState {
    val startCallErrorState = startCallErrorState() as SNSViewState.StateWithVideo
    return withWarningMessage(
        startCallErrorState,
        getStrings(),
        result.exceptionOrNull() as Exception
    )
}
