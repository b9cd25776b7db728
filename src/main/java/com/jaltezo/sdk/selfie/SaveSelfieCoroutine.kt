/*
 * Saves the bitmap with EncryptedImageStorage under journeyId_stepId, the same name
 * saveSelfieBitmap builds, so both pass one name for a given step.
 */
package com.jaltezo.sdk.selfie

import android.graphics.Bitmap
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.Step
import unnamed.EncryptedImageStorage

internal fun SelfieConfirmFragment.saveSelfie(step: Step.ProcessingStep , bitmap: Bitmap) {
    val fileName = "${JalteZoInternal.journeyInfo.journeyId}_${step.stepId}"
    EncryptedImageStorage.saveBitmap(requireContext() , fileName, bitmap)

}
