package com.jaltezo.sdk.document.lambdas

// Processes the view model's current bitmap again
internal class RecycleCapturedBitmapLambda(private val owner: DocumentConfirmFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing once processedBitmap is null, as after ReleaseBitmapsLambda runs.
        owner.secondaryViewModel.processedBitmap?.let { owner.secondaryViewModel.processBitmap(it) }
    }
}
