/*
 * Drives the video identification screen by turning video chat states, parsed server chat
 * messages, repository updates and user actions into SNSViewState values through updateState.
 * Server messages select a document and ask for a photo or a file. The bitmap or file is then
 * uploaded with the upload use cases on videoIdentScope, and the result goes back to the chat as a
 * client message. Fields that must outlive recreation, such as isChatRunning, the selected
 * document and its payload, and the operator name, are kept in savedStateHandle through
 * SavedStateDelegate. Three Job fields (upload, status-update wait, disconnect timeout) each block
 * a second concurrent run and are cleared by their cancel helpers; onCleared cancels them all.
 */
package com.ixrevan.sns.videoident.presentation

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.ixrevan.log.Logger
import com.ixrevan.log.LoggerType
import com.ixrevan.log.logError
import com.ixrevan.log.logWarning
import com.ixrevan.sns.core.common.DocumentStatusMerger
import com.ixrevan.sns.core.common.ImageFileUtils
import com.ixrevan.sns.core.common.UriContentLoader
import com.ixrevan.sns.core.common.collectLatestIn
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.ReviewStatusType
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ClientMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.CancelScreenshotMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.CancelVerifyMobilePhoneTanMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.CompletedMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.MakeScreenshot
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.ModeratorName
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.ReadyForScreenshot
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.StepChange
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.Unknown
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.UpdateRequiredIdDocsMessage
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage.VerifyMobilePhoneTanMessage
import com.ixrevan.sns.core.data.source.applicant.remote.RoomCreatedResult
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicData
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.screen.base.SavedStateDelegate
import com.ixrevan.sns.internal.videoident.videoident.chat.SNSVideoChatState
import com.ixrevan.sns.videoident.VideoIdentLog
import com.ixrevan.sns.videoident.domain.ApplyUseCase
import com.ixrevan.sns.videoident.domain.ConfirmUseCase
import com.ixrevan.sns.videoident.domain.UploadFileFromStreamUseCase
import com.ixrevan.sns.videoident.domain.UploadFileUseCase

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * initialDocs is the list getDocuments falls back to until merged statuses arrive. onClose,
 * onPickFile and the phone verification callbacks must be set by the host, or those events are
 * dropped.
 */
