/*
 * Completion callback that, for dynamic journeys, reports the captured step and then recycles both
 * the result bitmap and the view model's preview bitmap. The completed flag is ignored, and
 * neither bitmap may be drawn after this runs.
 */
package com.jaltezo.sdk.journey.ui

import android.graphics.Bitmap
import com.jaltezo.sdk.data.models.Step

/**
 * =============================================================================
 * RECYCLE BITMAP CALLBACK - Callback to recycle bitmaps after upload
 * =============================================================================
 */
class RecycleBitmapCallback(
    private val viewModel: JourneyViewModel,
    private val currentStep: Step.ProcessingStep,
    private val result: Bitmap
) : (Boolean) -> Unit {
    override fun invoke(completed: Boolean) {
        if (viewModel.isDynamicJourney) {
            viewModel.triggerStepCapturedCallback(currentStep)
        }

        result.recycle()

        viewModel.previewBitmap.value?.recycle()
    }
}
