/*
 * Fetches a Mada 3DS link in a coroutine on the caller's scope and passes the Resource result to
 * the callback unchanged. The caller handles both success and failure, and can cancel the request
 * with the returned Job.
 */
package ae.velvolix.usecase

import ae.velvolix.datamodel.Mada3DsLinkRequest
import ae.velvolix.datamodel.Mada3DsLinkResponse
import ae.velvolix.utils.awaitResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.Logging
import unnamed.Resource

class Mada3DsLinkUseCase(
    private val log: Logging.Logger,
    private val api: ApiService,
) {
    fun link(
        scope: CoroutineScope,
        request: Mada3DsLinkRequest,
        callback: (Resource<Mada3DsLinkResponse>) -> Unit,
    ): Job = scope.launch {
        val result = api.getMada3dsLink(request).awaitResult()
        callback(result)
    }
}
