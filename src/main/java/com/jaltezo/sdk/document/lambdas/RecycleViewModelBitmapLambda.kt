package com.jaltezo.sdk.document.lambdas

// Processes the view model's current bitmap again
internal class RecycleViewModelBitmapLambda(private val owner: DocumentFragment) : () -> Unit {
    override fun invoke() {
        // Skipped when processedBitmap is null, as after ReleaseBitmapsLambda runs.
        owner.viewModel.processedBitmap?.let {
            owner.viewModel.processBitmap(it)
        }
    }
}
