/*
 * Runs the front-camera selfie capture step, feeding camera frames to a smart face processor when
 * Google Play Services is available and falling back to manual capture when it is not. Frames from
 * the camera view are queued on the processor, and its responses come back through onResponse.
 * Those responses set the status text and ring color and can trigger automatic capture. A capture,
 * automatic or from the button, goes through processCapturedFrame, which stops the camera, shows
 * an oval preview with Glide and hands the bitmap to the view model. The fields overlayReady,
 * lastFrame, the processor and the view model's sessionRecorder carry state between frames.
 * onStart resets that state, onStop tears down processing and recording, and onDestroyView
 * detaches observers.
 */
package com.jaltezo.sdk.selfie

import android.app.Application
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.jaltezo.common.data.models.JalteZoSDKPreferredImageResolution
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.showConfirmationDialog
import com.jaltezo.common.extensions.showInfoDialog
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.common.transcoder.SessionRecorder
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.ui.BindingFragment
import com.jaltezo.sdk.ui.GooglePlayServicesChecker
import com.jaltezo.sdk.ui.OvalTransform
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.CameraFrame
import com.jaltezo.sdk.data.models.MetaData
import com.jaltezo.sdk.data.models.SmartProcessorLatency
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.databinding.FragmentSelfieJaltezoSdkBinding
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKCameraView
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKGraphicOverlay
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKTransformToScreen
import com.jaltezo.sdk.journey.steps.selfie.SelfieProcessorResponse
import com.jaltezo.sdk.journey.steps.selfie.SelfieSmartProcessor
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.utils.image.BitmapOps.BitmapRotator
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The fragment is its own SmartProcessorListener, so processor callbacks land directly in
 * onResponse, onError, onSubjectDetected and onStepReset.
 */
