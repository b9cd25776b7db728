package com.ixrevan.sns.videoident.presentation

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.ixrevan.log.Logger
import com.ixrevan.log.LoggerType
import com.ixrevan.sns.core.common.ImageFileUtils
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.source.dynamic.DynamicData
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.internal.videoident.videoident.chat.SNSVideoChatState
import com.ixrevan.sns.videoident.domain.ConfirmUseCase
import com.ixrevan.sns.videoident.videoIdentLog
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SNSVideoIdentViewModel(
    private val initialDocs: List<Document>,
    val gson: Gson,
    val dataRepository: DynamicData,
    private val confirmUseCase: ConfirmUseCase,
    private val videoChatAdapter: SNSVideoChatAdapter,
    private val videoIdentScope: CoroutineScope,
    val permissions: Array<String>
) : SNSViewModel<SNSViewState>() {

    var onCancelPhoneVerification: (() -> Unit)? = null
    var onClose: ((Boolean) -> Unit)? = null
    var onPickFile: ((String) -> Unit)? = null
    var onShowApplicantStatusScreen: ((Boolean) -> Unit)? = null
    var onStartPhoneVerification: (() -> Unit)? = null
    private var uploadedFile: File? = null

    private var isChatRunning: Boolean by isChatRunningDelegate()
    private var updatedDocuments: List<Document> by updatedDocumentsDelegate()
    private var selectedDocument: Document? by selectedDocumentDelegate()
    private var selectedDocumentPayload: SNSMessage.ServerMessage.ScreenShotPayload? by selectedDocumentPayloadDelegate()
    var operatorName: String? by operatorNameDelegate()
        private set
    private var finishOnDisconnect: Boolean by finishOnDisconnectDelegate()
    private var operatorCompletedCall: Boolean by operatorCompletedCallDelegate()

    var operatorDisconnectTimeout: Long = DEFAULT_OPERATOR_DISCONNECT_TIMEOUT

    override fun getDefaultState(): SNSViewState.Loading = SNSViewState.Loading

    fun onViewCreated() {
        // If the chat is already running when the view is created again, show the preview with the
        // call button disabled instead of loading.
        if (isChatRunning) {
            updateState { previewState(startCallEnabled = false) }
        } else {
            updateState { SNSViewState.Loading }
        }
    }

    fun onViewStop() {
        val state = videoChatAdapter.state
        videoIdentLog("SNSVideoIdent", "onViewStop: chatState=$state")
        // The hide notice is sent only while connected; in any other chat state nothing is sent.
        if (state is SNSVideoChatState.Connected) {
            videoChatAdapter.sendMessage(SNSMessage.ClientMessage.UserVisibilityState.Hide)
        }
    }

    private fun onConnectedToRoom(): Job = videoIdentScope.launch {
        videoIdentLog("SNSVideoIdent", "confirming room connection")
        val result = confirmUseCase.invoke()
        if (result.isSuccess) {
            videoIdentLog("SNSVideoIdent", "confirm success")

            // Only the first successful confirm while still loading moves to the connected state,
            // so a repeated confirm never resets a screen that has moved on.
            if (currentState().isLoading && !isChatRunning) {
                updateState { roomConnectedState() }
                isChatRunning = true
            }
        } else {
            videoIdentLog("SNSVideoIdent", " confirm room error", result.exceptionOrNull())
            updateState { roomErrorState() }
            throwError(result.exceptionOrNull() as Exception)
        }
    }

    fun getDocuments(): List<Document> {
        // An empty update falls back to the initial documents, so the list can never be cleared to
        // empty.
        return if (updatedDocuments.isEmpty()) {
            initialDocs
        } else {
            updatedDocuments
        }
    }

    fun handleFileSelectedForDocSetType(uri: Uri) {
        viewModelScope.launch {
            updateState { SNSViewState.Loading }

            // An empty name counts as no selection; any non-empty value passes the filter.
            val fName =
                withContext(Dispatchers.Default) { fileSelector.fileUri(uri) }
                    ?.takeIf { fName ->
                        fName.startsWith("file://") || fName.isNotEmpty()
                    }

            if (fName != null) {
                // Strip the scheme to get a local file path
                val path = fName.replace("file://", "")
                val file = File(path)
                uploadedFile = file
                // A decoding exception is logged and treated like a null bitmap, so both end in
                // the same error path.
                val bitmap: Bitmap? = runCatching {
                    if (ImageFileUtils.getMimeType(file) == "application/pdf") {
                        ImageFileUtils.getBitmapFromPdf(file, 1920)
                    } else {
                        ImageFileUtils.getBitmap(file, 1920)
                    }
                }.getOrElse {
                    Logger.withTypes(LoggerType.KIBANA).e("SNSVideoIdent", "decoding image failed", it)
                    null
                }
                if (bitmap != null) {
                    updateState { photoState(bitmap) }
                } else {
                    // Cleared so that a file that failed to decode is not kept as the uploaded
                    // file.
                    uploadedFile = null
                    resetFieldAfterMakingPhoto()
                    updateState { fileSelectionErrorState() }
                    onSelectingFileError()
                }
            } else {
                // Same cleanup as a failed decode, for a selection that yielded no usable name.
                uploadedFile = null
                resetFieldAfterMakingPhoto()
                updateState { fileSelectionErrorState() }
                onSelectingFileError()
            }
        }
    }

    fun onDecodingPhotoFrame() {
        updateState { uploadingPhotoState() }
    }

    fun onViewStart(isScreenVisible: Boolean) {
    }

    companion object {
        /**
         * 15 seconds, so 15000 ms.
         */
        val DEFAULT_OPERATOR_DISCONNECT_TIMEOUT = TimeUnit.SECONDS.toMillis(15)
    }
}
