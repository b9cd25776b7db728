/*
 * Saves the bitmap under the same journeyId_stepId key that saveStepBitmapCoroutine builds, with
 * no _raw suffix.
 */
package com.jaltezo.sdk.document.lambdas

import android.graphics.Bitmap
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.Step
import unnamed.EncryptedImageStorage

internal fun saveStepBitmapFallbackCoroutine(fragment: DocumentConfirmFragment, step: Step.ProcessingStep, bitmap: Bitmap) {
    EncryptedImageStorage.saveBitmap(
        fragment.requireContext(),
        JalteZoInternal.journeyInfo.journeyId + "_" + step.stepId,
        bitmap
    )

}
