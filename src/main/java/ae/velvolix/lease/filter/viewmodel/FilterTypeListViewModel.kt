/*
 * Holds the option list for one filter type, read from saved state, and derives the selected
 * options and their count from it. Each option goes through copy() before it is stored.
 */
package ae.velvolix.lease.filter.viewmodel

import ae.velvolix.base.BaseViewModel
import ae.velvolix.lease.filter.model.SelectionMode
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.model.remote.FilterOptions
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import unnamed.LoadingLiveData

class FilterTypeListViewModel(state: SavedStateHandle) : BaseViewModel() {

    /**
     * Throws if "filter_data" is missing, so the screen must always be opened with it.
     */
    val filterData = state.get<FilterData>("filter_data")
            ?: error("no filter data")

    private val mutableFilterOptions: LoadingLiveData<List<FilterOptions>> =
        LoadingLiveData(filterData.optionList.orEmpty().map { it.copy() })

    val selectionMode = SelectionMode.Companion.fromRawValue(filterData.select)

    val filterOptions: LiveData<List<FilterOptions>> = mutableFilterOptions

    /**
     * This is recomputed only when a new list is emitted through setFilterOptions. Changing
     * isSelected in place does not notify observers.
     */
    val selectedFilters = filterOptions.map { it.filter { option -> option.isSelected } }

    /**
     * For example, three options with two selected gives 2.
     */
    val resultCount = selectedFilters.map { it.size }

    fun setFilterOptions(filterOptions: List<FilterOptions>) {
        mutableFilterOptions.value = filterOptions
    }
}
