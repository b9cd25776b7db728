/*
 * Loads the available filters from the API and marks each option as selected, either from
 * selections kept in saved state or from defaults. It then keeps a result count in step by sending
 * the current selections to a count endpoint. The init block calls setUp, which calls
 * loadFilterList. On success, that sets the filters and waits for loadCategoryGroupCount to
 * finish. selectOptions changes option flags in place, and applyFilters re-emits the filters and
 * recounts.
 */
package ae.velvolix.lease.filter.viewmodel

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.Balance
import ae.velvolix.lease.detail.FlowMode
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.model.remote.FilterOptions
import ae.velvolix.lease.filter.model.remote.Filters
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.LocationDataProvider
import unnamed.LoadingLiveData
import unnamed.UaePassApi

class FilterViewModel(
    state: SavedStateHandle,
    private val api: UaePassApi,
    private val locationDataProvider: LocationDataProvider,
    val mode: FlowMode
) : BaseViewModel() {

    private val mutableFilters = LoadingLiveData<Filters>()
    val filters: LiveData<Filters> = mutableFilters

    private val mutableResultCount = LoadingLiveData<Int>()
    val resultCountLiveData: LiveData<Int> = mutableResultCount

    val balanceEvent = SingleLiveEvent<Balance>()
    val completionEvent = SingleLiveEvent<Unit>()

    /**
     * This is a var because resetFilters clears it. After that, loadFilterList falls back to the
     * default selections.
     */
    private var filterDataList = state.get<List<FilterData>>("filters") ?: emptyList()

    private val carTags = state.get<String>("KEY_CAR_TAGS")
    private val isLuxury = state.get<Boolean>("KEY_IS_LUXURY") ?: false


    private fun setUp() {
        mutableResultCount.value = 0
        loadFilterList()
    }

    fun resetFilters() {
        mutableResultCount.value = 0
        filterDataList = emptyList()
        loadFilterList()
    }

    /**
     * Builds a map from each filter key to its chosen values. An option counts if it has a
     * non-empty selectedValue or is selected, and it sends its selectedValue, or its key when that
     * is null. For example, a selected option with key "a" and no selectedValue sends "a".
     */
    fun loadCategoryGroupCount() = viewModelScope.launch {
        isLoading.value = true
        val filterMap = mutableMapOf<String?, List<String>>()
        computeAvailableFilters().forEach {
            val value = it.optionList
                    ?.filter { option -> !option.selectedValue.isNullOrEmpty() || option.isSelected }
                    ?.map { data ->
                        data.selectedValue ?: data.key
                    } ?: emptyList()
            filterMap[it.key] = value
        }
        // Filters with nothing chosen are left out of the request.
        val updatedFilters = filterMap.filter { it.value.isNotEmpty() }
        val request = mapOf(
                "is_transfer" to mode.isTransfer,
                "filters" to updatedFilters
        )
        val result = api.getFiltersCount(request).executeApiCall()
        // Loading is cleared before the result is handled. A success whose count is missing posts
        // null.
        isLoading.value = false
        when (result) {
            is ApiResult.Success -> mutableResultCount.value =
                result.data.data?.count?.toInt()
            else -> errorEvent.value = result.errorMessage()
        }

    }

    fun findFilterData(filterType: String): FilterData? {
        // Returns the first match by key, or null before any filters are loaded.
        return filters.value?.filtersList?.firstOrNull { it.key == filterType }
    }

    fun loadFilterList() = viewModelScope.launch {
        isLoading.value = true
        // Car tags are sent only in luxury mode.
        when (val result = api.getFilters(
                mode.isTransfer,
                if (isLuxury) carTags else null
            ).executeApiCall()) {
            is ApiResult.Success -> {
                result.data.data?.apply {
                    filtersList.forEach { data ->
                        data.optionList?.forEach { option ->
                            val existingData =
                                filterDataList.firstOrNull { it.key == data.key }
                            val existingOption =
                                existingData?.optionList?.firstOrNull { it.key == option.key }
                            // A saved option is matched by filter key and then option key, and
                            // both of its fields are restored.
                            if (existingOption != null) {
                                option.selectedValue = existingOption.selectedValue
                                option.isSelected = existingOption.isSelected
                            } else {
                                // With no saved option, an option is selected when its key equals
                                // the filter's value, or when its value contains the current city
                                // name, ignoring case.
                                option.isSelected =
                                    option.key == data.value || option.value.contains(
                                        locationDataProvider.cityName,
                                        true
                                    )
                            }
                        }
                    }
                }
                mutableFilters.value = result.data.data
                // Joining means this launch ends only after the count request finishes.
                loadCategoryGroupCount().join()
            }
            else -> {
                errorEvent.value = result.errorMessage()
            }
        }
        isLoading.value = false
    }

    private fun computeAvailableFilters(): List<FilterData> {
        // Takes the first filter whose viewType is "option" and whose value is not blank, and
        // keeps its unselected options.
        val filtersToExclude =
            filters.value?.filtersList?.firstOrNull { it.viewType == "option" && !it.value.isNullOrBlank() }
                ?.optionList?.filter { !it.isSelected }.orEmpty()
        return filters.value?.filtersList?.filter {
            if (filtersToExclude.isNotEmpty()) {
                // Drops any filter keyed "<option key>_price" for an unselected option. For
                // example, unselected "sedan" removes "sedan_price".
                !filtersToExclude.any { data ->
                    it.key == "${data.key}_price"
                }
            } else {
                // Only when nothing is excluded are filters with a null key dropped.
                it.key != null
            }
        }.orEmpty()
    }

    fun applyFilters() {
        mutableResultCount.value = 0
        // Re-assigns the same value so that observers see the selection changes made in place.
        mutableFilters.value = filters.value
        loadCategoryGroupCount()
    }

    fun selectOptions(selectedFilters: List<FilterOptions>, filterType: String) {
        val selectedKeys = selectedFilters.map { it.key }.toSet()
        findFilterData(filterType)
            ?.optionList
            ?.forEach {
                // Options not in the given list become deselected. Observers are not notified
                // until applyFilters runs.
                it.isSelected = selectedKeys.contains(it.key)
            }
    }

    /**
     * This sits after all property declarations because setUp uses them and init blocks run in
     * declaration order.
     */
    init {
        setUp()
    }
}
