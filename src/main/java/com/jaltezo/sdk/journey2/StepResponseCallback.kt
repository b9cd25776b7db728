/*
 * Maps Fuel's Result for a step fetch onto kotlin.Result and resumes the suspended caller with it.
 * The caller gets the Step directly, or has the JalteZoError thrown at its suspension point.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.Step
import kotlin.coroutines.Continuation

/**
 * Passes a fetched Step to a suspended caller. Fuel failures become JalteZoError.fromFuelError,
 * without logging.
 */
internal class StepResponseCallback(private val continuation: Continuation<Step>) :
    (Request, Response, Result<Step, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<Step, FuelError>) {
        val requestResult: kotlin.Result<Step> = when (result) {
            is Result.Success -> {
                kotlin.Result.success(result.value)
            }
            is Result.Failure -> {
                val fuelEr = result.error
                kotlin.Result.failure(JalteZoError.fromFuelError(fuelEr))
            }
        }

        // The only resume in invoke, reached from both branches, so each callback wakes the caller
        // exactly once.
        continuation.resumeWith(requestResult)
    }

}
