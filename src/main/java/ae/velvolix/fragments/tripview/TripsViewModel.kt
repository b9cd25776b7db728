/*
 * Loads the trip-history filter definitions, preselects each filter's default option, then
 * requests trips with the chosen options and exposes both through LiveData. getFilters stores the
 * filters before starting the trip load, because buildTripFilters reads the current filter state
 * to form the request. resetFilter reverts one filter's pending UI choices to its committed
 * selection.
 */
package ae.velvolix.fragments.tripview

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.TripViewDataModel.TripData
import ae.velvolix.lease.datamodel.TripFilters
import ae.velvolix.lease.datamodel.TripHistoryRequest
import ae.velvolix.lease.filter.model.remote.Filters
import ae.velvolix.utils.awaitResult
import ae.velvolix.utils.requireValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.Resource
import unnamed.SharedPrefs
import unnamed.UserSession

class TripsViewModel(private val api: ApiService) : BaseViewModel() {
    private val _filters = MutableLiveData<Filters>()
    private val _trips = MutableLiveData<TripData>()
    val filters: LiveData<Filters> = _filters
    val trips: LiveData<TripData> = _trips

    /**
     * Requests one page of 20 trips; when no session user login is available, "no" is sent as the
     * login.
     */
    fun getAvailableTrips(page: Int) = launch {
        withProgress {
            val filter = buildTripFilters()

            val request = TripHistoryRequest(
                UserSession.getInstance().user?.customer?.login ?: "no",
                SharedPrefs.getString("countryCode"),
                page,
                20,
                filter
            )
            val response = executeCall(api.getTripHistory(request))
            _trips.value = response.data
        }
    }

    /**
     * page is only passed on to the trip load that follows a successful filter fetch.
     */
    fun getFilters(page: Int) = viewModelScope.launch {
        withProgress {
            val result = api.getTripHistoryFilters().awaitResult()
            when (result) {
                is Resource.Success -> {
                    // Preselect each filter's default option
                    result.data.filters?.filtersList?.forEach {
                        it.optionList?.forEach { option ->
                            option.isSelected = option.key == it.defaultValue
                            option.isUiSelected = option.isSelected
                        }
                        it.isSelected = true
                    }
                    _filters.value = result.data.filters!!
                    // join suspends until the trip load completes, so that load runs inside this
                    // withProgress block.
                    getAvailableTrips(page).join()
                }
                else -> errorEvent.value = result.error
            }
        }
    }

    /**
     * Copies isSelected back onto isUiSelected for the filter whose key matches; an unknown key
     * changes nothing.
     */
    fun resetFilter(key: String): Filters {
        _filters.value?.filtersList?.find { it.key == key }
            ?.optionList?.forEach {
                it.isUiSelected = it.isSelected
            }
        return filters.requireValue()
    }

    private fun buildTripFilters(): TripFilters {
        // Filters without a key map under "", and for duplicate keys the last filter wins.
        val map = _filters.value?.filtersList?.associateBy { it.key ?: "" } ?: emptyMap() // Associate by key for easy access
        // An option counts as chosen if it has a non-empty selectedValue or is flagged selected;
        // its selectedValue is sent, or its key when that is null.
        val priceStatus = map["price"]?.optionList
            ?.filter { !it.selectedValue.isNullOrEmpty() || it.isSelected }
            ?.map { it.selectedValue ?: it.key } ?: emptyList()
        val services = map["services"]?.optionList
            ?.filter { !it.selectedValue.isNullOrEmpty() || it.isSelected }
            ?.map { it.selectedValue ?: it.key } ?: emptyList()
        val date = map["date"]?.optionList
            ?.filter { !it.selectedValue.isNullOrEmpty() || it.isSelected }
            ?.map { it.selectedValue ?: it.key } ?: emptyList()
        // The first two chosen date values are read as from and to; each must parse as a Long,
        // else it becomes "".
        val fromDate = date.getOrNull(0)?.toLongOrNull()?.toString() ?: ""
        val toDate = date.getOrNull(1)?.toLongOrNull()?.toString() ?: ""
        // The range is sent only when both ends parse, e.g. "100","200" gives both, while
        // "100","x" sends no dates.
        val dateList = if (!fromDate.isNullOrEmpty() && !toDate.isNullOrEmpty()) listOf(fromDate, toDate) else emptyList()
        return TripFilters(services, dateList, priceStatus)
    }
}
