/*
 * Saves the given bitmap with EncryptedImageStorage under journeyId_stepId; for example, journey
 * j1 and step s2 give j1_s2, the name saveSelfie also builds.
 */
package com.jaltezo.sdk.selfie

import android.graphics.Bitmap
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.Step
import unnamed.EncryptedImageStorage

internal fun SelfieConfirmFragment.saveSelfieBitmap(step: Step.ProcessingStep, bitmap : Bitmap){
    val fileName = "${JalteZoInternal.journeyInfo.journeyId}_${step.stepId}"
    EncryptedImageStorage.saveBitmap(requireContext(), fileName, bitmap)
}
