/*
 * Marks the journey step state as Gallery, then passes the bitmap on to sendSelfieBitmap.
 */
package com.jaltezo.sdk.selfie

import android.graphics.Bitmap
import com.jaltezo.sdk.data.models.Step

internal fun processUploadedImage(viewModel: SelfieViewModel, bitmap: Bitmap) {
    viewModel.journeyViewModel.stepState.value = Step.StepState.Gallery
    viewModel.sendSelfieBitmap(bitmap)
}
