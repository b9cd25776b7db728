package com.ixrevan.sns.videoident.presentation

import android.graphics.Bitmap
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.source.applicant.remote.RoomCreatedResult
import com.ixrevan.sns.core.data.source.dynamic.DynamicData
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.videoident.VideoIdentLog
import com.ixrevan.sns.internal.videoident.videoident.chat.SNSVideoChatState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SNSVideoIdentViewModel : SNSViewModel<SNSViewState>() {

    private lateinit var videoIdentScope: CoroutineScope

    private lateinit var initialDocs: List<Document>

    private lateinit var dataRepository: DynamicData

    private lateinit var videoChatAdapter: SNSVideoChatAdapter

    private var uploadPhotoJob: Job? = null

    private var uploadedBitmap: Bitmap? = null
    private var uploadedFile: File? = null

    private fun handleReadyForScreenshot(message: SNSMessage.ServerMessage.ReadyForScreenshotMessage) {
        // A non-null uploadPhotoJob means an upload is still running, so screenshot requests are
        // ignored until it finishes.
        if (uploadPhotoJob != null) {
            VideoIdentLog.d("SNSVideoIdent", "handleReadyForScreenshot: skipping. Upload is in progress")
            return
        }

        updateSelectedDocumentInfoWithPayload(message.payload)

        val strings = getStrings()

        // With no selected payload the set type is an empty string.
        val docSubType = getSelectedDocumentPayload()?.idDocSetType ?: ""
        // A missing or unrecognised sub type falls back to the front side.
        val side = IdentitySide.fromValue(getSelectedDocumentPayload()?.idDocSubType) ?: IdentitySide.Front
        val titleText = getSelectedDocumentPayload()?.type2
        val stateWithStrings = PhotoStepStateHelper.createState(
                strings = strings,
                docSubType = docSubType,
                side = side,
                titleKey = titleText
        )

        // Only the UPLOAD variant gets the tertiary upload button; every other variant shows just
        // the title and text.
        if (SNSMessage.ServerMessage.ScreenShotPayload.Variant.UPLOAD.value == getSelectedDocumentPayload()?.variant) {
            updateState {
                (readyForPhoto()).apply {
                    bottomSheetTitle = stateWithStrings.title
                    bottomSheetText = stateWithStrings.text
                    bottomTertiaryButtonText = stateWithStrings.uploadText
                }
            }
        } else {
            updateState {
                (readyForPhoto()).apply {
                    bottomSheetTitle = stateWithStrings.title
                    bottomSheetText = stateWithStrings.text
                }
            }
        }
    }

    // Retries the last upload: a captured bitmap, else a picked file for the selected document.
    private fun handleRetryUpload() {
        val bitmap = uploadedBitmap
        val file = uploadedFile

        // A captured bitmap takes priority: if both a bitmap and a file are kept, the bitmap is
        // retried.
        if (bitmap != null) {
            onPhotoMade(bitmap)
            return
        }

        val docSetType = getSelectedDocument()?.type?.value

        if (file != null && docSetType != null) {
            // The job is stored so screenshot and status handlers skip while this upload runs.
            cancelUploadJob()
            videoIdentScope.launch {
                onUploadFileForDocSetType(docSetType, file)
            }.also { job ->
                uploadPhotoJob = job
            }.invokeOnCompletion {
                cancelUploadJob()
            }
            return
        }
        // Nothing to retry (no bitmap, or a file without a document type) ends in a cancel.
        onUploadCancel()
    }

    private fun handleRoomCreatedResult(result: RoomCreatedResult) {
        // Without both a room id and a token, no connection is attempted.
        val roomId = result.roomId ?: return
        val token = result.details?.token ?: return

        videoChatAdapter.connectToRoom(roomId, token)
    }

    private fun handleStepChange(stepName: String?) {
        if (stepName == null) return
        var currentState = currentState()
        if (currentState !is SNSViewState.StateWithVideo) return
        if (currentState.documents.isEmpty()) return

        // An unknown step name selects no document.
        val selectedDocument = initialDocs.firstOrNull { it.type.value == stepName }
        setSelectedDocument(selectedDocument)
        // A copy is changed and pushed, rather than the instance returned by currentState().
        currentState = currentState.copy()

        currentState.apply {
            documents = createDocumentItems()
        }

        updateState { currentState }
    }

    private suspend fun handleUpdateDocsStatus() {
        VideoIdentLog.d("SNSVideoIdent", "handleUpdateDocsStatus")

        if (uploadPhotoJob != null) {
            VideoIdentLog.d("SNSVideoIdent", "handleUpdateDocsStatus: skipping. Upload is in progress")
            return
        }

        // The uploading state is shown before the refresh is requested and the wait is scheduled.
        updateState { uploadingPhotoState() }
        VideoIdentLog.d("SNSVideoIdent", "handleUpdateDocsStatus: requesting doc status update")
        dataRepository.update(true)
        scheduleWaitForStatusUpdate()
    }

    private fun onOperatorDisconnectTimeout() {
        VideoIdentLog.d("SNSVideoIdent", "onOperatorDisconnectTimeout")
        cancelDisconnectTimeoutJob()

        // If the connection recovered before the timeout fired, the call is left alone.
        if (videoChatAdapter.state == SNSVideoChatState.ConnectionLost) {
            updateState { connectionLostCallAgainState() }
            videoChatAdapter.disconnect()
        }
    }

    private fun onSelectingFileError() {
        VideoIdentLog.d("SNSVideoIdent", " onSelectingFileError!")
        resetFieldAfterMakingPhoto()
        videoChatAdapter.sendMessage(SNSMessage.ClientMessage.CouldNotMakeScreenshotMessage)
    }

    companion object
}
