/*
 * Submits a captured step to the repository with the raw image bytes, a JPEG thumbnail of the
 * result bitmap, the step map as JSON and the view model's step metadata.
 */
package com.jaltezo.sdk.journey.ui

import android.graphics.Bitmap
import com.google.gson.Gson
import com.jaltezo.sdk.data.models.Step
import java.io.ByteArrayOutputStream

suspend fun stepApiCallCoroutine(
    viewModel: JourneyViewModel,
    currentStep: Step.ProcessingStep,
    bytesTobeUploaded: ByteArray?,
    resultBitmap: Bitmap?,
    step: HashMap<String, String>,
    captureStartTime: Long
) = viewModel.repository.submitStep(
        stepId = currentStep.stepId,
        uploadType = currentStep.stepType!!,
        imageFileBytes = bytesTobeUploaded,
        thumbnailFileBytes = resultBitmap?.let { bitmap ->
            ByteArrayOutputStream().apply {
                // Quality is 90 of 100; a null bitmap sends no thumbnail, while a null stepType
                // throws above.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, this)
            }.toByteArray()
        },
        additionalDetails = Gson().toJson(step),
        stepMetaData = viewModel.stepMetadata.toMapString(),
        payloadVersion = "2",
        captureStartTime = captureStartTime
    )
