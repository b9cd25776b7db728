/*
 * Returns the video-call state as the outcome once a photo is made.
 */
package com.ixrevan.sns.videoident.presentation

private suspend fun SNSVideoIdentViewModel.videoCallStateOnPhotoMade(): SNSViewState {
    return videoCallState()
}
