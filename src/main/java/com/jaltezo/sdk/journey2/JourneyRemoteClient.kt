/*
 * Talks to the journey backend over HTTP with Fuel, turning each Fuel callback into a suspending
 * call that returns a parsed model or throws JalteZoError. Most calls send multipart text parts.
 * The exceptions are getJourneySummary2, a GET; acknowledgeDataUploaded and getUploadDataUrl,
 * which pass parameter lists; and uploadVideo, which PUTs a raw file. State is shared through
 * JalteZoInternal: startJourneyAsync writes journeyInfo, processingSteps and journeySummary.
 * processStepWithMedia, getStep, acknowledgeDataUploaded and getUploadDataUrl read
 * journeyInfo.journeyId back, so they depend on startJourneyAsync having run. authToken and
 * journeyDefinitionId are read as each request is built.
 */
package com.jaltezo.sdk.journey2

import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.fuel.core.BlobDataPart
import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.requests.CancellableRequest
import com.github.kittinunf.fuel.core.requests.upload
import com.github.kittinunf.fuel.gson.responseObject
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.httpPut
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.jaltezo.common.Constants
import com.jaltezo.common.log.Log
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.BillingTransactionRequest
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneyInfo
import com.jaltezo.sdk.data.models.JourneySummaryInternal
import com.jaltezo.sdk.data.models.RemoteResponse
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StartJourneyResponse
import com.jaltezo.sdk.data.models.UploadDataUrlResponse
import com.jaltezo.sdk.data.models.UploadVideoStatus
import java.io.ByteArrayInputStream
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Each call wraps one Fuel callback in suspendCoroutine and resumes exactly once, either with the
 * parsed body or by throwing JalteZoError.fromFuelError. suspendCoroutine does not respond to
 * coroutine cancellation, so a cancelled caller still waits for the callback. The bearer token is
 * read when each request is built, so a token changed later does not affect a request already
 * sent.
 */
open class JourneyRemoteClient : JourneyRepository {
    /**
     * Sends one step's data as multipart. The journeyId parameter is sent as "additionalData". The
     * "journey_id" part is taken from JalteZoInternal.journeyInfo, so that must be set first.
     */
    override suspend fun processStepWithMedia(
        stepId: Int,
        stepType: Step.StepType,
        stepImage: ByteArray?,
        stepImage2: ByteArray?,
        inputData: String?,
        journeyId: String,
        storageId: String,
        stepDefId: Long,
    ): Boolean {
        Log.recordMethod()
        TraceLog("processStep", "id: $stepId")
        return suspendCoroutine { cont ->
            var imageInputStream: ByteArrayInputStream? = null
            // Both streams are declared outside the builder so the response callback can close
            // them once Fuel has finished with the body; a stream left null is simply skipped by
            // the safe-call close.
            var fileInputStream: ByteArrayInputStream? = null
            // Fuel timeouts are in milliseconds, so 60_000 gives the connect phase and the read
            // phase one minute each.
            Constants.PROCESS_STEP_ASYNC_URL.httpPost()
                .timeout(60_000)
                .timeoutRead(60_000)
                .header("authorization", "Bearer ${JalteZoInternal.authToken}")
                .upload()
                .add { InlineDataPart(JalteZoInternal.journeyInfo.journeyId!!, "journey_id") }
                .add { InlineDataPart(stepId.toString(), "step_id") }
                .add { InlineDataPart(stepDefId.toString(), "attempt_id") }
                .add { InlineDataPart(stepType.name, "stepType") }
                .add { InlineDataPart(journeyId, "additionalData") }
                .apply {
                    // Each image part is added only when its array is non-null, so a step with no
                    // images sends only the text parts.
                    stepImage?.let {
                        imageInputStream = ByteArrayInputStream(stepImage)
                        add { BlobDataPart(imageInputStream!!, "stepImage") }
                    }
                    stepImage2?.let {
                        fileInputStream = ByteArrayInputStream(stepImage2)
                        add { BlobDataPart(fileInputStream!!, "stepImage2") }
                    }
                    // The inputData part is left out only for null; an empty string is still sent
                    // as an empty text part.
                    inputData?.let {
                        add { InlineDataPart(inputData, "inputData") }
                    }
                    // The file name part is added even when no image part was. For stepId 4 it
                    // reads "captured_image_<stepType>_4.png", with stepType in its toString form.
                    add { InlineDataPart("captured_image_${stepType}_${stepId}.png", "step_media_file_name") }
                }
                .add { InlineDataPart("true", "jaltezo-sdk-flag") }
                .interrupt { }
                .responseObject<Boolean> { _, _, result ->
                    imageInputStream?.close()
                    // Both closes run before the result is inspected, so the streams are released
                    // on success and on failure alike.
                    fileInputStream?.close()
                    when (result) {
                        is Result.Success -> {
                            // The Boolean body is returned as parsed; a false from the server
                            // reaches the caller as a normal return, not as an error.
                            cont.resume(result.value)
                        }
                        is Result.Failure -> {
                            TraceLog("processStep", "error responseObject ${result.error.message}")
                            Log.log(result.error)
                            cont.resumeWithException(JalteZoError.fromFuelError(result.error))
                        }
                    }
                }
        }
    }

