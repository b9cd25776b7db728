/*
 * Ignores its Boolean argument. For dynamic journeys it fires the step-captured callback, then
 * recycles the document image and the current preview bitmap, skipping either when null.
 */
package com.jaltezo.sdk.journey.ui

import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepDocument

internal class ProcessingStepCleanup(
    private val viewModel: JourneyViewModel,
    private val step: Step.ProcessingStep,
    private val document: StepDocument
) : (Boolean) -> Unit {

    override fun invoke(unused: Boolean) {
        if (viewModel.isDynamicJourney) {
            viewModel.triggerStepCapturedCallback(step)
        }

        document.image?.recycle()
        viewModel.previewBitmap.value?.recycle()
    }
}
