package com.ixrevan.sns.videoident.presentation

/**
 * After connecting, the view moves to the waiting-for-operator state.
 */
private suspend fun SNSVideoIdentViewModel.waitForOperatorAfterConnect(): SNSViewState {
    return waitingForOperatorState()
}