    /**
     * Posts the journey id, the configured definition id and the metadata map as one Gson JSON
     * text part, and returns the server's ProcessingStep. Unlike startJourneyAsync, it writes
     * nothing into JalteZoInternal, so journeyInfo keeps whatever value it had before.
     */
    open suspend fun resumeJourney(
        journeyId: String,
        appMetadata: HashMap<String, String>
    ): Step.ProcessingStep {
        Log.recordMethod()
        return suspendCoroutine { cont ->
            Constants.RESUME_JOURNEY_URL.httpPost()
                .timeout(60_000)
                .timeoutRead(60_000)
                .upload()
                .add { InlineDataPart(journeyId, "journey_id") }
                .add { InlineDataPart(JalteZoInternal.journeyDefinitionId, "journeyDefinitionId") }
                .add { InlineDataPart("3", "response_version") }
                .add { InlineDataPart(Gson().toJson(appMetadata), "appMetadata") }
                .apply {
                    // The header is set after the parts inside apply; the token is still read
                    // here, while the request is being built.
                    header("authorization", "Bearer ${JalteZoInternal.authToken}")
                }
                .responseObject<Step.ProcessingStep> { _, _, result ->
                    when (result) {
                        is Result.Success -> {
                            cont.resume(result.value)
                        }
                        is Result.Failure -> {
                            Log.log(result.error)
                            cont.resumeWithException(JalteZoError.fromFuelError(result.error))
                        }
                    }
                }
        }
    }

    /**
     * On success this fills JalteZoInternal.journeyInfo and steps before resuming. Later calls that
     * read journeyInfo.journeyId depend on this having run.
     */
    open suspend fun startJourneyAsync(
        appMetadata: HashMap<String, String>
    ): Boolean {
        // The four fixed parts always go first; the three optional parts after them are appended
        // only when their JalteZoInternal values are non-null.
        return suspendCoroutine { cont ->
            Constants.START_JOURNEY_ASYNC_URL.httpPost()
                .timeout(60_000)
                .timeoutRead(60_000)
                .upload()
                .add { InlineDataPart(JalteZoInternal.journeyDefinitionId, "journeyDefinitionId") }
                .add { InlineDataPart(Gson().toJson(appMetadata), "appMetadata") }
                .add { InlineDataPart("true", "jaltezo-sdk-flag") }
                .add { InlineDataPart("3", "response_version") }
                .apply {
                    JalteZoInternal.externalReference?.let { referenceNo ->
                        add { InlineDataPart(referenceNo, "referenceNo") }
                    }
                    // clientReference is sent under the part name "locale".
                    JalteZoInternal.clientReference?.let { locale ->
                        add { InlineDataPart(locale, "locale") }
                    }
                    // customParameters is serialized with Gson into a single JSON text part rather
                    // than one part per entry.
                    JalteZoInternal.customParameters?.let { applicantDetails ->
                        add { InlineDataPart(Gson().toJson(applicantDetails), "applicant_details") }
                    }
                    header("authorization", "Bearer ${JalteZoInternal.authToken}")
                }
                .responseObject<StartJourneyResponse> { _, _, result ->
                    when (result) {
                        is Result.Success -> {
                            val response = result.value
                            // Shared state is written before cont.resume, so code that runs after
                            // the await already sees the new journeyInfo and processingSteps.
                            JalteZoInternal.journeyInfo = JourneyInfo(response.journeySummary.journeyId)
                            JalteZoInternal.processingSteps = response.journeySummary.steps
                            // postValue hands the summary to the main thread, so LiveData
                            // observers may receive it after the caller has already resumed.
                            JalteZoInternal.journeySummary.postValue(response.journeySummary)
                            cont.resume(true)
                        }
                        is Result.Failure -> {
                            Log.log(result.error)
                            TraceLog("SJ-ERR", result.error.message.toString())
                            cont.resumeWithException(JalteZoError.fromFuelError(result.error))
                        }
                    }
                }
        }
    }

