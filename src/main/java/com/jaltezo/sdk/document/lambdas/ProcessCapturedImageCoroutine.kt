/*
 * Rotates a captured bitmap by the view model's rotation, processes it and, only if processBitmap
 * does not throw, publishes it as the journey preview. An exception increases retryCount and emits
 * a StepRetry whose flag stays true only while retryCount is below 2: true after the first
 * failure, false after the second.
 */
package com.jaltezo.sdk.document.lambdas

import android.graphics.Bitmap
import com.jaltezo.sdk.data.models.StepRetry
import com.jaltezo.sdk.utils.image.BitmapOps

// processCapturedImage
internal fun processCapturedImageCoroutine(viewModel: DocumentViewModel, bitmap: Bitmap) {
    viewModel.processedBitmap = BitmapOps.rotate(
        bitmap,
        viewModel.rotation
    )
    viewModel.journeyViewModel.stepEvents.isProcessing.value = true
    try {
        viewModel.processedBitmap?.let { viewModel.processBitmap(it)
            viewModel.journeyViewModel.previewBitmap.value = viewModel.processedBitmap }
    } catch (e: Exception) {
        viewModel.retryCount++
        viewModel.retryEvent.value = StepRetry(null, e.message, viewModel.retryCount < 2)
    }
}
