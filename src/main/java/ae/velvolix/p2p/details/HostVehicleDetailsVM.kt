/*
 * Loads the listing for one hosted vehicle as soon as the view model is created and exposes it
 * read-only as listingData. fetchData runs the registration call inside withProgress and stores
 * data.vehicleListing. buildOnBoardRequest needs only the vehicle's hosting id.
 */
package ae.velvolix.p2p.details

import ae.velvolix.base.BaseViewModel
import ae.velvolix.p2p.model.HostOnBoardRequest
import ae.velvolix.p2p.model.HostVehicle
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.LoadingLiveData
import unnamed.Logging
import unnamed.UaePassApi

class HostVehicleDetailsVM(
  val vehicle: HostVehicle,
  private val api: UaePassApi,
  private val log: Logging.Logger
) : BaseViewModel() {
  /**
   * This is declared above init because initializers run in declaration order, so listing already
   * exists when fetchData starts.
   */
  private val listing = LoadingLiveData<HostVehicle.VehicleListing>()

  init {
    fetchData()
  }

  val listingData: LiveData<HostVehicle.VehicleListing> get() = listing

  fun fetchData(): Job = launch {
    withProgress {
      listing.value = executeCall(api.getVehicleRegistration(vehicle.vehicleHostingId)).data.vehicleListing
    }
  }

  fun buildOnBoardRequest(): HostOnBoardRequest = HostOnBoardRequest(
    vehicle.vehicleHostingId
  )
}
