/*
 * Shows the error feedback screen for the current journey step. It reads the step and its result
 * from the activity-shared JourneyViewModel, or from the global journey summary if the view model
 * has no result. onViewCreated fills in the title, detail text, bullet list and captured images,
 * loading each image from encrypted storage by journey id and step id. onStart marks the screen
 * start, onStop logs the time spent with touch count and error code, and onDestroyView drops the
 * summary observers and the image drawables.
 */
package com.jaltezo.sdk.errorfeedback

import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.jaltezo.common.extensions.getColor
import com.jaltezo.common.extensions.getThemedWhiteLabelString
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.ui.BindingFragment
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.JourneySummaryInternal
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepResult
import com.jaltezo.sdk.databinding.FragmentErrorFeedbackJaltezoSdkBinding
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import kotlin.lazy
import kotlin.math.roundToInt
import unnamed.EncryptedImageStorage

class ErrorFeedbackFragment :
    BindingFragment<FragmentErrorFeedbackJaltezoSdkBinding>(FragmentErrorFeedbackJaltezoSdkBinding::inflate) {

    /**
     * Scoped to the hosting activity, so this fragment shares the instance, and its current step
     * and results, with the rest of the journey.
     */
    val viewModel: JourneyViewModel by activityViewModels<JourneyViewModel>()

    /**
     * Read once on first access; later changes to currentStep are not seen by this fragment.
     */
    val step by lazy {
        viewModel.currentStep
    }

    // Falls back to the journey summary when the view model holds no result for this step
    private val stepResult by lazy {
        // The fallback takes the first step summary whose definition has the same stepId.
        step?.let { viewModel.stepResults.value?.get(it.stepId) }
            ?: JalteZoInternal.journeySummary.value?.stepSummaries?.firstOrNull { summary ->
                summary.definition.stepId == step?.stepId
            }?.result
    }

    private fun onBackClicked(view: View) {
        // Back is forwarded only when hosted by JalteZoSDKJourneyActivity; in any other activity
        // the click does nothing.
        if(requireActivity() is JalteZoSDKJourneyActivity)
            requireActivity().onBackPressed()
    }

    override fun onDestroyView() {
        // Removes any journey summary observers bound to this view's lifecycle before the view is
        // torn down.
        JalteZoInternal.journeySummary.removeObservers(viewLifecycleOwner)
        // Clears the three image views so they no longer hold the loaded bitmaps once the view is
        // gone.
        binding.imgViewDocumentFront.setImageDrawable(null)
        binding.imgViewDocumentBack.setImageDrawable(null)
        binding.imgViewDocumentSelfie.setImageDrawable(null)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        viewModel.apply {
            // Step id falls back to 0 when there is no current step, and user_error_code is added
            // only when a result exists.
            val elapsedTime = arrayListOf<Dimension>().apply {
                addAll(
                    buildAnalyticsDimensions(
                        stepId = step?.stepId ?: 0
                    )
                )
                add(Dimension("touches_count", touchCount.toString()))
                stepResult?.let { stepResult ->
                    add(Dimension("user_error_code", stepResult.errorUserFeedbackCode))
                }
            }
            // Runs on every stop, so leaving and returning logs the metric again; it pairs with
            // markScreenStart in onStart.
            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("error_feedback_screen_spent_time", elapsedTime)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        initTouchCounter(view)

        setBackClickListener()

        // The icon source is chosen by the current theme; if loading fails, the bundled ic_error
        // drawable is shown.
        Glide.with(requireContext())
            .load(requireContext().getThemedWhiteLabelString(R.string.error_icon_dark, R.string.error_icon_light, JalteZoInternal.theme))
            .error(R.drawable.ic_error)
            .into(binding.ivError)

        // Picks the light or dark header color resource according to the theme.
        binding.tvStepErrorDetail.setTextColor(requireContext().getColor(
            R.string.error_header_light_color,
            R.string.error_header_dark_color,
            JalteZoInternal.theme
        ))

        binding.tvBulletsTitle.text =
            requireContext().getWhiteLabelString(R.string.error_screen_bullets_header)

        stepResult?.apply {
            // A null detail text becomes an empty string, so no stale text is left.
            binding.tvStepErrorDetail.text = errorUserFeedbackDetails ?: ""
            binding.btnRetake.text =
                requireContext().getWhiteLabelString(R.string.error_screen_button_one_side)
            // The bullet list is only built when bullets exist. Any exception while building the
            // adapter, including one from a null color or font value behind !!, is logged and the
            // list stays empty.
            if(!errorUserFeedbackBullets.isNullOrEmpty())
                try {
                    binding.recViewStepInfoErrorBullets.adapter = BulletListAdapter(
                        context = requireContext(),
                        items = errorUserFeedbackBullets,
                        bulletText = null,
                        iconUrl = requireContext().getWhiteLabelString(
                            R.string.bullet_arrow_ltr_image_url
                        ),
                        rtlIconUrl = requireContext().getWhiteLabelString(
                            R.string.bullet_arrow_rtl_image_url
                        ),
                        textColor = viewModel.detailColor.value!!.toInt(),
                        backgroundColor = viewModel.bulletBackgroundColor.value!!.toInt(),
                        detailsTextSize = requireContext().getWhiteLabelString(R.string.bullets_text_size_percent),
                        detailsFontFamily = viewModel.fontFamily.value!!,
                        placeholderResId = R.drawable.ic_bullet_point
                    )
                } catch (ex: Exception) {
                    JalteZoSDKMetricLogger.logExceptionEvent("general_exception", ex, flag = "AB_AAA_01")
                }
        }

        step?.apply {
            // Uses stepTitle, then clientStepTitle, then an empty string.
            binding.stepTitle.text = stepTitle ?: clientStepTitle ?: ""
            // If no image is stored for this step, no image view is made visible.
            loadBitmap(stepId)?.let { bitmap ->
                if (stepType == Step.StepType.Selfie) {
                    binding.imgViewDocumentSelfie.visibility = View.VISIBLE
                    binding.imgViewDocumentSelfie.setImageBitmap(bitmap)
                } else {
                    binding.imgViewDocumentFront.visibility = View.VISIBLE
                    binding.imgViewDocumentFront.setImageBitmap(bitmap)

                    // A back image is looked for only on two-sided documents, and only when the
                    // next step is the back side of this one as judged by isBackSideOf.
                    val backSide = (if(!isOneSidedDocument) viewModel.getNextStep(stepId)
                        ?.takeIf { viewModel.isBackSideOf(this, it) } else null)
                        ?.let {
                            loadBitmap(it.stepId)
                        }
                    if (backSide != null) {
                        binding.imgViewDocumentBack.visibility = View.VISIBLE
                        binding.imgViewDocumentBack.setImageBitmap(backSide)
                        // With both sides shown, the container switches from percent height to
                        // wrap content, capped at 26.8% of screen height; for example a 2400 px
                        // screen gives a cap of 643 px.
                        val layoutParams = binding.linLayoutDocuments.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.matchConstraintPercentHeight = 0f
                        layoutParams.matchConstraintMaxHeight = (Resources.getSystem().getDisplayMetrics().heightPixels * .268).roundToInt()
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.linLayoutDocuments.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    /**
     * The storage key is the journey id and step id joined by an underscore, for example journey
     * abc and step 3 give abc_3.
     */
    fun loadBitmap(i: Int): Bitmap? {
        return EncryptedImageStorage.loadBitmap(
            requireContext(),
            "${JalteZoInternal.journeyInfo.journeyId}_${i}"
        )
    }

    fun setBackClickListener() {
        binding.back.setOnClickListener { onBackClicked(it) }
    }

    override fun onStart() {
        super.onStart()
        // Starts the screen timing that onStop reports as error_feedback_screen_spent_time.
        viewModel.markScreenStart()
    }
}
