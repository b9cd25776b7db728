/*
 * Drives an identity-capture journey one step at a time and exposes each step's screen state as
 * LiveData for the UI to observe. processStep takes a step, stores it as currentStep, chooses
 * which screen the step opens on and publishes the step's settings. skipStep, uploadBitmapAsync
 * and processUpload move the journey on: they send the step to the repository in the background,
 * then post completion, error or navigation signals back. The shared state is currentStep,
 * nextStep, stepMetadata, the per-step result, attempt and retry maps, and the process-wide
 * objects on JalteZoInternal (journey info, summary, step list, step statuses). processStep must
 * run first, because gallery, upload, compression and billing all act on currentStep and do
 * nothing or fail without it.
 */
package com.jaltezo.sdk.journey.ui

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jaltezo.common.Constants
import com.jaltezo.common.JalteZoSDKFileStorageHelper
import com.jaltezo.common.LoadingViewModel
import com.jaltezo.common.WhiteLabel
import com.jaltezo.common.events.NavEvent
import com.jaltezo.common.events.SingleLiveEvent
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.log.Log
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.common.transcoder.compressor.JalteZoVideoCompressionStatus
import com.jaltezo.common.transcoder.compressor.JalteZoVideoCompressor
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.BillingTransactionRequest
import com.jaltezo.sdk.data.models.DocumentCategory
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneySummaryInternal
import com.jaltezo.sdk.data.models.MetaData
import com.jaltezo.sdk.data.models.RemoteError
import com.jaltezo.sdk.data.models.RemoteResponse
import com.jaltezo.sdk.data.models.SmartProcessorLatency
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepCapturedInfo
import com.jaltezo.sdk.data.models.StepMetadata
import com.jaltezo.sdk.data.models.StepResult
import com.jaltezo.sdk.data.models.StepStatus
import com.jaltezo.sdk.data.models.UploadDataUrlResponse
import com.jaltezo.sdk.data.models.UploadVideoStatus
import com.jaltezo.sdk.data.models.WorkflowMode
import com.jaltezo.sdk.journey.common.JourneyMode
import com.jaltezo.sdk.device.StepEvent
import com.jaltezo.sdk.journey2.JourneyRepository
import com.jaltezo.sdk.data.polling.JourneySummaryPoller
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.EncryptedImageStorage

/**
 * Built by JourneyViewModelFactory. In non-dynamic mode the init block calls startJourney during
 * construction, so the journey summary and step list on JalteZoInternal are read at that moment;
 * with no step list loaded, no step is shown.
 */
