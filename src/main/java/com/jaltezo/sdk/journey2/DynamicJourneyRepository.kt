/*
 * Starts or resumes a journey and uploads file bytes for a single step, reporting each outcome
 * through the host callbacks and the SDK metric logger. startOrResumeJourneyAPI chooses resume or
 * start from its flag and JalteZoInternal.initJourneyAction and makes the remote call. It then
 * switches to the main dispatcher to check for a block and fire the started or resumed callback,
 * and a finally block logs a request_time metric in every outcome. uploadFileStep finds the step
 * in JalteZoInternal.processingSteps, builds capture metadata and sends the bytes through
 * processStepWithMedia. Shared state such as journeyInfo, blockedTransaction, sessionId and
 * lastStepId lives in JalteZoInternal.
 */
package com.jaltezo.sdk.journey2

import android.content.Context
import com.jaltezo.common.Constants
import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JalteZoErrorResponse
import com.jaltezo.sdk.data.models.JourneyResumedInfo
import com.jaltezo.sdk.data.models.JourneyStartedInfo
import com.jaltezo.sdk.data.models.MetaData
import com.jaltezo.sdk.data.models.StepCapturedInfo
import com.jaltezo.sdk.data.models.StepMetadata
import com.jaltezo.sdk.device.DeviceInfoCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicJourneyRepository : JourneyRemoteClient() {

    /**
     * Returns a status code: 200 on success, 600 when the journey is blocked, 199 after an
     * unexpected exception, or the JalteZoError's own httpErrorCode.
     */
    suspend fun startOrResumeJourneyAPI(context: Context, isFromResumeAPI: Boolean): Int {
        // API call started
        var httpErrorCode = 200 // Assume success initially
        // Taken before the try so that request_time also covers calls that fail.
        val startTime = System.currentTimeMillis()

        try {
            // When the flag is false and the action is neither RESUME_JOURNEY nor START_JOURNEY,
            // no call is made: the method returns 200 and the finally block still logs a metric.
            if (isFromResumeAPI || JalteZoInternal.initJourneyAction === JalteZoInternal.InitJourneyAction.RESUME_JOURNEY) {
                // A null journeyId throws here, falls to the generic Exception branch and yields
                // 199.
                val journeyId = JalteZoInternal.journeyInfo.journeyId!!
                val deviceInfo = DeviceInfoCollector.collectDeviceInfo(context, true)

                resumeJourney(journeyId, deviceInfo)

                // httpErrorCode is a captured var, so setting it inside this block changes the
                // value the finally block reads and the method returns.
                withContext(Dispatchers.Main) {
                    // Check if journey is blocked
                    if (JalteZoInternal.handleBlockedJourney()) {
                        // Journey is blocked - reported as status 200 in the metric
                        httpErrorCode = 600 // Marks a blocked journey
                    } else {
                        JalteZoInternal.journeyCallbacks?.onJourneyResumed(
                            JourneyResumedInfo(JalteZoInternal.journeyInfo.journeyId!!)
                        )
                    }
                }
            } else if (JalteZoInternal.initJourneyAction === JalteZoInternal.InitJourneyAction.START_JOURNEY) {
                val deviceInfo = DeviceInfoCollector.collectDeviceInfo(context, true)

                startJourneyAsync(deviceInfo)

                withContext(Dispatchers.Main) {
                    // Check if journey is blocked
                    if (JalteZoInternal.handleBlockedJourney()) {
                        // Journey is blocked - reported as status 200 in the metric
                        httpErrorCode = 600 // Marks a blocked journey
                    } else {
                        JalteZoInternal.journeyCallbacks?.onJourneyStarted(
                            JourneyStartedInfo(JalteZoInternal.journeyInfo.journeyId!!)
                        )
                    }
                }
            }
        } catch (e: JalteZoError) {
            withContext(Dispatchers.Main) {
                // The host hears about the error only for FORWARD_TO_HOST_APP; the exception
                // metric is logged for every approach.
                if (e.errorHandlingApproach === JalteZoErrorResponse.ErrorHandlingApproach.FORWARD_TO_HOST_APP) {
                    JalteZoInternal.journeyCallbacks?.onError(e)
                }

                val apiUrl = if (isFromResumeAPI || JalteZoInternal.initJourneyAction === JalteZoInternal.InitJourneyAction.RESUME_JOURNEY) {
                    Constants.RESUME_JOURNEY_URL
                } else {
                    Constants.START_JOURNEY_ASYNC_URL
                }

                JalteZoSDKMetricLogger.logExceptionEvent(
                    "general_exception",
                    e,
                    null,
                    null,
                    apiUrl,
                    false,
                )

                // For example, an error carrying 401 is returned as 401 and tagged
                // response_status_code "401".
                httpErrorCode = e.httpErrorCode // Store HTTP error code for finally block
            }
        } catch (e: Exception) {
            // Any other Exception lands here, and the host always receives a generic
            // internal_server_error, whatever the cause.
            e.printStackTrace()

            withContext(Dispatchers.Main) {
                JalteZoInternal.journeyCallbacks?.onError(
                    JalteZoError(
                        "internal_server_error",
                        "An unexpected error occurred at server side while processing the request. Please contact technical support for further assistance.",
                    ),
                )

                val apiUrl = if (isFromResumeAPI || JalteZoInternal.initJourneyAction === JalteZoInternal.InitJourneyAction.RESUME_JOURNEY) {
                    Constants.RESUME_JOURNEY_URL
                } else {
                    Constants.START_JOURNEY_ASYNC_URL
                }

                JalteZoSDKMetricLogger.logExceptionEvent(
                    "general_exception",
                    e,
                    null,
                    null,
                    apiUrl,
                    false,
                )

                // 199 marks a failure that was not an JalteZoError.
                httpErrorCode = 199
            }
        } finally {
            // API call completed (success or failure)
            val eventTagValues: ArrayList<Dimension> = ArrayList()
            val apiUrl = if (isFromResumeAPI || JalteZoInternal.initJourneyAction === JalteZoInternal.InitJourneyAction.RESUME_JOURNEY) {
                Constants.RESUME_JOURNEY_URL
            } else {
                Constants.START_JOURNEY_ASYNC_URL
            }
            eventTagValues.add(Dimension("api_url", apiUrl))

            // Block details are tagged only for the blocked marker; each value may be null when
            // blockedTransaction is absent.
            if (httpErrorCode == 600) {
                val blockedTransaction = JalteZoInternal.blockedTransaction
                eventTagValues.add(Dimension("block_reason_code", blockedTransaction?.blockReasonCode))
                eventTagValues.add(Dimension("can_retry", if (blockedTransaction?.canRetry == true) "1" else "0"))
                eventTagValues.add(Dimension("cool_down_until", blockedTransaction?.coolDownUntil ))
                eventTagValues.add(Dimension("all_block_reason_codes", blockedTransaction?.allBlockReasons?.joinToString(",") ))
            }
            // The blocked marker is internal, so 600 is logged as "200", while 404 stays "404".
            // The caller still receives 600.
            val responseStatusCode = if (httpErrorCode == 600) {
                "200"
            } else {
                httpErrorCode.toString()
            }
            eventTagValues.add(Dimension("response_status_code", responseStatusCode))
            // journeyInfo may not be initialised yet, for instance when a start fails early;
            // catching the exception keeps the metric from being lost.
            try {
                eventTagValues.add(Dimension("journey_id", JalteZoInternal.journeyInfo.journeyId))
            } catch (e: UninitializedPropertyAccessException) {
                // Journey ID not yet available - skip adding this tag
            }

            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
                "request_time",
                eventTagValues,
                startTime,
            )
        }
        // Returned after the finally block has logged the metric.
        return httpErrorCode
    }


    /**
     * Sends one step's file bytes for the current journey. It reports problems through
     * journeyCallbacks.onError rather than throwing, except on InterruptedException, which is
     * dropped silently.
     */
    suspend fun uploadFileStep(stepIdParam: String, fileBytes: ByteArray) {

        val processingSteps = JalteZoInternal.processingSteps

        // stepIdParam is parsed to Int, so "3" matches stepId 3 while "abc" becomes null. A null
        // processingSteps list also yields no step.
        val step = processingSteps?.firstOrNull { it.stepId == stepIdParam.toIntOrNull() }

        if (step == null) {

            // The method exits early with nothing uploaded and lastStepId unchanged.
            JalteZoInternal.journeyCallbacks?.onError(
                JalteZoError("empty_parameters", "Step id is invalid")
            )

            return
        }

        try {
            // Both timestamps are taken back to back, so the metadata records a near-zero capture
            // duration.
            val stepStartedAt = System.currentTimeMillis()

            val stepEndedAt = System.currentTimeMillis()

            // A file passed in here is tagged as a manual, client-supplied capture.
            var media_source = MetaData.MEDIA_SOURCE_CLIENT
            var capture_type = MetaData.CAPTURE_TYPE_MANUAL


            val metaData = StepMetadata(
                stepStartedAt,
                stepEndedAt,
                capture_type.meta,
                media_source.meta,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                arrayListOf(),
                null,
                JalteZoInternal.sessionId
            )

            // Fired before the upload, so the host sees the capture even when the upload then
            // fails.
            JalteZoInternal.stepCallbacks?.onStepCaptured(StepCapturedInfo(stepIdParam, null, null, null, null))

            // A null stepType throws at the !! and is reported below as internal_server_error.
            processStepWithMedia(
                step.stepId,
                step.stepType!!,
                fileBytes,
                null,
                null,
                metaData.toMapString(),
                "2",
                JalteZoSDKUtils.getUTCTimestamp()
            )

            // Updated only after processStepWithMedia returns normally; a failed upload leaves the
            // previous value.
            JalteZoInternal.lastStepId = step.stepId.toString()

        } catch (_: InterruptedException) {
            // Interrupted upload is ignored
        } catch (throwable: Exception) {

            // The exception's own message, which may be null, is passed on to the host as the
            // error description.
            JalteZoInternal.journeyCallbacks?.onError(
                JalteZoError(
                    "internal_server_error",
                    throwable.message
                )
            )
        }

    }

}
