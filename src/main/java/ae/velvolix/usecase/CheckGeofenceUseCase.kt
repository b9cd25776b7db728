/*
 * Asks the API whether a reservation passes the geofence check and maps the reply to one
 * GeofenceResult variant, which is delivered through the callback.
 */
package ae.velvolix.usecase

import ae.velvolix.utils.executeApiCall

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.ApiResult
import unnamed.GeofenceCheckRequest
import unnamed.GeofenceResult
import unnamed.UaePassApi
import unnamed.PrefsStore.getBoolean

class CheckGeofenceUseCase(
    val api: UaePassApi
) {
    fun invoke(scope: CoroutineScope, reservationId: String, callback: (result: GeofenceResult) -> Unit): Job = scope.launch {
        // toLong throws for a non-numeric id such as "abc", which ends the launched coroutine
        // before any callback runs.
        val request = GeofenceCheckRequest(reservationId = reservationId.toLong())
        val apiCall = api.checkGeofence(request)
        val apiResult = executeApiCall(apiCall)
        if (apiResult is ApiResult.Success) {
            val data = apiResult.value.data
            // A fuel requirement takes priority over the zone checks. Otherwise a stored
            // preference flag chooses between Restricted, which carries the fee, and Allowed. A
            // missing zone name becomes an empty string.
            val geofenceResult: GeofenceResult = if (data.isFuelRequired) {
                GeofenceResult.FuelRequired(data.fee)
            } else {
                val restrictedParkingAllowed = getBoolean("KEY_RESTRICTED_PARKING_ALLOWED")
                if (restrictedParkingAllowed) {
                    GeofenceResult.Restricted(data.zoneName.orEmpty(), data.fee)
                } else {
                    GeofenceResult.Allowed(data.zoneName.orEmpty())
                }
            }
            callback(geofenceResult)
        } else {
            val message = apiResult.errorMessage()
            callback(GeofenceResult.Failure(message))
        }
    }
}
