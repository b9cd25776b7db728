/*
 * Starts or ends boarding through the API on the supplied scope and reports the outcome to a
 * callback. On success, the returned reservation's end time and duration are copied onto the
 * shared MainActivity.currentReservation. On failure, the error message is passed back with
 * success set to false.
 */
package ae.velvolix.usecase

import ae.velvolix.activity.MainActivity
import ae.velvolix.utils.executeApiCall

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.ApiResult
import unnamed.BoardingResult
import unnamed.UaePassApi

class BoardingUseCase(
    private val scope: CoroutineScope,
    private val api: UaePassApi
) {
    fun invoke(doStart: Boolean, param: Map<String, Any>, callback: (result: BoardingResult) -> Unit): Job = scope.launch {
        val apiCall = if (doStart) {
            api.startBoarding(param)
        } else {
            api.endBoarding(param)
        }
        val apiResult = executeApiCall(apiCall)
        if (apiResult is ApiResult.Success) {
            val currentReservation = MainActivity.currentReservation
            val reservation = apiResult.value.data
            // Both the shared reservation and the response data must be present for the copy;
            // otherwise nothing is updated, but success is still reported.
            if (currentReservation != null && reservation != null) {
                MainActivity.currentReservation?.endTime = reservation.endTime
                MainActivity.currentReservation?.duration = reservation.duration
            }
            callback(BoardingResult(success = true))
        } else {
            val message = apiResult.errorMessage()
            callback(BoardingResult(success = false, message = message))
        }
    }
}
