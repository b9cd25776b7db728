/*
 * Shows one step of a journey, reading its title, image, bullet list or detail text and progress
 * from a JourneyViewModel shared with the host activity. onViewCreated either forwards a finish
 * step as a navigation event and stops there, or records the step id and starts the LiveData
 * observers that fill the views. onStart marks the screen start and clears the media source, and
 * onStop reports the time spent on the screen with step, media source and touch-count dimensions,
 * only when the journey runs in AUTO mode.
 */
package com.jaltezo.sdk.errorfeedback

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jaltezo.common.extensions.getWLThemeComponent
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.databinding.FragmentHomeJaltezoSdkBinding
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.device.StepEvent
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey.common.JourneyMode
import com.jaltezo.sdk.ui.BindingFragment

class StepFragment : BindingFragment<FragmentHomeJaltezoSdkBinding>(
    FragmentHomeJaltezoSdkBinding::inflate
) {
    private val viewModel: JourneyViewModel by activityViewModels()
    /**
     * Stays -1 until onViewCreated reads stepId, and also when a finish step returns early, so
     * onStop then logs with step id -1.
     */
    private var stepIndex = -1

    override fun onStart() {
        super.onStart()
        viewModel.markScreenStart()
        // Cleared on each start so that onStop adds a media_source dimension only if something
        // sets the value during this visit.
        viewModel.stepMetadata.mediaSource = ""
    }

    override fun onStop() {
        super.onStop()
        if(JalteZoInternal.journeyMode == JourneyMode.AUTO) {
            val definitionDimensions = viewModel.buildAnalyticsDimensions(false, stepId = stepIndex)
            if(viewModel.stepMetadata.mediaSource.isNotEmpty()){
                definitionDimensions.add(Dimension("media_source", viewModel.stepMetadata.mediaSource))
            }
            definitionDimensions.add(Dimension("touches_count", getTouchCount().toString()))
            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("step_screen_spent_time", definitionDimensions)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.viewModel = viewModel

        // A finish step only posts a Finish navigation event; no observers or listeners are
        // attached for it.
        if (viewModel.isFinishStep()) {
            viewModel.navigationEvents.value = StepEvent(Step.StepType.Finish)
            return
        }

        stepIndex = viewModel.stepId.value ?: -1
        initTouchCounter(view)
        observeStepState()

        binding.back.setOnClickListener { onBackClicked(it) }

    }



    private fun onBackClicked(view: View) {
        // The host must be JalteZoSDKJourneyActivity, or the cast throws.
        val activity = requireActivity() as JalteZoSDKJourneyActivity
        activity.onBackPressed()
    }

    private fun observeStepState() {
        // Each stepId change rereads the current step, so the title and progress state follow the
        // step in the view model rather than the emitted id.
        viewModel.stepId.observe(viewLifecycleOwner) { stepId ->
            binding.stepTitle.text = viewModel.currentStep?.clientStepTitle ?: ""
            val currentStep = viewModel.currentStep
            val totalSteps = JalteZoInternal.processingSteps?.size ?: 0

            // The journey progress bar is shown only on the last step of a multi-step journey
            if (viewModel.showStepProgressBar && totalSteps > 1 && currentStep?.nextStepId == null) {

                // Clearing this owner's observers first keeps repeated stepId emissions from
                // stacking several journeySummary observers.
                JalteZoInternal.journeySummary.removeObservers(viewLifecycleOwner)
                JalteZoInternal.journeySummary.observe(viewLifecycleOwner) {
                    if (it == null) return@observe
                    binding.progressView.apply {
                        val stepsCount= it.journeyDefinition?.totalSteps ?: 0
                        val filledColor = this@StepFragment.viewModel.progressBarFillColor.value ?: 0
                        val trackColor = this@StepFragment.viewModel.progressBarTrackColor.value ?: 0
                        val value = it.journeyResult?.completedSteps ?: 0
                        // For example, totalSteps 5 and completedSteps 3 give max 5 and progress
                        // 3; missing values and colours fall back to 0.
                        stepProgressBar.max = stepsCount
                        stepProgressBar.setIndicatorColor(filledColor)
                        stepProgressBar.trackColor = trackColor
                        stepProgressBar.progress = value
                    }
                }
            } else binding.progressView.root.visibility = View.GONE

        }

        viewModel.stepImageUrl.observe(viewLifecycleOwner) { imageUrl ->
            Glide.with(this)
                .load(imageUrl)
                .fitCenter()
                .disallowHardwareConfig()
                .error(R.color.white)
                .into(binding.stepImage)
        }

        // The emitted prompt is not used; the bullets and alignment come from currentStep.
        viewModel.userPrompt.observe(viewLifecycleOwner) { userPrompt ->
            val currentStep = viewModel.currentStep
            if (currentStep != null) {
                if ((currentStep.bullets?.items?.size ?: 0) > 0) {
                    binding.stepInfoBullets.visibility = View.VISIBLE
                    binding.stepInfo.visibility = View.GONE
                    binding.stepInfoBullets.setHasFixedSize(true)
                    binding.stepInfoBullets.layoutManager =
                        LinearLayoutManager(requireActivity())
                    // The same URL serves as both the normal and the right-to-left bullet icon.
                    val bulletImage = requireContext().getWLThemeComponent(
                        R.string.bullet_image_url_dark,
                        R.string.bullet_image_url_light
                    )
                    // detailColor, bulletBackgroundColor and fontFamily must already hold values,
                    // or the non-null assertions throw.
                    binding.stepInfoBullets.adapter =
                        BulletListAdapter(
                            context = requireContext(),
                            items = currentStep.bullets!!.items!!,
                            bulletText = requireContext().getWhiteLabelString(R.string.bullet_symbol),
                            iconUrl = bulletImage,
                            rtlIconUrl = bulletImage,
                            textColor = viewModel.detailColor.value!!,
                            backgroundColor = viewModel.bulletBackgroundColor.value!!,
                            detailsTextSize = requireContext().getWhiteLabelString(R.string.bullets_text_size_percent),
                            detailsFontFamily = viewModel.fontFamily.value!!,
                            placeholderResId = R.drawable.ic_bullet
                        )
                } else {
                    binding.stepInfoBullets.visibility = View.GONE
                    binding.stepInfo.visibility = View.VISIBLE
                    // Here the bullet list is empty, so the inner check always gives CENTER: Side
                    // alignment yields START, any other or missing alignment yields CENTER.
                    binding.stepInfo.gravity =
                        if (currentStep.detailsFormat?.textAlignment != Step.TextAlignment.Side) {
                            if ((currentStep.bullets?.items?.size ?: 0) > 0) Gravity.START else Gravity.CENTER
                        } else Gravity.START
                }

                // The header follows the title format alone: Side gives START, while null or any
                // other alignment gives CENTER.
                val textAlignment = when (currentStep.titleFormat?.textAlignment) {
                    Step.TextAlignment.Side -> Gravity.START
                    else -> Gravity.CENTER
                }
                binding.stepInfoHeader.gravity = textAlignment
            }
        }


    }
}
