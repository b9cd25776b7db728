/*
 * Converts Fuel's Result for a journey-summary request into kotlin.Result and resumes the waiting
 * coroutine with it. The suspending caller either receives the JourneySummaryInternal or has the
 * mapped error thrown where it is suspended, and no trace or log is written on either path.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneySummaryInternal
import kotlin.coroutines.Continuation

/**
 * Passes the journey summary to a suspended caller. Any Fuel failure becomes
 * JalteZoError.fromFuelError, without logging.
 */
internal class JourneySummaryCallback(private val continuation: Continuation<JourneySummaryInternal>) :
    (Request, Response, Result<JourneySummaryInternal, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<JourneySummaryInternal, FuelError>) {
        val requestResult: kotlin.Result<JourneySummaryInternal> = when (result) {
            is Result.Success -> {
                kotlin.Result.success(result.value)
            }
            is Result.Failure -> {
                val fuelEr = result.error
                kotlin.Result.failure(JalteZoError.fromFuelError(fuelEr))
            }
        }

        // Each branch yields exactly one value, so this single resume wakes the caller once per
        // callback invocation.
        continuation.resumeWith(requestResult)
    }

}
