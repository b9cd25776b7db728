/*
 * Gives the preview state used after connecting, by passing true to previewState.
 */
package com.ixrevan.sns.videoident.presentation

internal suspend fun SNSVideoIdentViewModel.previewStateAfterConnect(): SNSViewState {
    return previewState(true)
}
