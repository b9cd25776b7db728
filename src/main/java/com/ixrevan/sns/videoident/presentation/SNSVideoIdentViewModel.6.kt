package com.ixrevan.sns.videoident.presentation

import android.Manifest
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.videoident.VideoIdentLog
import com.ixrevan.sns.internal.videoident.videoident.chat.SNSVideoChatState

class SNSVideoIdentViewModel(
    private val videoChatAdapter: SNSVideoChatAdapter,
) : SNSViewModel<SNSViewState>() {

    // While the photo frame is shown, the remote video is hidden.
    private var showPhotoFrame: Boolean = false

    private suspend fun exitConfirmationDialog() = getString("sns_close_warning_title").let { message ->
        SNSViewState.ConfirmExitDialog(
            message,
            getString("sns_exit"),
            getString("sns_stay")
        )
    }

    private fun createDocumentItems(): List<SNSStepViewItem> {
        // Any step other than Interview yields no document items.
        val step = (verificationStep as? Interview) ?: return emptyList()
        return processStepsItems(step, skipImagesIfEmpty = false)
    }

    private suspend fun videoCallState(): SNSViewState.StateWithVideo {
        val videoState = videoChatAdapter.getState()

        // Connected but with no operator yet shows "connecting". In any other chat state the
        // operator name is shown.
        val operatorStatus: String = if (videoState is SNSVideoChatState.Connected) {
            if (videoState.hasOperator())
                getOperatorName() else getString("sns_videoident_state_connecting")
        } else {
            getOperatorName()
        }
        return SNSViewState.StateWithVideo.videoCall(
            text = getString("sns_videoident_state_followIntructions_text"),
            remoteVideoState = if (!showPhotoFrame) {
                RemoteVideoState(
                    videoState is SNSVideoChatState.Connected && videoState.isRemoteVideoActive,
                    operatorStatus
                )
            } else null,
            items = createDocumentItems(),
            exitConfirmation = exitConfirmationDialog(),
        )
    }

    private suspend fun waitingForOperatorState() = SNSViewState.StateWithVideo.waitingForOperator(
        getString("sns_videoident_warning_waitForConnect"),
        getString("sns_videoident_state_followIntructions_text"),
        createDocumentItems(),
        exitConfirmationDialog(),
    )

    private suspend fun previewState(startCallEnabled: Boolean) =
        SNSViewState.StateWithVideo.previewVideo(
            continueTitle = getString("sns_videoident_action_upload"),
            continueAction = ButtonAction.UPLOAD,
            cancelTitle = getString("sns_videoident_action_cancel"),
            items = if (startCallEnabled) createDocumentItems() else null,
            exitConfirmation = exitConfirmationDialog(),
        )

    private suspend fun uploadPreview() = SNSViewState.StateWithVideo.previewPhoto(
        continueTitle = getString("sns_videoident_action_upload"),
        continueAction = ButtonAction.UPLOAD,
        cancelTitle = getString("sns_videoident_action_cancel"),
        items = null,
        exitConfirmation = exitConfirmationDialog(),
    )

    /**
     * Reuses the video call state, adding the loader and clearing the document items.
     */
    private suspend fun uploadingPhotoState() = videoCallState().copy(
        showLoader = true,
        loaderMessage = getString("sns_videoident_state_uploading"),
        items = emptyList(),
        exitConfirmation = exitConfirmationDialog(),
    )

    private fun getOperatorName(): String = getString("sns_videoident_op_name", "Acme Ident")

    private suspend fun cameraPermissionDeniedState() = SNSViewState.ScreenStateError.permissionDenied(
        getString("sns_permissions"),
        getString("sns_camera_access_denied"),
        listOf(
            getString("sns_go_to_settings") {
                // Leaving for settings puts the preview back with start-call enabled, so document
                // items show again.
                updateState { previewState(true) }
            }
        )
    )

    private suspend fun audioPermissionDeniedState() = SNSViewState.ScreenStateError.permissionDenied(
        getString("sns_permissions"),
        getString("sns_audio_access_denied"),
        listOf(
            getString("sns_go_to_settings") {
                updateState { previewState(true) }
            },
        ),
    )

    fun handlePermissionResults(permissions: Map<String, Boolean>) {
        // With an empty map this logs "all granted=true", yet the camera check below still reports
        // a denial.
        VideoIdentLog.log("SNSVideoIdent", "handlePermissionResults: all granted=${permissions.values.all { it }}")
        when {
            // A missing key counts as denied, as does false. Camera is checked first, so when both
            // are denied only the camera error is shown.
            permissions[Manifest.permission.CAMERA] != true -> updateState { cameraPermissionDeniedState() }
            permissions[Manifest.permission.RECORD_AUDIO] != true -> updateState { audioPermissionDeniedState() }
            else -> {
                updateState { previewState(true) }
            }
        }
    }

    internal fun handlePhoneVerificationStatus(status: PhoneVerificationStatus) {
        when (status) {
            PhoneVerificationStatus.REQUESTED -> videoChatAdapter.sendMessage(SNSMessage.ClientMessage.VerifyMobilePhoneTanRequestedMessage)
            PhoneVerificationStatus.SUCCESS -> videoChatAdapter.sendMessage(SNSMessage.ClientMessage.VerifyMobilePhoneTanSuccessMessage)
            PhoneVerificationStatus.CANCELED -> videoChatAdapter.sendMessage(SNSMessage.ClientMessage.CancelVerifyMobilePhoneTanMessage)
            PhoneVerificationStatus.RETRY_CODE  -> videoChatAdapter.sendMessage(SNSMessage.ClientMessage.VerifyMobilePhoneTanRetryCodeMessage)
            else -> {}
        }
    }

}
