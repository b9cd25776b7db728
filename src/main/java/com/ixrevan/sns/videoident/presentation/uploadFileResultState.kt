/*
 * On success, it schedules a wait for a status update and then shows uploading-photo; on failure,
 * it returns to the video call.
 */
package com.ixrevan.sns.videoident.presentation

internal suspend fun SNSVideoIdentViewModel.uploadFileResultState(result: Result<Any?>): SNSViewState {
    return if (result.isSuccess) {
        scheduleWaitForStatusUpdate()
        uploadingPhotoState()
    } else {
        videoCallState()
    }
}
