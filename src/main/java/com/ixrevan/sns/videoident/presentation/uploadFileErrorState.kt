/*
 * Wraps the upload-failed state with a warning message built from the given exception and the
 * loaded strings.
 */
package com.ixrevan.sns.videoident.presentation

internal suspend fun SNSVideoIdentViewModel.uploadFileErrorState(exception: Exception): SNSViewState {
    val uploadFailedState = uploadFailedState() as SNSViewState.StateWithVideo
    return withWarningMessage(uploadFailedState, getStrings(), exception)
}