internal class SelfieCaptureFragment :
    BindingFragment<FragmentSelfieJaltezoSdkBinding>(FragmentSelfieJaltezoSdkBinding::inflate),
    SelfieSmartProcessor.SmartProcessorListener {

    /**
     * Null when Google Play Services is unavailable, and again after onDestroyView; every use goes
     * through a safe call, so manual mode just skips processor work.
     */
    private var selfieProcessor: SelfieSmartProcessor? = null
    /**
     * Set when the processor falls back to MANUAL_CAPTURE; onStop reports it once as an "issues"
     * dimension and then clears it.
     */
    private var hasModelDownloadIssue: Boolean = false
    private var cameraView: JalteZoSDKCameraView? = null
    private val sessionViewModel: JourneyViewModel by activityViewModels()
    /**
     * Scoped to this fragment, but its factory receives the activity-scoped journey view model, so
     * both share journey state such as step metadata.
     */
    val selfieViewModel: SelfieViewModel by viewModels(
        factoryProducer = { SelfieViewModel.SelfieViewModelFactory(requireActivity().application, sessionViewModel) },
    )
    private lateinit var graphicOverlay: JalteZoSDKGraphicOverlay
    private var ringOverlay: CaptureStateHolder? = null
    /**
     * False until the first frame after onStart or initialize builds the screen transform; reset
     * in both places so the transform is rebuilt from the current overlay size.
     */
    private var overlayReady = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Set in onStart and used as the start time of the permission-screen timing metric.
     */
    private var startTime: Long = 0L
    /**
     * Stays -1 until onViewCreated reads the journey's step id, and falls back to -1 if that id is
     * null.
     */
    private var stepIndex: Int = -1
    /**
     * Written both by every raw frame and by each processor response, whichever came last; it
     * sizes the session recorder and is what the capture button submits.
     */
    private var lastFrame: CameraFrame? = null

    /**
     * Sends the grant result as "1" or "0" together with the touch count, timed from startTime.
     */
    private fun logCameraPermissionResult(granted: Boolean) {
        val dims = sessionViewModel.buildAnalyticsDimensions(takeValuesFromStepMetadata = false, stepId = stepIndex)
        dims.add(Dimension("user_permission_response", if (granted) "1" else "0"))
        dims.add(Dimension("touches_count", getTouchCount().toString()))
        JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("camera_permission_screen_spent_time", dims, startTime)
    }
    /**
     * Back is forwarded only when hosted by the journey activity; otherwise the click does
     * nothing.
     */
    private fun onBackClicked(view: View) { if (requireActivity() is JalteZoSDKJourneyActivity) requireActivity().onBackPressed() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The hard cast throws if the child fragment with this id is missing or is not a camera
        // view.
        cameraView = childFragmentManager.findFragmentById(R.id.camera) as JalteZoSDKCameraView

        // region Image Capture Setup
        cameraView?.setPreferredImageResolution(JalteZoSDKPreferredImageResolution.FULL_HD)
        cameraView?.switchCamera(JalteZoSDKCameraView.CameraSide.FRONT)
        cameraView?.startFrameProcessor()
        // endregion

        initTouchCounter(view)

        // Must run after cameraView is assigned, because the camera-event observers are attached
        // through cameraView and would be silently skipped if it were null.
        observeEvents()

        stepIndex = sessionViewModel.stepId.value ?: -1
        // Step timing and media source are stamped on the shared metadata; onStart stamps the
        // media source again on every restart.
        sessionViewModel.stepMetadata.startTime = System.currentTimeMillis()
        sessionViewModel.stepMetadata.mediaSource = MetaData.MEDIA_SOURCE_CAMERA.meta

        val currentStep = sessionViewModel.currentStep
        binding.stepTitle.text = currentStep?.clientStepTitle ?: ""
        // A step that always shows the capture button enables capture immediately, even before the
        // processor reports anything.
        if (currentStep?.alwaysDisplayCaptureButton == true) {
            selfieViewModel.captureReady.value = true
        }
        sessionViewModel.markScreenStart()
    }

    override fun initialize(binding: FragmentSelfieJaltezoSdkBinding) {
        binding.selfieViewModel = this@SelfieCaptureFragment.selfieViewModel

        // The ring starts at 0.77 scale in the same color onResponse uses for every non-action,
        // non-capture response.
        ringOverlay = CaptureStateHolder(
            graphicOverlay = binding.selfieOverlay,
            initialScale = 0.77f,
            color = Color.parseColor("#FF4206")
        )
        graphicOverlay = binding.selfieOverlay
        // ringOverlay was assigned just above, so the non-null assertion holds here.
        graphicOverlay.add(ringOverlay!!)
        // Sharing the overlay with the view model is what lets onResponse recolor the ring through
        // captureState.
        this@SelfieCaptureFragment.selfieViewModel.captureState = ringOverlay

        // Use the smart processor when it is available; otherwise lock into manual capture mode.
        val hasGooglePlayServices =
            GooglePlayServicesChecker.instance.isGooglePlayServicesAvailable2(requireContext())
        if (hasGooglePlayServices) {
            selfieProcessor = SelfieSmartProcessor(processorCallback)
            overlayReady = false
            this@SelfieCaptureFragment.selfieViewModel.smartProcessor = selfieProcessor
            // The processor is configured only if the journey already has selfie actions; a null
            // value leaves it unconfigured.
            sessionViewModel.selfieActions.value?.let { selfieProcessor?.configure(it) }
            // Defer target rect until the overlay view has actual bounds.
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                syncOverlayBounds()
            }
            binding.selfieOverlay.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        } else {
            // Without Play Services the screen locks into manual mode with a white ring and
            // capture enabled; no processor or layout listener is created.
            this@SelfieCaptureFragment.selfieViewModel.captureReady.value = true
            this@SelfieCaptureFragment.selfieViewModel.statusText.value =
                requireContext().getWhiteLabelString(R.string.selfie_manual_capture)
            ringOverlay?.setRingColor(Color.WHITE)
        }

        // Clears submission and latency state left over from an earlier visit to this step.
        sessionViewModel.isSubmitting.value = false
        sessionViewModel.latency = null
    }

    override fun onSubjectDetected() {
        // Recording only happens for steps that request it; otherwise subject detection has no
        // effect here.
        if (sessionViewModel.currentStep?.recordCaptureSession != true) return
        // A subject is present, so restart the subject-lost timer.
        selfieViewModel.sessionRecorder?.resetSubjectLostTime()

        // A recorder is created lazily on the first detection after a frame has arrived, sized to
        // that frame and named from the journey id and step id. If creation throws, it is logged
        // and the recorder stays null, so the next detection tries again.
        if (selfieViewModel.sessionRecorder == null && lastFrame != null && activity != null) {
            try {
                selfieViewModel.sessionRecorder = SessionRecorder(
                    requireActivity(),
                    lastFrame!!.width,
                    lastFrame!!.height,
                    "${JalteZoInternal.journeyInfo.journeyId}_${sessionViewModel.currentStep?.stepId}"
                ).create().start()
            } catch (e: Exception) {
                JalteZoSDKMetricLogger.logExceptionEvent(metric = "general_exception", exception = e, flag = "AE_AAA_01")
            }
        }
    }

    /**
     * Property initializers run at construction, so this reference exists before initialize passes
     * it to the processor.
     */
    private val processorCallback: SelfieSmartProcessor.SmartProcessorListener = this

    // region Event Listeners
    private fun observeEvents() {
        selfieViewModel.retryEvent.observe(viewLifecycleOwner) { exception ->
            val text = when {
                exception.localizedMessage != null -> requireContext().getWhiteLabelString(exception.localizedMessage!!)
                !exception.message.isNullOrBlank() -> exception.message!!
                else -> ""
            }

            // Forced retries show a single-button dialog; others offer retry, which passes no
            // action, or a cancel-side button labelled submit that runs
            // ReturnToCameraHolderLambda.
            if (exception.isForced) {
                requireContext().showInfoDialog(
                    title = requireContext().getWhiteLabelString(R.string.error),
                    message = text,
                    actionLabel = requireContext().getWhiteLabelString(R.string.retry)
                )
            } else {
                requireContext().showConfirmationDialog(
                    title = requireContext().getWhiteLabelString(R.string.confirmation),
                    message = text,
                    confirmLabel = requireContext().getWhiteLabelString(R.string.retry),
                    cancelLabel = requireContext().getWhiteLabelString(R.string.submit),
                    onConfirm = null,
                    onCancel = ReturnToCameraHolderLambda(this)
                )
            }
        }

        selfieViewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            requireContext().showInfoDialog(requireContext().getWhiteLabelString(R.string.error), message)
        }

        // Manually captured bitmaps from the camera view go straight to the view model, and the
        // loading flag is cleared immediately after.
        cameraView?.captureEvent?.observe(viewLifecycleOwner) { bitmap ->
            selfieViewModel.processSelfieBitmap(bitmap)
            selfieViewModel.isLoading.value = false
        }

        cameraView?.frameEvent?.observe(viewLifecycleOwner) { rawFrame: CameraFrame ->
            // Initialize transform once the overlay view has valid bounds.
            if (!overlayReady) {
                // Frame height and width are passed swapped into the source-size slots; for
                // example, a 1920x1080 frame is described as 1080 wide by 1920 tall against the
                // overlay's parent size.
                selfieProcessor?.setTransform(JalteZoSDKTransformToScreen(
                    graphicOverlay.parentWidth,
                    graphicOverlay.parentHeight,
                    rawFrame.height,
                    rawFrame.width,
                    true
                ))
                overlayReady = true
            }
            // Queue the frame and start processing if the processor is idle.
            selfieViewModel.smartProcessor?.let { processor ->
                synchronized(processor) {
                    processor.pendingFrame = rawFrame
                    if (processor.lastFrame == null) {
                        processor.processPendingFrame()
                    }
                }
            }
            lastFrame = rawFrame
            // Raw frame bitmaps are appended to the session recording only while a recorder
            // exists.
            lastFrame?.bitmap?.let { selfieViewModel.sessionRecorder?.addFrame(it) }
        }

        cameraView?.alreadyHasCameraPermission?.observe(viewLifecycleOwner) { cameraView?.switchCamera(JalteZoSDKCameraView.CameraSide.FRONT) }

        cameraView?.isCameraPermissionGranted?.observe(viewLifecycleOwner) {
            cameraView?.switchCamera(JalteZoSDKCameraView.CameraSide.FRONT)

            logCameraPermissionResult(true)
        }

        // Denial stops frames and restarts the journey, logs "0", then navigates back when hosted
        // by the journey activity.
        cameraView?.isCameraPermissionDenied?.observe(viewLifecycleOwner) {
            cameraView?.stopFrameProcessorThenRestartJourney()

            // disable camera & start over
            logCameraPermissionResult(false)

            if (requireActivity() is JalteZoSDKJourneyActivity) {
                requireActivity().onBackPressed()
            }
        }

        binding.capture.setOnClickListener { onCaptureClicked(it) }
        binding.back.setOnClickListener { onBackClicked(it) }
    }
    // endregion

    override fun onStart() {
        // Clearing the processor's lastFrame lets the first frame after restart trigger processing
        // again, and overlayReady forces a fresh transform.
        overlayReady = false
        selfieProcessor?.let { processor ->
            processor.latency.reset()
            processor.lastFrame = null
            processor.released = false
        }
        cameraView?.startFrameProcessor()

        // Removes the preview of a previous capture so the live camera is visible again.
        sessionViewModel.previewBitmap.value = null
        binding.capturedImagePreview.setImageDrawable(null)

        startTime = System.currentTimeMillis()
        super.onStart()

        // Each start defaults the capture type to auto; onCaptureClicked overrides it to manual.
        sessionViewModel.stepMetadata.captureType = MetaData.CAPTURE_TYPE_AUTO.meta
        sessionViewModel.stepMetadata.mediaSource = MetaData.MEDIA_SOURCE_CAMERA.meta
    }

    override fun onStop() {
        selfieProcessor?.stop()
        cameraView?.stopFrameProcessor()

        // Stop the current session recording
        selfieViewModel.sessionRecorder?.stop()
        selfieViewModel.sessionRecorder = null

        // Screen time is logged only when the user is leaving without submitting.
        if (sessionViewModel.isSubmitting.value != true) {
            val dimensions = sessionViewModel.buildAnalyticsDimensions(takeValuesFromStepMetadata = true, takeScreenOrientationFromSettings = true)
            dimensions.add(Dimension("touches_count", getTouchCount().toString()))
            if (hasModelDownloadIssue) {
                dimensions.add(Dimension("issues", "model_download_issue"))
                hasModelDownloadIssue = false
            }
            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(metric = "capture_screen_spent_time", dimensions = dimensions)
        }
        super.onStop()
    }

    override fun onDestroyView() {
        selfieProcessor?.stop()
        cameraView?.stopFrameProcessor()
        selfieProcessor = null
        binding.selfieOverlay.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        layoutListener = null
        selfieViewModel.resultEvent.removeObservers(viewLifecycleOwner)
        selfieViewModel.retryEvent.removeObservers(viewLifecycleOwner)
        selfieViewModel.messageEvent.removeObservers(viewLifecycleOwner)
        selfieViewModel.statusText.value = null
        cameraView?.isCameraPermissionGranted?.removeObservers(viewLifecycleOwner)
        cameraView?.isCameraPermissionDenied?.removeObservers(viewLifecycleOwner)
        cameraView?.captureEvent?.removeObservers(viewLifecycleOwner)
        cameraView?.frameEvent?.removeObservers(viewLifecycleOwner)
        binding.selfieOverlay.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        layoutListener = null
        binding.selfieViewModel = null
        // Dropping captureState keeps the view model from recoloring an overlay whose view is
        // gone.
        selfieViewModel.captureState = null
        ringOverlay = null
        super.onDestroyView()
    }

    /**
     * Hands the ring overlay's bounds to the processor once it has no target rect yet.
     */
    private fun syncOverlayBounds() {
        // If ringOverlay is null the rect stays null, and the next layout pass tries again.
        if (selfieProcessor?.targetRect == null) {
            selfieProcessor?.targetRect = ringOverlay?.frameRect
        }
    }

    override fun onStepReset() {
        if (sessionViewModel.currentStep?.recordCaptureSession != true) return
        // Check if subject is lost
        // If so, drop the session recorder so a new one starts for the next subject.
        val sessionRecorder = selfieViewModel.sessionRecorder
        // The recorder reference is cleared only when it reports the subject lost, which lets
        // onSubjectDetected create a fresh recorder for the next subject.
        if (sessionRecorder != null) {
            if (sessionRecorder.checkSubjectLost()) {
                selfieViewModel.sessionRecorder = null
            }
        }
    }

    override fun onError(e: Exception, switch: Boolean) {
        // A true switch is shown as a model-download status message; any other error is only
        // logged as a metric, and the UI keeps its state.
        if (switch) {
            selfieViewModel.statusText.value =
                selfieViewModel.getApplication<Application>().getWhiteLabelString(R.string.ml_model_downloading)
        } else {
            JalteZoSDKMetricLogger.logExceptionEvent(
                metric = "process_selfie_frame_exception",
                exception = e,
                dimensions = selfieViewModel.journeyViewModel.buildAnalyticsDimensions(),
                flag = "AF_AAA_01"
            )
        }
    }

    override fun onResponse(
        processorResponse: SelfieProcessorResponse,
        actionType: Step.SelfieActionType?,
        frame: CameraFrame,
        faceFetched: Rect?,
        performingAction: Boolean,
        selfieProcessorLatency: SmartProcessorLatency
    ) {
        // The processor fell back to manual capture
        when (processorResponse) {
            // The fallback enables the capture button, shows the manual prompt, turns the ring
            // white and flags the download issue for onStop; nothing else in this method runs.
            SelfieProcessorResponse.MANUAL_CAPTURE -> {
                hasModelDownloadIssue = true
                selfieViewModel.captureReady.value = true
                selfieViewModel.statusText.value = requireContext().getWhiteLabelString(R.string.selfie_manual_capture)
                ringOverlay?.setRingColor(Color.WHITE)
                return
            }
            else -> {}
        }

        // Any value other than false, including null, ignores the response entirely: no latency,
        // status, ring or lastFrame update and no auto capture.
        if (sessionViewModel.showErrorDialog.value != false) {
            return
        }

        // Record the processor latency for the step
        sessionViewModel.latency = selfieProcessorLatency

        val application = selfieViewModel.getApplication<Application>()
        // Each response maps to a prompt; PERFORMING_ACTION depends on the requested action, and
        // an unknown action falls back to the failure text.
        val text = when (processorResponse) {
            SelfieProcessorResponse.NO_FACE_DETECTED -> application.getWhiteLabelString(R.string.selfie_no_face_detected)
            SelfieProcessorResponse.FACE_TOO_FAR -> application.getWhiteLabelString(R.string.selfie_face_too_far)
            SelfieProcessorResponse.FACE_MISALIGNED -> application.getWhiteLabelString(R.string.selfie_face_not_aligned)
            SelfieProcessorResponse.FACE_TOO_CLOSE -> application.getWhiteLabelString(R.string.selfie_face_too_close)
            SelfieProcessorResponse.PERFORMING_ACTION -> when (actionType) {
                Step.SelfieActionType.Smile -> application.getWhiteLabelString(R.string.selfie_smile)
                Step.SelfieActionType.Blink -> application.getWhiteLabelString(R.string.selfie_blink)
                else -> application.getWhiteLabelString(R.string.selfie_failed)
            }
            SelfieProcessorResponse.AUTO_CAPTURE -> application.getWhiteLabelString(R.string.selfie_completed)
            SelfieProcessorResponse.MANUAL_CAPTURE -> application.getWhiteLabelString(R.string.selfie_completed)
            else -> {
                application.getWhiteLabelString(R.string.selfie_failed)
            }
        }

        selfieViewModel.statusText.value = text

        // The ring is recolored only when the response or action changes. For example, two
        // NO_FACE_DETECTED responses in a row recolor once, while Smile followed by Blink recolors
        // again with the same action color.
        if (selfieViewModel.processorResponse != processorResponse || selfieViewModel.actionType != actionType) {
            selfieViewModel.processorResponse = processorResponse
            selfieViewModel.actionType = actionType

            selfieViewModel.captureState?.let { captureState ->
                when (processorResponse) {
                    SelfieProcessorResponse.PERFORMING_ACTION -> {
                        captureState.setRingColor(Color.parseColor("#2F55D4"))
                    }
                    SelfieProcessorResponse.AUTO_CAPTURE,
                    SelfieProcessorResponse.MANUAL_CAPTURE -> {
                        captureState.setRingColor(Color.parseColor("#4DFA73"))
                    }
                    else -> {
                        captureState.setRingColor(Color.parseColor("#FF4206"))
                    }
                }
            }
        }

        // Auto capture stamps the capture type and submits the very frame the processor approved.
        if (processorResponse == SelfieProcessorResponse.AUTO_CAPTURE) {
            sessionViewModel.stepMetadata.captureType = MetaData.CAPTURE_TYPE_AUTO.meta
            processCapturedFrame(frame)
        }

        // Replaces whatever frameEvent stored, so a later button press submits this frame's copy
        // unless a newer raw frame arrives first.
        lastFrame = frame.deepCopy()
    }

    // region Crop & Image posting
    private fun onCaptureClicked(view: View) {
        // Before any frame has arrived, the button does nothing.
        lastFrame?.let { frame ->
            sessionViewModel.stepMetadata.captureType = MetaData.CAPTURE_TYPE_MANUAL.meta
            processCapturedFrame(frame)
        }
    }

    fun processCapturedFrame(frame: CameraFrame) {
        // Frames and the processor are stopped first, so no further response can start a second
        // capture.
        cameraView?.stopFrameProcessor()
        selfieProcessor?.stop()

        // The active camera is the listed device whose id equals the frame's source camera id as a
        // string, or null when none matches.
        sessionViewModel.stepMetadata.cameraActive =
            sessionViewModel.stepMetadata.cameraDevices.firstOrNull { it.deviceId == frame.sourceCameraId.toString() }

        val currentStep = sessionViewModel.currentStep
        if (currentStep?.recordCaptureSession == true) {
            // Stop the session recorder; the listener handles the encoded result.
            selfieViewModel.sessionRecorder?.setEncodeFinishListener(GalleryEncodingListener(selfieViewModel))
            selfieViewModel.sessionRecorder?.stop()
        }

        // With no bitmap on the frame, no preview is shown and nothing is sent to the view model.
        frame.bitmap?.let { bitmap ->
            val rotatedBitmap = BitmapRotator.rotate(bitmap, -90.0f)
            val transform = JalteZoSDKTransformToScreen(
                Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels,
                rotatedBitmap.width,
                rotatedBitmap.height,
                false
            )

            // Caching is disabled in memory and on disk, so every capture loads its own bitmap,
            // cropped to an oval, and BitmapLoadTarget receives the load result.
            Glide.with(requireActivity())
                .load(transform.projectBitmapOnParentView(rotatedBitmap))
                .apply(RequestOptions().transform(OvalTransform()))
                .listener(
                    BitmapLoadTarget(
                        this@SelfieCaptureFragment,
                        rotatedBitmap,
                        null
                    )
                )
                .disallowHardwareConfig()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.capturedImagePreview)

            // The view model receives the original, unrotated bitmap, not the rotated preview.
            selfieViewModel.processSelfieBitmap(bitmap)
        }
    }
    // endregion
}
