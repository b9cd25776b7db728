/*
 * After connecting, it moves the view to the waiting-for-operator state.
 */
package com.ixrevan.sns.videoident.presentation

internal suspend fun SNSVideoIdentViewModel.waitForOperatorAfterConnect(): SNSViewState {
    return waitingForOperatorState()
}
