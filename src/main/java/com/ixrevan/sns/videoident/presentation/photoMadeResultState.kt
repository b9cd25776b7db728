/*
 * Returns the uploading-photo state when the shared flag is set, and otherwise the video-call
 * state.
 */
package com.ixrevan.sns.videoident.presentation

import kotlin.jvm.internal.Ref

private suspend fun SNSVideoIdentViewModel.photoMadeResultState(success: Ref.BooleanRef): SNSViewState {
    return if (success.element) uploadingPhotoState() else videoCallState()
}
