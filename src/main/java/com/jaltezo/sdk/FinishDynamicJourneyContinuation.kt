/*
 * Sends the journey-completion request for the current journey and reports the outcome to
 * journeyCallbacks on the main thread. It posts the journey id and SDK flag with the bearer token,
 * then suspends until CompleteJourneyCallback resumes the coroutine. A JalteZoError raised on the
 * way is turned into onError and its HTTP code is kept for the metric. Every exit records a
 * request_time metric with the URL, status code and journey id.
 */
package com.jaltezo.sdk

import com.github.kittinunf.fuel.core.response
import com.github.kittinunf.fuel.httpPost
import com.google.gson.Gson
import com.jaltezo.common.Constants
import com.jaltezo.common.log.Log
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneyCompletedInfo
import com.jaltezo.sdk.journey2.CompleteJourneyCallback
import com.github.kittinunf.fuel.gson.gsonDeserializer
import com.jaltezo.sdk.data.models.RemoteResponse
import com.jaltezo.sdk.journey2.JaltezoSdkFlagParam
import com.jaltezo.sdk.journey2.JourneyIdParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import com.github.kittinunf.fuel.core.requests.UploadRequest

internal suspend fun JalteZoInternal.finishDynamicJourneyInternal() {

    val startTime = System.currentTimeMillis()
    // Stays 200 unless an JalteZoError supplies its HTTP code, so logTime reports whichever value
    // is set when finally runs.
    var responseCode = 200

    // A local function, so responseCode is read when it is called in finally and not when it is
    // defined.
    fun logTime() = JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
        "request_time",
        arrayListOf(
            Dimension("api_url", Constants.COMPLETE_JOURNEY_URL),
            Dimension("response_status_code", responseCode.toString()),
            Dimension("journey_id", journeyInfo.journeyId),
        ),
        startTime
    )

    try {
        // A null journey id throws here; only JalteZoError is caught below, so that propagates,
        // with timing still logged.
        val journeyId = journeyInfo.journeyId!!
        Log.recordMethod()

        // Connect and read timeouts are both 60000 ms (60 s). The coroutine continues only once
        // CompleteJourneyCallback resumes the continuation it was given.
        suspendCoroutine { continuation ->
            val request = UploadRequest.enableFor(
                Constants.COMPLETE_JOURNEY_URL
                    .httpPost()
                    .timeout(60000)
                    .timeoutRead(60000)
            )
                .add(JourneyIdParam(journeyId))
                .add(JaltezoSdkFlagParam)
            // authToken is read when the request is built, so a token changed after this point
            // does not affect this call.
            request.header("authorization", "Bearer $authToken")
            request.response(gsonDeserializer<RemoteResponse>(Gson()), CompleteJourneyCallback(continuation))
        }

        // Reached only after the request resumes normally. If journeyCallbacks is null, the
        // completion goes unreported, but timing is still logged.
        withContext(Dispatchers.Main) {
            journeyCallbacks
                ?.onJourneyCompleted(
                    JourneyCompletedInfo(journeyInfo.journeyId!!, true)
                )
        }

    } catch (jaltezoError: JalteZoError) {
        // Overwrites the default 200, so the metric logged in finally carries the error's code.
        responseCode = jaltezoError.httpErrorCode
        withContext(Dispatchers.Main) { journeyCallbacks?.onError(jaltezoError) }
    } finally {
        // Runs after success, after a caught JalteZoError, and while any other exception
        // propagates.
        logTime()
    }
}
