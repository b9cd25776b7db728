/*
 * Shows the captured selfie for the user to confirm, and tracks that step's video compression and
 * upload. It also logs how long the user spends on the screen. onViewCreated binds SelfieViewModel
 * to the layout, starts touch counting, registers observers and click listeners in observeEvents,
 * and then calls bindViews. bindViews fills in the title and progress bar, records stepIndex and
 * renders the preview bitmap. JourneyViewModel is scoped to the activity, so its state is shared
 * with other screens. SelfieViewModel is built from it through a factory. onStart marks when the
 * screen started, onStop logs the elapsed time and touches, and onDestroyView detaches observers
 * and releases the bitmap.
 */
package com.jaltezo.sdk.selfie

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.jaltezo.common.JalteZoSDKFileStorageHelper
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.showConfirmationDialog
import com.jaltezo.common.extensions.showInfoDialog
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.common.transcoder.compressor.JalteZoVideoCompressionStatus
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.UploadVideoStatus
import com.jaltezo.sdk.databinding.FragmentSelfieConfirmJaltezoSdkBinding
import com.jaltezo.sdk.journey.ui.AcknowledgeVideoUploadedJob
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.errorfeedback.VideoPlayerFragment
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.ui.BindingFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers

internal class SelfieConfirmFragment :
    BindingFragment<FragmentSelfieConfirmJaltezoSdkBinding>(FragmentSelfieConfirmJaltezoSdkBinding::inflate) {

    val captureViewModel: JourneyViewModel by activityViewModels()
    /**
     * Scoped to this fragment, but the factory hands it the activity-scoped captureViewModel, so
     * the two work on the same journey state.
     */
    val confirmViewModel: SelfieViewModel by viewModels {
        SelfieViewModel.SelfieViewModelFactory(
            requireActivity().application,
            captureViewModel
        )
    }
    /**
     * Lazy, so one dialog instance is created on first use and reused for every play click.
     */
    val loadingDialog by lazy { VideoPlayerFragment() }
    /**
     * Stays -1 until bindViews reads the step id. onStop uses it for analytics dimensions and the
     * retry count.
     */
    var stepIndex = -1

    override fun onDestroyView() {
        try {
            // Any exception from dismissing the dialog is printed so that the rest of the teardown
            // still runs.
            loadingDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Observers are detached before previewBitmap is set to null, so this view does not react
        // to the clearing. Clearing both the LiveData and the ImageView drops their references to
        // the bitmap.
        JalteZoInternal.journeySummary.removeObservers(viewLifecycleOwner)
        captureViewModel.previewBitmap.removeObservers(viewLifecycleOwner)
        confirmViewModel.retryEvent.removeObservers(viewLifecycleOwner)
        confirmViewModel.messageEvent.removeObservers(viewLifecycleOwner)
        captureViewModel.previewBitmap.value = null
        binding.documentScannedImage.setImageDrawable(null)
        super.onDestroyView()
    }

    /**
     * Pairs with markScreenStart in onStart: the elapsed time is tagged with the step and the
     * number of touches counted on this screen.
     */
    override fun onStop() {
        val dimensions = captureViewModel.buildAnalyticsDimensions(
            stepId = stepIndex
        )
        dimensions.add(
            Dimension(
                "touches_count",
                touchCount.toString()
            )
        )
        JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
            "confirmation_screen_spent_time",
            dimensions
        )
        // A pending navigation at stop time counts as a retry of this step, and the screen start
        // is marked again. The flag is then reset so the next stop does not count it twice.
        if (captureViewModel.pendingNavigation.value == true) {
            captureViewModel.incrementRetryCount(stepIndex)
            captureViewModel.markScreenStart()
            captureViewModel.pendingNavigation.value = false
        }
        super.onStop()
    }


    private fun onBackClick(view: View) {
        // Back and try again differ only in the closeEvent flag: false here, true for try again.
        captureViewModel.closeEvent.value = false
        // Outside JalteZoSDKJourneyActivity the click does nothing and the recording is kept.
        if (requireActivity() is JalteZoSDKJourneyActivity) {
            deleteRecording()
            requireActivity().onBackPressed()
        }
    }

    private fun onTryAgainClick(view: View) {
        captureViewModel.closeEvent.value = true
        if (requireActivity() is JalteZoSDKJourneyActivity) {
            deleteRecording()
            requireActivity().onBackPressed()
        }
    }

    private fun onPlayClick(view: View) {
        loadingDialog.show(
            childFragmentManager,
            VideoPlayerFragment::class.java.simpleName
        )
    }

    fun bindViews() {
        // With no current step, the title is left empty.
        binding.stepTitle.text = captureViewModel.currentStep?.clientStepTitle ?: ""

        // The bar is shown only when enabled and there is more than one processing step. A null
        // step list counts as 0, which hides it.
        if (captureViewModel.showStepProgressBar && (JalteZoInternal.processingSteps?.size
                ?: 0) > 1
        ) {
            // A step with no nextStepId is treated as the last one. Only then is journey progress
            // observed, otherwise the bar is hidden.
            if (captureViewModel.currentStep?.nextStepId == null) {
                // On the last step, show the overall journey progress
                JalteZoInternal.journeySummary.observe(viewLifecycleOwner) { journeySummary ->
                    journeySummary?.let {
                        binding.progressView.stepProgressBar.apply {
                            // For example, totalSteps 4 and stepsConcludedCount 3 fill three
                            // quarters of the bar. Missing colors fall back to the int 0.
                            max = journeySummary.journeyDefinition?.totalSteps ?: 0
                            setIndicatorColor(captureViewModel.progressBarFillColor.value ?: 0)
                            setTrackColor(
                                captureViewModel.progressBarTrackColor.value ?: 0
                            )
                            progress = journeySummary.stepsConcludedCount
                        }
                    }
                }
            } else {
                binding.progressView.root.visibility = View.GONE
            }
        } else {
            binding.progressView.root.visibility = View.GONE
        }
        // Falls back to 0 when stepId has no value.
        stepIndex = captureViewModel.stepId.value ?: 0
        captureViewModel.previewBitmap.observe(viewLifecycleOwner) { bitmap ->
            bitmap?.let {
                // Gallery images get a layout height of 0, applied by reassigning layoutParams.
                if (captureViewModel.stepState.value == Step.StepState.Gallery) {
                    val layoutParams = binding.documentScannedImage.layoutParams
                    layoutParams.height = 0
                    binding.documentScannedImage.layoutParams = layoutParams
                }
                captureViewModel.currentStep?.let { step ->
                    if (captureViewModel.isDynamicJourney) {
                        // Dynamic journeys also save the raw and processed selfie. Each save runs
                        // in its own IO coroutine with no ordering between them, and none is tied
                        // to the view lifecycle.
                        GlobalScope.launch(Dispatchers.IO) { saveRawSelfie(step) }
                        GlobalScope.launch(Dispatchers.IO) { saveSelfie(step, it) }
                    }
                    GlobalScope.launch(Dispatchers.IO) { saveSelfieBitmap(step, it) }
                }
                val requestManager = Glide.with(this@SelfieConfirmFragment)
                // Gallery images load from fileUri. A captured bitmap is loaded directly and shown
                // mirrored horizontally.
                val source = if (captureViewModel.stepState.value == Step.StepState.Gallery) {
                    captureViewModel.fileUri.value
                } else {
                    binding.documentScannedImage.scaleX = -1f
                    it
                }
                // Disk and memory caching are off, so a new capture is never served from cache.
                // Load errors show plain white.
                requestManager
                    .load(source)
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.color.white)
                    .into(binding.documentScannedImage)
            }
        }

    }

    fun observeEvents() {

        confirmViewModel.retryEvent.observe(viewLifecycleOwner) { showRetry ->
            val message = if (showRetry.localizedMessage != null) {
                requireContext().getWhiteLabelString(showRetry.localizedMessage)
            } else if (!showRetry.message.isNullOrBlank()) {
                showRetry.message
            } else {
                ""
            }

            // A forced retry offers a single retry action. Otherwise the user picks retry (cancel)
            // or submit (confirm), and confirm runs ReturnToCameraLambda.
            if (showRetry.isForced) {
                requireContext().showInfoDialog(
                    title = requireContext().getWhiteLabelString(
                        R.string.error
                    ),
                    message = message,
                    actionLabel = requireContext().getWhiteLabelString(R.string.retry)
                )
            } else
                requireContext().showConfirmationDialog(

                    title = requireContext().getWhiteLabelString(
                        R.string.confirmation
                    ),
                    message = message,
                    cancelLabel = requireContext().getWhiteLabelString(R.string.retry),
                    confirmLabel = requireContext().getWhiteLabelString(R.string.submit),
                    onCancel = null,
                    onConfirm = ReturnToCameraLambda(this@SelfieConfirmFragment)
                )
        }


        confirmViewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            requireContext().showInfoDialog(
                title = requireContext().getWhiteLabelString(R.string.error),
                message = message
            )
        }

        captureViewModel.restartEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                // On restart, the current step's compression job is cancelled and its job and
                // status entries are removed. The flag is then reset, so the restart is handled
                // once.
                val stepId = captureViewModel.currentStep?.stepId
                captureViewModel.compressionJobs.value?.get(stepId)
                    ?.let { j -> j.cancel() }
                captureViewModel.compressionJobs.value?.remove(stepId)
                captureViewModel.compressionStatuses.value?.remove(stepId)
                captureViewModel.restartEvent.value = false
            }
        }

        captureViewModel.compressionStatuses.observe(viewLifecycleOwner) { statuses ->
            if (statuses.isNullOrEmpty()) return@observe
            // Only the current step's status matters. The containsKey check above means the entry
            // exists when it is read.
            if (!statuses.containsKey(captureViewModel.currentStep?.stepId)) return@observe
            when (statuses[captureViewModel.currentStep?.stepId]!!) {
                is JalteZoVideoCompressionStatus.Started -> {

                }

                is JalteZoVideoCompressionStatus.Completed -> {
                    // Play appears once compression completes. Started and Failed leave the view
                    // unchanged.
                    binding.play.visibility = View.VISIBLE
                }

                is JalteZoVideoCompressionStatus.Failed -> {

                }
            }
        }

        captureViewModel.videoUploadStatus.observe(viewLifecycleOwner) { status ->
            val progressText =
                requireContext().getWhiteLabelString(R.string.video_uploading_progress_text)
            // Logs the concrete status class name on each update.
            TraceLog(
                "Selfie_Upload",
                "Status Observer ${status::class.java.name}"
            )
            when (status) {
                is UploadVideoStatus.Started -> {
                    confirmViewModel.texts.statusText.value = "$progressText 0%"
                    // Navigation buttons are disabled when the upload starts and are not
                    // re-enabled in this observer.
                    binding.next.isEnabled = false
                    binding.tryAgain.isEnabled = false
                    binding.back.isEnabled = false
                }

                is UploadVideoStatus.InProgress -> {
                    // For example, progress 45 shows the progress text followed by "45%".
                    confirmViewModel.texts.statusText.value = "$progressText ${status.progress}%"
                }

                is UploadVideoStatus.Finished -> {
                    confirmViewModel.texts.statusText.value = "$progressText 100%"


                    // The acknowledgement runs in GlobalScope, so leaving the screen does not
                    // cancel it. The recording is deleted right after launch, without waiting for
                    // the acknowledgement.
                    GlobalScope.launch { AcknowledgeVideoUploadedJob(captureViewModel, stepIndex).execute() }
                    deleteRecording()
                }

                is UploadVideoStatus.Failed -> {
                    // Retry sits in the cancel slot and runs ReloadJourneyLambda. The cancel label
                    // sits in the confirm slot and runs FinishStepLambda.
                    requireContext().showConfirmationDialog(

                        title = requireContext().getWhiteLabelString(
                            R.string.upload_failed_alert_title
                        ),
                        message = requireContext().getWhiteLabelString(
                            R.string.upload_failed_alert_message
                        ),
                        cancelLabel = requireContext().getWhiteLabelString(R.string.retry),
                        confirmLabel = requireContext().getWhiteLabelString(R.string.cancel),
                        onCancel = ReloadJourneyLambda(this@SelfieConfirmFragment),
                        onConfirm = FinishStepLambda(this@SelfieConfirmFragment)
                    )


                }
            }
        }

        // Click listeners are attached after the observers. Back and try again both delete the
        // recording.
        binding.back.setOnClickListener { onBackClick(it) }
        binding.tryAgain.setOnClickListener { onTryAgainClick(it) }
        binding.play.setOnClickListener { onPlayClick(it) }

    }

    fun deleteRecording() {
        try {
            // The file is keyed as journeyId_stepId. With no current step the id part becomes
            // "null". Failures are printed and do not propagate.
            JalteZoSDKFileStorageHelper.deleteRecordingFile(
                requireContext(),
                "${JalteZoInternal.journeyInfo.journeyId}_${captureViewModel.currentStep?.stepId}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        captureViewModel.markScreenStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is assigned first so data-bound texts such as statusText render.
        // Observers are registered before bindViews reads the step.
        binding.viewModel = confirmViewModel
        initTouchCounter(view)
        observeEvents()
        bindViews()

    }

}
