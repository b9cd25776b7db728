/*
 * ViewModel that picks a pickup address and a delivery address and then sends a vehicle transfer
 * request. The address list is fetched once into addresses, and its starting address fills
 * whichever step has no address yet. stepSource holds the current step: selectPickup and
 * selectDelivery switch it, updateAddress edits it in place, and address and the description
 * resources follow it. makeTransfer needs both steps to hold an address, otherwise
 * createTransferRequest throws.
 */
package ae.velvolix.lease.switching

import ae.velvolix.base.BaseViewModel
import ae.velvolix.lease.address.model.remote.AddressData
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.LeasingState
import ae.velvolix.lease.datamodel.MakeTransferRequest
import ae.velvolix.lease.datamodel.ReservationOrder
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.LoadingLiveData
import unnamed.LocationBus
import unnamed.Logging
import unnamed.UaePassApi
import unnamed.UserProvider
import unnamed.notifyObserver
import ae.velvolix.utils.requireValue

class SwitchAddressVM(
    private val savedState: SavedStateHandle,
    val userProvider: UserProvider,
    private val api: UaePassApi,
    private val log : Logging.Logger,
    private val locationBus: LocationBus,
) : BaseViewModel() {

    private val addresses = LoadingLiveData<List<AddressData>>()

    // the default address if there is one, otherwise the last one in the list
    private val startingAddress =
        addresses.map { addresses ->
            log.i("preparing startingAddress")
            // Cannot hit an empty list from the fetch, because getAddressDataIfEmpty only stores
            // non-empty lists.
            addresses.find { address -> address.isDefault } ?: addresses.last()
        }

    /**
     * Each of these two Step instances lives for the whole ViewModel, so an address set on one
     * survives switching steps.
     */
    private val pickupStep = Step.Pickup()
    private val deliveryStep = Step.Delivery()

    private val stepSource = MediatorLiveData<Step>()

    val step : LiveData<Step> get() = stepSource

    val hasAddress = addresses.map {
        it.isNotEmpty()
    }

    val vehicle: LiveData<CategoryVehicle> = savedState.getLiveData("model_item")

    /**
     * The ViewModel cannot be built unless saved state holds both the reservation and
     * additionalDuration.
     */
    private val reservation : LeasingState.LeaseReservation = savedState.get<LeasingState.LeaseReservation>("reservation")
        ?:throw IllegalStateException("reservation is null!")

    private val additionalDuration = savedState.get<Int>("additionalDuration")
        ?:throw IllegalStateException("duration is null!")

    val address = step.map { it.address }


    val errorMessage = SingleLiveEvent<String>()

    init {
        stepSource.value = pickupStep
        // steps without an address take the starting address once it is known
        stepSource.addSource(startingAddress){
            // Only empty steps are filled, so an address the user already chose is kept when the
            // list arrives.
            if (pickupStep.address == null) pickupStep.address = it
            if (deliveryStep.address == null) deliveryStep.address = it
            // Reassigning the same mutable step re-emits it, so observers of address pick up the
            // filled value.
            stepSource.value = stepSource.value

        }
    }

    fun getAddressDataIfEmpty(){
        // A failed or empty response leaves addresses unset, so the next call fetches again.
        if (addresses.value != null && addresses.value?.isNotEmpty() == true){
            return
        }

        viewModelScope.launch {
            isLoading.value = true
            val result = api.getAddressList(userProvider.userId).executeApiCall()
            isLoading.value = false
            log.i("got api results")
            when (result) {
                is ApiResult.Success -> {
                    // An empty list is dropped, leaving hasAddress without a value rather than
                    // false.
                    result.data.addressList?.takeIf { it.isNotEmpty() }?.run { addresses.value = this }
                }
                else -> errorEvent.value = result.message
            }
        }
    }

    val descriptionTitleResource = step.map { it.descriptionTitleResource }
    val descriptionTextResource = step.map { it.descriptionTextResource }

    private fun createTransferRequest() : MakeTransferRequest {
        val user = userProvider() ?: throw IllegalStateException("user is null!")


        val pickupAddress = pickupStep.address ?: throw IllegalStateException("address is null!")
        val deliveryAddress = deliveryStep.address ?: throw IllegalStateException("address is null!")
        val vehicle= vehicle.requireValue()

        // Uses the code of the first product typed monthly_unlimited, or an empty string when none
        // matches.
        val productCode = vehicle.products?.find { it.typeCode == "monthly_unlimited" }?.code ?: ""

        // Worked example: additionalDuration 3 gives duration "3M", and with no location both
        // coordinates become the text "null".
        return MakeTransferRequest(
            login = userProvider.userId,
            reservationId = reservation.reservationId,
            countryCode = user.customer?.customerInfo?.countryCode ?: throw IllegalStateException("no country code"),
            reservationOrder = ReservationOrder(productCode,
                "monthly_unlimited",
                vehicle.code ,
                "",
                duration = "${additionalDuration}M",
                latitude = locationBus.location?.latitude.toString(),
                longitude = locationBus.location?.longitude.toString()
            ),
            originalDelivery = MakeTransferRequest.Delivery.fromAddress(pickupAddress),
            replacementDelivery = MakeTransferRequest.Delivery.fromAddress(deliveryAddress)
        )
    }

    fun makeTransfer(){
        execute(api.makeTransfer(createTransferRequest())){
            // The error's code, not its message, is sent as the error event.
            errorMessage.postEvent(it.code)
        }
    }


    fun selectPickup(){
        stepSource.value = pickupStep
    }

    fun selectDelivery(){
        stepSource.value = deliveryStep
    }

    fun updateAddress(address : AddressData?){
        // The step is changed in place and keeps the same reference, so notifyObserver is needed
        // to push it to observers.
        stepSource.requireValue().address = address
        stepSource.notifyObserver()
    }
}
