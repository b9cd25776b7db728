/*
 * Adapts Fuel's callback for the retry path of journey completion, turning Fuel's Result into
 * kotlin.Result and resuming the waiting coroutine with it. A failure is traced, logged and then
 * rethrown to the caller as JalteZoError from fromFuelError.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.jaltezo.common.log.Log
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.RemoteResponse
import kotlin.coroutines.Continuation

/**
 * Behaves the same as CompleteJourneyCallback: it passes the response on and converts Fuel
 * failures to JalteZoError.
 */
internal class CompleteJourneyRetryCallback(private val continuation: Continuation<RemoteResponse>) :
    (Request, Response, Result<RemoteResponse, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<RemoteResponse, FuelError>) {
        val requestResult: kotlin.Result<RemoteResponse> = when (result) {
            is Result.Success -> {
                kotlin.Result.success(result.value)
            }
            is Result.Failure -> {
                val fuelEr = result.error

                // The trace tag and text match CompleteJourneyCallback's, so log lines alone do
                // not show whether the retry path produced them.
                TraceLog("completeJourney", "completeJourney error responseObject ${fuelEr.message} ")

                Log.log(fuelEr)
                kotlin.Result.failure(JalteZoError.fromFuelError(fuelEr))
            }
        }

        // Both branches end here with a single resume, so a suspended caller receives either the
        // RemoteResponse or the thrown JalteZoError, never both.
        continuation.resumeWith(requestResult)
    }
}
