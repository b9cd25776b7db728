package com.jaltezo.sdk.journey.ui

import com.jaltezo.common.Constants
import com.jaltezo.common.log.Log
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneyCompletedInfo
import com.jaltezo.sdk.data.models.NextCorrectiveAction
import com.jaltezo.sdk.data.models.RemoteError

/**
 * Runs the complete-journey request; on success notifies the host and reloads steps, on
 * JalteZoError publishes the error.
 */
class CompleteJourneyApiCoroutine(private val viewModel: JourneyViewModel) {

    suspend operator fun invoke() {
        // Stays 200 unless an JalteZoError is caught; finally uses it for the metric and to decide
        // uploadComplete.
        var apiErrorCode = CompleteJourneyApiCoroutine.HTTP_STATUS_OK
        var requestSucceeded = false

        try {
            // A null id throws NullPointerException, which is not an JalteZoError, so it skips the
            // catch and propagates after finally.
            val journeyId = JalteZoInternal.journeyInfo.journeyId!!

            viewModel.repository.completeJourney(journeyId = journeyId)

            JalteZoInternal.journeyCallbacks?.onJourneyCompleted(
                    JourneyCompletedInfo(JalteZoInternal.journeyInfo.journeyId!!, true))

            // Steps reload only after the host has been told the journey completed.
            viewModel.reloadSteps()
            requestSucceeded = true
        } catch (error: JalteZoError) {
            Log.log(error)
            viewModel.remoteError.value = RemoteError(error, NextCorrectiveAction.NONE)
            apiErrorCode = error.httpErrorCode

            JalteZoSDKMetricLogger.logExceptionEvent(
                    metric = "general_exception",
                    exception = error,
                    dimensions = viewModel.buildAnalyticsDimensions(),
                    apiUrl = Constants.COMPLETE_JOURNEY_URL
            )
        } finally {
            // Request metrics are logged on every outcome
            val dimensions = arrayListOf(
                    Dimension("api_url", Constants.COMPLETE_JOURNEY_URL),
                    Dimension("response_status_code", apiErrorCode.toString()),
                    Dimension("journey_id", JalteZoInternal.journeyInfo.journeyId))

            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
                    metric = "request_time",
                    dimensions = dimensions)

            if (requestSucceeded && apiErrorCode == CompleteJourneyApiCoroutine.HTTP_STATUS_OK) {
                viewModel.uploadComplete.value = true
            }

            // Runs on every outcome, after the metric is logged.
            viewModel.hideProgressIndicator()
        }
    }

    companion object {
        private const val HTTP_STATUS_OK = 200
    }

}
