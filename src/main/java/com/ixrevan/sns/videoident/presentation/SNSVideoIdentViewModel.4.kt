package com.ixrevan.sns.videoident.presentation

import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.videoident.VideoIdentLog
import com.ixrevan.sns.videoident.domain.ApplyUseCase
import com.ixrevan.sns.videoident.domain.UploadFileUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

// This file shows part 4 of the SNSVideoIdentViewModel class. It covers starting a video call,
// uploading a document photo, handling the status-update timeout and building the preview states.
// Members used here and declared in other parts:
// companion object { val DEFAULT_OPERATOR_DISCONNECT_TIMEOUT: Long }
// private fun cancelWaitForStatusUpdateJob()
// private fun handleRoomCreatedResult(room: VideoRoom)
// private fun resetFieldAfterMakingPhoto()
// suspend fun uploadingPhotoState(): SNSViewState.StateWithVideo
// private val operatorCompletedCall: Boolean
// private val selectedDocument: Document?
// private val selectedDocumentPayload: SNSMessage.ServerMessage.ScreenShotPayload?
class SNSVideoIdentViewModel(
    private val applyUseCase: ApplyUseCase,
    private val uploadFileUseCase: UploadFileUseCase,
    private val videoChatAdapter: SNSVideoChatAdapter,
    private val videoIdentScope: CoroutineScope
) : SNSViewModel<SNSViewState>() {

    private var uploadedFile: File? = null

    private fun onStartVideoCallClick() {
        // Shows the loading state with the start button disabled before the room request runs.
        updateState { previewStateLoading() }
        videoIdentScope.launch {
            VideoIdentLog.log("SNSVideoIdent", "applying for a room ...")
            val roomResult = applyUseCase.execute()
            if (roomResult.isSuccess)
                handleRoomCreatedResult(roomResult.getOrThrow())
            else {
                VideoIdentLog.log("SNSVideoIdent", "apply room error", roomResult.exceptionOrNull() as Exception?)
                updateState { startCallClickErrorState(roomResult) }
            }
        }

    }

    private suspend fun onUploadFileForDocSetType(docSetType: String, file: File) {

        VideoIdentLog.log("SNSVideoIdent", "onUploadFileForDocSetType: $docSetType, ${file.absolutePath}")

        // With no selected document or payload this returns without any state change or upload.
        val document = selectedDocument ?: return
        val docSetDocument = selectedDocumentPayload ?: return

        updateState { uploadingPhotoState() }
        // Kept whether or not the upload succeeds.
        uploadedFile = file

        val result = uploadFileUseCase.execute(
            document.type,
            docSetDocument.type2.orEmpty(),
            IdentitySide.fromValue(docSetDocument.idDocSubType),
            docSetDocument.country,
            file
        )

        VideoIdentLog.log("SNSVideoIdent", "onUploadFileForDocSetType: uploaded=${result.isSuccess}, remoteDoc=${result.getOrNull()}")

        // The operator is told of the screenshot only after a successful upload, with the remote
        // image id.
        if (result.isSuccess) {
            videoChatAdapter.sendMessage(
                SNSMessage.ClientMessage.ScreenshotMadeMessage(
                    SNSMessage.ClientMessage.ScreenshotMadeMessage.ScreenshotMadePayload(
                        result.getOrNull()?.imageId
                    )
                )
            )
        }

        if (result.isFailure) {
            val exception = result.exceptionOrNull() as Exception?
            VideoIdentLog.log("SNSVideoIdent", "onUploadFileForDocSetType", exception)
            updateState { uploadErrorState(exception) }
        } else {
            // Photo fields are reset only on success, so a failed upload keeps the selection for
            // another try.
            resetFieldAfterMakingPhoto()
            updateState { uploadSuccessState(result) }
        }
    }

    private fun onWaitForStatusUpdateTimeout() {
        VideoIdentLog.log("SNSVideoIdent", "onWaitForStatusUpdateTimeout")
        // Cancels the pending wait job before acting on the timeout.
        cancelWaitForStatusUpdateJob()
        videoIdentScope.launch {
            // Only replaces the state if it still equals a freshly built uploading state, so a
            // result that arrived first is not overwritten. The check runs in a coroutine because
            // building that state suspends.
            if (currentState() == uploadingPhotoState()) updateState { waitForStatusTimeoutState() }
        }
    }

    suspend fun previewState(startCallEnabled: Boolean): SNSViewState.StateWithVideo {
        return SNSViewState.StateWithVideo.preview(
            subtitle = getString("sns_videoident_state_checkingCamera_text"),
            title = getString("sns_videoident_state_checkingCamera_title"),
            description = getString("sns_videoident_action_start"),
            enabled = startCallEnabled
        ).apply {
            // Analytics report COMPLETED once the operator has finished the call, otherwise
            // PREPARING.
            analyticsState = if (operatorCompletedCall) AnalyticsCallState.COMPLETED else AnalyticsCallState.PREPARING
        }
    }

    private suspend fun previewStateLoading(): SNSViewState.StateWithVideo {
        return SNSViewState.StateWithVideo.preview(
            description = null,
            title = getString("sns_videoident_state_connecting"),
            subtitle = null,
            enabled = false
        ).copy(loading = true, enabled = false, analyticsState = AnalyticsCallState.CONNECTING)
    }
}
