package com.ixrevan.sns.videoident.presentation

import android.text.format.DateUtils
import com.ixrevan.sns.core.common.DocumentStatusMerger
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.ReviewStatusType
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.source.dynamic.DynamicData
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.videoident.VideoIdentLog
import kotlinx.coroutines.Job
import java.io.File

class SNSVideoIdentViewModel : SNSViewModel<SNSViewState>() {

    private var onClose: ((isError: Boolean) -> Unit)? = null

    private val videoChatAdapter = SNSVideoChatAdapter()
    private var showUpload = false

    private var uploadPhotoJob: Job? = null
    private var uploadedFile: File? = null
    private var waitForStatusUpdateJob: Job? = null

    /**
     * The last queue wait time reported by the server, in seconds. It starts at 0.
     */
    private var waitTimeSec: Long = 0

    companion object {

        /**
         * 5 seconds, i.e. 5000 ms.
         */
        val DEFAULT_OPERATOR_DISCONNECT_TIMEOUT = 5 * DateUtils.SECOND_IN_MILLIS

    }

    private suspend fun connectionLostState() = SNSViewState.StateWithVideo.videoCall(
        remoteState = RemoteVideoState(
            showVideoView = false,
            message = getString("sns_videoident_error_connectionLost_title")
        ),
        message = getString("sns_videoident_state_followIntructions_text"),
        documents = createDocumentItems(),
        confirmExitDialog = exitConfirmationDialog(),
    )

    private fun createDocumentItems(): List<SNSStepViewItem> {
        return documents.mapIndexed { index, doc ->
            SNSStepViewItem(
                id = doc.type.id,
                title = doc.type.title(strings),
                state = stepStateForDocument(doc),
                isExpanded = if (showUpload) {
                    // While uploading, only the selected document's item is expanded.
                    getSelectedDocument()?.type == documents[index].type
                } else false
            )
        }
    }

    private suspend fun exitConfirmationDialog(): SNSViewState.ConfirmExitDialog {
        return SNSViewState.ConfirmExitDialog(
            message = getString("sns_videoident_alert_aboutToExit"),
            yesTitle = getString("sns_alert_action_confirm"),
            noTitle = getString("sns_alert_action_cancel")
        )
    }

    private fun handleApplicantStatusChangedToCompleted() {
        // While connected, closing waits for the disconnect, because finishOnDisconnect is set
        // first. Otherwise onClose is invoked at once.
        if (videoChatAdapter.state?.isConnected() == true) {
            cancelUploadJob()
            finishOnDisconnect = true
            videoChatAdapter.disconnect()
        } else {
            // Just close if not connected
            onClose?.invoke(true)
        }
    }

    private fun handleCancelScreenshot() {
        // Cancelling is ignored once an upload has started, so the upload keeps its state.
        if (uploadPhotoJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "handleCancelScreenshot: skipping. Upload is in progress")
            return
        }

        resetFieldAfterMakingPhoto()
        updateState { videoCallState() }
    }

    private fun handleCompletedMessage(applicantCompleted: Boolean?) {
        cancelUploadJob()
        operatorCompletedCall = true
        // When the operator's message gives no applicant flag, the call finishes on disconnect
        // only if every document is already submitted.
        finishOnDisconnect = applicantCompleted ?: documents.all { item -> item.isSubmitted }
        videoChatAdapter.disconnect()
    }

    private fun handleDataUpdated(update: DynamicData.DynamicDataUpdate) {
        // Document statuses are merged only while a status-update wait is running, and this
        // happens before the completed check below.
        if (waitForStatusUpdateJob != null) handleDocStatusUpdated(update)

        val applicant = update.applicant.value ?: return
        if (applicant.reviewStatus == ReviewStatusType.Completed) {
            VideoIdentLog.log("SNSVideoIdent", "handleDataUpdated: applicant status changed to completed. Closing ...")
            handleApplicantStatusChangedToCompleted()
        }
    }

    private fun handleDocStatusUpdated(update: DynamicData.DynamicDataUpdate) {
        VideoIdentLog.log("SNSVideoIdent", "handleDocStatusUpdated")
        val applicant = update.applicant.value
        val docs = update.documents.value

        // If either the documents or the applicant failed to load, updatedDocuments keeps its
        // previous value and only the error is logged.
        when {
            docs == null -> {
                VideoIdentLog.log(
                    "SNSVideoIdent",
                    " handleDocStatusUpdated getting doc status error",
                    update.documents.error
                )
            }

            applicant == null -> {
                VideoIdentLog.log(
                    "SNSVideoIdent",
                    " handleDocStatusUpdated getting applicant error",
                    update.applicant.error
                )
            }

            else -> {
                updatedDocuments = DocumentStatusMerger.merge(docs.items, applicant)
            }
        }
    }

    private fun handleMakeScreenshot(message: SNSMessage.ServerMessage.MakeScreenshotMessage) {
        // A new screenshot is ignored until the current upload job finishes.
        if (uploadPhotoJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "handleMakeScreenshot: skipping. Upload is in progress")
            return
        }

        // The previous upload result is cleared before the new photo is taken.
        releaseUploadedBitmap()
        uploadedFile = null
        updateSelectedDocumentInfoWithPayload(message.payload)
        videoChatAdapter.makePhoto()
    }

    private fun handleModeratorName(message: SNSMessage.ServerMessage.ModeratorNameMessage) {
        operatorName = message.payload.name
        val state = currentState()
        if (state !is SNSViewState.StateWithVideo) return

        // update moderator name if it is shown
        val remoteState = state.remoteVideoState ?: return
        // When the remote video is hidden, the message holds other text, such as the
        // connection-lost title, so the operator name must not overwrite it.
        if (!remoteState.showVideoView) return

        updateState {
            state.copy(remoteVideoState = state.remoteVideoState?.copy(message = operatorName))
        }
    }

    private suspend fun handleQueueStatusUpdated(status: SNSMessage.ServerMessage.ApplicantQueueStatusMessage) {
        // Only relevant while waiting for an operator
        if (!currentState().isWaiting) return

        // Ignore empty messages
        val payload = status.payload ?: return

        val waitTimeSec = payload.waitTimeSec ?: return
        // An unchanged wait time causes no state rebuild. A first report of 0 matches the initial
        // value, so it is skipped too.
        if (this.waitTimeSec == waitTimeSec) return

        this.waitTimeSec = waitTimeSec
        VideoIdentLog.log("SNSVideoIdent", "wait time changed: $status")
        updateState {
            val state = waitingForOperatorState()
            state.withAdaptiveWaitingMessage(strings, waitTimeSec)
        }
    }
}
