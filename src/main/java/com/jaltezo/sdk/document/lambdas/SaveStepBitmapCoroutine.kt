/*
 * Saves the bitmap to EncryptedImageStorage under the key journeyId_stepId; for example, journey
 * j1 and step s2 give j1_s2.
 */
package com.jaltezo.sdk.document.lambdas

import android.graphics.Bitmap
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.Step
import unnamed.EncryptedImageStorage

// saveStepBitmap
    internal fun saveStepBitmapCoroutine(fragment: DocumentConfirmFragment, step: Step.ProcessingStep, bitmap: Bitmap) {
        // Unlike the raw save, the key has no _raw suffix.
        EncryptedImageStorage.saveBitmap(
            fragment.requireContext(),
            JalteZoInternal.journeyInfo.journeyId + "_" + step.stepId,
            bitmap
        )
}
