package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.UploadDataUrlResponse
import kotlin.Result
import kotlin.coroutines.Continuation
import com.github.kittinunf.result.Result as FuelResult

/**
 * Turns a Fuel response into a coroutine resume. Each call resumes the continuation once, with
 * either the response or an JalteZoError.
 */
class UploadDataUrlResponseCallback(
    private val continuation: Continuation<UploadDataUrlResponse>
) : (Request, Response, FuelResult<UploadDataUrlResponse, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: FuelResult<UploadDataUrlResponse, FuelError>) {
        val uploadDataUrlResult = when (result) {
            is FuelResult.Success -> {
                val uploadResponse = result.value
                // A response without an upload URL is reported as a server error
                if (uploadResponse.uploadUrl.isNullOrEmpty()) {
                    // An empty URL counts the same as null, so a successful result always has a
                    // non-empty upload URL.
                    Result.failure(
                        JalteZoError(
                            "internal_server_error",
                            "An unexpected error occurred at server side while processing the request. Please contact technical support for further assistance."
                        )
                    )
                } else Result.success(uploadResponse)
            }
            is FuelResult.Failure -> {
                Result.failure(JalteZoError.fromFuelError(result.error))
            }
        }
        continuation.resumeWith(uploadDataUrlResult)
    }
}
