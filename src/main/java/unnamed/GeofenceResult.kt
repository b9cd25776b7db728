package unnamed

import ae.velvolix.datamodel.nimbus.FuelDetailData

/**
 * Outcome of the parking check before a trip ends (CheckGeofenceUseCase): the tank must be
 * refilled (with the fee details), the car stands in a restricted zone (message = zone name, with
 * the fee that applies), in an allowed zone, or the check failed (message = the error text).
 * payload is the message under the name some observers read.
 */
sealed class GeofenceResult {

    class FuelRequired(val fuelDetailData: FuelDetailData?) : GeofenceResult()

    class Restricted(val message: String, val fuelDetailData: FuelDetailData?) : GeofenceResult() {
        val payload: String get() = message
    }

    class Allowed(val message: String) : GeofenceResult() {
        val payload: String get() = message
    }

    class Failure(val message: String?) : GeofenceResult() {
        val payload: String? get() = message
    }
}
