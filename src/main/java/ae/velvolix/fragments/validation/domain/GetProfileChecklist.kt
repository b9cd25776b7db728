/*
 * Bridges a coroutine launched in the caller's scope back to a suspending caller. execute
 * suspends, fetches the profile validations through executeApiCall, and resumes exactly once with
 * either the mapped data or the error value.
 */
package ae.velvolix.fragments.validation.domain

import ae.velvolix.utils.executeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import unnamed.ApiResult
import unnamed.ProfileChecklistMapper
import unnamed.UaePassApi

class GetProfileChecklist(private val api: UaePassApi, private val mapper: ProfileChecklistMapper) {

    // Runs the request in the given scope and resumes with the mapped checklist or the error
    suspend fun execute(scope: CoroutineScope): Any? = suspendCancellableCoroutine { continuation ->
        scope.launch {
            val result = executeApiCall(api.getProfileValidations())
            if (result is ApiResult.Success) {
                continuation.resume(mapper.map(result.data()))
            } else {
                // Both outcomes share the Any? return type, so callers must check whether they got
                // a mapped checklist or an error.
                continuation.resume(result.error())
            }
        }
    }
}
