/*
 * Runs one document capture step: it wires the camera view's frames into a SmartCaptureProcessor,
 * turns the processor's responses into status text, overlay colors and automatic captures, and
 * also lets the user capture manually from the latest kept frame. Frames come from the camera
 * view's frameEvent and go to the processor held by viewModel. Results return through the
 * ProcessorListener callbacks (onResponse, onError, onBitmapReady). A capture, automatic or
 * manual, goes through captureFrame, which shows a cropped preview, stops both frame sources,
 * fills the step metadata in sharedViewModel and hands the frame to
 * viewModel.processReturnedImage. When manual capture is forced, no processor is created and the
 * step works only by tapping the capture button.
 */
package com.jaltezo.sdk.document.lambdas

import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jaltezo.common.data.models.JalteZoSDKPreferredImageResolution
import com.jaltezo.common.events.PopUpEvent
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.showConfirmationDialog
import com.jaltezo.common.extensions.showInfoDialog
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.common.util.JalteZoSDKDeviceUtils
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.CameraFrame
import com.jaltezo.sdk.data.models.MetaData
import com.jaltezo.sdk.data.models.SmartProcessorLatency
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.databinding.FragmentDocumentJaltezoSdkBinding
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.journey.steps.document.DocumentProcessorResponse
import com.jaltezo.sdk.journey.steps.document.DocumentQuality
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKCameraView
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKTransformToScreen
import com.jaltezo.sdk.ui.BindingFragment
import com.jaltezo.sdk.ui.RectTransform
import com.jaltezo.sdk.utils.image.BitmapOps.BitmapRotator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import kotlin.NoWhenBranchMatchedException
import kotlin.math.roundToInt
import unnamed.EncryptedImageStorage

class DocumentFragment : BindingFragment<FragmentDocumentJaltezoSdkBinding>(FragmentDocumentJaltezoSdkBinding::inflate),SmartCaptureProcessor.ProcessorListener {

    /**
     * Scoped to the activity, so step metadata, flags such as forceManualCapture and isSubmitting,
     * and navigation events are shared with the rest of the journey.
     */
    internal val sharedViewModel: JourneyViewModel by activityViewModels()

    /**
     * Scoped to this fragment. Its factory receives the activity's application and
     * sharedViewModel, so the first access needs the fragment to be attached.
     */
    internal val viewModel: DocumentViewModel by viewModels {
        DocumentViewModel.Factory(requireActivity().application, sharedViewModel)
    }

    /**
     * Created only when the step has no watermark and an overlay aspect ratio other than 0. Color,
     * touch-to-focus and bounding-box code all check it for null.
     */
    private var overlayGraphic: JalteZoSDKDocumentOverlay? = null
    /**
     * Null whenever manual capture is forced or after resetCapture/onDestroyView.
     * viewModel.processor points at the same instance, so both must be cleared together.
     */
    internal var presenter: SmartCaptureProcessor? = null
    private var cameraView: JalteZoSDKCameraView? = null
    /**
     * Makes sure the processor's screen transform is built from only the first frame after
     * initialize resets it.
     */
    private var frameSizeSet: Boolean = false
    /**
     * Latest frame the capture button may use. It is filled from frameEvent while manual capture
     * is enabled and from every non-auto-capture response.
     */
    private var lastFrame: CameraFrame? = null
    private var startTime: Long = 0
    private val timeoutMillis = 300000
    /**
     * Step id read when the view is created, or -1 if none. onStop reports the spent-time metric
     * against this id even if the shared step has moved on.
     */
    private var initialStepIndex = 0
    private val processorListener: SmartCaptureProcessor.ProcessorListener = this
    /**
     * Read once on first access, so later changes to sharedViewModel.currentStep are not seen by
     * this fragment.
     */
    private val processingStep: Step.ProcessingStep? by lazy { sharedViewModel.currentStep }