internal class SNSVideoIdentViewModel(
    private val initialDocs: List<Document>,
    private val gson: Gson,
    commonRepository: CommonRepository,
    private val dataRepository: DynamicData,
    savedStateHandle: SavedStateHandle,
    private val applyUseCase: ApplyUseCase,
    private val confirmUseCase: ConfirmUseCase,
    private val uploadFileUseCase: UploadFileUseCase,
    private val uploadFileFromStreamUseCase: UploadFileFromStreamUseCase,
    private val videoChatAdapter: SNSVideoChatAdapter,
    internal val uriContentLoader: UriContentLoader,
) : SNSViewModel<SNSViewState>(commonRepository, dataRepository) {

    companion object {

        const val STRING_CONNECTING = "sns_videoident_state_connecting"

        const val STRING_FOLLOW_WAIT_MESSAGE_ADAPTIVE = "sns_videoident_warning_waitForConnect_adaptive"

        /**
         * Key under which isChatRunning is kept in savedStateHandle.
         */
        const val KEY_IS_CHAT_RUNNING = "isChatRunning"

        // string identifiers
        private const val STRING_FOLLOW_CHECKING_CAMERA_TITLE = "sns_videoident_state_checkingCamera_title"
        private const val STRING_FOLLOW_INSTRUCTIONS_TEXT = "sns_videoident_state_followIntructions_text"
        private const val STRING_FOLLOW_WAIT_MESSAGE = "sns_videoident_warning_waitForConnect"
        private const val STRING_ACTION_START = "sns_videoident_action_start"

        /**
         * 15 000 ms: how long a ConnectionLost state may last before the job started by
         * scheduleDisconnectTimeout shows the call-again error and disconnects.
         */
        val DEFAULT_OPERATOR_DISCONNECT_TIMEOUT: Long = TimeUnit.SECONDS.toMillis(15L)

    }

    /**
     * Separate scope on the main dispatcher for call and upload work. SupervisorJob stops one
     * failed child from cancelling its siblings. It is not tied to viewModelScope, so
     * onBackPressed and onCleared cancel it explicitly, which stops every job launched in it.
     */
    private val videoIdentScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * True once a room connection is confirmed or the chat reports Connected. Because it survives
     * recreation, onViewCreated and the Connecting branch use it to choose between a fresh start
     * and going back to waiting for the operator.
     */
    private var isChatRunning by SavedStateDelegate(savedStateHandle, KEY_IS_CHAT_RUNNING, false)
    /**
     * Documents merged with applicant status by handleDocStatusUpdated. While it is empty,
     * getDocuments returns initialDocs.
     */
    private var updatedDocuments by SavedStateDelegate<List<Document>>(savedStateHandle, "documents", emptyList())
    /**
     * Document the operator is asking for, matched by type. It drives the SELECTED step item and
     * is the target of uploads; resetFieldAfterMakingPhoto clears it.
     */
    private var selectedDocument by SavedStateDelegate<Document?>(savedStateHandle, "selectedDocument", null)
    /**
     * Payload from ReadyForScreenshot or MakeScreenshot. It is kept only when its idDocSetType
     * matches a known document, and it supplies the type, side and country for uploads.
     */
    private var selectedDocumentPayload by SavedStateDelegate<SNSMessage.ServerMessage.ScreenShotPayload?>(
        savedStateHandle,
        "selectedDocumentPayload",
        null
    )
    /**
     * Shown as the remote video label. It is reset to null on Connecting and ConnectionLost, so a
     * name from an earlier connection is not shown.
     */
    var operatorName by SavedStateDelegate<String?>(savedStateHandle, "operatorName", null)
        private set
    /**
     * When true, the next Error chat state closes the screen with true instead of showing an
     * error. It is set by a completion message or by a Completed review status while connected.
     */
    private var finishOnDisconnect by SavedStateDelegate(savedStateHandle, "finishOnDisconnect", false)
    /**
     * Set by CompletedMessage. Its only use here is to make previewState report COMPLETED to
     * analytics.
     */
    private var operatorCompletedCall by SavedStateDelegate(savedStateHandle, "operatorCompletedCall", false)

    /**
     * 1000 ms: after an upload or a doc-status request, the wait before
     * onWaitForStatusUpdateTimeout runs, unless a chat message cancels it first.
     */
    private val waitForStatusUpdateTimeout = TimeUnit.SECONDS.toMillis(1L)
    /**
     * Each job field is non-null only while its work is pending. The schedule functions refuse to
     * start a second job, and the message handlers check uploadPhotoJob != null to ignore requests
     * during an upload.
     */
    private var waitForStatusUpdateJob: Job? = null
    private var uploadPhotoJob: Job? = null
    private var disconnectTimeoutJob: Job? = null

    /**
     * Last known queue wait time in seconds, starting at 120. handleQueueStatusUpdated rebuilds
     * the waiting state only when the server sends a different value.
     */
    private var waitTimeSec = TimeUnit.MINUTES.toSeconds(2)

    /**
     * Both flags are set together in updateSelectedDocumentInfoWithPayload. An UPLOAD variant
     * turns on the upload action; otherwise a matched document turns on the photo frame, which
     * makes videoCallState leave out the remote video.
     */
    private var showUpload: Boolean = false
    private var showPhotoFrame: Boolean = false
    /**
     * Last upload source, kept so handleRetryUpload can send it again. When both are set, the
     * bitmap is retried first.
     */
    private var uploadedFile: File? = null
    private var uploadedBitmap: Bitmap? = null
    /**
     * Set on the first back press. Later presses then return at once, and ConnectionLost and Error
     * chat states leave the view unchanged.
     */
    private var exitingWithBackPress = false

    /**
     * Receives true when the verification ended through finishOnDisconnect or a completed
     * applicant, and false on a back press.
     */
    var onClose: ((Boolean) -> Unit)? = null
    var onPickFile: ((String) -> Unit)? = null
    private var onShowApplicantStatusScreen: ((Boolean) -> Unit)? = null
    var onStartPhoneVerification: (() -> Unit)? = null
    var onCancelPhoneVerification: (() -> Unit)? = null

    /**
     * Both subscriptions last as long as viewModelScope. Null data updates are skipped, and in the
     * message stream only ApplicantQueueStatus is acted on.
     */
    init {
        VideoIdentLog.log("SNSVideoIdent", " created view model, $this")

        dataRepository.observeData()
            .collectLatestIn(viewModelScope) {
                with(it ?: return@collectLatestIn) {
                    VideoIdentLog.log("SNSVideoIdent", "data repository flow updated")
                    handleDataUpdated(this)
                }
            }

        dataRepository.observeMessages()
            .collectLatestIn(viewModelScope) {
                with(it) {
                    when (this) {
                        is SNSMessage.ServerMessage.ApplicantQueueStatus -> handleQueueStatusUpdated(this)
                        else -> Unit
                    }
                }
            }

    }

    /**
     * Read once when each disconnect-timeout job starts, so changing it affects only later
     * schedules.
     */
    private var operatorDisconnectTimeout: Long = DEFAULT_OPERATOR_DISCONNECT_TIMEOUT

    private val permissions: Array<String> = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
    )

    /**
     * Each cancel helper copies the field to a local, cancels it and nulls the field. Calling one
     * when nothing is pending does nothing, and afterwards a schedule function can start a new
     * job.
     */
    private fun cancelDisconnectTimeoutJob() {
        val disconnectTimeoutJob = this.disconnectTimeoutJob
        if (disconnectTimeoutJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "cancelDisconnectTimeoutJob")
            disconnectTimeoutJob.cancel()
            this.disconnectTimeoutJob = null
        }
    }

    private fun cancelUploadJob() {
        val uploadPhotoJob = this.uploadPhotoJob
        if (uploadPhotoJob != null) {
            uploadPhotoJob.cancel()
            this.uploadPhotoJob = null
        }
    }

    private fun cancelWaitForStatusUpdateJob() {
        val waitForStatusUpdateJob = this.waitForStatusUpdateJob
        if (waitForStatusUpdateJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "cancelWaitForUpdateStatusJob")
            waitForStatusUpdateJob.cancel()
            this.waitForStatusUpdateJob = null
        }
    }

    /**
     * Fatal connection-lost screen whose button is wired to START_CALL. It is used when the
     * disconnect timeout expires, and when the chat ends with an error cause.
     */
    private suspend fun connectionLostCallAgainState(): SNSViewState {
        return SNSViewState.StateWithVideo.errorWithButton(
            getString("sns_videoident_error_connectionLost_title"),
            getString("sns_videoident_error_connectionLostFatal"),
            getString("sns_videoident_action_callAgain"),
            ButtonAction.START_CALL,
            exitConfirmationDialog()
        ).apply {
            analyticsState = AnalyticsCallState.CONNECTION_LOST
        }
    }

    /**
     * Non-fatal view shown while the chat reports ConnectionLost: remote video hidden under the
     * lost-connection title, with the documents still listed. The caller schedules the timeout
     * that can turn it into the fatal variant.
     */
    private suspend fun connectionLostState() = SNSViewState.StateWithVideo.videoCall(
        remoteVideoState = RemoteVideoState(
            showVideoView = false,
            message = getString("sns_videoident_error_connectionLost_title")
        ),
        message = getString("sns_videoident_state_followIntructions_text"),
        documents = createDocumentItems(),
        exitConfirmation = exitConfirmationDialog(),
    )

    /**
     * Builds one step item per document in getDocuments. Example: documents A and B, with B
     * selected and showUpload true, give B as SELECTED with an upload button and A as DONE or
     * DEFAULT depending on isSubmitted.
     */
    private fun createDocumentItems(): List<SNSStepViewItem> {
        return getDocuments().mapIndexed { index, doc ->
            SNSStepViewItem(
                icon = doc.type.value,
                title = doc.type.title(getStrings()),
                state = stepStateForDocument(doc),
                showUpload = if (showUpload) {
                    // Indexes the same list that mapIndexed walks, so this compares against
                    // doc.type.
                    selectedDocument?.type == getDocuments()[index].type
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

    /**
     * When connected, the upload is stopped and finishOnDisconnect is set, so handleVideoChatState
     * closes the screen when it next gets Error. When not connected there is no chat state to wait
     * for, so the screen closes at once.
     */
    private fun handleApplicantStatusChangedToCompleted() {
        if (videoChatAdapter.state?.isConnected == true) {
            cancelUploadJob()
            finishOnDisconnect = true
            videoChatAdapter.disconnect()
        } else {
            // Just close if not connected
            onClose?.invoke(true)
        }
    }

    /**
     * Ignored while an upload runs, so an in-flight photo is not dropped. Otherwise it clears the
     * selection and rebuilds the plain call view.
     */
    private fun handleCancelScreenshot() {
        if (uploadPhotoJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "handleCancelScreenshot: skipping. Upload is in progress")
            return
        }

        resetFieldAfterMakingPhoto()
        updateState { videoCallState() }
    }

    /**
     * A null applicantCompleted falls back to whether every current document is submitted.
     * Example: two documents with one unsubmitted give false, so after the disconnect the Error
     * branch shows the call-again screen or the preview instead of closing. An empty list gives
     * true.
     */
    private fun handleCompletedMessage(applicantCompleted: Boolean?) {
        cancelUploadJob()
        operatorCompletedCall = true
        finishOnDisconnect = applicantCompleted ?: getDocuments().all { item -> item.isSubmitted }
        videoChatAdapter.disconnect()
    }

    /**
     * Doc statuses are merged only while a status-update wait is pending, that is, after an upload
     * or an UpdateRequiredIdDocs request. The Completed check runs on every update that has an
     * applicant.
     */
    private fun handleDataUpdated(update: DynamicData.DynamicDataUpdate) {
        if (waitForStatusUpdateJob != null) handleDocStatusUpdated(update)

        val applicant = update.applicant.value ?: return
        if (applicant.reviewStatus == ReviewStatusType.Completed) {
            VideoIdentLog.log("SNSVideoIdent", "handleDataUpdated: applicant status changed to completed. Closing ...")
            handleApplicantStatusChangedToCompleted()
        }
    }

    /**
     * The merge needs both documents and applicant. If either is missing, its error is logged and
     * updatedDocuments keeps its last value.
     */
    private fun handleDocStatusUpdated(update: DynamicData.DynamicDataUpdate) {
        VideoIdentLog.log("SNSVideoIdent", "handleDocStatusUpdated")
        val applicant = update.applicant.value
        val docs = update.documents.value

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

    /**
     * Ignored during an upload. Otherwise it drops the previous bitmap and file, records the
     * payload, and only then asks the adapter for a photo.
     */
    private fun handleMakeScreenshot(message: SNSMessage.ServerMessage.MakeScreenshot) {
        if (uploadPhotoJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "handleMakeScreenshot: skipping. Upload is in progress")
            return
        }

        releaseUploadedBitmap()
        uploadedFile = null
        updateSelectedDocumentInfoWithPayload(message.payload)
        videoChatAdapter.makePhoto()
    }

    /**
     * The name is always stored, but the visible label changes only when a video state is already
     * showing the remote video. In other states, videoCallState picks up the stored name on its
     * next build.
     */
    private fun handleModeratorName(message: SNSMessage.ServerMessage.ModeratorName) {
        operatorName = message.payload.name
        val state = currentState()
        if (state !is SNSViewState.StateWithVideo) return

        // update moderator name if it is shown
        val remoteState = state.remoteVideoState ?: return
        if (!remoteState.showVideoView) return

        updateState {
            state.copy(remoteVideoState = state.remoteVideoState?.copy(message = operatorName))
        }
    }

    /**
     * Acts only while waiting for an operator. A null payload or null wait time ends it, and an
     * unchanged value skips the rebuild. Example: 120 stored and 300 received make 300 the stored
     * value, and the waiting state gets the adaptive message for 300 seconds.
     */
    private suspend fun handleQueueStatusUpdated(status: SNSMessage.ServerMessage.ApplicantQueueStatus) {
        // Only relevant while waiting for an operator
        if (!currentState().isWaiting) return

        // Ignore empty messages
        val payload = status.payload ?: return

        val waitTimeSec = payload.waitTimeSec ?: return
        if (this.waitTimeSec == waitTimeSec) return

        this.waitTimeSec = waitTimeSec
        VideoIdentLog.log("SNSVideoIdent", "wait time changed: $status")
        updateState {
            val state = waitingForOperatorState()
            state.withAdaptiveWaitingMessage(getStrings(), waitTimeSec)
        }
    }

    /**
     * Ignored during an upload. Records the payload, then builds the sheet text from its doc set
     * type, side and type. A subtype that is not a known side falls back to Front, and only the
     * UPLOAD variant adds the tertiary button handled by onTertiaryButtonClick.
     */
    private fun handleReadyForScreenshot(message: SNSMessage.ServerMessage.ReadyForScreenshot) {
        if (uploadPhotoJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "handleReadyForScreenshot: skipping. Upload is in progress")
            return
        }

        updateSelectedDocumentInfoWithPayload(message.payload)

        val strings = getStrings()

        // This is empty when no matching payload was kept, because
        // updateSelectedDocumentInfoWithPayload nulls the payload for unknown documents.
        val docSubType = selectedDocumentPayload?.idDocSetType ?: ""
        val side = IdentitySide.fromValue(selectedDocumentPayload?.idDocSubType) ?: IdentitySide.Front
        val titleText = selectedDocumentPayload?.type
        val stateWithStrings = PhotoStepStateHelper.createState(
                strings = strings,
                docSubType = docSubType,
                side = side,
                titleKey = titleText
        )

        if (SNSMessage.ServerMessage.ScreenShotPayload.Variant.UPLOAD.value == selectedDocumentPayload?.variant) {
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

        if (bitmap != null) {
            onPhotoMade(bitmap)
            return
        }

        val docSetType = selectedDocument?.type?.value

        // A picked file also needs the selected document for its type. The new job replaces any
        // running upload, and the completion handler clears uploadPhotoJob only while it still
        // points to this job, so a newer upload is not cancelled.
        if (file != null && docSetType != null) {
            cancelUploadJob()
            videoIdentScope.launch {
                onUploadFileForDocSetType(docSetType, file)
            }.also { job ->
                uploadPhotoJob = job
                job.invokeOnCompletion { if (uploadPhotoJob === job) cancelUploadJob() }
            }
            return
        }
        // Nothing left to retry, so it is handled as a cancelled upload, which tells the operator
        // the screenshot could not be made.
        onUploadCancel()
    }

    /**
     * A result without a room id or without a token is ignored, and the loading preview stays on
     * screen.
     */
    private fun handleRoomCreatedResult(result: RoomCreatedResult) {
        val roomId = result.roomId ?: return
        val token = result.details?.token ?: return

        videoChatAdapter.connectToRoom(roomId, token)
    }

    /**
     * Acts only on a video state that lists documents. The match is looked up in initialDocs, not
     * in the merged list, and no match clears the selection. The state is copied before its
     * documents are replaced, so the current state object is not changed.
     */
    private fun handleStepChange(stepName: String?) {
        if (stepName == null) return
        var currentState = currentState()
        if (currentState !is SNSViewState.StateWithVideo) return
        if (currentState.documents.isEmpty()) return

        val selectedDocument = initialDocs.firstOrNull { it.type.value == stepName }
        this.selectedDocument = selectedDocument
        currentState = currentState.copy()

        currentState.apply {
            documents = createDocumentItems()
        }

        updateState { currentState }
    }

    /**
     * Ignored during an upload. Otherwise it shows the uploading state, asks the repository to
     * update and starts the 1 s wait; while that wait is pending, handleDataUpdated merges doc
     * statuses.
     */
    private suspend fun handleUpdateDocsStatus() {
        VideoIdentLog.log("SNSVideoIdent", "handleUpdateDocsStatus")

        if (uploadPhotoJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "handleUpdateDocsStatus: skipping. Upload is in progress")
            return
        }

        updateState { uploadingPhotoState() }
        VideoIdentLog.log("SNSVideoIdent", "handleUpdateDocsStatus: requesting doc status update")
        dataRepository.update(true)
        scheduleWaitForStatusUpdate()
    }

    /**
     * Fires 15 s after ConnectionLost by default. If the chat is still lost it shows the
     * call-again error and disconnects. Any other chat state first goes through
     * handleVideoChatState, which cancels this job, and the state check covers the rest.
     */
    private fun onOperatorDisconnectTimeout() {
        VideoIdentLog.log("SNSVideoIdent", "onOperatorDisconnectTimeout")
        cancelDisconnectTimeoutJob()

        if (videoChatAdapter.state == SNSVideoChatState.ConnectionLost) {
            updateState { connectionLostCallAgainState() }
            videoChatAdapter.disconnect()
        }
    }

    /**
     * Clears the selection and tells the operator the screenshot could not be made. The caller
     * sets the error view.
     */
    private fun onSelectingFileError() {
        VideoIdentLog.log("SNSVideoIdent", " onSelectingFileError!")
        resetFieldAfterMakingPhoto()
        videoChatAdapter.sendMessage(SNSMessage.ClientMessage.CouldNotMakeScreenshotMessage)
    }

    /**
     * Shows the loading preview, then applies for a room on videoIdentScope. Success connects to
     * the room; failure builds the error view from the failed result.
     */
    private fun onStartVideoCallClick() {
        updateState { previewStateLoading() }
        videoIdentScope.launch {
            VideoIdentLog.log("SNSVideoIdent", "applying for a room ...")
            val roomResult = applyUseCase.execute()
            if (roomResult.isSuccess)
                handleRoomCreatedResult(roomResult.getOrThrow())
            else {
                VideoIdentLog.log("SNSVideoIdent", "apply room error", roomResult.exceptionOrNull() as Exception?)
                updateState { startVideoCallErrorState(roomResult) }
            }
        }

    }

    /**
     * Returns quietly unless both the selected document and its payload exist. The file is stored
     * before the upload so handleRetryUpload can resend it. On success the remote image id, which
     * may be null, goes out as ScreenshotMade and the selection is cleared; on failure the error
     * view is built from the exception.
     */
    private suspend fun onUploadFileForDocSetType(docSetType: String, file: File) {

        VideoIdentLog.log("SNSVideoIdent", "onUploadFileForDocSetType: $docSetType, ${file.absolutePath}")

        val document = selectedDocument ?: return
        val docSetDocument = selectedDocumentPayload ?: return

        updateState { uploadingPhotoState() }
        uploadedFile = file

        val result = uploadFileUseCase.execute(
            document.type,
            docSetDocument.type.orEmpty(),
            IdentitySide.fromValue(docSetDocument.idDocSubType),
            docSetDocument.country,
            file
        )

        VideoIdentLog.log("SNSVideoIdent", "onUploadFileForDocSetType: uploaded=${result.isSuccess}, remoteDoc=${result.getOrNull()}")

        if (result.isSuccess) {
            videoChatAdapter.sendMessage(
                SNSMessage.ClientMessage.ScreenshotMade(
                    SNSMessage.ClientMessage.ScreenshotMade.Payload(
                        result.getOrNull()?.imageId
                    )
                )
            )
        }

        if (result.isFailure) {
            val exception = result.exceptionOrNull() as Exception?
            VideoIdentLog.log("SNSVideoIdent", "onUploadFileForDocSetType", exception)
            updateState { uploadFileErrorState(exception!!) }
        } else {
            resetFieldAfterMakingPhoto()
            updateState { uploadFileResultState(result) }
        }
    }

    /**
     * Runs inside the wait job, so the job field is cleared first. The timeout action applies only
     * if the screen still equals a freshly built uploading state; any other state means a message
     * or update has already moved the screen on.
     */
    private fun onWaitForStatusUpdateTimeout() {
        VideoIdentLog.log("SNSVideoIdent", "onWaitForStatusUpdateTimeout")
        cancelWaitForStatusUpdateJob()
        videoIdentScope.launch {
            if (currentState() == uploadingPhotoState()) updateState(WaitForStatusUpdateTimeoutAction(this@SNSVideoIdentViewModel)::invoke)
        }
    }

    /**
     * Reports COMPLETED to analytics after the operator ended the call, and PREPARING otherwise.
     */
    suspend fun previewState(startCallEnabled: Boolean): SNSViewState.StateWithVideo {
        return SNSViewState.StateWithVideo.preview(
            subtitle = getString("sns_videoident_state_checkingCamera_text"),
            title = getString("sns_videoident_state_checkingCamera_title"),
            description = getString("sns_videoident_action_start"),
            enabled = startCallEnabled
        ).apply {
            analyticsState = if (operatorCompletedCall) AnalyticsCallState.COMPLETED else AnalyticsCallState.PREPARING
        }
    }

    /**
     * Preview with the start action disabled and a loader, shown while applying for or confirming
     * a room.
     */
    private suspend fun previewStateLoading(): SNSViewState.StateWithVideo {
        return SNSViewState.StateWithVideo.preview(
            description = null,
            title = getString("sns_videoident_state_connecting"),
            subtitle = null,
            enabled = false
        ).copy(loading = true, enabled = false, analyticsState = AnalyticsCallState.CONNECTING)
    }

    private suspend fun readyForPhoto() = SNSViewState.StateWithVideo.readyForPhoto(
        title = getString("sns_step_defaults_scan_frontSide_title"),
        brief = getString("sns_step_defaults_scan_frontSide_brief"),
        cancelDialog = exitConfirmationDialog()
    )

    /**
     * Recycles the bitmap unless it is already recycled, and always drops the reference, so a
     * second call does nothing.
     */
    private fun releaseUploadedBitmap() {
        uploadedBitmap?.takeIf { !it.isRecycled }?.let {
            VideoIdentLog.log("SNSVideoIdent", "releaseUploadedBitmap")
            it.recycle()
        }
        uploadedBitmap = null
    }

    /**
     * Clears every per-photo field after a finished upload, a cancel or an error, so the next
     * screenshot request starts with no selection, flags or sources.
     */
    private fun resetFieldAfterMakingPhoto() {
        showPhotoFrame = false
        showUpload = false
        selectedDocument = null
        selectedDocumentPayload = null
        releaseUploadedBitmap()
        uploadedFile = null
    }

    /**
     * Returns early when a timeout is already pending. handleVideoChatState cancels it before each
     * state, so every new ConnectionLost starts a fresh deadline.
     */
    private fun scheduleDisconnectTimeout() {
        if (disconnectTimeoutJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "scheduleDisconnectTimeout: already scheduled")
            return
        }

        VideoIdentLog.log("SNSVideoIdent", "scheduleDisconnectTimeout")
        disconnectTimeoutJob = videoIdentScope.launch {
            val timeout = operatorDisconnectTimeout
            delay(timeout)
            onOperatorDisconnectTimeout()
        }
    }

    /**
     * Only one wait at a time. Repeated schedules within a second share the first deadline.
     */
    internal fun scheduleWaitForStatusUpdate() {
        if (waitForStatusUpdateJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "scheduleWaitForStatusUpdate: already scheduled")
            return
        }
        VideoIdentLog.log("SNSVideoIdent", "scheduleWaitForStatusUpdate")
        waitForStatusUpdateJob = videoIdentScope.launch {
            delay(waitForStatusUpdateTimeout)
            onWaitForStatusUpdateTimeout()
        }
    }

    /**
     * Enabled preview with a retry action, a connection-failed warning and CONNECTION_FAILED
     * analytics.
     */
    internal suspend fun startCallErrorState(): SNSViewState.StateWithVideo {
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
            // Documents are matched by type. A selected document shows as SELECTED even when it
            // is already submitted.
            selectedDocument?.type == document.type -> SNSStepViewItem.State.SELECTED
            document.isSubmitted -> SNSStepViewItem.State.DONE
            else -> SNSStepViewItem.State.DEFAULT
        }
    }

    /**
     * The payload is kept only if its idDocSetType names a document in getDocuments. Example: an
     * UPLOAD variant with a match gives showUpload true and showPhotoFrame false. A non-UPLOAD
     * variant with no match makes both false and clears the selection.
     */
    private fun updateSelectedDocumentInfoWithPayload(payload: SNSMessage.ServerMessage.ScreenShotPayload?) {
        selectedDocumentPayload = null

        val selectedDocument = getDocuments().firstOrNull { it.type.value == payload?.idDocSetType }
        if (selectedDocument != null) {
            selectedDocumentPayload = payload
        }

        this.selectedDocument = selectedDocument

        showUpload = payload?.variant == SNSMessage.ServerMessage.ScreenShotPayload.Variant.UPLOAD.value
        showPhotoFrame = selectedDocument != null && !showUpload
    }

    /**
     * The main button maps to UPLOAD, which handleRetryUpload serves, and the secondary text falls
     * back to Cancel when getString returns null. Analytics stays IN_PROGRESS because the call
     * goes on.
     */
    internal suspend fun uploadFailedState(): SNSViewState.StateWithVideo {
        return SNSViewState.StateWithVideo.errorWithButton(
            title = getString("sns_videoident_error_uploadFailed_title"),
            message = getString("sns_videoident_error_uploadFailedFatal"),
            bottomButtonText = getString("sns_videoident_action_retry"),
            buttonAction = ButtonAction.UPLOAD,
            cancelDialog = exitConfirmationDialog()
        ).apply {
            bottomSecondaryButtonText = getString("sns_videoident_action_cancel") ?: "Cancel"
            analyticsState = AnalyticsCallState.IN_PROGRESS
        }
    }

    /**
     * The label is the connecting text when connected without an operator, and operatorName
     * otherwise, which may be null. Remote video is left out while the photo frame is shown, and
     * counts as active only when connected with remote video on.
     */
    internal suspend fun videoCallState(): SNSViewState.StateWithVideo {
        val videoState = videoChatAdapter.state

        val operatorStatus: String? = if (videoState is SNSVideoChatState.Connected) {
            if (videoState.hasOperator())
                operatorName else getString("sns_videoident_state_connecting")
        } else {
            operatorName
        }
        return SNSViewState.StateWithVideo.videoCall(
            message = getString("sns_videoident_state_followIntructions_text"),
            remoteVideoState = if (!showPhotoFrame) {
                RemoteVideoState(
                    videoState is SNSVideoChatState.Connected && videoState.isRemoteVideoActive,
                    operatorStatus
                )
            } else null,
            documents = createDocumentItems(),
            exitConfirmation = exitConfirmationDialog(),
        )
    }

    /**
     * Base waiting view. handleQueueStatusUpdated adds the adaptive wait-time message on top of
     * it.
     */
    internal suspend fun waitingForOperatorState() = SNSViewState.StateWithVideo.waitingForOperator(
        getString("sns_videoident_warning_waitForConnect"),
        getString("sns_videoident_state_followIntructions_text"),
        createDocumentItems(),
        exitConfirmationDialog(),
    )

    internal suspend fun uploadPreview() = SNSViewState.StateWithVideo.previewPhoto(
        continueTitle = getString("sns_videoident_action_upload"),
        continueAction = ButtonAction.UPLOAD,
        cancelTitle = getString("sns_videoident_action_cancel"),
        items = null,
        exitConfirmation = exitConfirmationDialog(),
    )

    /**
     * Current call view with the loader on and the document list hidden.
     * onWaitForStatusUpdateTimeout compares the screen against this value.
     */
    internal suspend fun uploadingPhotoState() = videoCallState().copy(
        showLoader = true,
        loaderMessage = getString("sns_videoident_state_uploading"),
        documents = emptyList(),
        exitConfirmation = exitConfirmationDialog(),
    )

    /**
     * The handler shown here only puts back the enabled preview.
     */
    private suspend fun cameraPermissionDeniedState() = SNSViewState.ScreenStateError.permissionDenied(
        getString("sns_permissions"),
        getString("sns_camera_access_denied"),
        listOf(
            SNSViewState.ScreenStateError.Button(getString("sns_go_to_settings")) {
                updateState { previewState(true) }
            }
        )
    )

    private suspend fun audioPermissionDeniedState() = SNSViewState.ScreenStateError.permissionDenied(
        getString("sns_permissions"),
        getString("sns_audio_access_denied"),
        listOf(
            SNSViewState.ScreenStateError.Button(getString("sns_go_to_settings")) {
                updateState { previewState(true) }
            },
        ),
    )

    /**
     * Camera is checked before audio, so with both denied only the camera screen appears. A
     * missing map entry counts as denied.
     */
    fun handlePermissionResults(permissions: Map<String, Boolean>) {
        VideoIdentLog.log("SNSVideoIdent", "handlePermissionResults: all granted=${permissions.values.all { it }}")
        when {
            permissions[Manifest.permission.CAMERA] != true -> updateState { cameraPermissionDeniedState() }
            permissions[Manifest.permission.RECORD_AUDIO] != true -> updateState { audioPermissionDeniedState() }
            else -> {
                updateState { previewState(true) }
            }
        }
    }

    /**
     * Each listed status sends one client message; any other status sends nothing.
     */
    internal fun handlePhoneVerificationStatus(status: PhoneVerificationStatus) {
        when (status) {
            PhoneVerificationStatus.REQUESTED -> videoChatAdapter.sendMessage(SNSMessage.ClientMessage.VerifyMobilePhoneTanRequestedMessage)
            PhoneVerificationStatus.SUCCESS -> videoChatAdapter.sendMessage(SNSMessage.ClientMessage.VerifyMobilePhoneTanSuccessMessage)
            PhoneVerificationStatus.CANCELED -> videoChatAdapter.sendMessage(SNSMessage.ClientMessage.CancelVerifyMobilePhoneTanMessage)
            PhoneVerificationStatus.RETRY_CODE  -> videoChatAdapter.sendMessage(SNSMessage.ClientMessage.VerifyMobilePhoneTanRetryCodeMessage)
            else -> {}
        }
    }

    /**
     * Always reports the press as handled. The first press cancels the jobs in videoIdentScope,
     * shows a loader and disconnects if connected, then closes with false. Later presses only
     * cancel the scope again and return.
     */
    fun onBackPressed(): Boolean {
        VideoIdentLog.i("SNSVideoIdent", "onBackPressed")

        videoIdentScope.cancel()

        if (exitingWithBackPress) return true
        this.exitingWithBackPress = true
        videoChatAdapter.state?.let {
            if (it.isConnected) {
                updateState(ShowLoadingOnBackPressed()::invoke)
                videoChatAdapter.disconnect()
            }
        }
        onClose?.invoke(false)
        return true
    }

    /**
     * Returns false only for chat states it does not handle. The disconnect timeout is cancelled
     * for every state, and ConnectionLost schedules a new one.
     */
    fun handleVideoChatState(state: SNSVideoChatState): Boolean {
        VideoIdentLog.i("SNSVideoIdent", "handleVideoChatState: $state, exitingWithBackPress=$exitingWithBackPress")

        cancelDisconnectTimeoutJob()

        when (state) {
            is SNSVideoChatState.Connecting -> {
                operatorName = null
                finishOnDisconnect = false

                // reconnected within one screen: restore the previous state
                val currentViewState = currentState()
                // Only a reconnecting video state that holds its earlier state is restored, and
                // the rest of the Connecting handling is then skipped.
                if (currentViewState.isReconnecting && (currentViewState is SNSViewState.StateWithVideo) && currentViewState.previousState != null) {
                    VideoIdentLog.i("SNSVideoIdent", "handleVideoChatState: restoring to previous state ${currentViewState.previousState}")
                    updateState(PreviousVideoState(currentViewState)::invoke)
                    return true
                }

                // On a fresh start the room is confirmed. If the chat was already running, for
                // example after recreation, the view goes back to waiting for the operator.
                if (!isChatRunning) {
                    updateState { previewStateLoading() }
                    onConnectedToRoom()
                } else {
                    updateState { waitingForOperatorState() }
                }
            }

            is SNSVideoChatState.Connected -> {
                isChatRunning = true
                // Reads the replay cache directly. A video state that already holds a preview
                // image is kept, so the preview of a picked file is not replaced.
                val currentViewState = viewState.replayCache.firstOrNull()
                if (currentViewState?.let { (it is SNSViewState.StateWithVideo) && it.previewImage != null } == true) {
                    VideoIdentLog.i("SNSVideoIdent", "handleVideoChatState: skipping view update")
                } else {
                    updateState { videoCallState() }
                }
            }

            is SNSVideoChatState.ConnectionLost -> {
                operatorName = null
                // After a back press the view is left as it is and no timeout is scheduled.
                if (exitingWithBackPress) return true
                updateState { connectionLostState() }
                scheduleDisconnectTimeout()
            }

            is SNSVideoChatState.Error -> {
                // Cleared so the next Connecting confirms the room again. Phone verification is
                // cancelled before the exit check, so it happens even when leaving.
                isChatRunning = false

                VideoIdentLog.i("SNSVideoIdent", "handleVideoChatState: finishOnDisconnect=$finishOnDisconnect, error=${state.error}")
                onCancelPhoneVerification?.invoke()

                if (exitingWithBackPress) return true
                if (finishOnDisconnect) {
                    updateState(ShowLoadingVideoChat()::invoke)
                    onClose?.invoke(true)
                    return true
                }
                // An error already on screen is kept. Otherwise an error cause gives the
                // call-again screen and a clean end gives the enabled preview.
                if (currentState().isError) return true
                if (state.error != null) updateState { connectionLostCallAgainState() }
                else updateState { previewState(true) }
            }

            is SNSVideoChatState.Reconnecting -> {
                // Only a video state can be wrapped as the earlier state of the reconnecting view;
                // other states stay as they are.
                Logger.forTypes(LoggerType.KIBANA).w("SNSVideoIdent", "reconnecting", state.error)

                (currentState() as? SNSViewState.StateWithVideo)?.let { previousState ->
                    updateState { SNSViewState.StateWithVideo.reconnecting(operatorName, previousState, exitConfirmationDialog()) }
                }
            }

            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Parsing runs on Dispatchers.Default. Any recognised message other than the moderator name
     * and the two phone-verification messages cancels the pending status-update wait, so its
     * timeout action no longer runs. Unknown and unlisted types are only logged.
     */
    suspend fun onChatMessage(msg: String) {
        val message = withContext(Dispatchers.Default) { ServerMessage.parse(gson, msg) }
        if (message !is ModeratorName &&
            message !is VerifyMobilePhoneTanMessage &&
            message !is CancelVerifyMobilePhoneTanMessage &&
            message !is Unknown
        ) cancelWaitForStatusUpdateJob()
        when (message) {
            is CancelVerifyMobilePhoneTanMessage -> onCancelPhoneVerification?.invoke()
            is VerifyMobilePhoneTanMessage -> onStartPhoneVerification?.invoke()
            is StepChange -> handleStepChange(message.payload?.idDocSetType)
            is CompletedMessage -> handleCompletedMessage(message.payload?.applicantCompleted)
            is ModeratorName -> handleModeratorName(message)
            is ReadyForScreenshot -> handleReadyForScreenshot(message)
            is MakeScreenshot -> handleMakeScreenshot(message)
            is CancelScreenshotMessage -> handleCancelScreenshot()
            is UpdateRequiredIdDocsMessage -> handleUpdateDocsStatus()
            else -> VideoIdentLog.log("SNSVideoIdent", " unknown message $msg")
        }
    }

    /**
     * videoIdentScope is separate from viewModelScope, so its jobs and the held bitmap and file
     * are released here explicitly.
     */
    override fun onCleared() {
        super.onCleared()
        cancelDisconnectTimeoutJob()
        cancelWaitForStatusUpdateJob()
        releaseUploadedBitmap()
        cancelUploadJob()
        videoIdentScope.cancel()
        uploadedFile = null
    }

    /**
     * Entry point for a captured photo and for retries. A new bitmap replaces and recycles the old
     * one, while a retry passes the same object and keeps it. The upload job owns the bitmap, and
     * its completion handler recycles it unless a failed upload cleared needRelease to keep it for
     * handleRetryUpload.
     */
    fun onPhotoMade(uploadedBitmap: Bitmap) {
        cancelUploadJob()

        if (uploadedBitmap !== this.uploadedBitmap) {
            releaseUploadedBitmap()
        }
        this.uploadedBitmap = uploadedBitmap

        var needRelease = true
        videoIdentScope.launch {
            val document = selectedDocument
            val selectedDoc = selectedDocumentPayload

            // A missing selection, for example one cleared by a cancel, returns to the call view
            // without uploading. The completion handler still releases the bitmap.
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

            // A null stream means compression produced nothing. The final else branch then clears
            // the selection and sends CouldNotMakeScreenshot.
            if (stream == null) {
                VideoIdentLog.log("SNSVideoIdent", "onPhotoMade: failed to get image content stream!")
            } else {
                VideoIdentLog.log("SNSVideoIdent", "uploading photo ...")
                val result = uploadFileFromStreamUseCase.invoke(
                    documentType = document.type,
                    country = selectedDoc.country ?: "",
                    side = IdentitySide.fromValue(selectedDoc.idDocSubType),
                    type = selectedDoc.type,
                    stream = stream,
                )
                uploadSuccess = result.isSuccess
                if (result.isFailure) {
                    uploadException = result.exceptionOrNull() as Exception
                    VideoIdentLog.log("SNSVideoIdent", "failed uploading image", uploadException)
                }
                result.getOrNull()?.imageId?.let { imageId ->
                    VideoIdentLog.log("SNSVideoIdent", "uploaded imageId=$imageId")
                    videoChatAdapter.sendMessage(ClientMessage.ScreenshotMade(
                        ClientMessage.ScreenshotMade.Payload(imageId)
                    ))
                }
            }

            when {
                // Only an upload that ran and failed keeps the bitmap and selection for retry.
                // Success starts the status-update wait, and a compression failure is reported to
                // the operator.
                !uploadSuccess && stream != null -> {
                    // keep the bitmap so the upload can be retried
                    needRelease = false
                    updateState { uploadFailedState() }
                }
                else -> {
                    resetFieldAfterMakingPhoto()
                    updateState { videoCallState() }
                    if (uploadSuccess) {
                        scheduleWaitForStatusUpdate()
                    } else {
                        videoChatAdapter.sendMessage(ClientMessage.CouldNotMakeScreenshotMessage)
                    }
                }
            }
        }.also { job ->
            uploadPhotoJob = job
            // Runs after success, failure or cancellation. It clears uploadPhotoJob only if no
            // newer upload has replaced it, and recycles only while the field still holds this
            // same bitmap.
            job.invokeOnCompletion { cause ->
                if (uploadPhotoJob === job) cancelUploadJob()
                if (cause != null) {
                    VideoIdentLog.log("SNSVideoIdent", "error after photo made ", cause)
                }
                if (needRelease && this.uploadedBitmap === uploadedBitmap) {
                    releaseUploadedBitmap()
                }
            }
        }

    }

    /**
     * Clears the selection and sends the same operator notice as a file selection error, without
     * changing the view.
     */
    fun onPhotoMakeError() {
        VideoIdentLog.log("SNSVideoIdent", " onPhotoMakeError!")
        resetFieldAfterMakingPhoto()
        videoChatAdapter.sendMessage(ClientMessage.CouldNotMakeScreenshotMessage)
    }

    /**
     * Logs, then returns the result of the when. Actions other than START_CALL and UPLOAD are
     * ignored.
     */
    internal fun onPrimaryButtonClick(action: ButtonAction) = VideoIdentLog.log("SNSVideoIdent", "onPrimaryButtonClick: $action").run {
        when (action) {
            ButtonAction.START_CALL -> onStartVideoCallClick()
            ButtonAction.UPLOAD -> handleRetryUpload()
            else -> Unit
        }
    }

    /**
     * Needs a selected document. It drops the earlier sources so a retry cannot resend them, then
     * asks the host to pick a file for that document type.
     */
    fun onTertiaryButtonClick() {
        val selectedDocument = this.selectedDocument
        if (selectedDocument == null) {
            Logger.forTypes(LoggerType.KIBANA).logWarning("SNSVideoIdent", "onUploadCurrentDocumentClick: no current document")
            return
        }
        VideoIdentLog.log("SNSVideoIdent", "upload click $selectedDocument")
        releaseUploadedBitmap()
        uploadedFile = null
        onPickFile?.invoke(selectedDocument.type.value)
    }

    /**
     * Tells the operator the screenshot could not be made and clears the selection before
     * rebuilding the call view, so the photo frame and upload button are gone.
     */
    fun onUploadCancel() {
        VideoIdentLog.log("SNSVideoIdent", "onUploadCancel!")

        releaseUploadedBitmap()

        videoChatAdapter.sendMessage(ClientMessage.CouldNotMakeScreenshotMessage)
        resetFieldAfterMakingPhoto()

        updateState { videoCallState() }
    }

    /**
     * position must be a valid index into getDocuments; the earlier bitmap and file are dropped
     * before the host is asked to pick a file.
     */
    fun onUploadClick(position: Int) {
        val document = getDocuments()[position]
        VideoIdentLog.log("SNSVideoIdent", "upload click $document")
        releaseUploadedBitmap()
        uploadedFile = null
        onPickFile?.invoke(document.type.value)
    }

    override fun getDefaultState(): SNSViewState.Loading = SNSViewState.Loading

    /**
     * After recreation with a running chat, shows the preview with start disabled; otherwise shows
     * plain loading.
     */
    fun onViewCreated() {
        if (isChatRunning) {
            updateState { previewState(startCallEnabled = false) }
        } else {
            updateState { SNSViewState.Loading }
        }
    }

    fun onViewStop() {
        val state = videoChatAdapter.state
        VideoIdentLog.log("SNSVideoIdent", "onViewStop: chatState=$state")
        if (state is SNSVideoChatState.Connected) {
            videoChatAdapter.sendMessage(SNSMessage.ClientMessage.UserVisibilityState.hidden())
        }
    }

    /**
     * Confirms the joined room. On success it moves to waiting only while the view is still
     * loading and the chat is not yet running, so a late confirm does not replace a newer state.
     * On failure the preview comes back and the exception is passed to throwError.
     */
    private fun onConnectedToRoom(): Job = videoIdentScope.launch {
        VideoIdentLog.log("SNSVideoIdent", "confirming room connection")
        val result = confirmUseCase.invoke()
        if (result.isSuccess) {
            VideoIdentLog.log("SNSVideoIdent", "confirm success")

            if (currentState().isLoading && !isChatRunning) {
                updateState { waitForOperatorAfterConnect() }
                isChatRunning = true
            }
        } else {
            VideoIdentLog.log("SNSVideoIdent", " confirm room error", result.exceptionOrNull())
            updateState { previewStateAfterConnect() }
            throwError(result.exceptionOrNull() as Exception)
        }
    }

    /**
     * Returns the merged statuses once any exist, and the documents given at construction
     * otherwise.
     */
    fun getDocuments(): List<Document> {
        return if (updatedDocuments.isEmpty()) {
            initialDocs
        } else {
            updatedDocuments
        }
    }

    /**
     * Runs on viewModelScope, so cancelling videoIdentScope does not stop it. The uri is resolved
     * off the main thread, and the file is kept as the upload source. A PDF goes through
     * getBitmapFromPdf and any other file through getBitmap. A decode failure or an unresolved uri
     * clears the sources, shows the error view and notifies the operator.
     */
    fun handleFileSelectedForDocSetType(uri: Uri) {
        viewModelScope.launch {
            updateState { SNSViewState.Loading }

            val fName =
                withContext(Dispatchers.Default) { uriContentLoader.fileUri(uri) }
                    ?.takeIf { fName ->
                        fName.startsWith("file://") || fName.isNotEmpty()
                    }

            if (fName != null) {
                // Strip the scheme to get a local file path
                val path = fName.replace("file://", "")
                val file = File(path)
                uploadedFile = file
                // Decoding errors are caught and logged, giving null, which takes the same error
                // path as an unresolved uri.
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
                    updateState(AttachPreviewImage(this@SNSVideoIdentViewModel, bitmap)::invoke)
                } else {
                    uploadedFile = null
                    resetFieldAfterMakingPhoto()
                    updateState { fileSelectionErrorState() }
                    onSelectingFileError()
                }
            } else {
                uploadedFile = null
                resetFieldAfterMakingPhoto()
                updateState { fileSelectionErrorState() }
                onSelectingFileError()
            }
        }
    }

    /**
     * Switches to the uploading loader built from the current call view.
     */
    fun onDecodingPhotoFrame() {
        updateState { uploadingPhotoState() }
    }

    fun onViewStart(isScreenVisible: Boolean) {
    }

    /**
     * A picked file that can't be read as an image: the call goes on, with the upload-failed
     * notice over it.
     */
    private suspend fun fileSelectionErrorState() = videoCallState().copy(
        topWarning = SNSWarning(getString("sns_videoident_error_uploadFailed_title"), null)
    )
}
