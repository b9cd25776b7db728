/*
 * Shows a confirmation screen for a captured photo or a gallery-picked file, with back, try-again
 * and submit buttons. onViewCreated binds the screen's DocumentViewModel and sets up the dialog
 * observers and buttons, then fills in the step title, progress bar and preview image. The
 * activity-scoped JourneyViewModel is the shared state: previewBitmap drives both the image and
 * the background save coroutines, closeEvent tells the host which button was pressed, and
 * pendingNavigation makes onStop count a retry. onStart and onStop bracket the time-spent metric,
 * which uses the step index captured in updateStepUi, and onDestroyView removes the observers and
 * clears the shared bitmap.
 */
package com.jaltezo.sdk.document.lambdas

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.showConfirmationDialog
import com.jaltezo.common.extensions.showInfoDialog
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.databinding.FragmentDocumentConfirmJaltezoSdkBinding
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.ui.BindingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Displays the captured document image for user confirmation.
 *
 * Shows a preview of the photo taken or file selected by the user,
 * with options to go back or try again.
 */
class DocumentConfirmFragment : BindingFragment<FragmentDocumentConfirmJaltezoSdkBinding>(
    FragmentDocumentConfirmJaltezoSdkBinding::inflate
) {
    /**
     * Activity-scoped, so it is the same instance used by the other screens of the journey hosted
     * in that activity.
     */
    internal val viewModel: JourneyViewModel by activityViewModels()

    /**
     * Fragment-scoped, but its factory takes the shared JourneyViewModel, so first access also
     * resolves the activity model; requireActivity means it can only be created while the fragment
     * is attached.
     */
    internal val secondaryViewModel: DocumentViewModel by viewModels {
        DocumentViewModel.Factory(requireActivity().application, viewModel)
    }

    /**
     * Stays -1 until updateStepUi runs; onStop uses it as the step id for the metric and the retry
     * count.
     */
    private var lastStepIndex: Int = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first so the layout's bindings see the screen model before the observers and UI
        // updates run.
        binding.viewModel = secondaryViewModel
        initTouchCounter(view)

        observeEvents()
        // Runs after observeEvents and also records lastStepIndex, which onStop needs.
        updateStepUi()

        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_fast)
        binding.contentParent.startAnimation(animation)
    }

    override fun onStart() {
        super.onStart()
        viewModel.markScreenStart()
    }

    /**
     * Logs the time spent on this screen and, if a retry navigation is pending,
     * records the retry for the current step.
     */
    override fun onStop() {
        super.onStop()
        // Dimensions use lastStepIndex, the step shown when this view was created, not whatever
        // step is current at stop time.
        val durationDimensions = viewModel.buildAnalyticsDimensions(
            stepId = lastStepIndex
        )
        durationDimensions.add(com.jaltezo.common.metrics.Dimension("touches_count", touchCount.toString()))
        com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
            metric = "confirmation_screen_spent_time",
            dimensions = durationDimensions
        )
        // A pending navigation at stop means a retry is under way: count it for this step, restart
        // the screen marker and clear the flag so a later stop does not count it again.
        if (viewModel.pendingNavigation.value == true) {
            viewModel.incrementRetryCount(lastStepIndex)
            viewModel.markScreenStart()
            viewModel.pendingNavigation.value = false
        }
    }

    private fun updateStepUi() {
        // A null stepId is recorded as step 0.
        lastStepIndex = viewModel.stepId.value ?: 0
        val currentStep = viewModel.currentStep
        binding.stepTitle.text = currentStep?.clientStepTitle ?: ""

        // The progress bar is shown only on the last step of a multi-step journey.
        if (viewModel.showStepProgressBar && (JalteZoInternal.processingSteps?.size
                ?: 0) > 1 && currentStep?.nextStepId == null
        ) {
            // Worked example: totalSteps 4 and stepsConcludedCount 3 give a bar at 3 of 4; unset
            // colours fall back to 0, and a null summary leaves the bar untouched.
            JalteZoInternal.journeySummary.observe(viewLifecycleOwner) { summary ->
                if (summary != null) {
                    val progressView = binding.progressView
                    val totalSteps = summary.journeyDefinition?.totalSteps ?: 0
                    val fillColor = viewModel.progressBarFillColor.value ?: 0
                    val trackColor = viewModel.progressBarTrackColor.value ?: 0
                    val stepsConcludedCount = summary.stepsConcludedCount
                    progressView.stepProgressBar.max = totalSteps
                    progressView.stepProgressBar.setIndicatorColor(fillColor)
                    progressView.stepProgressBar.trackColor = trackColor
                    progressView.stepProgressBar.progress = stepsConcludedCount
                }
            }
        } else {
            binding.progressView.root.visibility = View.GONE
        }

        // Checked once per view creation: the image's bottom is pinned to the back-icon guideline
        // while the step overlaps the aspect ratio or a submission is running.
        if (currentStep?.isAspectRatioOverlapping == true || viewModel.isSubmitting.value == true) {
            val params = binding.documentScannedImage.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToTop = R.id.guideline_document_back_icon
            binding.documentScannedImage.layoutParams = params
        }

        // Image display and save coroutines run for every non-recycled preview bitmap.
        viewModel.previewBitmap.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null && !bitmap.isRecycled) {
                // The step is read when each bitmap arrives, so the saves use the step that is
                // current at that moment.
                val step = viewModel.currentStep

                if (step != null) {
                    // A file counts as PDF only with a non-null URI, the Gallery state and a
                    // resolver type of application/pdf; the !! is reached only after the null
                    // check.
                    val isPdf = viewModel.fileUri.value != null &&
                            viewModel.stepState.value == Step.StepState.Gallery &&
                            requireActivity().contentResolver.getType(viewModel.fileUri.value!!) == "application/pdf"

                    // Dynamic journeys also save the raw and step bitmaps, but not for PDFs. The
                    // fallback save below runs for every step, and the three launches run
                    // independently with no order between them.
                    if (viewModel.isDynamicJourney && !isPdf) {
                        GlobalScope.launch(Dispatchers.IO) {
                            saveRawBitmapCoroutine(this@DocumentConfirmFragment, step)
                        }
                        GlobalScope.launch(Dispatchers.IO) {
                            saveStepBitmapCoroutine(
                                this@DocumentConfirmFragment, step, bitmap
                            )
                        }
                    }

                    GlobalScope.launch(Dispatchers.IO) {
                        saveStepBitmapFallbackCoroutine(
                            this@DocumentConfirmFragment, step, bitmap
                        )
                    }
                }

                // Display the image via Glide without disk or memory caching.
                // Gallery-picked images other than PDFs are loaded from their URI.
                Glide.with(this)
                    .let { g ->
                        val modelObj: Any? = if (viewModel.stepState.value == Step.StepState.Gallery) {
                            // In the Gallery state a null URI gives Glide a null model; a PDF
                            // shows the rendered bitmap, and any other file is loaded from its
                            // URI.
                            viewModel.fileUri.value?.let { uri ->
                                if (requireActivity().contentResolver.getType(uri) == "application/pdf") bitmap
                                else {
                                    // Setting the height to 0 inside a ConstraintLayout means
                                    // match-constraint, so the image's size follows its
                                    // constraints rather than the bitmap.
                                    binding.documentScannedImage.apply {
                                        layoutParams = layoutParams.also { it.height = 0 }
                                    }
                                    uri
                                }
                            }
                        } else {
                            // Camera captures always show the preview bitmap itself.
                            bitmap
                        }
                        g.load(modelObj)
                    }
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.documentScannedImage)
            }
        }
    }

    private fun observeEvents() {
        // The message is chosen in order: the localized message resolved through
        // getWhiteLabelString, then a non-blank raw message, then an empty string.
        secondaryViewModel.retryEvent.observe(viewLifecycleOwner) { error ->
            val message = when {
                error.localizedMessage != null ->
                    requireContext().getWhiteLabelString(error.localizedMessage)
                !error.message.isNullOrBlank() -> error.message
                else -> ""
            }
            // Forced errors offer only Retry. Other errors let the user choose between retry and
            // submit, and RecycleCapturedBitmapLambda handles the submit choice.
            if (error.isForced) {
                requireContext().showInfoDialog(
                    requireContext().getWhiteLabelString(R.string.error),
                    message,
                    requireContext().getWhiteLabelString(R.string.retry)
                )
            } else {
                requireContext().showConfirmationDialog(
                    requireContext().getWhiteLabelString(R.string.confirmation),
                    message,
                    requireContext().getWhiteLabelString(R.string.retry),
                    requireContext().getWhiteLabelString(R.string.submit),
                    null,
                    RecycleCapturedBitmapLambda(this)
                )
            }
        }

        // Plain errors are shown as a single info dialog with the message unchanged.
        secondaryViewModel.errorEvent.observe(viewLifecycleOwner) { errorMessage ->
            requireContext().showInfoDialog(
                requireContext().getWhiteLabelString(R.string.error),
                errorMessage
            )
        }

        binding.back.setOnClickListener { onBackClicked(it) }
        binding.tryAgain.setOnClickListener { onTryAgainClicked(it) }
        // Submission is delegated entirely to the screen model; its outcome comes back through
        // retryEvent or errorEvent.
        binding.next.setOnClickListener { secondaryViewModel.submitStep() }
    }

    /** Back button: closeEvent=false, then leaves the screen. */
    private fun onBackClicked(it: View?) {
        // closeEvent false marks a plain back, while try-again sets true. In either case,
        // navigation happens only inside JalteZoSDKJourneyActivity; in any other host the flag is
        // set but the screen stays.
        viewModel.closeEvent.value = false
        if (requireActivity() is JalteZoSDKJourneyActivity)
            requireActivity().onBackPressed()
    }

    /** Try-again button: closeEvent=true, then leaves the screen. */
    private fun onTryAgainClicked(it: View?) {
        viewModel.closeEvent.value = true
        if (requireActivity() is JalteZoSDKJourneyActivity)
            requireActivity().onBackPressed()
    }

    /**
     * Removes observers, clears the preview bitmap and image, and stops the content animation.
     */
    override fun onDestroyView() {
        // Observers are removed before the bitmap is cleared, so the null set below does not reach
        // this fragment's observer.
        JalteZoInternal.journeySummary.removeObservers(viewLifecycleOwner)
        viewModel.previewBitmap.removeObservers(viewLifecycleOwner)
        secondaryViewModel.retryEvent.removeObservers(viewLifecycleOwner)
        secondaryViewModel.errorEvent.removeObservers(viewLifecycleOwner)
        // Clears the activity-scoped value so the shared model no longer holds this bitmap after
        // the view is gone; setValue must run on the main thread.
        viewModel.previewBitmap.setValue(null)
        binding.documentScannedImage.setImageDrawable(null)

        // A running animation is cancelled before it is cleared and detached from the view.
        if (binding.contentParent.animation != null) {
            binding.contentParent.animation.cancel()
        }
        binding.contentParent.clearAnimation()
        binding.contentParent.animation = null
        // The cleanup runs before the superclass tears down the view.
        super.onDestroyView()
    }
}
