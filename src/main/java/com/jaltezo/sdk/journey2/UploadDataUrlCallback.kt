/*
 * Reduces an upload-data-url response to a Boolean for a suspended caller, resuming with true on
 * any Success and with a failure otherwise.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.UploadDataUrlResponse
import kotlin.coroutines.Continuation

internal class UploadDataUrlCallback(private val continuation: Continuation<Boolean>) :
    (Request, Response, Result<UploadDataUrlResponse, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<UploadDataUrlResponse, FuelError>) {
        val requestResult: kotlin.Result<Boolean> = when (result) {
            is Result.Success -> {
                val uploadResponse = result.value
                kotlin.Result.success(true)
            }
            is Result.Failure -> {
                val fuelEr = result.error
                // Failures skip fromFuelError: each one becomes a JalteZoError built from the
                // fixed string internal_server_error and Fuel's message, whatever the HTTP status.
                kotlin.Result.failure(JalteZoError("internal_server_error", fuelEr.message))
            }
        }

        continuation.resumeWith(requestResult)
    }
}
