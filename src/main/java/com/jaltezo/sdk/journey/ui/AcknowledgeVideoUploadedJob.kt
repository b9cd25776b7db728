/*
 * Tells the repository that video data for the current record was uploaded, then logs a
 * request_time metric for that call whatever the outcome. The start time is taken before the
 * request, so the finally block measures the whole call, including any error handling.
 */
package com.jaltezo.sdk.journey.ui

import com.jaltezo.common.Constants
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.JalteZoError

/**
 * Acknowledges that video data was uploaded and records the request time metric.
 */
internal class AcknowledgeVideoUploadedJob(
    private val viewModel: JourneyViewModel,
    private val uploadStep: Int
) {
    suspend fun execute() {
        // With no record id the job returns before timing starts, so no metric is logged.
        val recordId = viewModel.recordId.value ?: return
        val time = System.currentTimeMillis()
        var responseStatusCode = 200

        try {
            // Requires journeyId to be set in the shared JalteZoInternal state. A null throws
            // here, and neither catch handles it, but the finally block still logs the metric
            // before the exception propagates.
            val journeyId = JalteZoInternal.journeyInfo.journeyId!!
            viewModel.repository.acknowledgeDataUploaded(journeyId, recordId)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: JalteZoError) {
            e.printStackTrace()
            JalteZoSDKMetricLogger.logExceptionEvent(
                "general_exception", e, null, null, Constants.ACKNOWLEDGE_DATA_UPLOADED_URL, false
            )
        } finally {
            // Because this is in finally, each attempt that has a record id logs exactly one
            // request_time metric.
            val dimensions = viewModel.buildAnalyticsDimensions(false, false, false, false, uploadStep, 0)
            dimensions.add(Dimension("api_url", Constants.ACKNOWLEDGE_DATA_UPLOADED_URL))
            dimensions.add(Dimension("response_status_code", responseStatusCode.toString()))
            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("request_time", dimensions, time)
        }
    }
}
