/*
 * Handles the start-journey response. On success it records the journey id, step list and summary
 * in JalteZoInternal, then resumes the coroutine with the first processing step. On failure it
 * traces and logs the error and resumes with a JalteZoError.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.jaltezo.common.log.Log
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneyInfo
import com.jaltezo.sdk.data.models.StartJourneyResponse
import com.jaltezo.sdk.data.models.Step
import kotlin.Result
import kotlin.coroutines.Continuation
import com.github.kittinunf.result.Result as FuelResult

internal class StartJourneyCallback(
    private val continuation: Continuation<Step.ProcessingStep?>
) : (Request, Response, FuelResult<StartJourneyResponse, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: FuelResult<StartJourneyResponse, FuelError>) {
        val stepResult = when (result) {
            is FuelResult.Success -> {
                val startResponse = result.value
                // These shared fields are set before resuming, so code that runs after the resume
                // sees the new journey.
                JalteZoInternal.journeyInfo = JourneyInfo(startResponse.journeySummary.journeyId)
                JalteZoInternal.processingSteps = startResponse.journeySummary.steps
                // postValue hands the summary to the main thread later, so observers may receive
                // it after the coroutine has resumed.
                JalteZoInternal.journeySummary.postValue(startResponse.journeySummary)
                // A null or empty step list resumes with null rather than a failure.
                startResponse.journeySummary.steps
                    ?.firstOrNull()
                    .let { Result.success(it) }
            }
            is FuelResult.Failure -> {
                TraceLog("resumeJourney", "resumeJourney error responseObject ${result.error.message} ")
                Log.log(result.error)
                Result.failure(JalteZoError.fromFuelError(result.error))
            }
        }
        continuation.resumeWith(stepResult)
    }
}
