/*
 * Completes a suspended video upload. It traces the HTTP status, posts Finished or Failed to the
 * status LiveData, then resumes the coroutine with Unit or with a JalteZoError carrying the Fuel
 * error message.
 */
package com.jaltezo.sdk.journey2

import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.UploadVideoStatus
import kotlin.Result
import kotlin.coroutines.Continuation
import com.github.kittinunf.result.Result as FuelResult

class UploadVideoCallback(
    private val statusLiveData: MutableLiveData<UploadVideoStatus>,
    private val continuation: Continuation<Unit>
) : (Request, Response, FuelResult<ByteArray, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: FuelResult<ByteArray, FuelError>) {

        TraceLog("Selfie_Upload", "Completed with result: ${response.statusCode}")
        val uploadVideoResult = when (result) {
            is FuelResult.Success -> {
                // The status is posted before resuming, but postValue delivers it on the main
                // thread, possibly after the caller continues.
                statusLiveData.postValue(UploadVideoStatus.Finished)
                Result.success(Unit)
            }
            is FuelResult.Failure -> {
                statusLiveData.postValue(UploadVideoStatus.Failed)
                // Every failure uses the internal_server_error code, whatever the HTTP status.
                Result.failure(JalteZoError("internal_server_error", result.error.message))
            }
        }
        continuation.resumeWith(uploadVideoResult)
    }
}
