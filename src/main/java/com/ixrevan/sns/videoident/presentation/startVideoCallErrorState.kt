package com.ixrevan.sns.videoident.presentation

/**
 * Expects a failed result whose exception becomes the warning on the error state.
 */
private suspend fun SNSVideoIdentViewModel.startVideoCallErrorState(result: Result<Any?>): SNSViewState {
    val startCallErrorState = startCallErrorState() as SNSViewState.StateWithVideo
    return withWarningMessage(
        startCallErrorState,
        strings,
        result.exceptionOrNull() as Exception
    )
}
