/*
 * Supplies the paging source for the vehicle list and the category detail lookup for a chosen
 * vehicle. Both requests are built from the current filter options, sort key, location, country
 * code and the flow mode's transfer flag. setSelectedVehicle must be called before getCategory,
 * because the selected vehicle's code goes into the detail request. The response data is posted to
 * categoryEvent, which the fragment observes through getCategoryLiveData.
 */
package ae.velvolix.lease.collections

import ae.velvolix.datamodel.nimbus.CategoryGroupsDetailsRequest
import ae.velvolix.datamodel.nimbus.CategoryGroupsRequest
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.LeaseVehicle
import ae.velvolix.lease.datamodel.TagAttributes
import ae.velvolix.lease.detail.FlowMode
import ae.velvolix.utils.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import kotlinx.coroutines.launch
import unnamed.CarRepository
import unnamed.AppConfig
import unnamed.PrefRepository
import unnamed.UaePassApi
import unnamed.VehiclePagingSource

class VehicleCollectionListVM(
    savedStateHandle: SavedStateHandle,
    api: UaePassApi,
    repository: CarRepository,
    private val config: AppConfig,
    private val carTags2: Map<String, String>,
    mode: FlowMode,
    private val tagRepository: PrefRepository,
) : AbstractVehicleVM<LeaseVehicle>(savedStateHandle, api, repository, mode) {

    /**
     * Each new paging source builds a fresh request, so filter or sort changes apply on the next
     * invalidation.
     */
    override fun createPagingSource(): PagingSource<Int, LeaseVehicle> = VehiclePagingSource(api, buildRequest())

    private val categoryEvent = SingleLiveEvent<CategoryVehicle>()

    fun getCarTags2(): Map<String, String> = carTags2

    private var selectedVehicle: LeaseVehicle? = null

    fun buildRequest(): CategoryGroupsRequest {

        return CategoryGroupsRequest(
            getSelectedOptionsByFilter(),
            selectedSort.value?.key,
            locationProvider.getLocation(),
            locationProvider.countryCode,
            isTransfer = flowMode.isTransfer
        )
    }

    fun getCategory() = launch {
        withProgress {
            val data = CategoryGroupsDetailsRequest(
                getSelectedOptionsByFilter(),
                selectedVehicle?.code.orEmpty(),
                locationProvider.getLocation(),
                locationProvider.countryCode,
                flowMode.isTransfer,
                selectedSort.value?.key
            )
            // The call's data field is set on categoryEvent, which reaches the fragment's observer
            // and triggers navigation.
            categoryEvent.setValue(executeCall(api.getCategoryDetails(data)).data)

        }
    }

    fun setSelectedVehicle(selectedItem: LeaseVehicle?) {
        selectedVehicle = selectedItem
    }

    fun getSelectedVehicle(): LeaseVehicle? = selectedVehicle

    /**
     * Read from the preference repository's config on every call rather than cached here.
     */
    fun getTagAttributes(): List<TagAttributes> = tagRepository.config.tagAttributes

    fun getCategoryLiveData(): LiveData<CategoryVehicle> {
        return categoryEvent
    }
}
