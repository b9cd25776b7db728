/*
 * Holds the vehicle for the status screen. The HostVehicle from saved state is published at once,
 * then replaced by a copy fetched by its vehicleHostingId. The fetch runs in viewModelScope,
 * setting the inherited isLoading around the call and posting failures to errorEvent. The date
 * helpers read the current LiveData value, so they follow the latest fetch.
 */
package ae.velvolix.p2p.listing.status

import ae.velvolix.base.BaseViewModel
import ae.velvolix.p2p.model.HostVehicle
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.AppUtils
import unnamed.LoadingLiveData
import unnamed.Timber
import unnamed.UaePassApi

class HostVehicleStatusViewModel(state: SavedStateHandle, private val api: UaePassApi, val log: Timber.LogTree) :
    BaseViewModel() {

    /**
     * Fixed at construction, so every reload uses the original vehicleHostingId even after a fetch
     * replaces the displayed vehicle.
     */
    private val vehicle: HostVehicle = state.get<HostVehicle>("model_item") ?: throw IllegalStateException("vehicle is null!")

    private val vehicleLive = LoadingLiveData<HostVehicle>()

    fun observeVehicle(): LiveData<HostVehicle> = vehicleLive

    /**
     * The init block runs after vehicleLive is initialised. Publishing the argument first lets the
     * screen render before the network answers.
     */
    init {
        vehicleLive.value = vehicle

        loadInitialData()
    }


    /**
     * Parses pickupFrom with the server date format and prints it in English as "dd MMM", e.g.
     * March 5 becomes "05 Mar". Null, blank or unparseable input returns "".
     */
    fun getPickupDate(): String {
        vehicleLive.value?.pickupFrom?.takeIf { it.isNotBlank() }?.let {
            try {
                val date = AppUtils.serverDateFormat.parse(it)
                if (date != null) {
                    return SimpleDateFormat("dd MMM", Locale.ENGLISH).format(date)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }


    /**
     * Each non-null bound is converted to HH:mm in the device zone and joined with " - ", e.g.
     * "09:00 - 11:00". Parse errors are not caught here.
     */
    fun getTimeSlotText(): String {
        vehicleLive.value?.let { vehicle ->
            val formatter = AppUtils.serverDateTimeFormatter
            val formatterOut = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
            return listOfNotNull(vehicle.pickupFrom, vehicle.pickupUntil).joinToString(" - ") { input ->
                ZonedDateTime.parse(input, formatter).format(formatterOut)
            }
        }
        return ""
    }

    fun loadInitialData() = viewModelScope.launch {
        isLoading.value = true
        // A success replaces the shown vehicle; any other result posts res.error. isLoading is
        // cleared on both paths.
        val res = executeApiCall(api.getVehicleRegistration(vehicle.vehicleHostingId))
        if (res is ApiResult.Success) {
            vehicleLive.value = res.value.data
        } else {
            errorEvent.value = res.error
        }
        isLoading.value = false
    }

}
