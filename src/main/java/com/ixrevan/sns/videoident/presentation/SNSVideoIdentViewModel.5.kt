package com.ixrevan.sns.videoident.presentation

import android.graphics.Bitmap
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.videoident.logD
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

// Members used here and declared elsewhere in this class:
//   private suspend fun exitConfirmationDialog(): SNSViewState.ConfirmExitDialog
//   private fun onOperatorDisconnectTimeout()
//   private fun onWaitForStatusUpdateTimeout()
//   private fun getSelectedDocument(): Document?
//   private fun setSelectedDocument(document: Document?)
//   private fun setSelectedDocumentPayload(payload: SNSMessage.ServerMessage.ScreenShotPayload?)
//   fun getDocuments(): List<Document>
//   fun getOperatorDisconnectTimeout(): Long
internal class SNSVideoIdentViewModel(
        sdk: SNSSdkState,
        initialState: State,
        private val waitForStatusUpdateTimeout: Long,
) : SNSViewModel<SNSViewState>(sdk, initialState) {

    /**
     * SupervisorJob keeps one failing timer or task from cancelling its siblings. Any uncaught
     * exception in this scope is logged and then treated as terminating.
     */
    private val videoIdentScope = CoroutineScope(
        SupervisorJob()
                + Dispatchers.Default
                + CoroutineExceptionHandler { coroutineContext, throwable ->
            logD("SNSVideoIdent", "Error in coroutineScope:", throwable)
            handleTerminatingError(handleError(throwable))
        }
    )

    private var uploadedFile: File? = null
    private var uploadedBitmap: Bitmap? = null
    private var showPhotoFrame: Boolean = false
    private var showUpload: Boolean = false
    private var operatorDisconnectTimeout: Long = Long.MAX_VALUE
    private var disconnectTimeoutJob: Job? = null
    private var waitForStatusUpdateJob: Job? = null

    private suspend fun readyForPhoto() = SNSViewState.StateWithVideo.readyForPhoto(
        title = getString("sns_step_defaults_scan_frontSide_title"),
        brief = getString("sns_step_defaults_scan_frontSide_brief"),
        cancelDialog = exitConfirmationDialog()
    )

    private fun releaseUploadedBitmap() {
        // Recycling an already recycled bitmap is skipped. The field is cleared either way, so a
        // second call does nothing.
        uploadedBitmap?.takeIf { !it.isRecycled }?.let {
            logD("SNSVideoIdent", "releaseUploadedBitmap")
            it.recycle()
        }
        uploadedBitmap = null
    }

    private fun resetFieldAfterMakingPhoto() {
        showPhotoFrame = false
        showUpload = false
        setSelectedDocument(null)
        setSelectedDocumentPayload(null)
        releaseUploadedBitmap()
        uploadedFile = null
    }

    private fun scheduleDisconnectTimeout() {
        // While this field holds a job, later calls don't reschedule, even if that job has already
        // fired.
        if (disconnectTimeoutJob != null) {
            logD("SNSVideoIdent", "scheduleDisconnectTimeout: already scheduled")
            return
        }

        logD("SNSVideoIdent", "scheduleDisconnectTimeout")
        disconnectTimeoutJob = videoIdentScope.launch {
            // The timeout is read when the coroutine starts, not when it is scheduled.
            val timeout = getOperatorDisconnectTimeout()
            delay(timeout)
            onOperatorDisconnectTimeout()
        }
    }

    private fun scheduleWaitForStatusUpdate() {
        if (waitForStatusUpdateJob != null) {
            logD("SNSVideoIdent", "scheduleWaitForStatusUpdate: already scheduled")
            return
        }
        logD("SNSVideoIdent", "scheduleWaitForStatusUpdate")
        waitForStatusUpdateJob = videoIdentScope.launch {
            delay(waitForStatusUpdateTimeout)
            onWaitForStatusUpdateTimeout()
        }
    }

    private suspend fun startCallErrorState(): SNSViewState.StateWithVideo {
        return SNSViewState.StateWithVideo.preview(
            getString("sns_videoident_action_retry"),
            null,
            null,
            true
        ).copy(
            topWarning = SNSWarning(
                getString("sns_videoident_error_connectionFailed_title"),
                null
            ),
            analyticsState = AnalyticsCallState.CONNECTION_FAILED
        )
    }

    private fun stepStateForDocument(document: Document): SNSStepViewItem.State {
        return when {
            // This uses identity, not equals. A selected document shows as SELECTED even when it
            // is already submitted.
            getSelectedDocument() === document -> SNSStepViewItem.State.SELECTED
            document.isSubmitted() -> SNSStepViewItem.State.DONE
            else -> SNSStepViewItem.State.DEFAULT
        }
    }

    private fun updateSelectedDocumentInfoWithPayload(payload: SNSMessage.ServerMessage.ScreenShotPayload?) {
        // The payload is cleared first, so a payload whose idDocSetType matches no document leaves
        // none stored. The selected document is still replaced, by null in that case.
        setSelectedDocumentPayload(null)

        val selectedDocument = getDocuments().firstOrNull { it.type.value == payload?.idDocSetType }
        if (selectedDocument != null) {
            setSelectedDocumentPayload(payload)
        }

        setSelectedDocument(selectedDocument)

        // showUpload follows the variant even when no document matched. showPhotoFrame needs a
        // matched document and a non-upload variant.
        showUpload = payload?.variant == SNSMessage.ServerMessage.ScreenShotPayload.Variant.UPLOAD.value
        showPhotoFrame = getSelectedDocument() != null && !showUpload
    }

    private suspend fun uploadFailedState(): SNSViewState.StateWithVideo {
        return SNSViewState.StateWithVideo.errorWithButton(
            title = getString("sns_videoident_error_uploadFailed_title"),
            message = getString("sns_videoident_error_uploadFailedFatal"),
            bottomButtonText = getString("sns_videoident_action_retry"),
            buttonAction = ButtonAction.UPLOAD,
            cancelDialog = exitConfirmationDialog()
        ).apply {
            // If the string lookup returns null, the literal "Cancel" is used.
            bottomSecondaryButtonText = getString("sns_videoident_action_cancel") ?: "Cancel"
            analyticsState = AnalyticsCallState.IN_PROGRESS
        }
    }
}