    override suspend fun getJourneySummary2(
        journeyId: String
    ): JourneySummaryInternal {
        TraceLog("JourneySummary", "getJourneySummary($journeyId)")
        // On a GET these pairs become query parameters, e.g.
        // ".../<journeyId>?isJaltezoSdk=true&responseVersion=3".
        val params = listOf("isJaltezoSdk" to "true", "responseVersion" to "3")
        // Only an 8-second connect timeout is set here; with no timeoutRead call, reading the body
        // uses Fuel's default.
        return suspendCoroutine { cont ->
            (Constants.GET_JOURNEY_SUMMARY + "/" + journeyId).httpGet(params)
                .header("authorization", "Bearer ${JalteZoInternal.authToken}")
                .timeout(8_000)
                .responseObject<JourneySummaryInternal> { _, _, result ->
                    when (result) {
                        is Result.Success -> {
                            cont.resume(result.value)
                        }
                        is Result.Failure -> {
                            TraceLog("JourneySummary", "error responseObject ${result.error.message}")
                            Log.log(result.error)
                            cont.resumeWithException(JalteZoError.fromFuelError(result.error))
                        }
                    }
                }
        }
    }

    /**
     * Sends the journey id with the SDK flag and returns the server's RemoteResponse; nothing in
     * JalteZoInternal is changed.
     */
    override suspend fun pauseJourney(journeyId: String): RemoteResponse {
        Log.recordMethod()
        return suspendCoroutine { cont ->
            Constants.PAUSE_JOURNEY_URL.httpPost()
                .timeout(60_000)
                .timeoutRead(60_000)
                .upload()
                .add { InlineDataPart(journeyId, "journey_id") }
                .add { InlineDataPart("true", "jaltezo-sdk-flag") }
                .apply {
                    header("authorization", "Bearer ${JalteZoInternal.authToken}")
                }
                .responseObject<RemoteResponse> { _, _, result ->
                    when (result) {
                        is Result.Success -> {
                            cont.resume(result.value)
                        }
                        is Result.Failure -> {
                            TraceLog("pauseJourney", "error responseObject ${result.error.message}")
                            Log.log(result.error)
                            cont.resumeWithException(JalteZoError.fromFuelError(result.error))
                        }
                    }
                }
        }
    }

    /**
     * The journey_id query value comes from JalteZoInternal.journeyInfo, not from the journeyId
     * argument.
     */
    override suspend fun acknowledgeDataUploaded(
        journeyId: String,
        recordId: String
    ): Boolean {
        Log.recordMethod()
        return suspendCoroutine { cont ->
            val params = listOf(
                "journey_id" to JalteZoInternal.journeyInfo.journeyId,
                "record_id" to recordId
            )
            // journey_id is passed without a null check here, unlike the multipart calls that
            // apply !! to the same value.
            Constants.ACKNOWLEDGE_DATA_UPLOADED_URL.httpPut(params)
                .timeout(60_000)
                .timeoutRead(60_000)
                .header("authorization", "Bearer ${JalteZoInternal.authToken}")
                .interrupt { }
                .responseObject<Boolean> { _, _, result ->
                    when (result) {
                        is Result.Success -> {
                            cont.resume(result.value)
                        }
                        is Result.Failure -> {
                            Log.log(result.error)
                            cont.resumeWithException(JalteZoError.fromFuelError(result.error))
                        }
                    }
                }
        }
    }

