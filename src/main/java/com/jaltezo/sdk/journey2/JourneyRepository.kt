package com.jaltezo.sdk.journey2

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.fuel.core.requests.CancellableRequest
import com.jaltezo.sdk.data.models.BillingTransactionRequest
import com.jaltezo.sdk.data.models.JourneySummaryInternal
import com.jaltezo.sdk.data.models.RemoteResponse
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepMetadata
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import com.jaltezo.sdk.data.models.UploadDataUrlResponse
import com.jaltezo.sdk.data.models.UploadVideoStatus
import java.io.File

/**
 * The journey server's calls that the view models and the poller make. JourneyRemoteClient sends
 * them; the other names the callers use go to the same calls.
 */
interface JourneyRepository {
    suspend fun processStepWithMedia(
        stepId: Int,
        stepType: Step.StepType,
        stepImage: ByteArray?,
        stepImage2: ByteArray?,
        inputData: String?,
        journeyId: String,
        storageId: String,
        stepDefId: Long,
    ): Boolean

    suspend fun getJourneySummary2(journeyId: String): JourneySummaryInternal

    suspend fun pauseJourney(journeyId: String): RemoteResponse

    suspend fun acknowledgeDataUploaded(journeyId: String, recordId: String): Boolean

    suspend fun getUploadDataUrl(stepId: Int, stepType: Step.StepType, stepDefId: Long): UploadDataUrlResponse

    suspend fun completeJourney(journeyId: String): RemoteResponse

    suspend fun uploadVideo(journeyId: String, recordId: String, file: File, uploadVideoStatus: MutableLiveData<UploadVideoStatus>)

    suspend fun getStep(stepId: Int, stepType: Step.StepType?, stepDefId: Long): Step

    suspend fun recordBillingTransaction(request: BillingTransactionRequest): RemoteResponse

    fun getActiveRequest(): CancellableRequest?

    suspend fun getJourneySummary(journeyId: String): JourneySummaryInternal = getJourneySummary2(journeyId)

    /**
     * A step's capture: its image (and a second one, e.g. a thumbnail), the step's own details and
     * its metadata, as processStepWithMedia sends them.
     */
    suspend fun submitStep(
        stepId: Int,
        uploadType: Step.StepType,
        imageFileBytes: ByteArray?,
        thumbnailFileBytes: ByteArray?,
        additionalDetails: String?,
        stepMetaData: String,
        payloadVersion: String,
        captureStartTime: Long
    ): Boolean = processStepWithMedia(
        stepId, uploadType, imageFileBytes, thumbnailFileBytes, additionalDetails, stepMetaData, payloadVersion, captureStartTime
    )

    /** A step's capture from the capture screens: the image's bytes, or the bitmap as JPEG. */
    suspend fun processStepAsync(
        step: Step.ProcessingStep,
        imageData: ByteArray?,
        bitmap: Bitmap?,
        boundingBox: HashMap<*, *>?,
        captureTime: Long,
        stepMetadata: StepMetadata
    ): Boolean = submitStep(
        step.stepId,
        step.stepType!!,
        imageData ?: bitmap?.let { ByteArrayOutputStream().apply { it.compress(Bitmap.CompressFormat.JPEG, 90, this) }.toByteArray() },
        null,
        boundingBox?.let { Gson().toJson(it) },
        stepMetadata.toMapString(),
        "2",
        captureTime
    )

    /** A step sent without a capture. */
    suspend fun processStepAsync(stepId: Int, stepType: Step.StepType, stepDefId: Long): Step =
        getStep(stepId, stepType, stepDefId)

    suspend fun skipStep(journeyId: String, stepId: Int): Step = getStep(stepId, null, System.currentTimeMillis())

    suspend fun getUploadToken(stepId: Int, stepType: Step.StepType, stepDefId: Long): UploadDataUrlResponse =
        getUploadDataUrl(stepId, stepType, stepDefId)

    suspend fun uploadStepRecording(journeyId: String, uploadUrl: String, file: File, status: MutableLiveData<UploadVideoStatus>) =
        uploadVideo(journeyId, uploadUrl, file, status)

    suspend fun billingTransaction(request: BillingTransactionRequest): RemoteResponse = recordBillingTransaction(request)
}