class JourneyViewModel(
    private val app: Application,
    internal val repository: JourneyRepository
) : LoadingViewModel(app, JalteZoInternal.getTheme()) {

    internal val logTag = "JourneyViewModel"

    /**
     * One-shot signals about the current step's upload. processStep resets uploadInProgress to
     * false, skipStep sets it to true, and processUpload posts false on success and checks it in
     * its finally block before sending uploadComplete.
     */
    inner class JourneyStepEvents {
        val uploadStarted = SingleLiveEvent<Boolean>()
        val stepAction = SingleLiveEvent<String>()
        val uploadInProgress = SingleLiveEvent<Boolean>()
        /**
         * Set by processUpload together with showErrorDialog when an upload fails, so the failed
         * step is still known after currentStep moves on.
         */
        var pendingStep: Step.ProcessingStep? = null
        /** Set when a step's upload has finished, and while a skipped step is being sent. */
        val uploadFinished = SingleLiveEvent<Boolean>()
        val isProcessing = SingleLiveEvent<Boolean>()
        /** MIME type of the step's image: image/any for camera captures, the file's own for gallery picks. */
        val mimeType = MutableLiveData<String?>()
    }

    val stepEvents = JourneyStepEvents()
    val documentCategories = MutableLiveData<ArrayList<DocumentCategory>>()
    val selectedDocumentCategory = MutableLiveData<DocumentCategory>()
    /**
     * Running compression jobs keyed by step id. startVideoCompression adds a job after launching
     * it and removes it when the job ends, then reassigns the map to itself so observers are
     * notified.
     */
    val compressionJobs: MutableLiveData<HashMap<Int, Job>> = MutableLiveData()
    /**
     * Compression state per step id: Started when a job begins, then whatever status the
     * compressor returned.
     */
    val compressionStatuses: MutableLiveData<HashMap<Int, JalteZoVideoCompressionStatus>> = MutableLiveData()
    /**
     * Stored results per step id, starting empty. processStep prefers an entry here over the
     * journey summary; processUpload puts null after a successful upload, which makes processStep
     * fall back to the summary. put changes the map in place without setting value.
     */
    val stepResults = MutableLiveData<HashMap<Int, StepResult?>>(HashMap())
    /**
     * openGallery resets its capture fields, processUpload stamps endTime and sends it with the
     * step, and buildAnalyticsDimensions reads it for metrics.
     */
    var stepMetadata = StepMetadata(locale = JalteZoInternal.getLocale())
    val navigationEvents = SingleLiveEvent<NavEvent>()
    val userPrompt = MutableLiveData<CharSequence?>()
    val userPromptTitle = MutableLiveData<String?>()
    val stepId = MutableLiveData<Int>()
    val stepImageUrl = MutableLiveData<String?>()
    val recordId = MutableLiveData<String?>()
    val skipPromptScreen = SingleLiveEvent<Boolean>()
    val skipConfirmScreen = SingleLiveEvent<Boolean>()
    val selfieActions = MutableLiveData<Step.SelfieActionsDefinition?>()
    val previewBitmap = MutableLiveData<Bitmap?>()
    val isBusy = MutableLiveData(false)
    val uploadComplete = SingleLiveEvent<Boolean>()
    val remoteResponse = SingleLiveEvent<RemoteResponse>()
    val showSkipDialog = SingleLiveEvent<Boolean>()
    val stepState = MutableLiveData<Step.StepState>()
    val fileUri = MutableLiveData<Uri>()
    val allowFileUpload = MutableLiveData<Boolean>()
    val isSubmitting = MutableLiveData<Boolean>()
    val canBeSkipped = SingleLiveEvent<Boolean>()
    val enableQualityCheck = SingleLiveEvent<Boolean?>()
    val qualityConfig = MutableLiveData<Step.SmartCaptureQualityConfig?>()
    val showErrorDialog = SingleLiveEvent<Boolean>()
    val remoteError = MutableLiveData<RemoteError>()
    /**
     * skipStep sets this with cancelType "user_step_skip"; buildAnalyticsDimensions adds
     * cancel_type once and resets this to false, so only the first metric built after a skip
     * carries it.
     */
    var cancelRequested = SingleLiveEvent<Boolean>()
    var cancelType = SingleLiveEvent<String?>()
    var deviceOrientation = SingleLiveEvent<String?>()
    /**
     * Read once at construction; a null white-label setting counts as false.
     */
    var showStepProgressBar = WhiteLabel.showStepProgressBar ?: false
    var pendingNavigation = SingleLiveEvent<Boolean>()
    var videoUploadStatus = MutableLiveData<UploadVideoStatus>()
    var restartEvent = SingleLiveEvent<Boolean>()
    var reloadEvent = SingleLiveEvent<Boolean>()
    var closeEvent = SingleLiveEvent<Boolean>()
    /**
     * Upload attempts per step id, raised in processUpload's finally block, so every upload counts
     * whether it succeeded or failed.
     */
    internal val attemptCounts: HashMap<Int, Int> = HashMap()
    /**
     * Changed only through incrementRetryCount and reported as sdk_retry_no.
     */
    private val retryCounts: HashMap<Int, Int> = HashMap()
    var workflowMode = SingleLiveEvent<WorkflowMode>()
    /**
     * Reported only when buildAnalyticsDimensions is called with takeLatencyData.
     */
    var latency: SmartProcessorLatency? = null
    /**
     * Sent with the step data and with the upload-token request.
     */
    var captureStartTime: Long = 0
    var currentStep: Step.ProcessingStep? = null
    /**
     * The image data that uploadBitmapAsync sends; it is read when the upload coroutine runs, not
     * when it is launched.
     */
    var imageBytes: ByteArray? = null
    var bitmap: Bitmap? = null
    /**
     * In this class only skipStep assigns it; shouldSkipBackSide and isWaitingForBackSide answer
     * relative to it.
     */
    var nextStep: Step.ProcessingStep? = null
    var activeUpload: JourneySummaryPoller? = null

    /**
     * Chooses the first screen state in this order: error feedback, document category, prompt,
     * camera. Example: a step whose summary says SUBMITTED with hasPassedRules false, called with
     * errorFlag false, is not a document front, and isStepSubmitted is true, so it opens on
     * Camera. The same call with errorFlag true opens on ErrorFeedback.
     */
    fun processStep(
        step: Step.ProcessingStep,
        ignoreErrorState: Boolean = false,
        errorFlag: Boolean = false,
    ) {
        TraceLog(logTag, "processStep ${step.stepId}")
        Log.recordMethod()
        currentStep = step

        // In sequential mode with the white-label skipFinishScreen set, the finish step goes
        // straight to the Finish state and leaves the prompt fields unchanged.
        if (isFinishStep() && !isMenuBased() && WhiteLabel.skipFinishScreen) {
            navigationEvents.value = StepEvent(Step.StepType.Finish, listOf(Step.StepState.Finish))
        } else {
            if (!isFinishStep()) {
                userPromptTitle.value = step.userPromptTitle
                userPrompt.value = step.userPrompt
                // Set before the state choice below, which reads skipPromptScreen.value; setValue
                // updates it at once, so the choice sees this step's flag. setValue also means
                // processStep must run on the main thread.
                skipPromptScreen.value = step.skipPromptScreen ?: false
                skipConfirmScreen.value = step.skipConfirmScreen ?: false
                val shouldSkipErrorScreen = step.skipErrorScreen
                val storedResult = stepResults.value?.get(step.stepId)
                // A stored result wins; a missing or null entry falls back to the result in the
                // journey summary.
                val resolvedStepResult = storedResult ?: getStepSummary(step)?.result
                val states: List<Step.StepState>

                // A null skipErrorScreen counts as not skipping. All four conditions must hold, so
                // a failed step shows error feedback only when the caller passes errorFlag.
                if (shouldSkipErrorScreen != true &&
                    resolvedStepResult?.status == StepStatus.SUBMITTED &&
                    resolvedStepResult.hasPassedRules == false &&
                    errorFlag) {
                    states = listOf(Step.StepState.ErrorFeedback)
                } else if (needsDocumentCategory(step)) {
                    states = listOf(Step.StepState.DocumentCategory)
                } else if (skipPromptScreen.value != true && !ignoreErrorState && !isStepSubmitted(step)) {
                    states = listOf(Step.StepState.Prompt)
                } else {
                    states = listOf(Step.StepState.Camera)
                }

                navigationEvents.value = StepEvent(step.stepType, states, true)
                stepImageUrl.value = step.imageUrl
                stepEvents.uploadInProgress.value = false
                // File upload is offered only when the step allows it and does not record the
                // capture session; a null recording flag counts as not recording.
                allowFileUpload.value = step.allowFileUpload && step.recordCaptureSession != true
                // Skipping is offered only in sequential, non-dynamic journeys; a null
                // canBeSkipped means no.
                canBeSkipped.value = (step.canBeSkipped ?: false) && !isMenuBased() && !isDynamicJourney
                stepId.value = step.stepId
                selfieActions.value = step.selfieActionsDefinition
                enableQualityCheck.value = step.enableQualityCheck
                qualityConfig.value = step.smartCaptureQualityConfig
                stepEvents.stepAction.value = getApplication<Application>().getWhiteLabelString(R.string.im_ready)
            } else {
                stepEvents.stepAction.value = getApplication<Application>().getWhiteLabelString(R.string.ok)
                navigationEvents.value = StepEvent(Step.StepType.Finish)
            }
        }
    }

    fun startJourney() {
        // Set first because isMenuBased, used just below and inside processStep, reads it; a
        // summary without a mode counts as sequential.
        workflowMode.value = JalteZoInternal.journeySummary.value?.journeyDefinition?.workflowMode ?: WorkflowMode.SEQUENTIAL
        getNextStep(-1)?.let {
            // Menu-based journeys open on the finish step when the summary has one, otherwise on
            // the first step.
            val targetStep = if (isMenuBased()) finishStep ?: it else it
            processStep(targetStep)
        }
    }

    /**
     * Shows the gallery for the current step and restarts the capture metadata: the start time is
     * now, the capture type is manual, and the media source, capture method and bounding box are
     * cleared for the picked file. Nothing happens without a current step.
     */
    fun openGallery() {
        Log.recordMethod()
        currentStep?.let { step ->
            navigationEvents.value = StepEvent(step.stepType, listOf(Step.StepState.Gallery))
            stepMetadata.apply {
                startTime = System.currentTimeMillis()
                mediaSource = ""
                captureType = MetaData.CAPTURE_TYPE_MANUAL.meta
                captureMethod = null
                boundingBox = null
            }
        }
    }

    /**
     * Picks the step after a skip and shows it. Without an explicit nextStepId, a skipped front
     * side whose following step is its back side jumps over the back too. Example: with steps 10
     * (front), 11 (back) and 12 (selfie), skipping 10 lands on 12. An explicit nextStepId always
     * wins.
     */
    fun skipStep() {
        Log.recordMethod()
        cancelRequested.value = true
        cancelType.value = "user_step_skip"
        currentStep?.let { step ->
            stepEvents.uploadInProgress.value = true
            nextStep = getNextStep(step.stepId)

            if (step.nextStepId == null) {
                if (step.isDocumentSideFront && nextStep?.isDocumentSideBack == true) {
                    nextStep = getNextStep(nextStep!!.stepId)
                }
            } else {
                nextStep = findStepById(step.nextStepId.toString())
            }

            // Dynamic journeys do not move on here; only the skip request below is sent.
            if (!isDynamicJourney) {
                processStep(nextStep!!)
            }

            // The server is told about the skip after the next step is already on screen.
            launchStepProcessing(step)
        }
    }

    /**
     * Fire-and-forget: GlobalScope keeps the request running after the ViewModel is cleared. A
     * JalteZoError is only logged, so a failed skip leaves the screen unchanged.
     */
    fun launchStepProcessing(step: Step.ProcessingStep) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                repository.skipStep(JalteZoInternal.journeyInfo.journeyId!!, step.stepId)
            } catch (e: JalteZoError) {
                Log.log(e)
            }
        }
    }

    /**
     * Fetches the summary on the IO dispatcher and publishes it with postValue, since setValue is
     * not allowed off the main thread. On a JalteZoError the old summary stays.
     */
    fun reloadSteps() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                JalteZoInternal.journeySummary.postValue(
                    repository.getJourneySummary(JalteZoInternal.journeyInfo.journeyId!!)
                )
            } catch (e: JalteZoError) {
                Log.log(e)
            }
        }
    }

    /**
     * Runs in viewModelScope, so the upload is cancelled with the ViewModel. The image bytes and
     * capture time come from the fields, not parameters. onComplete runs after processUpload
     * returns, including after the errors it catches, and also when there is no current step.
     */
    fun uploadBitmapAsync(
        bitmap: Bitmap? = null,
        boundingBox: HashMap<*, *>? = null,
        submitVideoOnly: Boolean = false,
        onComplete: (() -> Unit)? = null
    ): Job {
        return viewModelScope.launch {
            currentStep?.let { step ->
                processUpload(step, imageBytes, captureStartTime, bitmap, boundingBox, submitVideoOnly)
            }
            onComplete?.invoke()
        }
    }

    /**
     * Marks the step busy, sends its data and, if one exists, its session recording, then clears
     * the busy mark, logs timing and counts the attempt. Only InterruptedException and
     * JalteZoError are caught; on JalteZoError the error dialog is shown for this step.
     */
    internal suspend fun processUpload(
        step: Step.ProcessingStep,
        imageData: ByteArray?,
        captureTime: Long,
        bitmap: Bitmap?,
        boundingBox: HashMap<*, *>?,
        submitVideoOnly: Boolean
    ) {
        TraceLog(logTag, "processUpload(${step.stepId})")
        // The busy mark is what shouldSubmitStep checks to refuse a second submission; the map is
        // changed in place and posted again to notify observers, and only when it exists.
        if (JalteZoInternal.stepStatuses.value != null) {
            JalteZoInternal.stepStatuses.value!![step.stepId] = true
            JalteZoInternal.stepStatuses.postValue(JalteZoInternal.stepStatuses.value)
        }
        markRequestStart()
        // Stamped before the repository call so the end time travels with the metadata.
        stepMetadata.endTime = System.currentTimeMillis()
        var statusCode = 200
        try {
            var dataUpload: Deferred<Boolean>? = null
            if (submitVideoOnly) {
                TraceLog("Selfie_Upload", "only submitting video")
            } else {
                // Started before the video upload so both run at once; it is awaited only after
                // the video finishes.
                dataUpload = GlobalScope.async(Dispatchers.IO) {
                    repository.processStepAsync(step, imageData, bitmap, boundingBox, captureTime, stepMetadata)
                }
            }
            // The recording is uploaded only when the step records its session and a file for this
            // journey and step exists on disk.
            if (step.recordCaptureSession == true && hasRecording(step.stepId)) {
                videoUploadStatus.postValue(UploadVideoStatus.Started)
                // uploadStepAsync catches every exception itself, so a failed video never reaches
                // the catch blocks here and never stops the data upload.
                val videoUpload = GlobalScope.async(Dispatchers.IO) {
                    uploadStepAsync(step)
                }
                videoUpload.await()
            }
            // await rethrows any exception from the async upload, so an JalteZoError here reaches
            // the error dialog below.
            dataUpload?.await()
            TraceLog(logTag, "processUpload finished (${step.stepId})")
            stepEvents.uploadInProgress.postValue(false)
            JalteZoInternal.lastProcessedStepId = step.stepId.toString()
            // A null entry makes processStep read the step's result from the journey summary
            // again.
            stepResults.value?.put(step.stepId, null)
        } catch (e: InterruptedException) {
            TraceLog(logTag, "processUpload error ${e.message} ")
        } catch (e: JalteZoError) {
            TraceLog(logTag, "processUpload error ${e.message} ")
            JalteZoSDKMetricLogger.logExceptionEvent(
                "general_exception",
                e,
                dimensions = buildAnalyticsDimensions(),
                apiUrl = Constants.PROCESS_STEP_ASYNC_URL
            )
            // The default 200 is kept for success and for InterruptedException. Only an
            // JalteZoError records its HTTP code.
            statusCode = e.httpErrorCode
            // Switched to the main thread because these are set with setValue.
            withContext(Dispatchers.Main) {
                stepEvents.pendingStep = step
                showErrorDialog.value = true
            }
        } finally {
            // Dynamic mode reports the stored error to the host only for a step that ends a
            // capture: a back side, a selfie, a one-sided front, or a front whose next step is not
            // a back side. Example: back step 11 after front 10 reads stepResults[10].
            if (isDynamicJourney) {
                // The back side reports the result stored for its front side
                val resultStepId = if (!step.isSelfieStep && !step.isDocumentSideFront) {
                    getPreviousStep(step.stepId)!!.stepId
                } else {
                    step.stepId
                }
                val result = stepResults.value?.get(resultStepId)
                if (result?.jalteZoError != null && (isWaitingForBackSide(step) ||
                            step.isDocumentSideFront && step.isOneSidedDocument ||
                            step.isSelfieStep || step.isDocumentSideBack)) {
                    JalteZoInternal.journeyCallbacks?.onError(result.jalteZoError!!)
                }
            }
            // Cleared in finally so a failed upload can be submitted again; shouldSubmitStep
            // returns true once this is false.
            JalteZoInternal.stepStatuses.value?.put(step.stepId, false)
            JalteZoInternal.stepStatuses.postValue(JalteZoInternal.stepStatuses.value)
            // Built for this step without capture metadata and without consuming the cancel type.
            val timeElapsedAttributes = buildAnalyticsDimensions(takeValuesFromStepMetadata = false, takeCancelType = false, stepId = step.stepId)
            timeElapsedAttributes.add(Dimension("api_url", Constants.PROCESS_STEP_ASYNC_URL))
            timeElapsedAttributes.add(Dimension("response_status_code", statusCode.toString()))
            // No start time is passed here; markRequestStart at the top stored one in the logger.
            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("request_time", timeElapsedAttributes)
            // Counted after the metric was built, so it carries the count from before. Example:
            // the first upload logs attempt_id 0, then the count becomes 1.
            incrementAttemptCount(step.stepId)
            // uploadComplete is sent only in non-dynamic mode and only when uploadInProgress reads
            // false.
            if (!isDynamicJourney && stepEvents.uploadInProgress.value == false) {
                withContext(Dispatchers.Main) {
                    uploadComplete.value = true
                }
            }
        }
    }

    /**
     * True only when nextStep is this front's back side and either the behavior is Never, or it is
     * null or DependsOnDoc on a one-sided document. Example: DependsOnDoc on a two-sided document
     * gives false.
     */
    internal fun shouldSkipBackSide(step: Step.ProcessingStep): Boolean = isBackSideOf(step, nextStep) && (step.backsideBehavior == Step.BacksideBehavior.Never || ((step.backsideBehavior == null || step.backsideBehavior == Step.BacksideBehavior.DependsOnDoc) && step.isOneSidedDocument))

    /**
     * Gets an upload URL, publishes its record id and uploads the recording. A null URL response
     * uploads nothing, and any exception ends as an exception metric, so callers never see a
     * failure.
     */
    internal suspend fun uploadStepAsync(step: Step.ProcessingStep) {
        try {
            getStepVideoUploadUrl(step)?.also {
                recordId.postValue(it.recordId)
                uploadStepVideoRecording(step, it.uploadUrl)
            }
        } catch (e: Exception) {
            JalteZoSDKMetricLogger.logExceptionEvent(
                "general_exception",
                e,
                flag = "AA_AAA_01"
            )
        }
    }

    /**
     * Only a document front side with a null or DependsOnDoc backside behavior asks for a
     * category, and only when the selection method is null, Manual or Model; any other method
     * skips the category screen.
     */
    internal fun needsDocumentCategory(step: Step.ProcessingStep): Boolean =
        step.stepType == Step.StepType.Document && step.isDocumentSideFront &&
                (step.backsideBehavior == null || step.backsideBehavior == Step.BacksideBehavior.DependsOnDoc) &&
                (step.documentCategorySelection?.selectionMethod == null ||
                        step.documentCategorySelection?.selectionMethod == Step.DocumentCategorySelectionMethod.Manual ||
                        step.documentCategorySelection?.selectionMethod == Step.DocumentCategorySelectionMethod.Model)

    /**
     * Checks the file again before sending it. The key journeyId_stepId matches hasRecording and
     * startVideoCompression. videoUploadStatus is handed to the repository along with the file.
     * Only JalteZoError is caught here; other exceptions go on to uploadStepAsync's catch. Timing
     * is measured from this method's own start time.
     */
    private suspend fun uploadStepVideoRecording(step: Step.ProcessingStep, uploadUrl: String) {
        if (!hasRecording(step.stepId)) return
        val requestStartTime = System.currentTimeMillis()
        var statusCode = 200
        try {
            val recordingKey = "${JalteZoInternal.journeyInfo.journeyId}_${step.stepId}"
            val file = JalteZoSDKFileStorageHelper.getRecordingFile(app, recordingKey)
            repository.uploadStepRecording(JalteZoInternal.journeyInfo.journeyId!!, uploadUrl, file!!, videoUploadStatus)
        } catch (e: JalteZoError) {
            e.printStackTrace()
            JalteZoSDKMetricLogger.logExceptionEvent("general_exception", e, apiUrl = uploadUrl)
            statusCode = e.httpErrorCode
        } finally {
            val timeElapsedAttributes = buildAnalyticsDimensions(takeValuesFromStepMetadata = false, takeCancelType = false, stepId = step.stepId)
            timeElapsedAttributes.add(Dimension("api_url", uploadUrl))
            timeElapsedAttributes.add(Dimension("response_status_code", statusCode.toString()))
            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("request_time", timeElapsedAttributes, requestStartTime)
        }
    }

    /**
     * Times the token request from its own start and logs it with status 200 unless a JalteZoError
     * supplies the HTTP code.
     */
    private suspend fun getStepVideoUploadUrl(step: Step.ProcessingStep): UploadDataUrlResponse? {
        val requestStartTime = System.currentTimeMillis()
        var statusCode = 200
        try {
            // finally still runs after this return, so the timing metric is logged on success and
            // on failure. An JalteZoError yields null.
            return repository.getUploadToken(step.stepId, step.stepType!!, captureStartTime)
        } catch (e: JalteZoError) {
            statusCode = e.httpErrorCode
            JalteZoSDKMetricLogger.logExceptionEvent("general_exception", e, apiUrl = Constants.GET_UPLOAD_DATA_URL)
            return null
        } finally {
            val timeElapsedAttributes = buildAnalyticsDimensions(takeValuesFromStepMetadata = false, takeCancelType = false, stepId = step.stepId)
            timeElapsedAttributes.add(Dimension("api_url", Constants.GET_UPLOAD_DATA_URL))
            timeElapsedAttributes.add(Dimension("response_status_code", statusCode.toString()))
            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("request_time", timeElapsedAttributes, requestStartTime)
        }
    }

    /**
     * False for a null step and for a step without an NFC config.
     */
    fun hasNfcStep(step: Step.ProcessingStep?): Boolean = step != null && step.nfcConfig?.performNFC == true

    /**
     * False while no step is current.
     */
    fun isFinishStep(): Boolean = currentStep?.stepType == Step.StepType.Finish

    fun isMenuBased(): Boolean = workflowMode.value == WorkflowMode.MENU_BASED

    /**
     * Read on every access, so a change of journey mode shows at once.
     */
    val isDynamicJourney: Boolean get() = JalteZoInternal.journeyMode == JourneyMode.DYNAMIC

    /**
     * Stores the time in a single shared field on the metric logger; the latest call wins.
     */
    fun markScreenStart() {
        JalteZoSDKMetricLogger.screenStartTime = System.currentTimeMillis()
    }

    fun markRequestStart() {
        JalteZoSDKMetricLogger.requestStartTime = System.currentTimeMillis()
    }

    /**
     * Hands captured images to the host's step callback when a step ends a capture, then deletes
     * them. The selfie, a one-sided front, or a front not followed by a back side report
     * themselves; a back side reports its front, or -1 when none precedes it, and then nothing is
     * sent. Any exception is only printed.
     */
    fun triggerStepCapturedCallback(step: Step.ProcessingStep) {
        try {
            if (step.isDocumentSideBack || step.isSelfieStep || isWaitingForBackSide(step) || step.isDocumentSideFront && step.isOneSidedDocument) {
                val targetStepId = when {
                    step.isSelfieStep || step.isDocumentSideFront && step.isOneSidedDocument || isWaitingForBackSide(step) -> step.stepId
                    step.isDocumentSideBack -> {
                        val frontStep = getPreviousStep(step.stepId)
                        TraceLog("PreviousStep", frontStep.toString())
                        frontStep?.stepId ?: -1
                    }
                    else -> -1
                }

                val rawKey = "${JalteZoInternal.journeyInfo.journeyId}_${targetStepId}_raw"
                val processedKey = "${JalteZoInternal.journeyInfo.journeyId}_${targetStepId}"
                val selfieRawKey = "${JalteZoInternal.journeyInfo.journeyId}_${step.stepId}_raw"
                val selfieProcessedKey = "${JalteZoInternal.journeyInfo.journeyId}_${step.stepId}"

                if (targetStepId != -1) {
                    val rawImage = EncryptedImageStorage.loadBitmap(getApplication<Application>(), rawKey)
                    val processedImage = EncryptedImageStorage.loadBitmap(getApplication<Application>(), processedKey)
                    // Only a back side has a different target, so this step's own images go in the
                    // extra slots. Example: back 11 of front 10 in journey J loads J_10_raw and
                    // J_10, plus J_11_raw and J_11.
                    val selfieRaw = if (targetStepId != step.stepId) EncryptedImageStorage.loadBitmap(getApplication<Application>(), selfieRawKey) else null
                    val selfieProcessed = if (targetStepId != step.stepId) EncryptedImageStorage.loadBitmap(getApplication<Application>(), selfieProcessedKey) else null

                    JalteZoInternal.stepCallbacks?.onStepCaptured(StepCapturedInfo(targetStepId.toString(), rawImage, processedImage, selfieRaw, selfieProcessed))

                    // Deleted on the IO dispatcher after the callback has returned; the callback
                    // already holds the loaded bitmaps. When the target is the step itself, the
                    // extra keys repeat the first two.
                    CoroutineScope(Dispatchers.IO).launch {
                        EncryptedImageStorage.deleteImages(getApplication<Application>(), listOf(rawKey, processedKey, selfieRawKey, selfieProcessedKey))
                    }
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    val finishStep: Step.ProcessingStep? get() = JalteZoInternal.journeySummary.value?.finishStep

    /**
     * False when nextStep is null, since the comparison then is with null rather than false.
     */
    internal fun isWaitingForBackSide(step: Step.ProcessingStep): Boolean = step.isDocumentSideFront && nextStep?.isDocumentSideBack == false

    /**
     * -1 means the start and gives the first step; otherwise the step after the matching id, or
     * null for an unknown id. Example: with ids 5, 7 and 9, getNextStep(7) gives 9.
     */
    fun getNextStep(stepId: Int): Step.ProcessingStep? {
        return if (stepId == -1) {
            JalteZoInternal.processingSteps?.first()
        } else {
            val index = JalteZoInternal.processingSteps?.indexOfFirst { it.stepId == stepId } ?: -1
            if (index > -1) JalteZoInternal.processingSteps!![index + 1] else null
        }
    }

    /**
     * -1 and unknown ids give null; otherwise the step before the match. Example: with ids 5, 7
     * and 9, getPreviousStep(7) gives 5.
     */
    fun getPreviousStep(stepId: Int): Step.ProcessingStep? {
        return if (stepId == -1) {
            null
        } else {
            val index = JalteZoInternal.processingSteps?.indexOfFirst { it.stepId == stepId } ?: -1
            if (index > -1) JalteZoInternal.processingSteps!![index - 1] else null
        }
    }

    /**
     * Also true when the step has no summary or no result, because only an explicit NOT_SUBMITTED
     * counts as not submitted.
     */
    internal fun isStepSubmitted(step: Step.ProcessingStep): Boolean {
        return getStepSummary(step)?.result?.status != StepStatus.NOT_SUBMITTED
    }

    /**
     * Returns null only when the step list is null; first throws NoSuchElementException when no
     * step has the id, and parseInt throws for a non-numeric string.
     */
    fun findStepById(stepId: String) = JalteZoInternal.processingSteps?.first { it.stepId == Integer.parseInt(stepId) }

    /**
     * Only checks the two sides' types, not that they belong to the same document.
     */
    fun isBackSideOf(currentStep: Step.ProcessingStep, step: Step.ProcessingStep?): Boolean {
        return currentStep.stepType == Step.StepType.Document && currentStep.isDocumentSideFront && step != null && step.isDocumentSideBack
    }

    /**
     * Uses the same journeyId_stepId key as the upload and the compression.
     */
    fun hasRecording(stepId: Int): Boolean {
        val recordingKey  = "${JalteZoInternal.journeyInfo.journeyId}_${stepId}"
        val file = JalteZoSDKFileStorageHelper.getRecordingFile(app, recordingKey)
        return file != null && file.exists()
    }

    /**
     * Sends the billing record in a new GlobalScope coroutine and retries on a JalteZoError, one
     * second apart, until attempt reaches 2. Example: a first call with attempt 0 that keeps
     * failing tries at 0, 1 and 2, three tries in all. Each try logs its own request_time metric.
     */
    fun sendBillingTransaction(billingCriteriaMet: String, attempt: Int) {
        Log.recordMethod()
        markRequestStart()
        GlobalScope.launch {
            var statusCode = 200
            try {
                // Created only when absent, so retries reuse the same token; it is cleared after a
                // success or after the last failed try.
                if (JalteZoInternal.cachedToken == null) JalteZoInternal.cachedToken = UUID.randomUUID().toString()
                val billingTransactionRequest = BillingTransactionRequest(
                    "NFC",
                    JalteZoInternal.journeyInfo.journeyId!!,
                    JalteZoInternal.externalReference,
                    currentStep!!.stepId.toString(),
                    JalteZoInternal.cachedToken!!,
                    "Regula",
                    JalteZoInternal.lastStepId!!,
                    billingCriteriaMet
                )
                repository.billingTransaction(billingTransactionRequest)
                TraceLog(logTag, "billingTransactionApi Success.")
                JalteZoInternal.cachedToken = null
            } catch (e: JalteZoError) {
                Log.log(e)
                statusCode = e.httpErrorCode
                JalteZoSDKMetricLogger.logExceptionEvent("general_exception", e, dimensions = buildAnalyticsDimensions(), apiUrl = Constants.BILLING_TRANSACTION_API_URL)
                TraceLog(logTag, "billingTransactionApi Failed with error $e.")
                if (attempt >= 2) {
                    JalteZoInternal.cachedToken = null
                } else {
                    delay(1000)
                    TraceLog(logTag, "billingTransactionApi Failed. retrying with ${attempt + 1}")
                    sendBillingTransaction(billingCriteriaMet, attempt + 1)
                }
            } finally {
                val timeElapsedAttributes = ArrayList<Dimension>()
                timeElapsedAttributes.add(Dimension("api_url", Constants.BILLING_TRANSACTION_API_URL))
                timeElapsedAttributes.add(Dimension("response_status_code", statusCode.toString()))
                timeElapsedAttributes.add(Dimension("journey_id", JalteZoInternal.journeyInfo.journeyId))
                JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("request_time", timeElapsedAttributes)
            }
        }
    }

    /**
     * Builds metric dimensions for a step; negative ids mean the current step and its stored
     * attempt count. Example: stepId -1, current step 12 and attemptCounts[12] = 2 give step_id
     * "12" and attempt_id "2". Side effects: it sets total_steps_number as a common dimension on
     * the logger, and it consumes a pending cancel type.
     */
    internal fun buildAnalyticsDimensions(
        takeValuesFromStepMetadata: Boolean = true,
        takeScreenOrientationFromSettings: Boolean = false,
        takeLatencyData: Boolean = false,
        takeCancelType: Boolean = true,
        stepId: Int = -1,
        attemptId: Int = -1
    ): ArrayList<Dimension> {
        val dimensions = ArrayList<Dimension>()
        // A negative id falls back to the current step
        val resolvedStepId = if (stepId < 0) currentStep?.stepId ?: 0 else stepId
        // journeyInfo can throw when it is not yet set; journey_id is then left out and the rest
        // still builds.
        try {
            dimensions.add(Dimension("journey_id", JalteZoInternal.journeyInfo.journeyId))
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        JalteZoInternal.processingSteps?.let {
            JalteZoSDKMetricLogger.addCommonDimension("total_steps_number", it.size.toString())
        }
        dimensions.add(Dimension("step_id", resolvedStepId.toString()))
        // A missing step or null type gives the string "null", which the null filter at the end
        // keeps.
        dimensions.add(Dimension("step_type", findStepById(resolvedStepId.toString())?.stepType.toString()))
        val captureType = stepMetadata.captureType
        // Capture metadata is added only when a capture type is set and the caller asks for it;
        // the settings dimensions also need takeScreenOrientationFromSettings.
        if (!captureType.isNullOrEmpty() && takeValuesFromStepMetadata) {
            if (!stepMetadata.captureMethod.isNullOrEmpty()) {
                dimensions.add(Dimension("capture_method", stepMetadata.captureMethod))
            }
            dimensions.add(Dimension("image_resolution", stepMetadata.imageResolution))
            dimensions.add(Dimension("capture_type", stepMetadata.captureType))
            dimensions.add(Dimension("media_source", stepMetadata.mediaSource))
            if (takeScreenOrientationFromSettings) {
                // An aspect ratio of 1.7 is used when the step sets none.
                dimensions.add(Dimension("sdk_overlay_aspect_ratio", (currentStep?.documentOverlayAspectRatio ?: 1.7f).toString()))
                dimensions.add(Dimension("device_orientation", deviceOrientation.value))
                dimensions.add(Dimension("sdk_display_document_watermark", if (currentStep?.showDocumentWatermark == true) "1" else "0"))
                dimensions.add(Dimension("sdk_always_display_capture_button", if (currentStep?.alwaysDisplayCaptureButton == true) "1" else "0"))
            }
        }
        if (takeLatencyData) {
            latency?.let {
                dimensions.add(Dimension("object_detection_frame_latency", it.objectDetectionFrameLatency))
                dimensions.add(Dimension("ocr_frame_latency", it.ocrFrameLatency))
                dimensions.add(Dimension("quality_frame_latency", it.qualityFrameLatency))
                dimensions.add(Dimension("face_frame_latency", it.faceFrameLatency))
            }
        }
        val resolvedAttemptId = if (attemptId < 0) attemptCounts[resolvedStepId] ?: 0 else attemptId
        dimensions.add(Dimension("attempt_id", resolvedAttemptId.toString()))
        dimensions.add(Dimension("sdk_retry_no", (retryCounts[resolvedStepId] ?: 0).toString()))
        // Reset right after use, so later calls in the same flow do not repeat the cancel type.
        if (cancelRequested.value == true && takeCancelType) {
            dimensions.add(Dimension("cancel_type", cancelType.value))
            cancelRequested.value = false
        }
        // Drops every dimension whose value is null, such as an unset device orientation.
        dimensions.removeAll { it.value == null }
        return dimensions
    }

    /**
     * Matched by step id in the current journey summary; null when there is no summary or no
     * match.
     */
    internal fun getStepSummary(step: Step.ProcessingStep): JourneySummaryInternal.StepSummary? {
        return JalteZoInternal.journeySummary.value?.stepSummaries?.find { it.definition.stepId == step.stepId }
    }

    /**
     * Compresses the current step's recording in a Main-dispatcher coroutine. A successful
     * compression deletes the original and renames the compressed output into the recording file
     * for the same key; a failed status removes the partial output. Statuses and jobs are
     * reassigned to themselves so observers see each change. Nothing happens when no recording
     * exists.
     */
    fun startVideoCompression() {
        val recordingKey  = "${JalteZoInternal.journeyInfo.journeyId}_${currentStep?.stepId}"
        try {
            val recordedVideoFile = JalteZoSDKFileStorageHelper.getRecordingFile(app, recordingKey)
            if (recordedVideoFile == null || !recordedVideoFile.exists()) return
            val job = GlobalScope.launch(Dispatchers.Main) {
                val optimizedOutputPath = JalteZoSDKFileStorageHelper.getRecordingFile(app, "${recordingKey}_compressed")
                // Creates the map on first use before putting Started, then reassigns it so
                // observers are told.
                compressionStatuses.value = compressionStatuses.value ?: HashMap()
                compressionStatuses.value?.put(currentStep?.stepId!!, JalteZoVideoCompressionStatus.Started)
                compressionStatuses.value = compressionStatuses.value
                try {
                    val compressionStatus = JalteZoVideoCompressor.compressVideoSD(recordedVideoFile.path, optimizedOutputPath?.path)
                    if (compressionStatus is JalteZoVideoCompressionStatus.Completed) {
                        recordedVideoFile.deleteRecursively()
                        val finalRecording = JalteZoSDKFileStorageHelper.getNewRecordingFile(app, recordingKey)
                        // The compressed output takes the place of the deleted original under the
                        // same recording key.
                        optimizedOutputPath?.renameTo(finalRecording)
                        compressionStatuses.value?.put(currentStep?.stepId!!, compressionStatus)
                    } else {
                        if (optimizedOutputPath != null && optimizedOutputPath.exists()) {
                            optimizedOutputPath.deleteRecursively()  // Delete the incomplete or failed compression file
                        }
                        compressionStatuses.value?.put(currentStep?.stepId!!, compressionStatus)
                    }
                } catch (e: Exception) {
                    JalteZoSDKFileStorageHelper.deleteRecordingFile(app, recordingKey) // Delete recording if compression fails
                    JalteZoSDKMetricLogger.logExceptionEvent("general_exception", e, flag = "AA_AAB_01")
                }
                compressionStatuses.value = compressionStatuses.value
                compressionJobs.value?.remove(currentStep?.stepId!!)
                compressionJobs.value = compressionJobs.value
            }
            compressionJobs.value = compressionJobs.value ?: HashMap()
            // Dispatchers.Main always dispatches, so on the main thread this entry is added before
            // the job's body runs and can remove it.
            compressionJobs.value?.put(currentStep?.stepId!!, job)
        } catch (e: Exception) {
            JalteZoSDKFileStorageHelper.deleteRecordingFile(app, recordingKey)
            JalteZoSDKMetricLogger.logExceptionEvent("general_exception", e, flag = "AA_AAB_02")
        }
    }

    /**
     * A missing entry counts as 0, so the first call stores 1.
     */
    fun incrementRetryCount(stepId: Int) {
        retryCounts[stepId] = (retryCounts[stepId] ?: 0) + 1
    }

    fun incrementAttemptCount(stepId: Int) {
        attemptCounts[stepId] = (attemptCounts[stepId] ?: 0) + 1
    }

    /**
     * Ignores modelClass and always builds a JourneyViewModel with the given repository.
     */
    class JourneyViewModelFactory(
        private val application: Application,
        private val repository: JourneyRepository
    ) : ViewModelProvider.AndroidViewModelFactory(application) {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            @Suppress("UNCHECKED_CAST")
            return JourneyViewModel(application, repository) as T
        }
    }

    /**
     * Kotlin runs initializers and init blocks in textual order, so startJourney runs before the
     * properties declared after this block are set; code reached from it must not use them.
     */
    init {
        if (!isDynamicJourney) {
            startJourney()
        }
        preferredTheme = JalteZoInternal.getTheme()
    }

    /** A step is submitted once: not while an upload of it is still running. */
    internal fun shouldSubmitStep(step: Step.ProcessingStep?): Boolean =
        step != null && JalteZoInternal.stepStatuses.value?.get(step.stepId) != true

    /**
     * Uploads a step's result that was read rather than captured (the NFC chip): the image bytes
     * already set, the read fields as the step's details; the submitter runs once it is sent.
     */
    internal fun submitStepResult(image: Bitmap?, fields: HashMap<String, String>, submitter: (Boolean) -> Unit) {
        // The read fields travel in the bounding-box parameter, the image bytes come from the
        // imageBytes field, and submitter gets true whenever processUpload returns, including
        // after an error it caught.
        uploadBitmapAsync(image, fields) { submitter(true) }
    }

    /** Set when the device is low on memory: the document screen then captures only by hand. */
    val forceManualCapture = MutableLiveData<Boolean>()
    /** Set once the document screen has stored the step's raw frame. */
    val imagesAlreadySaved = MutableLiveData<Boolean>()
    val isQualityBad = MutableLiveData<Boolean>()
    val documentQualityNote = MutableLiveData<String>()
}
