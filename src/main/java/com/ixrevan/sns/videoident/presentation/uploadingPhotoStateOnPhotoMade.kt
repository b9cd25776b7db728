/*
 * Returns the uploading-photo state as the outcome once a photo is made.
 */
package com.ixrevan.sns.videoident.presentation

private suspend fun SNSVideoIdentViewModel.uploadingPhotoStateOnPhotoMade(): SNSViewState {
    return uploadingPhotoState()
}
