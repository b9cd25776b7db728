/*
 * Serves the vehicles of one lease vehicle's category as paged data and keeps only items whose
 * status is "ACTIVE". The parent vehicle is read from saved state under "model_item", and
 * construction throws if it is missing. Each paging source gets a request built from the current
 * filter selections, the category code, the location, the country code, the transfer flag and the
 * sort key. A separate one-element request, sent once from init, fetches the backend's total for
 * vehicleCount, and failures are posted to errorEvent.
 */
package ae.velvolix.lease.collections

import ae.velvolix.datamodel.nimbus.CategoryGroupsDetailsRequest
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.LeaseVehicle
import ae.velvolix.lease.detail.FlowMode
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.filter
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.CategoryVehiclePagingSource
import unnamed.LoadingLiveData
import unnamed.LocationProvider
import unnamed.UaePassApi

class VehicleCategoryVM(
    savedStateHandle: SavedStateHandle,
    api: UaePassApi,
    locationProvider: LocationProvider,
    private val pagingConfig: PagingConfig,
    val params: Map<String, String>,
    flowMode: FlowMode)
    : AbstractVehicleVM<CategoryVehicle>(
    savedStateHandle,
    api,
    locationProvider,
    flowMode) {

    private val _vehicleCount = LoadingLiveData(0)
    val vehicleCount: LiveData<Int>
        get() = _vehicleCount

    /**
     * This must be declared before the init block, because properties and init blocks run in order
     * and getEmptyPage reads leaseVehicle.code.
     */
    val leaseVehicle : LeaseVehicle  = savedStateHandle["model_item"] ?: throw IllegalStateException("lease vehicle is null!")

    init {
        getEmptyPage()
    }

    override fun PagingData<CategoryVehicle>.transformPagingData(): PagingData<CategoryVehicle> {
        // The filter runs on the client after each page loads. A page can therefore show fewer
        // items than were fetched, and the backend total in vehicleCount does not subtract
        // inactive items.
        return filter { it.status == "ACTIVE" }
    }

    /**
     * The request is rebuilt for every new paging source, so filter and sort changes made since
     * the last load are applied.
     */
    override fun createPagingSource(): PagingSource<Int, CategoryVehicle> =
        CategoryVehiclePagingSource(api, createRequest())

    fun createRequest() =
        CategoryGroupsDetailsRequest(
            getSelectedOptionsByFilter(),
            leaseVehicle.code,
            locationProvider.getLocation(),
            locationProvider.countryCode,
            flowMode.isTransfer,
            selectedSort.value?.key)

    /**
     * Uses the same fields as createRequest, but has no sort key and a size of 1. Only the
     * reported total is used, not the returned item.
     */
    fun getEmptyPage() = viewModelScope.launch {
        val apiCall = api.fetchCategoryGroups(
            CategoryGroupsDetailsRequest(
                getSelectedOptionsByFilter(),
                leaseVehicle.code,
                locationProvider.getLocation(),
                locationProvider.countryCode,
                flowMode.isTransfer,
                size = 1))
        when(val result = apiCall.executeApiCall()) {
            is ApiResult.Success -> {
                // The count is the total the backend reports for the filters (the page itself holds
                // at most one). A success with null data throws here.
                _vehicleCount.value = result.data!!.elements.totalElements
            }
            else -> {
                // Any non-success result passes its message to errorEvent, and the count stays at
                // its initial 0.
                errorEvent.value = result.message
            }
        }
    }

}
