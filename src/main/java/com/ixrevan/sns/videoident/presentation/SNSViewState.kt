package com.ixrevan.sns.videoident.presentation

import android.graphics.Bitmap
import androidx.annotation.Keep
import com.ixrevan.sns.core.presentation.base.SNSViewModel

@Keep
abstract class SNSViewState : SNSViewModel.SNSViewModelState {
    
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
     * Each step check is false for any state that is not a StateWithVideo.
     */
    val isError: Boolean
        get() = this is StateWithVideo && step == VideoStepState.ERROR

    val isPreview: Boolean
        get() = this is StateWithVideo && step == VideoStepState.PREVIEW

    val isWaiting: Boolean
        get() = this is StateWithVideo && step == VideoStepState.WAITING

    val isReconnecting: Boolean
        get() = this is StateWithVideo && step == VideoStepState.RECONNECTING

    val isVideoCall: Boolean
        get() = this is StateWithVideo && step == VideoStepState.VIDEO_CALL

    /**
     * True for the Loading object, or for a video step with its loading flag set, whatever its
     * step.
     */
    val isLoading: Boolean
        get() = this == Loading || (this is StateWithVideo && loading)

    object Loading : SNSViewState()

    /**
     * Asking for the call's permissions, in the order of the view model's list: the microphone,
     * then the camera; each flag tells whether it is granted.
     */
    data class Permissions(
        val audioGranted: Boolean = false,
        val cameraGranted: Boolean = false,
    ) : SNSViewState()

    /**
     * The question asked before the user leaves the call, with its two answers.
     */
    data class ConfirmExitDialog(
        val message: String?,
        val yesTitle: String?,
        val noTitle: String?,
    )

    data class ScreenStateError(
        val title: CharSequence?,
        val text: CharSequence?,
        val buttons: List<Button>,
    ) : SNSViewState() {

        /**
         * A button of the error screen and what a tap on it does.
         */
        class Button(val text: CharSequence?, val onClick: () -> Unit)

        companion object {
            fun permissionDenied(title: CharSequence?, text: CharSequence?, buttons: List<Button>) =
                ScreenStateError(title, text, buttons)
        }
    }

    /**
     * The screen of the call at one of its steps: the camera preview before the call, waiting for
     * an operator, the call itself (with the bottom sheet of a document photo), reconnecting, or
     * an error with a button. The fields that the view model sets after building a state are var.
     */
    data class StateWithVideo(
        val step: VideoStepState,
        val title: CharSequence? = null,
        val subtitle: CharSequence? = null,
        val message: CharSequence? = null,
        val topWarning: SNSWarning? = null,
        val remoteVideoState: RemoteVideoState? = null,
        var documents: List<SNSStepViewItem> = emptyList(),
        val exitConfirmation: ConfirmExitDialog? = null,
        val bottomButtonText: CharSequence? = null,
        val buttonAction: ButtonAction? = null,
        var bottomSecondaryButtonText: CharSequence? = null,
        var bottomTertiaryButtonText: CharSequence? = null,
        var bottomSheetTitle: CharSequence? = null,
        var bottomSheetText: CharSequence? = null,
        val enabled: Boolean = true,
        val loading: Boolean = false,
        val showLoader: Boolean = false,
        val loaderMessage: CharSequence? = null,
        var previewImage: Bitmap? = null,
        val previousState: StateWithVideo? = null,
        var analyticsState: AnalyticsCallState? = null,
    ) : SNSViewState() {

        companion object {
            /**
             * Before the call: the camera preview and the button that starts the call.
             */
            fun preview(description: CharSequence?, title: CharSequence?, subtitle: CharSequence?, enabled: Boolean) =
                StateWithVideo(
                    VideoStepState.PREVIEW,
                    title = title,
                    subtitle = subtitle,
                    bottomButtonText = description,
                    buttonAction = ButtonAction.START_CALL,
                    enabled = enabled,
                )

            fun waitingForOperator(
                warning: CharSequence?,
                message: CharSequence?,
                documents: List<SNSStepViewItem>,
                exitConfirmation: ConfirmExitDialog?,
            ) = StateWithVideo(
                VideoStepState.WAITING,
                message = message,
                topWarning = SNSWarning(null, warning),
                documents = documents,
                exitConfirmation = exitConfirmation,
            )

            fun videoCall(
                message: CharSequence?,
                remoteVideoState: RemoteVideoState?,
                documents: List<SNSStepViewItem>,
                exitConfirmation: ConfirmExitDialog?,
            ) = StateWithVideo(
                VideoStepState.VIDEO_CALL,
                message = message,
                remoteVideoState = remoteVideoState,
                documents = documents,
                exitConfirmation = exitConfirmation,
            )

            /**
             * During the call, the operator asks for a document photo: the bottom sheet says which.
             */
            fun readyForPhoto(title: CharSequence?, brief: CharSequence?, cancelDialog: ConfirmExitDialog?) =
                StateWithVideo(
                    VideoStepState.VIDEO_CALL,
                    bottomSheetTitle = title,
                    bottomSheetText = brief,
                    exitConfirmation = cancelDialog,
                )

            /**
             * During the call, a photo or picked file waits to be sent or dropped.
             */
            fun previewPhoto(
                continueTitle: CharSequence?,
                continueAction: ButtonAction,
                cancelTitle: CharSequence?,
                items: List<SNSStepViewItem>?,
                exitConfirmation: ConfirmExitDialog?,
            ) = StateWithVideo(
                VideoStepState.VIDEO_CALL,
                bottomButtonText = continueTitle,
                buttonAction = continueAction,
                bottomSecondaryButtonText = cancelTitle,
                documents = items.orEmpty(),
                exitConfirmation = exitConfirmation,
            )

            /**
             * The connection dropped and is being restored; [previousState] is shown again once it is.
             */
            fun reconnecting(operatorName: String?, previousState: StateWithVideo, exitConfirmation: ConfirmExitDialog?) =
                StateWithVideo(
                    VideoStepState.RECONNECTING,
                    remoteVideoState = RemoteVideoState(false, operatorName),
                    previousState = previousState,
                    exitConfirmation = exitConfirmation,
                )

            fun errorWithButton(
                title: CharSequence?,
                message: CharSequence?,
                bottomButtonText: CharSequence?,
                buttonAction: ButtonAction,
                cancelDialog: ConfirmExitDialog?,
            ) = StateWithVideo(
                VideoStepState.ERROR,
                title = title,
                message = message,
                bottomButtonText = bottomButtonText,
                buttonAction = buttonAction,
                exitConfirmation = cancelDialog,
            )
        }
    }
}
