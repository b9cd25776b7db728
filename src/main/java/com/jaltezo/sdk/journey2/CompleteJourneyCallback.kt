/*
 * Bridges Fuel's callback-style completion to a suspended coroutine by mapping Fuel's Result onto
 * kotlin.Result and resuming the stored continuation once per invoke. On success the decoded
 * RemoteResponse goes through unchanged, and on failure the caller's suspended call throws the
 * mapped JalteZoError.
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
 * Passes the complete-journey response to a suspended caller and converts any Fuel failure to
 * JalteZoError.
 */
internal class CompleteJourneyCallback(private val continuation: Continuation<RemoteResponse>) :
    (Request, Response, Result<RemoteResponse, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<RemoteResponse, FuelError>) {
        val requestResult: kotlin.Result<RemoteResponse> = when (result) {
            is Result.Success -> {
                kotlin.Result.success(result.value)
            }
            is Result.Failure -> {
                // On failure the raw Fuel message is traced and the error logged before it is
                // mapped, so logs keep Fuel's detail that the caller's JalteZoError may not carry.
                val fuelEr = result.error

                TraceLog("completeJourney", "completeJourney error responseObject ${fuelEr.message} ")

                Log.log(fuelEr)
                kotlin.Result.failure(JalteZoError.fromFuelError(fuelEr))
            }
        }

        // This is the only resume call in invoke, and both branches reach it, so the waiting
        // caller is woken with exactly one outcome.
        continuation.resumeWith(requestResult)
    }
}
