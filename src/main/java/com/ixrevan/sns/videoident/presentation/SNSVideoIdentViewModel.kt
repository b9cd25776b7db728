package com.ixrevan.sns.videoident.presentation

import android.Manifest
import android.graphics.Bitmap

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.ixrevan.sns.core.common.UriContentLoader
import com.ixrevan.sns.core.common.collectLatestIn
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicData
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.screen.base.SavedStateDelegate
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
         * This is also the saved-state key of isChatRunning below.
         */
        const val KEY_IS_CHAT_RUNNING = "isChatRunning"

        // string identifiers
        private const val STRING_FOLLOW_CHECKING_CAMERA_TITLE = "sns_videoident_state_checkingCamera_title"
        private const val STRING_FOLLOW_INSTRUCTIONS_TEXT = "sns_videoident_state_followIntructions_text"
        private const val STRING_FOLLOW_WAIT_MESSAGE = "sns_videoident_warning_waitForConnect"
        private const val STRING_ACTION_START = "sns_videoident_action_start"

        /**
         * 15 s = 15000 ms.
         */
        val DEFAULT_OPERATOR_DISCONNECT_TIMEOUT: Long = TimeUnit.SECONDS.toMillis(15L)

    }

    /**
     * SupervisorJob keeps one failing child from cancelling the other jobs in this scope. The
     * scope is separate from viewModelScope, so its jobs are cancelled only through this scope or
     * their own handles.
     */
    private val videoIdentScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * These delegates are backed by SavedStateHandle, so the values survive process recreation.
     * Changing a key string drops the previously saved value.
     */
    private var isChatRunning by SavedStateDelegate(savedStateHandle, KEY_IS_CHAT_RUNNING, false)
    private var updatedDocuments by SavedStateDelegate<List<Document>>(savedStateHandle, "documents", emptyList())
    private var selectedDocument by SavedStateDelegate<Document?>(savedStateHandle, "selectedDocument", null)
    private var selectedDocumentPayload by SavedStateDelegate<SNSMessage.ServerMessage.ScreenShotPayload?>(
        savedStateHandle,
        "selectedDocumentPayload",
        null
    )
    private var operatorName by SavedStateDelegate<String?>(savedStateHandle, "operatorName", null)
    private var finishOnDisconnect by SavedStateDelegate(savedStateHandle, "finishOnDisconnect", false)
    private var operatorCompletedCall by SavedStateDelegate(savedStateHandle, "operatorCompletedCall", false)

    /**
     * 1 s = 1000 ms.
     */
    private val waitForStatusUpdateTimeout = TimeUnit.SECONDS.toMillis(1L)
    private var waitForStatusUpdateJob: Job? = null
    private var uploadPhotoJob: Job? = null
    private var disconnectTimeoutJob: Job? = null

    /**
     * This is stored in seconds, not milliseconds: 2 min = 120.
     */
    private var waitTimeSec = TimeUnit.MINUTES.toSeconds(2)

    private var showUpload: Boolean = false
    private var showPhotoFrame: Boolean = false
    private var uploadedFile: File? = null
    private var uploadedBitmap: Bitmap? = null
    private var exitingWithBackPress = false

    private var onClose: ((Boolean) -> Unit)? = null
    private var onPickFile: ((String) -> Unit)? = null
    private var onShowApplicantStatusScreen: ((Boolean) -> Unit)? = null
    private var onStartPhoneVerification: (() -> Unit)? = null
    private var onCancelPhoneVerification: (() -> Unit)? = null

    init {
        VideoIdentLog.log("SNSVideoIdent", " created view model, $this")

        dataRepository.h()
            .collectLatestIn(viewModelScope) {
                // Null emissions are skipped. collectLatest cancels an unfinished
                // handleDataUpdated when a newer value arrives.
                with(it ?: return@collectLatestIn) {
                    VideoIdentLog.log("SNSVideoIdent", "data repository flow updated")
                    handleDataUpdated(this)
                }
            }

        dataRepository.c()
            .collectLatestIn(viewModelScope) {
                with(it) {
                    // Only queue status messages are handled here; every other message type is
                    // ignored.
                    when (this) {
                        is SNSMessage.ServerMessage.ApplicantQueueStatusMessage -> handleQueueStatusUpdated(this)
                        else -> Unit
                    }
                }
            }

    }

    /**
     * Initializers run in declaration order, so this is still 0 while the init block above
     * executes. Anything reading it synchronously from init sees 0, not the default.
     */
    private var operatorDisconnectTimeout: Long = DEFAULT_OPERATOR_DISCONNECT_TIMEOUT

    /**
     * These runtime permissions are needed for the call's audio and video.
     */
    private val permissions: Array<String> = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
    )

    /**
     * The field is copied to a local so the null check smart-casts. Clearing the field makes
     * repeated calls no-ops.
     */
    private fun cancelDisconnectTimeoutJob() {
        val disconnectTimeoutJob = this.disconnectTimeoutJob
        if (disconnectTimeoutJob != null) {
            VideoIdentLog.log("SNSVideoIdent", "cancelDisconnectTimeoutJob")
            disconnectTimeoutJob.cancel()
            this.disconnectTimeoutJob = null
        }
    }

    /**
     * Same pattern: after the job is cancelled and cleared, a second call does nothing.
     */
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
     * This error state offers a button that restarts the call. It keeps the exit confirmation
     * dialog and tags the state CONNECTION_LOST for analytics.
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

}
