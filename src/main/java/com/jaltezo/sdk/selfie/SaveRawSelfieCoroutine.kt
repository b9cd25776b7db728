/*
 * Saves the capture view model's bitmap, if any, with EncryptedImageStorage under
 * journeyId_stepId_raw; for example, journey j1 and step s2 give j1_s2_raw.
 */
package com.jaltezo.sdk.selfie

import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.Step
import unnamed.EncryptedImageStorage

internal fun SelfieConfirmFragment.saveRawSelfie(step: Step.ProcessingStep) {
    captureViewModel.bitmap?.let { bitmap ->
        val fileName = "${JalteZoInternal.journeyInfo.journeyId}_${step.stepId}_raw"
        EncryptedImageStorage.saveBitmap(requireContext(), fileName, bitmap)
    }
}
