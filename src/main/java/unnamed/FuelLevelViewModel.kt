package unnamed

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.FuelDetailData
import ae.velvolix.fragments.endtrip.FuelLevelFragmentArgs
import android.location.Location
import androidx.lifecycle.MutableLiveData

/**
 * The low-fuel step at the end of a trip: the fee details the parking check returned ([detail])
 * and the device's last location, for the fuel-station search around it.
 */
class FuelLevelViewModel(args: FuelLevelFragmentArgs, private val locationBus: LocationBus) : BaseViewModel() {

    val detail: FuelDetailData = args.data

    /** The last known device location; null until one is known. */
    val location: Location?
        get() = locationBus.lastLocation

    /** The loading flag under the name the screen observes. */
    val progress: MutableLiveData<Boolean>
        get() = isLoading
}
