/*
 * Pairs optional parking check data with an untyped message that defaults to null.
 */
package ae.velvolix.usecase

import ae.velvolix.datamodel.nimbus.ParkingCheckResponse

data class ParkingState(
    val data: ParkingCheckResponse.ParkingData?,
    val message: Any? = null
)
