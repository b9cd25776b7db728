/*
 * Exposes the tags of the vehicle passed in as an argument, computed on the background dispatcher
 * for the region selected in preferences.
 */
package ae.velvolix.lease.detail

import ae.velvolix.base.BaseViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import unnamed.AppDispatchers
import unnamed.PrefRepository
import unnamed.getTags

class VehicleSpecsVM(
    private val args: VehicleSpecsFragmentArgs,
    private val prefsRepo: PrefRepository
) : BaseViewModel() {

    /**
     * The liveData builder runs this block when tags first becomes active.
     */
    val tags: LiveData<List<String>> = liveData(AppDispatchers.background()) {
        val tags = args.vehicle.getTags(prefsRepo.getSelectedRegionId())
        emit(tags)
    }
}
