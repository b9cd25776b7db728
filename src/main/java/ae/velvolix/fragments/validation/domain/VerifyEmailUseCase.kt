/*
 * Runs the email-verification request in a coroutine launched in the caller's scope. The caller
 * stays suspended until that coroutine resumes it with a VerifyEmailState.
 */
package ae.velvolix.fragments.validation.domain

import ae.velvolix.utils.executeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import unnamed.ApiResult
import unnamed.UaePassApi

class VerifyEmailUseCase(private val api: UaePassApi) {

    suspend fun execute(scope: CoroutineScope): VerifyEmailState = suspendCancellableCoroutine { continuation ->
        scope.launch {
            val result = executeApiCall(api.verifyEmail())
            if (result is ApiResult.Success<*>) {
                continuation.resume(VerifyEmailState(success = true))
            } else {
                // On any non-success result, the error value is carried in message so the caller
                // can read why verification failed.
                continuation.resume(
                    VerifyEmailState(
                        success = false,
                        message = result.error()
                    )
                )
            }
        }
    }

    /**
     * On success, message keeps its null default, so a non-null message only comes from the
     * failure branch.
     */
    data class VerifyEmailState(
        val success: Boolean,
        val message: Any? = null
    )
}
