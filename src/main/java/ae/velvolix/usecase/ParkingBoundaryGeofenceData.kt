/*
 * Holds an optional list of parking geofences and an untyped message that defaults to null.
 */
package ae.velvolix.usecase

import ae.velvolix.datamodel.nimbus.ParkingGeofenceResponse

data class ParkingBoundaryGeofenceData(
    val list: List<ParkingGeofenceResponse.ParkingGeofence>?,
    val message: Any? = null
)
