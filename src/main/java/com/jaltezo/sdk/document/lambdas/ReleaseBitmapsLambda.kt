/*
 * For dynamic journeys, reports the captured step, if one is present, and then recycles the
 * processed and preview bitmaps. It sets processedBitmap to null so the re-process lambdas skip
 * it.
 */
package com.jaltezo.sdk.document.lambdas

import com.jaltezo.sdk.data.models.Step

// releaseBitmaps
internal class ReleaseBitmapsLambda(private val viewModel: DocumentViewModel, private val step: Step.ProcessingStep?) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (viewModel.journeyViewModel.isDynamicJourney) {
            step?.let { viewModel.journeyViewModel.triggerStepCapturedCallback(it) }
        }
        viewModel.processedBitmap?.recycle(); viewModel.processedBitmap = null
        viewModel.journeyViewModel.previewBitmap.value?.recycle()
    }
}
