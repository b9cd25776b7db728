package com.ixrevan.sns.videoident.presentation

/**
 * Shows a [SNSViewState.Loading] state
 */
class ShowLoadingVideoChat {
    /**
     * Whatever state comes in, the result is always Loading.
     */
    suspend operator fun invoke(state: SNSViewState): SNSViewState = SNSViewState.Loading
}
