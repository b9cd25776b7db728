package com.ixrevan.sns.videoident.presentation

/**
 * Shows the loading state
 */
class ShowLoadingState {
    /**
     * The incoming state is ignored; the result is always Loading.
     */
    suspend operator fun invoke(state: SNSViewState): SNSViewState = SNSViewState.Loading
}
