package ae.velvolix.utils

import kotlinx.coroutines.CancellationException
import retrofit2.Call
import unnamed.ApiResult
import unnamed.BaseModel
import unnamed.BaseResponse
import unnamed.Resource

/** Runs the call off the main thread and maps its outcome to an ApiResult (see [suspend]). */
suspend fun <T : BaseModel> Call<T>.executeApiCall(): ApiResult<T> = suspend(this)

/** The same as [Call.executeApiCall], for callers that pass the call as an argument. */
@JvmName("executeApiCallOf")
suspend fun <T : BaseModel> executeApiCall(call: Call<T>): ApiResult<T> = suspend(call)

/** Runs the call off the main thread and maps its outcome to a Resource (see [Call.suspend]). */
suspend fun <T : BaseResponse> Call<T>.awaitResult(): Resource<T> = this.suspend()

/**
 * Like [awaitResult], but a cancelled coroutine is cancelled again instead of being reported as a
 * network error.
 */
suspend fun <T : BaseResponse> Call<T>.awaitResultOrThrow(): Resource<T> {
    val result = this.suspend()
    if (result is Resource.NetworkError && result.exception is CancellationException) {
        throw result.exception
    }
    return result
}
