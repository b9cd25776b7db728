package com.jaltezo.sdk.document.lambdas

import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.Step
import unnamed.EncryptedImageStorage

// Stores the unprocessed confirm-screen bitmap under the journey and step id
internal fun saveRawBitmapCoroutine(fragment: DocumentConfirmFragment, step: Step.ProcessingStep) {
    // Nothing is saved without a bitmap; the "_raw" suffix keeps this key apart from the step
    // image.
    fragment.viewModel.bitmap?.let {
        EncryptedImageStorage.saveBitmap(
            fragment.requireContext(),
            JalteZoInternal.journeyInfo.journeyId + "_" + step.stepId + "_raw",
            it
        )
    }
}