    /**
     * Stops the processor and camera frames before dropping references, then removes the layout
     * listener and the view-scoped observers registered in observeViewModel.
     */
    override fun onDestroyView() {
        TraceLog("memory", "Document Fragment onDestroyView()")
        presenter?.stop()
        cameraView?.stopFrameProcessor()
        presenter = null
        binding.documentOverlay.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        layoutListener = null
        viewModel.navigationEvent.removeObservers(viewLifecycleOwner)
        viewModel.retryEvent.removeObservers(viewLifecycleOwner)
        viewModel.errorEvent.removeObservers(viewLifecycleOwner)
        cameraView?.captureEvent?.removeObservers(viewLifecycleOwner)
        cameraView?.isCameraPermissionGranted()?.removeObservers(viewLifecycleOwner)
        cameraView?.isCameraPermissionDenied()?.removeObservers(viewLifecycleOwner)
        cameraView?.frameEvent?.removeObservers(viewLifecycleOwner)
        viewModel.overlayColor.removeObservers(viewLifecycleOwner)
        // overlayColor lives in the fragment-scoped view model, which outlasts this view, so it is
        // cleared to keep a recreated view from receiving the old color.
        viewModel.overlayColor.value= null
        overlayGraphic = null
        super.onDestroyView()
    }

    /**
     * Restarts frames and clears any preview from a previous capture, so returning to this screen
     * shows a live camera again. startTime is later used by logCameraPermissionResult.
     */
    override fun onStart() {
        cameraView?.startFrameProcessor()
        sharedViewModel.previewBitmap.value = null
        binding.capturedImagePreview.setImageDrawable(null)
        startTime=System.currentTimeMillis()
        super.onStart()

        // Capture type defaults to AUTO
        sharedViewModel.stepMetadata.captureType = MetaData.CAPTURE_TYPE_AUTO.getMeta()

        // Ensure media source is set to camera
        sharedViewModel.stepMetadata.mediaSource = MetaData.MEDIA_SOURCE_CAMERA.getMeta()
    }

