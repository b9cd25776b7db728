/*
 * Sends one processing step to the repository and keeps the shared step status map, processing
 * flag, progress indicator and request-time metric in step with that call. The response code
 * defaults to 200 and is replaced by a caught JalteZoError's HTTP code, which the finally block
 * then reports.
 */
package com.jaltezo.sdk.journey.ui

import com.jaltezo.common.Constants
import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.NextCorrectiveAction
import com.jaltezo.sdk.data.models.RemoteError
import com.jaltezo.sdk.data.models.Step

/**
 * Marks the step as in flight, sends it for processing and records the request time. Any step
 * status set here is cleared again after the request. A JalteZoError is published as the remote
 * error.
 */
suspend fun JourneyViewModel.skipStepApi(step: Step.ProcessingStep) {
    markRequestStart()
    // Only front document sides and selfies refresh captureStartTime; other steps pass on whatever
    // value the view model already holds.
    if (step.isDocumentSideFront || step.isSelfieStep) {
        captureStartTime = JalteZoSDKUtils.getUTCTimestamp()
    }
    // Mutates the current map in place and posts the same instance so observers are notified;
    // skipped when the map is null.
    if (step.nfcConfig?.performNFC == true && JalteZoInternal.stepStatuses.value != null) {
        JalteZoInternal.stepStatuses.value!![step.stepId] = true
        JalteZoInternal.stepStatuses.postValue(JalteZoInternal.stepStatuses.value)
    }
    // Stays 200 unless an JalteZoError supplies its HTTP code.
    var responseCode = 200
    try {
        // Only JalteZoError is caught, so any other exception, including a null stepType, runs
        // finally, propagates and skips the reset at the end.
        repository.processStepAsync(step.stepId, step.stepType!!, captureStartTime)
        stepEvents.isProcessing.postValue(false)
    } catch (e: JalteZoError) {
        val dims = buildAnalyticsDimensions()
        JalteZoSDKMetricLogger.logExceptionEvent(
            "general_exception",
            e,
            dims,
            apiUrl = Constants.PROCESS_STEP_ASYNC_URL
        )
        // Example: a JalteZoError with httpErrorCode 500 makes request_time report
        // response_status_code 500 instead of 200.
        responseCode = e.httpErrorCode
        stepEvents.isProcessing.postValue(false)
        remoteError.postValue(RemoteError(e, NextCorrectiveAction.NONE))
    } finally {
        hideProgressIndicator()
        JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
            "request_time",
            buildAnalyticsDimensions(
                false,
                takeScreenOrientationFromSettings = false,
                stepId = step.stepId
            ).also {
                it.add(Dimension("api_url", Constants.PROCESS_STEP_ASYNC_URL))
                it.add(Dimension("response_status_code", responseCode.toString()))
            })
    }
    // Runs for every step type, so steps that were never flagged above also get an entry set to
    // false.
    if (JalteZoInternal.stepStatuses.value != null) {
        JalteZoInternal.stepStatuses.value!![step.stepId] = false
        JalteZoInternal.stepStatuses.postValue(JalteZoInternal.stepStatuses.value)
    }
}
