package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.jaltezo.common.metrics.JalteZoSDKMinimalistMetricLogger
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.InitializeSDKResponse
import kotlin.Result
import kotlin.coroutines.Continuation
import com.github.kittinunf.result.Result as FuelResult

/**
 * Resumes the initialization coroutine with the response. A Fuel failure becomes an JalteZoError.
 */
class InitializeSdkCallback(
    private val continuation: Continuation<InitializeSDKResponse>
) : (Request, Response, FuelResult<InitializeSDKResponse, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: FuelResult<InitializeSDKResponse, FuelError>) {
        val initializeResult = when (result) {
            is FuelResult.Success -> {
                val initializeResponse = result.value
                // Must be stored before the metric logger is initialized, because init reads it
                // back from JalteZoInternal. It is also set before resuming.
                JalteZoInternal.authToken = initializeResponse.authorizationToken
                JalteZoSDKMinimalistMetricLogger.init(JalteZoInternal.sessionId, JalteZoInternal.authToken)
                Result.success(initializeResponse)
            }
            is FuelResult.Failure -> {
                Result.failure(JalteZoError.fromFuelError(result.error))
            }
        }
        continuation.resumeWith(initializeResult)
    }
}
