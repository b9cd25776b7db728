/*
 * Launches a feedback submission in the caller's scope and reports through one callback as a
 * RatingData. A success carries the returned rating with a null message. Anything else carries a
 * null rating with the result's message.
 */
package ae.velvolix.usecase

import ae.velvolix.utils.awaitResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.Resource

class FeedBackHandler(val api: ApiService) {
    fun submitFeedback(
        coroutineScope: CoroutineScope,
        request: FeedBackRequest,
        callback: (RatingData) -> Unit,
    ) : Job{
        return coroutineScope.launch {
            val result = api.addFeedback(request).awaitResult()
            when(result){
                is Resource.Success -> {
                    callback(RatingData(/* rating = */ result.data.data.rating, /* message = */ null))
                }
                else -> {
                    // Every non-success Resource lands here, so the callback still fires once per
                    // call.
                    callback(RatingData(/* rating = */ null, /* message = */ result.message))
                }
            }
        }
    }
}