    /**
     * Asks for an upload target for one step attempt. stepDefId is sent as attempt_id, and
     * data_role is fixed to "selfie_video".
     */
    override suspend fun getUploadDataUrl(stepId: Int, stepType: Step.StepType, stepDefId: Long): UploadDataUrlResponse {
        Log.recordMethod()
        // The trace tag is shared with processStepWithMedia, so entries from both methods appear
        // under "processStep".
        TraceLog("processStep", "id: $stepId")
        return suspendCoroutine { cont ->
            val params = listOf(
                "journey_id" to JalteZoInternal.journeyInfo.journeyId,
                "step_id" to stepId,
                "step_type" to stepType,
                "attempt_id" to stepDefId,
                "data_role" to "selfie_video"
            )
            // The parameters go to httpPost instead of into multipart parts, so Fuel encodes them
            // itself.
            Constants.GET_UPLOAD_DATA_URL.httpPost(params)
                .timeout(60_000)
                .timeoutRead(60_000)
                .header("authorization", "Bearer ${JalteZoInternal.authToken}")
                .interrupt { }
                .responseObject<UploadDataUrlResponse> { _, _, result ->
                    when (result) {
                        is Result.Success -> {
                            cont.resume(result.value)
                        }
                        is Result.Failure -> {
                            TraceLog("processStep", "error responseObject ${result.error.message}")
                            Log.log(result.error)
                            cont.resumeWithException(JalteZoError.fromFuelError(result.error))
                        }
                    }
                }
        }
    }

    /**
     * Same request shape as pauseJourney, sent to COMPLETE_JOURNEY_URL instead.
     */
    override suspend fun completeJourney(journeyId: String): RemoteResponse {
        Log.recordMethod()
        return suspendCoroutine { cont ->
            Constants.COMPLETE_JOURNEY_URL.httpPost()
                .timeout(60_000)
                .timeoutRead(60_000)
                .upload()
                .add { InlineDataPart(journeyId, "journey_id") }
                .add { InlineDataPart("true", "jaltezo-sdk-flag") }
                .apply {
                    header("authorization", "Bearer ${JalteZoInternal.authToken}")
                }
                .responseObject<RemoteResponse> { _, _, result ->
                    when (result) {
                        is Result.Success -> {
                            cont.resume(result.value)
                        }
                        is Result.Failure -> {
                            Log.log(result.error)
                            cont.resumeWithException(JalteZoError.fromFuelError(result.error))
                        }
                    }
                }
        }
    }

    /**
     * Posts Started first, then InProgress percentages while the file is sent. Failed is posted in
     * this method only when building or sending the request throws.
     */
    override suspend fun uploadVideo(
        journeyId: String,
        recordId: String,
        file: File,
        uploadVideoStatus: MutableLiveData<UploadVideoStatus>
    ) {
        Log.recordMethod()
        uploadVideoStatus.postValue(UploadVideoStatus.Started)

        // The continuation is handed to UploadVideoCallback, so on the normal path the resume
        // happens there, not in this method.
        suspendCoroutine<Unit> { cont ->
            try {
                // recordId is used as the full target URL of the PUT, and the file itself is the
                // body rather than a multipart part. Progress is bytes sent over total bytes times
                // 100, truncated: 2,500,000 of 10,000,000 bytes posts InProgress(25).
                recordId.httpPut()
                    .body(file)
                    .requestProgress { bytesSentTotal, bytesTotal ->
                        uploadVideoStatus.postValue(UploadVideoStatus.InProgress((bytesSentTotal.toDouble()/bytesTotal.toDouble()*100).toInt()))
                    }
                    .header(mapOf("Content-Type" to ""))
                    .timeout(60_000)
                    .timeoutRead(60_000)
                    .interrupt { }
                    .response(UploadVideoCallback(uploadVideoStatus, cont))
            }catch (e: Exception){
                // An exception thrown while building the request never reaches
                // UploadVideoCallback. This branch therefore posts Failed and resumes the
                // continuation itself, with the fixed code "internal_server_error" and the
                // exception's message.
                uploadVideoStatus.postValue(UploadVideoStatus.Failed)
                cont.resumeWithException(JalteZoError("internal_server_error", e.message))
            }
        }
    }

