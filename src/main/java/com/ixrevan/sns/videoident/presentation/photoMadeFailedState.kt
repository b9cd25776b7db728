/*
 * Produces the upload-failed state after a photo attempt, and attaches a warning only when the
 * shared reference holds an exception.
 */
package com.ixrevan.sns.videoident.presentation

import kotlin.jvm.internal.Ref

private suspend fun SNSVideoIdentViewModel.photoMadeFailedState(exception: Ref.ObjectRef<Exception?>): SNSViewState {
    val uploadFailedState = uploadFailedState() as SNSViewState.StateWithVideo
    return exception.element
        ?.let { withWarningMessage(uploadFailedState, getStrings(), it) }
        ?: uploadFailedState
}
