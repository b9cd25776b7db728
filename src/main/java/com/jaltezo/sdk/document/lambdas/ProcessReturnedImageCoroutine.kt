package com.jaltezo.sdk.document.lambdas

import com.jaltezo.sdk.data.models.CameraFrame
import com.jaltezo.sdk.data.models.StepRetry
import com.jaltezo.sdk.utils.image.BitmapOps

// processReturnedImage
internal fun processReturnedImageCoroutine(viewModel: DocumentViewModel, frame: CameraFrame) {
    viewModel.journeyViewModel.stepEvents.mimeType.value = "image/*"
    frame.bitmap?.let {
        viewModel.processedBitmap = BitmapOps.rotate(
            it,
            viewModel.rotation
        )
        viewModel.journeyViewModel.stepEvents.isProcessing.value = true
        try {
            viewModel.processedBitmap?.let { bitmap -> viewModel.processBitmap(bitmap) }
        } catch (e: Exception) {
            // The retry flag is true only while retryCount is below 2, so the second failure turns
            // it false.
            viewModel.retryCount++
            viewModel.retryEvent.value = StepRetry(null, e.message, viewModel.retryCount < 2)
        }
    }
}
