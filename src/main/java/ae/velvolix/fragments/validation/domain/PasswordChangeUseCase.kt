/*
 * Reports whether the password-change check succeeded. execute suspends while a coroutine launched
 * in the given scope calls the API, then resumes with true on success.
 */
package ae.velvolix.fragments.validation.domain

import ae.velvolix.utils.executeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import unnamed.ApiResult
import unnamed.UaePassApi

class PasswordChangeUseCase(private val api: UaePassApi) {

    suspend fun execute(scope: CoroutineScope): Boolean = suspendCancellableCoroutine { continuation ->
        scope.launch {
            val res = executeApiCall(api.checkPasswordChange())
            if (res is ApiResult.Success) {
                continuation.resume(true)
            } else {
                // Any non-success result becomes false, so the error detail is not passed on to
                // the caller.
                continuation.resume(false)
            }
        }
    }
}