    /**
     * Stops both frame sources before the fragment becomes invisible, so no response can trigger a
     * capture while stopped.
     */
    override fun onStop() {
        presenter?.stop()
        cameraView?.stopFrameProcessor()
        super.onStop()
        // Skipped while a submission is in progress (isSubmitting true). A null or false value
        // still logs the time spent on the capture screen with the touch count.
        if (sharedViewModel.isSubmitting.value != true) {
            val dimensions = sharedViewModel.buildAnalyticsDimensions(stepId = initialStepIndex)
            dimensions.add(Dimension("touches_count", getTouchCount().toString()))
            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("capture_screen_spent_time", dimensions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // For the back side of a document, deletes stored images keyed "<journeyId>_<stepId>" on a
        // background dispatcher, without blocking view creation.
        processingStep?.let {
            if (it.isDocumentSideBack) {
                CoroutineScope(Dispatchers.Default)
                    .launch {
                        EncryptedImageStorage.deleteImages(requireActivity(), listOf("${JalteZoInternal.journeyInfo.journeyId}_${processingStep?.stepId}")
                        )
                    }

            }
        }

        // On a low-memory device, forcing manual capture makes the forceManualCapture observer
        // call resetCapture once observers are attached.
        if (JalteZoSDKDeviceUtils.isLowOnMemory()) {
            sharedViewModel.forceManualCapture.value = true
        }
        initTouchCounter(view)
        sharedViewModel.markScreenStart()
        initialStepIndex = sharedViewModel.stepId.value ?: -1
        cameraView = childFragmentManager.findFragmentById(R.id.camera) as JalteZoSDKCameraView
        // The camera uses 4K only when the step explicitly asks for it. Otherwise it uses Full HD.
        cameraView?.setPreferredImageResolution(if (processingStep?.prefer4KResolution == true) JalteZoSDKPreferredImageResolution.FOUR_K else JalteZoSDKPreferredImageResolution.FULL_HD)
        cameraView?.startFrameProcessor()
        observeViewModel()
        binding.stepTitle.text = processingStep?.clientStepTitle ?: ""
        // The watermark and the drawn overlay never coexist. When the watermark is shown,
        // overlayGraphic stays null, and the overlay color falls back to the gradient view.
        if(processingStep?.showDocumentWatermark == true) {
            binding.watermark.visibility = View.VISIBLE
        }
        else if(processingStep != null && processingStep?.documentOverlayAspectRatio != 0f) {
            // A null aspect ratio passes the check above (null != 0f) and falls back to 1.7. The
            // frame border starts red until the first overlayColor update.
            overlayGraphic = JalteZoSDKDocumentOverlay(
                    binding.documentOverlay, processingStep!!.documentOverlayAspectRatio ?: 1.7f,Color.RED)
            binding.documentOverlay.add(overlayGraphic!!)
        }

        if (processingStep?.alwaysDisplayCaptureButton == true) {
            viewModel.showCaptureButton.value = true
        }

        sharedViewModel.stepMetadata.startTime = System.currentTimeMillis()
        sharedViewModel.stepMetadata.mediaSource = MetaData.MEDIA_SOURCE_CAMERA.getMeta()
        sharedViewModel.stepMetadata.captureMethod = null
        sharedViewModel.stepMetadata.selectedType = sharedViewModel.selectedDocumentCategory.value?.documentCategoryType?.getType()
        sharedViewModel.stepMetadata.documentOverlayBoundingBox = null

        // An aspect ratio below 1 (a portrait-shaped document) makes the preview end at the
        // back-icon guideline. A null ratio counts as 1 and leaves the layout unchanged.
        if ((processingStep?.documentOverlayAspectRatio?.toFloat() ?: 1f) < 1f) {
            binding.capturedImagePreview.let {
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomToTop = R.id.guideline_document_back_icon
                it.layoutParams = layoutParams
            }
        }
        // Touches on the whole content root are routed to onOverlayTouch, which consumes them.
        if (processingStep?.enableTapToFocus == true) {
            binding.contentRoot.setOnTouchListener { touchedView, event -> onOverlayTouch(touchedView, event) }
        }
    }

    /**
     * Forwards the processor's intermediate bitmap to the overlay's debug preview, if an overlay
     * exists.
     */
    override fun onBitmapReady(bitmap: Bitmap) {
        overlayGraphic?.updateDebugPreviewImage(bitmap)
    }

    /**
     * Switches the screen to manual-only capture: it enables and shows the capture button,
     * detaches and stops the processor, and shows the manual-capture status text.
     */
    private fun resetCapture() {
        viewModel.manualCaptureEnabled.value = true
        viewModel.showCaptureButton.value = true
        // With no processor in the view model, the frameEvent observer stops handing frames to
        // processing, but it still keeps lastFrame for the button.
        viewModel.processor = null
        presenter?.stop()
        presenter = null
        viewModel.statusMessage.value = requireContext().getWhiteLabelString(R.string.document_manual_capture)

        // Ensure capture button visibility is reset
        if (binding.capture.visibility == View.GONE) {
            binding.capture.visibility = View.VISIBLE
        }
    }

    /**
     * Observes the [viewModel] values
     */
    private fun observeViewModel() {
        // Remove all existing observers to avoid multiple registrations
        viewModel.navigationEvent.removeObservers(viewLifecycleOwner)
        viewModel.retryEvent.removeObservers(viewLifecycleOwner)
        viewModel.errorEvent.removeObservers(viewLifecycleOwner)

        cameraView?.captureEvent?.removeObservers(viewLifecycleOwner)
        cameraView?.isCameraPermissionGranted()?.removeObservers(viewLifecycleOwner)
        cameraView?.isCameraPermissionDenied()?.removeObservers(viewLifecycleOwner)
        cameraView?.frameEvent?.removeObservers(viewLifecycleOwner)

        viewModel.overlayColor.removeObservers(viewLifecycleOwner)
        sharedViewModel.forceManualCapture.removeObservers(viewLifecycleOwner)

        // Any switch to forced manual capture, even after the processor was started, tears the
        // processor down through resetCapture. A false value does nothing.
        sharedViewModel.forceManualCapture.observe(viewLifecycleOwner) {
            if (it) {
                resetCapture()
            }
        }

        // Only PopUpEvent is forwarded to the shared navigation events. Other event types are
        // ignored here.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            if (it is PopUpEvent) {
                sharedViewModel.navigationEvents.value = PopUpEvent()
            }
        }

        viewModel.retryEvent.observe(viewLifecycleOwner) {

            // The message comes from the string resource id if present, otherwise from a non-blank
            // raw message, otherwise it is empty.
            val message = if (it.localizedMessage != null) {
                // The localized message is a string resource id.
                requireContext().getWhiteLabelString(it.localizedMessage)
            } else if (it.message?.isNotBlank() == true) {
                it.message ?: ""
            } else {
                ""
            }

            // A forced retry only offers retry. Otherwise the user may also submit the current
            // image through RecycleViewModelBitmapLambda.
            if (it.isForced) {
                requireContext().showInfoDialog(requireContext().getWhiteLabelString(R.string.error),
                    message,
                    requireContext().getWhiteLabelString(R.string.retry))
            } else {
                requireContext().showConfirmationDialog(requireContext().getWhiteLabelString(R.string.confirmation),
                    message,
                    requireContext().getWhiteLabelString(R.string.retry),
                    requireContext().getWhiteLabelString(R.string.submit),
                    null, RecycleViewModelBitmapLambda(this@DocumentFragment))
            }
        }
        // Plain errors show a single info dialog with the event's text and no retry handling.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            requireContext().showInfoDialog(requireContext().getWhiteLabelString(R.string.error),
                it)
        }

        // A capture from the camera view goes to the view model's processing, and the loading flag
        // is cleared right after the call returns.
        cameraView?.captureEvent?.observe(viewLifecycleOwner) {
            viewModel.processCapturedImage(it)
            viewModel.isLoading.value = false
        }

        // A freshly granted permission is logged as accepted before processing resumes.
        cameraView?.isCameraPermissionGranted()?.observe(viewLifecycleOwner) {
            this@DocumentFragment.logCameraPermissionResult(true)
            this@DocumentFragment.resumeCameraProcessing()
        }

        // When permission was already held, processing resumes without logging a permission
        // result.
        cameraView?.getAlreadyHasCameraPermission()?.observe(viewLifecycleOwner) {
            this@DocumentFragment.resumeCameraProcessing()
        }

        // On denial, the camera stops and the journey restarts, and the refusal is logged. Back
        // navigation happens only when the host is the journey activity.
        cameraView?.isCameraPermissionDenied()?.observe(viewLifecycleOwner) {
            cameraView?.stopFrameProcessorThenRestartJourney()
            this@DocumentFragment.logCameraPermissionResult(false)
            // Back navigation only happens inside JalteZoSDKJourneyActivity.
            if (requireActivity() is JalteZoSDKJourneyActivity) {
                requireActivity().onBackPressed()
            }
        }

        binding.capture.setOnClickListener {
            // Only allow manual capture if we have a frame available
            lastFrame?.let { frame ->
                sharedViewModel.stepMetadata.captureType = MetaData.CAPTURE_TYPE_MANUAL.getMeta()
                // The capture type is set to manual before captureFrame, so the metadata passed on
                // with the frame records a manual capture. Nothing happens if no frame has been
                // kept yet.
                captureFrame(frame)

                // Disabling manual capture also stops frameEvent from overwriting lastFrame after
                // this capture.
                viewModel.showCaptureButton.value = false
                viewModel.manualCaptureEnabled.value = false
            }
        }
        binding.back.setOnClickListener {
            if (requireActivity() is JalteZoSDKJourneyActivity) {
                requireActivity().onBackPressed()
            }
        }

        cameraView?.frameEvent?.observe(viewLifecycleOwner) {

            // Built once per initialize from the first frame, with the frame's height passed
            // before its width. When presenter is null, nothing is set, but the flag is still
            // raised.
            if (!frameSizeSet) {
                presenter?.transformToScreen = JalteZoSDKTransformToScreen(
                    Resources.getSystem().displayMetrics.widthPixels,
                    Resources.getSystem().displayMetrics.heightPixels,
                    it.height,
                    it.width,
                    false
                )
                // Raised even without a presenter, so a processor created later in the same view
                // keeps no transform from this path.
                frameSizeSet=true
            }

            // Hand the frame to the processor; it is processed only when no processing is running
            viewModel.processor?.let { processor ->
                synchronized(processor) {
                    // Under the processor's lock, a newer frame replaces any pending one, so only
                    // the latest frame waits. Frames arriving during processing are dropped except
                    // the last.
                    processor.pendingFrame = it
                    // Only process if not already processing
                    if (processor.processingStartMs == null) {
                        // processingStartMs is null only when the processor is idle, for example
                        // after resumeCameraProcessing resets it. Otherwise the pending frame is
                        // left for the processor to pick up.
                        processor.processPendingFrame()
                    }
                }
            }
            // Keep the frame for manual capture
            if (viewModel.manualCaptureEnabled.value == true) {
                // lastFrame is updated only while manual capture is enabled, so after a manual
                // capture the frame used stays fixed.
                lastFrame = it
            }
        }
        

        viewModel.overlayColor.observe(viewLifecycleOwner) {
            if(it != null && overlayGraphic != null) {
                // With a drawn overlay, only its border color changes, and the overlay is redrawn
                // from any thread through postInvalidate.
                overlayGraphic!!.borderPaint!!.color = it
                overlayGraphic!!.postInvalidate()
            }
            else if(it != null) {
                  // Without an overlay, a top-to-bottom gradient fades from transparent to the
                  // color. For a fully opaque color (alpha 255), the stops get alpha 0, 77 (76.5
                  // rounded) and 179 (178.5 rounded).
                  val colors = intArrayOf(
                      Color.TRANSPARENT, // Fully transparent at the top
                      Color.argb(
                          (Color.alpha(it) * 0.3f).roundToInt(), // 30% of the original alpha
                          Color.red(it),
                          Color.green(it),
                          Color.blue(it)
                      ),
                      Color.argb(
                          (Color.alpha(it) * 0.7f).roundToInt(), // 70% of the original alpha
                          Color.red(it),
                          Color.green(it),
                          Color.blue(it)
                      )
                  )

                  // Create the GradientDrawable without rounded corners
                  val gradientDrawable = GradientDrawable(
                      GradientDrawable.Orientation.TOP_BOTTOM,
                      colors
                  ).apply {
                      cornerRadius = 0f
                  }
                binding.gradientView.background = gradientDrawable
            }
        }
    }

    /**
     * Measures time since onStart's startTime and records the answer as "1" or "0". Dimensions are
     * built without step metadata, since the step has not produced any yet.
     */
    private fun logCameraPermissionResult(isGranted: Boolean) {
        val dimensions = sharedViewModel.buildAnalyticsDimensions(takeValuesFromStepMetadata = false)
        dimensions.add(Dimension("user_permission_response", if (isGranted) "1" else "0"))
        dimensions.add(Dimension("touches_count", getTouchCount().toString()))
        JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
            "camera_permission_screen_spent_time",
            dimensions,
            startTime)
    }

    /**
     * Runs on every global layout of the overlay view, but does work only until the processor
     * holds an overlay rectangle. Without a presenter, it repeats on each layout.
     */
    private fun updateOverlayVisibility() {

        // Only runs until the processor has received the overlay bounds
        if (presenter?.overlayRect == null) {
            presenter?.overlayRect = overlayGraphic?.overlayRect

            try {

                // The sum of the overlay's top and height is the overlay's bottom edge on screen.
                // A result of 0, or a missing overlay, skips the layout changes.
                val left = overlayGraphic?.overlayTop?.plus(overlayGraphic!!.overlayHeight) ?: 0f

                if (left != 0f) {
                    val right = overlayGraphic?.overlayTop?.plus(overlayGraphic!!.overlayHeight) ?: left
                    // The overlay counts as overlapping when its bottom reaches or passes the top
                    // of the back-icon guideline. For example, a bottom of 900 against a guideline
                    // top of 880 overlaps.
                    val isOverlapping: Boolean = right >= binding.guidelines.guidelineDocumentBackIcon.top.toFloat()

                    // Unlike the aspect-ratio check in onViewCreated, this follows the step's own
                    // overlap flag.
                    if (processingStep?.isAspectRatioOverlapping == true) {
                        binding.capturedImagePreview.let {
                            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.bottomToTop = R.id.guideline_document_back_icon
                            it.layoutParams = layoutParams
                        }
                    }

                    // The camera title is hidden when the overlay covers its area. The back-side
                    // icon shows only when there is room and the step is the document's back side.
                    binding.cameraTitle.visibility = if (isOverlapping) View.GONE else View.VISIBLE
                    binding.ivStepBack.visibility = if (!isOverlapping && processingStep?.documentSide == Step.DocumentSide.Back) View.VISIBLE else View.GONE
                }

            } catch (nep: NullPointerException) {
                // Fail silently and move on
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Called after camera permission is known. Forced manual capture resets to manual mode.
     * Otherwise the existing processor is cleared and marked idle so the next frame is processed.
     */
    private fun resumeCameraProcessing() {
        // When manual capture is forced, reset instead of resuming
        if (sharedViewModel.forceManualCapture.value == true) {
            resetCapture()
        } else {
            // Reset the processor state and resume camera processing
            presenter?.let { processor ->
                processor.resetState()
                // Clearing processingStartMs is what lets the frameEvent observer call
                // processPendingFrame again.
                processor.processingStartMs = null
                // Let the processor warm up once before frames are handled
                if (!processor.warmUpScheduled) {
                    processor.processorWarmingUpTimer = Timer()
                    val warmUpTask = WarmUpTimerTask(processor)
                    // The warm-up task runs once, 2000 ms after scheduling. warmUpScheduled keeps
                    // repeated permission callbacks from starting more timers on the same
                    // processor.
                    processor.processorWarmingUpTimer.schedule(warmUpTask, 2000L)
                    processor.warmUpScheduled = true
                }
            }
        }
    }

    /**
     * Shared by automatic and manual capture. It shows a cropped, rotated preview, halts all frame
     * processing, stores metadata, and passes the frame to viewModel.processReturnedImage last.
     */
    private fun captureFrame(frame: CameraFrame) {
        frame.bitmap?.let {
            // The preview is built from the rotated bitmap, so the transform receives the rotated
            // width and height. The crop uses the step's aspect ratio, or 1.7 if it has none.
            val bitmap = BitmapRotator.rotate(it, frame.rotationDegrees)
            val transformToScreen = JalteZoSDKTransformToScreen(Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels, bitmap.width, bitmap.height, false)
            Glide.with(requireActivity()).load(
                transformToScreen.projectBitmapOnParentView(bitmap)).apply(RequestOptions().transform(
                RectTransform(
                    sharedViewModel.currentStep?.documentOverlayAspectRatio
                        ?: 1.7f
                )
            )).listener(PreviewImageListener(this,null)).into(binding.capturedImagePreview)
        }

        // Stopping frames and the processor here keeps later frames or responses from triggering a
        // second capture.
        cameraView?.stopFrameProcessor()
        presenter?.stop()

        // The frame's bitmap, not the rotated preview, is saved, and only once per step while
        // quality checks are on.
        if (sharedViewModel.enableQualityCheck.value == true && sharedViewModel.imagesAlreadySaved.value != true) {
            frame.bitmap?.let { CapturedImageSaver(this, it) }
        }
        sharedViewModel.stepMetadata.mediaSource = MetaData.MEDIA_SOURCE_CAMERA.getMeta()

        // The overlay bounding box (visible document box on screen), mapped back to frame coordinates
        val overlayBoundingBoxRect = overlayGraphic?.overlayRect?.let { overlayBox ->
            presenter?.transformToScreen?.let { transformer ->
                val screenRect = Rect()
                // The screen-space overlay rectangle is rounded outward to whole pixels, then
                // mapped back into frame coordinates. The result is null without an overlay or
                // without a screen transform.
                overlayBox.roundOut(screenRect)
                transformer.applyReversedTranslation(screenRect)
            }
        }

        sharedViewModel.stepMetadata.documentOverlayBoundingBox = overlayBoundingBoxRect

        // Records the camera whose id matches the frame's source camera. When none matches,
        // cameraActive is set to null.
        sharedViewModel.stepMetadata.cameraDevices.firstOrNull { it.deviceId == (frame.sourceCameraId.toString()) }.let {
            sharedViewModel.stepMetadata.cameraActive = it
        }

        viewModel.processReturnedImage(frame)
    }

    /**
     * Creates the processor only when manual capture is not forced, and resets the related shared
     * state so a new capture attempt starts with no latency and no submission in progress.
     */
    override fun initialize(binding: FragmentDocumentJaltezoSdkBinding) {
        binding.documentViewModel = viewModel

        // The processor is only created when manual capture is not forced
        if (sharedViewModel.forceManualCapture.value != true) {
            presenter = SmartCaptureProcessor(processorListener)
            // Reset so the first frame for this processor rebuilds its screen transform.
            frameSizeSet = false
            viewModel.processor = presenter
            presenter?.qualityCaptureEnabled = sharedViewModel.enableQualityCheck.value
            sharedViewModel.isSubmitting.value = false
            sharedViewModel.latency = null
        }

        // The listener is kept in a field so onDestroyView can remove the same instance.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateOverlayVisibility()
        }
        binding.documentOverlay.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * While the ML model is still downloading, the user sees a status message instead of an error.
     * Any other failure is only logged as a metric with its code.
     */
    override fun onError(error: Exception, isMLDownloading: Boolean) {
        if (isMLDownloading) {
            viewModel.statusMessage.value = viewModel.getApplication<Application>().getWhiteLabelString(R.string.ml_model_downloading)
        }
        else {
            JalteZoSDKMetricLogger.logExceptionEvent("process_document_frame_exception", error,
                viewModel.journeyViewModel.buildAnalyticsDimensions(), "AC_AAA_01")
        }
    }

    /**
     * Set in initialize and cleared in onDestroyView.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Called by the processor for each processed frame. It does nothing while the shared view
     * model is busy. Otherwise it updates status text and overlay color unless loading, and either
     * captures or keeps the frame.
     */
    override fun onResponse(
        processorResponse: DocumentProcessorResponse,
        frame: CameraFrame,
        croppedDocumentRect: Rect?,
        rotationDegrees: Int,
        documentQuality: DocumentQuality,
        processorLatency: SmartProcessorLatency?
    ) {
        // Only an explicit false passes. A null busy state skips the whole response.
        if (sharedViewModel.isBusy.value == false) {
            sharedViewModel.latency = processorLatency

            // While loading, status text and color stay as they are, but an auto-capture response
            // below still captures.
            if (viewModel.isLoading.value == false) {
                // The response ordinal picks the message. Ordinal 3 is refined by the quality
                // ordinal, and an ordinal outside the listed ranges throws.
                val messageRes = when (processorResponse.ordinal) {
                    0 -> R.string.document_not_detected
                    1 -> R.string.document_too_far
                    2 -> R.string.document_out_of_border
                    3 -> when (documentQuality.ordinal) {
                        0 -> R.string.document_quality_bad
                        1, 2 -> R.string.document_analysing
                        3 -> R.string.document_not_detected
                        else -> throw NoWhenBranchMatchedException()
                    }
                    4 -> R.string.document_analysing
                    5 -> R.string.document_auto_capture
                    6 -> R.string.document_manual_capture
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.statusMessage.value = viewModel.getApplication<Application>().getWhiteLabelString(messageRes)
                // Manual capture condition...
                if (processorResponse == DocumentProcessorResponse.MANUAL_CAPTURE) {
                    // A manual-capture response shows the button and enables lastFrame updates,
                    // even if the processor keeps running.
                    viewModel.showCaptureButton.value = true
                    viewModel.manualCaptureEnabled.value = true
                }
                else if (processorResponse == DocumentProcessorResponse.AUTO_CAPTURE) {
                    // The capture method records whether quality-based capture was enabled on the
                    // processor. Otherwise OCR is recorded.
                    viewModel.journeyViewModel.stepMetadata.captureMethod = (if (viewModel.processor?.qualityCaptureEnabled == true) MetaData.CAPTURE_METHOD_QUALITY.getMeta()
                   else MetaData.CAPTURE_METHOD_OCR.getMeta())

                    // Rotating by 270 and then flipping vertically swaps x and y. For example, the
                    // rect (10,20)-(30,60) becomes (20,10)-(60,30). The result is then rotated
                    // into the frame's orientation.
                    val boundingBoxTransformed = croppedDocumentRect?.let {
                        // Create a RectF from the rectangle
                        val rectF = RectF(it)

                        // Create the rotation matrix
                        val matrix = Matrix()
                        matrix.setRotate(270f)  // Rotate by 270 degrees
                        matrix.postScale(1f, -1f)  // Flip vertically

                        // Apply the matrix to the rect
                        matrix.mapRect(rectF)

                        // Convert back to Rect (integer-based)
                        val rect = Rect()
                        rectF.roundOut(rect)  // roundOut() rounds out to the nearest integer

                        // Calculate rotation-related adjustments
                        val w = frame.width
                        val h = frame.height

                        val transformedRect = RectF(rect)
                        val rectMatrix = Matrix()

                        // The offsets move the rotated rect back into positive coordinates. The 90
                        // case uses the frame height, the 180 case uses width and height, and the
                        // 270 case uses the width on y. Any other angle leaves the rect where it
                        // is.
                        val dx = when (rotationDegrees) {
                            90 -> h.toFloat()
                            180 -> w.toFloat()
                            270 -> 0f
                            else -> 0f
                        }
                        val dy = when (rotationDegrees) {
                            90 -> 0f
                            180 -> h.toFloat()
                            270 -> w.toFloat()
                            else -> 0f
                        }

                        // For 90 degrees with h = 1080, the rect (20,10)-(60,30) maps to x = 1080
                        // - y and y = x, which gives (1050,20)-(1070,60).
                        rectMatrix.setRotate(rotationDegrees.toFloat())
                        rectMatrix.postTranslate(dx, dy)
                        rectMatrix.mapRect(transformedRect)  // apply the matrix on the rect

                        // Return the transformed Rect
                        val result = Rect()
                        transformedRect.roundOut(result)
                        result
                    }

                    viewModel.journeyViewModel.stepMetadata.boundingBox = boundingBoxTransformed
                }

                // Color follows the same ordinals as the message. Ordinal 3 varies by quality,
                // ordinals 4 and 5 share the color of the good-quality cases, and all others are
                // white.
                viewModel.overlayColor.value = when (processorResponse.ordinal) {
                    3 -> when (documentQuality.ordinal) {
                        0 -> Color.parseColor("#F46A20")

                        1, 2 -> Color.parseColor("#85F471")

                        3 -> Color.parseColor("#FF4206")

                        else -> throw NoWhenBranchMatchedException()
                    }

                    4, 5 -> Color.parseColor("#85F471")

                    else -> Color.WHITE
                }
            }

            // An auto-capture response always captures and records the type as auto, even while
            // loading. Every other response only keeps its frame for the capture button.
            if (processorResponse == DocumentProcessorResponse.AUTO_CAPTURE) {
                sharedViewModel.stepMetadata.captureType = MetaData.CAPTURE_TYPE_AUTO.getMeta()
                captureFrame(frame)
            } else {
                // Store the frame for manual capture (will be used if user clicks capture button)
                lastFrame = frame

                // Show manual capture button if manual capture is active and button is hidden
                if (viewModel.showCaptureButton.value == true && binding.capture.visibility == View.GONE) {
                    // The button is only made visible again if the view model says it should show.
                    binding.capture.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only a finger lift inside the overlay rectangle triggers focus. Every event is consumed and
     * reported as a click.
     */
    private fun onOverlayTouch(view: View, event: MotionEvent): Boolean {
        if (event.action== MotionEvent.ACTION_UP && overlayGraphic?.overlayRect?.contains(event.x, event.y) == true) {
            // The focus point is built with the touch's y coordinate first and x second.
            cameraView?.focusOn(PointF(event.y,event.x))
        }
        view.performClick()
        return true
    }
}
