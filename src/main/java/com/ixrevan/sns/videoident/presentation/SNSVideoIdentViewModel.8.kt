package com.ixrevan.sns.videoident.presentation

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.ixrevan.log.Logger
import com.ixrevan.log.LoggerType
import com.ixrevan.log.logError
import com.ixrevan.log.logWarning
import com.ixrevan.sns.core.common.ImageFileUtils
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.SNSMessage.ClientMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.CancelScreenshotMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.CancelVerifyMobilePhoneTanMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.CompletedMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.MakeScreenshotMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.ModeratorNameMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.ReadyForScreenshotMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.StepChangeMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.UnknownMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.UpdateRequiredIdDocsMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.VerifyMobilePhoneTanMessage
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.videoident.VideoIdentLog
import com.ixrevan.sns.videoident.domain.UploadFileFromStreamUseCase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SNSVideoIdentViewModel(
    private val uploadFileFromStreamUseCase: UploadFileFromStreamUseCase,
    private val videoChatAdapter: SNSVideoChatAdapter,
) : SNSViewModel<SNSViewState>() {

    companion object {
        /**
         * 120_000 ms is two minutes.
         */
        val DEFAULT_OPERATOR_DISCONNECT_TIMEOUT = 120_000L
    }

    private val videoIdentScope: CoroutineScope = viewModelScope

    private var uploadPhotoJob: Job? = null

    private var uploadedBitmap: Bitmap? = null
    private var uploadedFile: File? = null

    var onStartPhoneVerification: (() -> Unit)? = null
    var onCancelPhoneVerification: (() -> Unit)? = null
    var onPickFile: ((String) -> Unit)? = null

    suspend fun onChatMessage(msg: String) {
        // Parsing runs on the Default dispatcher so large payloads stay off the caller's thread.
        val message = withContext(Dispatchers.Default) { ServerMessage.parse(getGson(), msg) }
        // Moderator name, phone TAN start/cancel and unknown messages are not progress, so they
        // leave the status-update wait running. Every other parsed message ends the wait.
        if (message !is ModeratorNameMessage &&
            message !is VerifyMobilePhoneTanMessage &&
            message !is CancelVerifyMobilePhoneTanMessage &&
            message !is UnknownMessage
        ) cancelWaitForStatusUpdateJob()
        when (message) {
            is CancelVerifyMobilePhoneTanMessage -> onCancelPhoneVerification?.invoke()
            is VerifyMobilePhoneTanMessage -> onStartPhoneVerification?.invoke()
            is StepChangeMessage -> handleStepChange(message.payload?.idDocSetType)
            is CompletedMessage -> handleCompletedMessage(message.payload?.applicantCompleted)
            is ModeratorNameMessage -> handleModeratorName(message)
            is ReadyForScreenshotMessage -> handleReadyForScreenshot(message)
            is MakeScreenshotMessage -> handleMakeScreenshot(message)
            is CancelScreenshotMessage -> handleCancelScreenshot()
            is UpdateRequiredIdDocsMessage -> handleUpdateDocsStatus()
            else -> VideoIdentLog.log("SNSVideoIdent", " unknown message $msg")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Jobs and the bitmap are released before the scope is cancelled.
        cancelDisconnectTimeoutJob()
        cancelWaitForStatusUpdateJob()
        releaseUploadedBitmap()
        cancelUploadJob()
        videoIdentScope.cancel()
        uploadedFile = null
    }

    fun onPhotoMade(uploadedBitmap: Bitmap) {
        cancelUploadJob()

        // A retry can pass the same instance again. Releasing it here would free the bitmap that
        // is about to be uploaded.
        if (uploadedBitmap !== this.uploadedBitmap) {
            releaseUploadedBitmap()
        }
        this.uploadedBitmap = uploadedBitmap

        // The completion handler reads this flag. It turns false only when compression worked but
        // the upload failed, so the bitmap survives for a retry.
        var needRelease = true
        videoIdentScope.launch {
            val document = getSelectedDocument()
            val selectedDoc = getSelectedDocumentPayload()

            // Without document info nothing is uploaded and the operator gets no failure message.
            // The flag stays true, so the bitmap is still released on completion.
            if (document == null || selectedDoc == null) {
                Logger.forTypes(LoggerType.KIBANA).logError("SNSVideoIdent", "selected document info missing")
                resetFieldAfterMakingPhoto()
                updateState { videoCallState() }
                return@launch
            }

            updateState { videoCallState() }

            VideoIdentLog.log("SNSVideoIdent", "onPhotoMade: compressing ...")
            var uploadException: Exception? = null
            val stream = ImageFileUtils.compress(uploadedBitmap)
            var uploadSuccess = false

            if (stream == null) {
                VideoIdentLog.log("SNSVideoIdent", "onPhotoMade: failed to get image content stream!")
            } else {
                VideoIdentLog.log("SNSVideoIdent", "uploading photo ...")
                val result = uploadFileFromStreamUseCase.invoke(
                    documentType = document.type,
                    country = selectedDoc.country ?: "",
                    side = IdentitySide.get(selectedDoc.idDocSubType),
                    type = selectedDoc.type2,
                    stream = stream,
                )
                uploadSuccess = result.isSuccess
                if (result.isFailure) {
                    uploadException = result.exceptionOrNull() as Exception
                    VideoIdentLog.log("SNSVideoIdent", "failed uploading image", uploadException)
                }
                // The operator is told about the screenshot only when the result carries an
                // imageId.
                result.getOrNull()?.imageId?.let { imageId ->
                    VideoIdentLog.log("SNSVideoIdent", "uploaded imageId=$imageId")
                    videoChatAdapter.sendMessage(ClientMessage.ScreenshotMadeMessage(
                        ClientMessage.ScreenshotMadeMessage.ScreenshotMadePayload(imageId)
                    ))
                }
            }

            when {
                // A failed upload with a compressed stream keeps the photo for a retry and sends
                // nothing to the operator. A failed compression (null stream) falls to the else
                // branch and is reported as a failed screenshot.
                !uploadSuccess && stream != null -> {
                    // keep the bitmap so the upload can be retried
                    needRelease = false
                    updateState { videoCallState() }
                }
                else -> {
                    resetFieldAfterMakingPhoto()
                    updateState { videoCallState() }
                    if (uploadSuccess) {
                        // After a successful upload, the next qualifying chat message cancels this
                        // wait (see onChatMessage).
                        scheduleWaitForStatusUpdate()
                    } else {
                        videoChatAdapter.sendMessage(ClientMessage.CouldNotMakeScreenshotMessage)
                    }
                }
            }
        }.also { uploadPhotoJob = it }.invokeOnCompletion { cause ->
            cancelUploadJob()
            // The handler runs on normal completion, failure and cancellation, for example when a
            // new photo cancels this job. A non-null cause means an exception or a cancellation.
            if (cause != null) {
                VideoIdentLog.log("SNSVideoIdent", "error after photo made ", cause)
            }
            if (needRelease) {
                releaseUploadedBitmap()
            }
        }

    }

    fun onPhotoMakeError() {
        VideoIdentLog.log("SNSVideoIdent", " onPhotoMakeError!")
        resetFieldAfterMakingPhoto()
        videoChatAdapter.sendMessage(ClientMessage.CouldNotMakeScreenshotMessage)
    }

    /**
     * Only START_CALL and UPLOAD do something. Every other action is only logged.
     */
    internal fun onPrimaryButtonClick(action: ButtonAction) = VideoIdentLog.log("SNSVideoIdent", "onPrimaryButtonClick: $action").run {
        when (action) {
            ButtonAction.START_CALL -> onStartVideoCallClick()
            ButtonAction.UPLOAD -> handleRetryUpload()
            else -> Unit
        }
    }

    fun onTertiaryButtonClick() {
        val selectedDocument = getSelectedDocument()
        if (selectedDocument == null) {
            Logger.forTypes(LoggerType.KIBANA).logWarning("SNSVideoIdent", "onUploadCurrentDocumentClick: no current document")
            return
        }
        VideoIdentLog.log("SNSVideoIdent", "upload click $selectedDocument")
        // The previous photo and file are dropped so a stale capture is not sent alongside the
        // picked file.
        releaseUploadedBitmap()
        uploadedFile = null
        onPickFile?.invoke(selectedDocument.type.value)
    }

    fun onUploadCancel() {
        VideoIdentLog.log("SNSVideoIdent", "onUploadCancel!")

        releaseUploadedBitmap()

        // Cancelling an upload is reported to the operator as a screenshot that could not be made.
        videoChatAdapter.sendMessage(ClientMessage.CouldNotMakeScreenshotMessage)
        resetFieldAfterMakingPhoto()

        updateState { videoCallState() }
    }

    fun onUploadClick(position: Int) {
        // An out-of-range position throws here.
        val document = getDocuments()[position]
        VideoIdentLog.log("SNSVideoIdent", "upload click $document")
        releaseUploadedBitmap()
        uploadedFile = null
        onPickFile?.invoke(document.type.value)
    }

}
