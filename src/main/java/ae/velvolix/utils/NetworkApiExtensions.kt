/*
 * Turns Retrofit calls into ApiResult values and pulls readable messages out of error bodies.
 * suspend runs the blocking call on a dispatcher and sorts the outcome into four kinds: Success,
 * Blocked, HttpError and Exception. apiErrorMessage supplies the text for HttpError.
 */
package ae.velvolix.utils

import ae.velvolix.api.HttpCode
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.ApiResult
import unnamed.BaseModel
import unnamed.AppSession
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.Response

/**
 * Parses the error body as JSON and returns error_description if that key exists, otherwise
 * message. It returns null when there is no error body, or when neither key is present and the
 * NullPointerException is caught.
 */
fun Response<*>.apiErrorMessage(): String? {
    val ERROR_DESCRIPTION = "error_description"
    val MESSAGE = "message"
    val errorBody = this.errorBody()?.string()
    errorBody?.let {
        val gson = Gson()
        val json = gson.fromJson(it, JsonObject::class.java)
        return try {
            if (json.has(ERROR_DESCRIPTION)) json.get(ERROR_DESCRIPTION).asString else json.get(
                MESSAGE
            ).asString
        } catch (e: NullPointerException) {
            null
        }
    }
    return null
}

/**
 * Runs execute on the dispatcher (IO by default), so callers can suspend instead of blocking. Any
 * exception, from the network or from parsing, becomes ApiResult.Exception.
 */
suspend fun <T : BaseModel> suspend(
    apiCall: Call<T>,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
): ApiResult<T> = withContext(dispatcher) {
    val res = try {
        // The request is kept so its URL can be checked against allowedBaseUrls after the call.
        // For example, code "NIM-5" from a URL that contains no allowed base URL gives Blocked.
        val request = apiCall.request()
        val response = apiCall.execute()
        if (response.isSuccessful)
            run {
                @Suppress("UNCHECKED_CAST")
                val responseBody = response.body() ?: BaseModel("") as T
                // Any code other than NIM-0 blocks the response unless its URL is listed as allowed
                if (responseBody.code != "NIM-0" && !AppSession.allowedBaseUrls
                        .any { request.url.toString().contains(it) })
                    ApiResult.Blocked(responseBody)
                else
                    ApiResult.Success(responseBody)
            }
        else
            ApiResult.HttpError(
                response.code(),
                if (response.code() == HttpCode.UNAUTHORIZED.code) "" else response.apiErrorMessage()
            )

    } catch (ex: Exception) {
        ex.printStackTrace()
        ApiResult.Exception(ex)
    }
    res
}
