/*
 * Runs the stopover step for the signed-in user. The current reservation is read from the user
 * provider each time and pushed into CountryPreferences once, at construction. processStopOver
 * runs the use case in a coroutine, with isLoading set for the duration. Success fires
 * stopOverResult and failure emits the use case's error on errorEvent.
 */
package ae.velvolix.fragments.stopover

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.usecase.StopoverUseCase
import ae.velvolix.utils.SingleLiveEvent
import unnamed.CountryPreferences
import kotlinx.coroutines.launch
import unnamed.UserProvider

class StopOverVM(private val useCase: StopoverUseCase, private val userProvider: UserProvider) : BaseViewModel() {
    val stopOverResult = SingleLiveEvent<Unit>()

    val currentReservation: CurrentReservation?
        get() = userProvider()?.currentReservation

    init {
        CountryPreferences.update(userProvider()?.currentReservation)
    }


    fun processStopOver() = launch {
        val customer = userProvider()?.customer
        val reservation = currentReservation
        (if (customer != null && reservation != null) {
            isLoading.value = true
            useCase(this@launch, customer, reservation) {
                isLoading.value = false

                if (it.isSuccess()) {
                    stopOverResult.call()
                } else {
                    errorEvent.emit(it.error())
                }
            }
        } else null) ?: run {
            // The if yields null when the customer or reservation is missing, so that case lands
            // here and raises a bare error event.
            errorEvent.call()
        }
    }

}
