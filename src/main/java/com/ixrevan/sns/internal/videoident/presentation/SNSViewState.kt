package com.ixrevan.sns.internal.videoident.presentation

import androidx.annotation.Keep
import unnamed.Loading
import unnamed.VideoStepViewState
import unnamed.ViewState

@Keep
abstract class SNSViewState : ViewState {
    
    @Keep
    enum class VideoStepState {
        PREVIEW,
        WAITING,
        VIDEO_CALL,
        RECONNECTING,
        ERROR,
    }

    /**
     * Reconnecting and error steps report no video; only preview, waiting and call steps do.
     */
    val hasVideo: Boolean
        get() = isPreview || isVideoCall || isWaiting

    /**
     * Each step check is false for any state that is not a VideoStepViewState.
     */
    val isError: Boolean
        get() = this is VideoStepViewState && step == VideoStepState.ERROR

    val isPreview: Boolean
        get() = this is VideoStepViewState && step == VideoStepState.PREVIEW

    val isWaiting: Boolean
        get() = this is VideoStepViewState && step == VideoStepState.WAITING

    val isReconnecting: Boolean
        get() = this is VideoStepViewState && step == VideoStepState.RECONNECTING

    val isVideoCall: Boolean
        get() = this is VideoStepViewState && step == VideoStepState.VIDEO_CALL

    /**
     * True for the Loading object, or for a video step with its loading flag set, whatever its
     * step.
     */
    val isLoading: Boolean
        get() = this == Loading || (this is VideoStepViewState && loading)
}
