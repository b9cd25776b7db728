/*
 * Holds state for the parking geofence info screen, starting from the request and optional
 * location passed in the navigation arguments. checkGeoFence fetches boundaries through the use
 * case and publishes them as read-only LiveData. currentLatLng reads the device location from the
 * location bus.
 */
package ae.velvolix.fragments.reservation.geofence

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.ParkingGeofenceResponse
import ae.velvolix.usecase.ParkingZoneGeofenceBoundaryUseCase
import androidx.lifecycle.LiveData
import kotlinx.coroutines.launch
import org.norvevik.g.maps.model.LatLng
import unnamed.LoadingLiveData
import unnamed.LocationBus

class ParkingGeofenceInfoVM(
    args: ParkingGeofenceInfoFragmentArgs,
    private val locationBus: LocationBus,
    private val parkingUseCase: ParkingZoneGeofenceBoundaryUseCase
) : BaseViewModel() {

    private val request = args.data
    val location = args.location
    private val parkingGeofencesData = LoadingLiveData<List<ParkingGeofenceResponse.ParkingGeofence>>()

    val parkingGeofences: LiveData<List<ParkingGeofenceResponse.ParkingGeofence>>
        get() = parkingGeofencesData

    /**
     * The loading flag is set before the call and cleared in the callback; a result with a null
     * list emits its message as an error instead of updating the geofences.
     */
    fun checkGeoFence() = launch {
        isLoading.value = true
        parkingUseCase.getGeofenceBoundaries(this, request) {
            isLoading.value = false
            it.list?.let { p ->
                parkingGeofencesData.value = p
            } ?: errorEvent.emit(it.message)
        }
    }

    /**
     * Recomputed on each read, so it reflects the latest location on the bus, or null when none is
     * known.
     */
    val currentLatLng: LatLng?
        get() = locationBus.lastLocation?.let {
            LatLng(it.latitude, it.longitude)
        }
}