    /**
     * Posts to the same URL as processStepWithMedia but with no media parts and is_skipped set to
     * "false", and parses the answer as a Step.
     */
    override suspend fun getStep(
        stepId: Int,
        stepType: Step.StepType?,
        stepDefId: Long
    ): Step {
        Log.recordMethod()
        return suspendCoroutine { cont ->
            Constants.PROCESS_STEP_ASYNC_URL.httpPost()
                .timeout(60_000)
                .timeoutRead(60_000)
                .upload()
                .apply {
                    // The journey id comes from JalteZoInternal.journeyInfo and is asserted
                    // non-null with !!, so startJourneyAsync must have set it first.
                    add { InlineDataPart(JalteZoInternal.journeyInfo.journeyId!!, "journey_id") }
                    // The step id part is named "stepId" here, where processStepWithMedia uses
                    // "step_id".
                    add { InlineDataPart(stepId.toString(), "stepId") }
                    add { InlineDataPart(stepDefId.toString(), "attempt_id") }
                    add { InlineDataPart("false", "is_skipped") }
                    add { InlineDataPart("true", "jaltezo-sdk-flag") }
                    // When stepType is null, the template writes "null" into this file name, while
                    // the stepType part below is left out.
                    add { InlineDataPart("captured_image_${stepType}_${stepId}.png", "step_media_file_name") }
                    stepType?.let {
                        add { InlineDataPart(stepType.name, "stepType") }
                    }
                    header("authorization", "Bearer ${JalteZoInternal.authToken}")
                }
                .responseObject<Step> { _, _, result ->
                    when (result) {
                        is Result.Success -> {
                            cont.resume(result.value)
                        }
                        is Result.Failure -> {
                            Log.log(result.error)
                            cont.resumeWithException(JalteZoError.fromFuelError(result.error))
                        }
                    }
                }
        }
    }

    /**
     * Each request field is sent as its own text part, with toString applied to the non-string
     * ones; user_id is added only when request.userId is non-null.
     */
    override suspend fun recordBillingTransaction(request: BillingTransactionRequest): RemoteResponse {
        Log.recordMethod()
        return suspendCoroutine { cont ->
            Constants.BILLING_TRANSACTION_API_URL.httpPost()
                .timeout(60_000)
                .timeoutRead(60_000)
                .upload()
                .add { InlineDataPart(request.transactionType, "transaction_type") }
                .add { InlineDataPart(request.journeyId, "journey_id") }
                .add { InlineDataPart(request.requestId.toString(), "request_id") }
                .add { InlineDataPart(request.vendor.toString(), "vendor") }
                .add { InlineDataPart(request.environmentId.toString(), "environment_id") }
                .add { InlineDataPart(request.stepId.toString(), "step_id") }
                .add { InlineDataPart(BillingTransactionRequest.NFC_TRANSACTION_TYPE, "transaction_type") }
                .apply {
                    request.userId?.let { userId ->
                        add { InlineDataPart(userId, "user_id") }
                    }
                    header("authorization", "Bearer ${JalteZoInternal.authToken}")
                }
                .responseObject<RemoteResponse> { _, _, result ->
                    when (result) {
                        is Result.Success -> {
                            cont.resume(result.value)
                        }
                        is Result.Failure -> {
                            TraceLog("recordNFCTransaction", "recordNFCTransaction error responseObject ${result.error.message} ")
                            Log.log(result.error)
                            cont.resumeWithException(JalteZoError.fromFuelError(result.error))
                        }
                    }
                }
        }
    }

    /**
     * Always returns null: none of these methods keeps its Fuel request, so callers get nothing to
     * cancel.
     */
    override fun getActiveRequest(): CancellableRequest? {
        return null
    }
}
