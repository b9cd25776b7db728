/*
 * Toggles a reservation's stopover. One request built from the customer, vehicle and reservation
 * IDs goes to the end endpoint if the reservation's stopover flag is set, or to the start endpoint
 * if not. The listener gets a success flag.
 */
package ae.velvolix.usecase

import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.datamodel.nimbus.Customer
import ae.velvolix.utils.executeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.UaePassApi

class StopoverUseCase(val api: UaePassApi) {
    operator fun invoke(scope: CoroutineScope, customer: Customer, reservation: CurrentReservation, listener: (StopoverResult) -> Unit) = scope.launch {
        StopOverRequest(
                customer.id,
                reservation.vehicleId,
                reservation.reservationId
        ).run { if (reservation.isOnStopover) api.endStopover(this) else api.startStopover(this) }
                .executeApiCall()
                .apply {
                    // Any non-Success result reports false together with the result's message.
                    listener(
                            when (this) {
                                is ApiResult.Success -> StopoverResult(true)
                                else -> StopoverResult(false, message) })
                }
    }
}
