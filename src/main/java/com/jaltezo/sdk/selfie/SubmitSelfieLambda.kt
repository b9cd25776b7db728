/*
 * Fires the journey's step-captured callback for the given step in dynamic journeys only, then
 * recycles and clears photoBitmap and recycles the preview bitmap's current value.
 */
package com.jaltezo.sdk.selfie

import com.jaltezo.sdk.data.models.Step

private class SubmitSelfieLambda(
    private val viewModel: SelfieViewModel,
    private val step: Step.ProcessingStep?,
) : Function1<Boolean, Unit> {
    override fun invoke(isAutoCapture: Boolean) {
        if (viewModel.journeyViewModel.isDynamicJourney) {
            step?.let { viewModel.journeyViewModel.triggerStepCapturedCallback(it) }
        }
        viewModel.photoBitmap?.recycle()
        viewModel.photoBitmap = null
        viewModel.journeyViewModel.previewBitmap.value?.recycle()
    }
}
