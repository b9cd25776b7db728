/*
 * Fetches parking geofence boundaries and checks whether parking is allowed. Each method launches
 * a coroutine on the caller's scope and reports its outcome through a listener callback, not a
 * return value.
 */
package ae.velvolix.usecase

import ae.velvolix.utils.executeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.UaePassApi

/**
 * Parking checks
 */
class ParkingZoneGeofenceBoundaryUseCase(
    val api: UaePassApi,
    val checkGeofenceUseCase: CheckGeofenceUseCase,
) {
    /**
     * Returns the launched Job. On success the listener gets the response data; otherwise it gets
     * null data plus the result's message.
     */
    fun getGeofenceBoundaries(
        scope: CoroutineScope,
        request: GeofenceRequest,
        listener: (ParkingBoundaryGeofenceData) -> Unit
    ) = scope.launch {
        api.getParkingGeofence(
                request.namespace,
                request.productTypeCode
            )
            .executeApiCall()
            .apply { listener(if (this is ApiResult.Success) ParkingBoundaryGeofenceData(this.value.data) else ParkingBoundaryGeofenceData(null, message)) }
    }

    /**
     * Unlike the geofence call, a Failure still passes its response data into ParkingState along
     * with the message. Any other result gives null data.
     */
    fun isParkingAllowed(scope: CoroutineScope, value: ParkingCheckRequest, listener: (ParkingState) -> Unit) = scope.launch {
        api.checkParking(value).executeApiCall().apply {
            listener(
                when (this) {
                    is ApiResult.Success -> ParkingState(this.value.data)
                    is ApiResult.Failure -> ParkingState(this.value.data, message)
                    else -> ParkingState(null, message)
                })
        }
    }
}
