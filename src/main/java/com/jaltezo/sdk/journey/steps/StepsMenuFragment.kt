/*
 * Shows the steps menu and records one time-spent metric when the user leaves it. Observers link
 * global journey state to the exit and OK buttons. They also turn the view model's upload-complete
 * and remote-response events into a Finish navigation. An observer sets journeyCompleted or
 * journeyInterrupted before logging, which picks the user_action and stops onStop from logging a
 * second time.
 */
package com.jaltezo.sdk.journey.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepStatus
import com.jaltezo.sdk.databinding.FragmentStepsMenuJaltezoSdkBinding
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.device.StepEvent
import com.jaltezo.sdk.ui.BaseSdkActivity
import com.jaltezo.sdk.ui.BindingFragment

/**
 * Menu screen listing the journey steps.
 */
class StepsMenuFragment : BindingFragment<FragmentStepsMenuJaltezoSdkBinding>(FragmentStepsMenuJaltezoSdkBinding::inflate) {
    private var journeyCompleted: Boolean = false
    private var journeyInterrupted: Boolean = false
    val viewModel: JourneyViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Reset on every view creation, so a recreated view starts as neither completed nor
        // interrupted.
        journeyCompleted = false
        journeyInterrupted = false
        initTouchCounter(view)

        // The exit button shows only when the journey result allows continuing later; a null
        // summary or result hides it.
        JalteZoInternal.journeySummary.observe(viewLifecycleOwner) { journeySummary ->
            binding.imgExit.visibility =
                if (journeySummary?.journeyResult?.allowContinueLater == true) View.VISIBLE
                else View.GONE
        }

        // A null readiness value disables OK, and this state is later reported as
        // is_done_button_enabled.
        JalteZoInternal.journeyReadiness.observe(viewLifecycleOwner) { value ->
            binding.ok.isEnabled = value == true
        }

        viewModel.uploadComplete.observe(viewLifecycleOwner) {
            journeyCompleted = true
            logExitMetrics()
            viewModel.navigationEvents.value = StepEvent(Step.StepType.Finish, listOf(Step.StepState.Finish))
        }
        viewModel.remoteResponse.observe(viewLifecycleOwner) {
            journeyInterrupted = true
            logExitMetrics()
            viewModel.navigationEvents.value = StepEvent(Step.StepType.Finish, listOf(Step.StepState.Finish))
        }
    }

    /**
     * Picks one cause in order: completed, then interrupted, then a user cancel if the activity is
     * leaving, otherwise the current step's outcome. Example: status SUBMITTED gives step_status
     * processed_with_error and user_action step_retry, plus its user_error_code. Status null or
     * NOT_SUBMITTED gives not_started and step_new with no error code. When there is no outcome,
     * no step dimensions are added.
     */
    private fun logExitMetrics() {
        val dimensions = viewModel.buildAnalyticsDimensions(false)
        if (journeyCompleted) {
            dimensions.add(Dimension("user_action", "complete_journey"))
        } else if (journeyInterrupted) {
            dimensions.add(Dimension("user_action", "interrupt_journey"))
        } else {
            // The cast throws if the host is not a BaseSdkActivity; a null activity is treated as
            // not leaving.
            if (((activity as BaseSdkActivity?)?.isJourneyLeaving()) != true) {
                // A null current stepId is looked up as -1.
                val outcome = JalteZoInternal.journeySummary.value?.getResultByStepId(viewModel.stepId.value ?: -1)
                outcome?.let {
                    dimensions.add(
                        Dimension(
                            "step_status",
                            if (it.status == null || it.status == StepStatus.NOT_SUBMITTED) "not_started" else "processed_with_error"
                        )
                    )
                    dimensions.add(
                        Dimension(
                            "user_action",
                            if (it.status == null || StepStatus.NOT_SUBMITTED == it.status) "step_new" else "step_retry"
                        )
                    )
                    if (it.status != null && StepStatus.NOT_SUBMITTED != it.status) {
                        dimensions.add(Dimension("user_error_code", it.errorUserFeedbackCode))
                    }
                }
            } else {
                dimensions.add(Dimension("cancel_type", "user_journey_cancel"))
            }
        }
        dimensions.add(Dimension("is_done_button_enabled", if (binding.ok.isEnabled) "1" else "0"))
        dimensions.add(Dimension("touches_count", touchCount.toString()))
        JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("menu_screen_spent_time", dimensions)
    }

    override fun onStart() {
        super.onStart()
        viewModel.markScreenStart()
    }

    override fun onStop() {
        super.onStop()
        // Skips logging when an observer has already logged a completion or interruption.
        if (!journeyCompleted && !journeyInterrupted) {
            logExitMetrics()
        }
    }
}
