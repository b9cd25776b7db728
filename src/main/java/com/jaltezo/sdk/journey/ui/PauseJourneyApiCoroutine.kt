/*
 * Sends the pause request for the current journey, then tells the host through onJourneyCancelled
 * and publishes the response to remoteResponse. A JalteZoError instead goes to remoteError and to
 * an exception metric, and its HTTP code replaces 200. Every outcome hides the progress indicator
 * and logs a request_time metric.
 */
package com.jaltezo.sdk.journey.ui

import com.jaltezo.common.Constants
import com.jaltezo.common.log.Log
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneyCancelledInfo
import com.jaltezo.sdk.data.models.NextCorrectiveAction
import com.jaltezo.sdk.data.models.RemoteError

class PauseJourneyApiCoroutine(private val viewModel: JourneyViewModel) {

    suspend operator fun invoke() {
        // Stays 200 unless an JalteZoError is caught, then reported as response_status_code.
        var apiErrorCode = PauseJourneyApiCoroutine.HTTP_STATUS_OK

        try {
            // A null id throws NullPointerException, which is not caught here but still runs
            // finally.
            val journeyId = JalteZoInternal.journeyInfo.journeyId!!

            val data = viewModel.repository.pauseJourney(journeyId = journeyId)

            // The id is read a second time here, and an empty string is sent if that read gives
            // null.
            JalteZoInternal.journeyCallbacks?.onJourneyCancelled(
                    JourneyCancelledInfo(JalteZoInternal.journeyInfo.journeyId ?: ""))

            viewModel.remoteResponse.value = data

        } catch (error: JalteZoError) {
            Log.log(error)
            viewModel.remoteError.value = RemoteError(error, NextCorrectiveAction.NONE)
            apiErrorCode = error.httpErrorCode

            JalteZoSDKMetricLogger.logExceptionEvent(
                    metric = "general_exception",
                    exception = error,
                    dimensions = viewModel.buildAnalyticsDimensions(),
                    apiUrl = Constants.PAUSE_JOURNEY_URL)

        } finally {
            // Runs before the metric steps, so the indicator is hidden even if metric logging
            // throws.
            viewModel.hideProgressIndicator()

            // Unlike the complete-journey request, no journey_id dimension is added here.
            val dimensions = arrayListOf(
                    Dimension("api_url", Constants.PAUSE_JOURNEY_URL),
                    Dimension("response_status_code", apiErrorCode.toString()))

            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
                    metric = "request_time",
                    dimensions = dimensions)
        }
    }

    companion object {
        private const val HTTP_STATUS_OK = 200
    }
}
