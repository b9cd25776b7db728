/*
 * Completes a suspended upload step once Fuel delivers the response. It first closes the two
 * payload streams held in the shared references, then resumes the coroutine with the body's
 * success flag or with a JalteZoError built from the Fuel error.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.jaltezo.common.log.Log
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.ProcessStepAsyncResponse
import java.io.ByteArrayInputStream
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import com.github.kittinunf.result.Result as FuelResult

internal class ClosePayloadStreamsCallback(
    private val firstStream: Ref.ObjectRef<ByteArrayInputStream?>,
    private val secondStream: Ref.ObjectRef<ByteArrayInputStream?>,
    private val continuation: Continuation<Boolean>
) : (Request, Response, FuelResult<ProcessStepAsyncResponse, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: FuelResult<ProcessStepAsyncResponse, FuelError>) {
        // The uploaded payload streams are no longer needed once the request has completed
        try {
            firstStream.element?.close()
            secondStream.element?.close()
        } catch (e: Exception) {
            // A failed close is only logged, so the coroutine below is still resumed.
            Log.log(e)
        }

        // Success yields Result.success of the body's flag, which may itself be false; only a Fuel
        // failure becomes Result.failure.
        val booleanResult = when (result) {
            is FuelResult.Success -> result.value.let { Result.success(it.success) }
            is FuelResult.Failure -> {
                Log.log(result.error)
                Result.failure(JalteZoError.fromFuelError(result.error))
            }
        }
        continuation.resumeWith(booleanResult)
    }
}
