/*
 * Runs a paged vehicle list whose content follows filter and sort state. The sorters builder
 * restores the sort list from saved state or fetches it with the filters in one API call, then
 * publishes filterData, which builds pagingData. Until sorters is observed, or publishFilters is
 * called, no filters are published and neither stream emits. publishFilters also fires a one-shot
 * event that rebuilds filteredPagingData. Each rebuild cancels the previous stream's cache scope
 * and starts a new Pager over the subclass's PagingSource, while option choices are kept as
 * isSelected flags on the shared filterData list.
 */
package ae.velvolix.lease.collections

import ae.velvolix.base.BaseViewModel
import ae.velvolix.lease.detail.FlowMode
import ae.velvolix.lease.detail.ReservationType
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.model.remote.FilterOptions
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.liveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import unnamed.ApiResult
import unnamed.LoadingLiveData
import unnamed.LocationProvider
import unnamed.Timber
import unnamed.UaePassApi

/**
 * Shared paging + filter engine for vehicle lists. Subclasses provide a [PagingSource].
 */
abstract class AbstractVehicleVM<T : Any>(
    state: SavedStateHandle,
    val api: UaePassApi,
    val locationProvider: LocationProvider,
    val flowMode: FlowMode,
) : BaseViewModel() {

    /**
     * Each value set here triggers the switchMap behind pagingData, even when the list is
     * unchanged.
     */
    private val mutableFilters: LoadingLiveData<List<FilterData>> =
        LoadingLiveData()

    val filters: LiveData<List<FilterData>> = mutableFilters

    // ── State-restored fields ───────────────────────────────────────────
    var filterData: List<FilterData> =
        state.get<List<FilterData>>("filters") ?: emptyList()

    /**
     * When present, this replaces each filter's own value as the key that matchesKey preselects.
     */
    private val productKey: String? = state.get<String>("KEY_PRODUCT")
    val carTags: String? = state.get<String>("KEY_CAR_TAGS")
    /**
     * Only when true are carTags sent to fetchFilters.
     */
    val isLuxury: Boolean =
        state.get<Boolean>("KEY_IS_LUXURY") ?: false

    // ── Sort options ────────────────────────────────────────────────────
    val sorters: LiveData<List<FilterOptions>> =
        liveData {
            // A restored sort list is emitted as is, so no API call is made, and the restored
            // filters are published so pagingData is built.
            val savedState = state.get<List<FilterOptions>>("sorting")
            if (savedState != null) {
                mutableFilters.value = filterData
                emit(savedState)
            } else {
                when (val result = api.fetchFilters(
                    flowMode.isTransfer,
                    if (isLuxury) carTags else null
                ).executeApiCall()) {
                    is ApiResult.Success -> {
                        // Restored filters win: the API list is applied only when nothing came
                        // from saved state.
                        if (filterData.isEmpty()) {
                            filterData = result.data.filters?.filtersList
                                ?.filter {
                                    // The filter lambda has a side effect: it first marks each
                                    // option through matchesKey, then keeps the filter only if
                                    // some option ended up selected, so a filter with no matching
                                    // option is dropped.
                                    it.optionList?.forEach { opts ->
                                        opts.isSelected = matchesKey(
                                            it.value, opts.key, opts.value
                                        )
                                    }
                                    // A filter with a null optionList counts as having no
                                    // selection and is dropped.
                                    it.optionList?.any { opts -> opts.isSelected } ?: false
                                }
                                ?: emptyList()
                        }
                        // Publishing here is what starts pagingData for the first time.
                        mutableFilters.value = filterData
                        emit(result.data.filters?.sorters ?: emptyList())
                    }
                    else ->
                        errorEvent.value = result.error
                }
            }
        }

    /**
     * Seeded from saved state, so a restored sort is visible before any selectSort call.
     */
    private val mutableSelectedSort: LoadingLiveData<FilterOptions> =
        LoadingLiveData<FilterOptions>().apply { state.get<FilterOptions>("selected_sort")?.let { value = it } }

    val selectedSort: LiveData<FilterOptions>
        get() = mutableSelectedSort

    /**
     * Starts true, so an empty-list state shows only after updateHasData(false).
     */
    private val mutableHasData: LoadingLiveData<Boolean> = LoadingLiveData(true)

    val hasData: LiveData<Boolean>
        get() = mutableHasData

    // Each stream's cache lives until that stream is rebuilt, then it is cancelled.
    private var pagingScope: CoroutineScope? = null
    private var filteredPagingScope: CoroutineScope? = null

    // ── Paging stream, rebuilt when filters are published ───────────────
    val pagingData: LiveData<PagingData<T>> =
        filters.switchMap {
            // Cancelling first stops the old cached flow before its replacement starts collecting.
            pagingScope?.cancel()
            provideCollectionsStream(newStreamScope().also { pagingScope = it })
        }

    // ── Paging stream, rebuilt on each filter change event ──────────────
    private val filterChanges = SingleLiveEvent<Unit>()

    /**
     * SingleLiveEvent emits only on call(), so this stream stays empty until publishFilters runs.
     */
    val filteredPagingData: LiveData<PagingData<T>> =
        filterChanges.switchMap {
            filteredPagingScope?.cancel()
            provideCollectionsStream(newStreamScope().also { filteredPagingScope = it })
        }

    // ── Subclass hooks ──────────────────────────────────────────────────
    abstract fun createPagingSource(): PagingSource<Int, T>

    /** Override to transform paging items before display. */
    open fun PagingData<T>.transformPagingData(): PagingData<T> =
        this

    // ── Helpers ─────────────────────────────────────────────────────────
    private fun matchesKey(
        defaultValue: String?, key: String, value: String
    ): Boolean = key == (productKey ?: defaultValue)
            || key == carTags
            || value.contains(locationProvider.getLocation(), ignoreCase = true)

    /**
     * Only the first "option" filter changes; for options daily and monthly, choosing monthly
     * leaves only monthly selected.
     */
    fun selectOption(option: FilterOptions) {
        filterData.firstOrNull { it.viewType == "option" }
            ?.optionList?.forEach { it.isSelected = option.value == it.value }
        publishFilters()
    }

    /**
     * Republishing rebuilds both streams, so a new PagingSource is created after the sort changes.
     */
    fun selectSort(sort: FilterOptions) {
        mutableSelectedSort.value = sort
        publishFilters()
    }

    /**
     * Pushes filterData, which rebuilds pagingData, then fires the event that rebuilds
     * filteredPagingData.
     */
    fun publishFilters() {
        mutableFilters.value = filterData
        filterChanges.call()
    }

    fun updateHasData(hasData: Boolean) {
        mutableHasData.value = hasData
    }

    /**
     * Reads the first selected option of the first "option" filter with a non-blank value, drops
     * "_price" and uppercases it, so "daily_price" is looked up as DAILY. No selection or an
     * unknown name gives MONTHLY.
     */
    fun getReservationType(): ReservationType {
        return filterData.firstOrNull {
            it.viewType == "option" && !it.value.isNullOrBlank()
        }?.optionList?.firstOrNull { it.isSelected }?.value
            ?.let {
                try {
                    ReservationType.valueOf(
                        it.replace("_price", "").uppercase()
                    )
                } catch (e: Exception) {
                    ReservationType.MONTHLY
                }
            } ?: ReservationType.MONTHLY
    }

    fun getVisibleFilters(): List<FilterData> {
        val option = filterData.firstOrNull {
            it.viewType == "option" && !it.value.isNullOrBlank()
        }
        // Despite its name, this holds the unselected options of the option filter.
        val isDailySelected =
            option?.optionList?.filter { !it.isSelected } ?: emptyList()

        // Each filter keyed "<unselected value>_price" is hidden: with daily selected and monthly
        // unselected, the monthly_price filter goes. With no unselected options, only filters
        // whose key is null are hidden.
        return filterData.filter { filter ->
            if (isDailySelected.isNotEmpty()) {
                isDailySelected.none { it ->
                    filter.key == "${it.value}_price"
                }
            } else {
                filter.key != null
            }
        }
    }

    /**
     * Labels of selected or labelled options, keyed by filter name, for the currently
     * visible filters. Filters without any such option are left out.
     */
    fun getSelectedOptionsByFilter(): Map<String, List<String>> =
        getVisibleFilters().associate { filter ->
            val labels = filter.optionList
                ?.filter { !it.selectedValue.isNullOrEmpty() || it.isSelected }
                ?.map { it.selectedValue ?: it.value } ?: emptyList()
            // A null key becomes an empty key, and for duplicate keys associate keeps the last
            // entry.
            filter.key.orEmpty() to labels.filterNotNull()
        }.filter { it.value.isNotEmpty() }

    // A child of viewModelScope, so it is also cancelled when the view model is cleared.
    private fun newStreamScope(): CoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + Job(viewModelScope.coroutineContext[Job]))

    /**
     * Emitting an empty page first clears the old list while the new Pager loads.
     */
    private fun provideCollectionsStream(scope: CoroutineScope): LiveData<PagingData<T>> = liveData {
        emit(PagingData.empty())
        // transformPagingData is mapped over the cached stream, so the PagingData cached in scope
        // is untransformed.
        emitSource(
            Pager(
                config = PagingConfig(
                    pageSize = 10,
                    prefetchDistance = 5,
                    enablePlaceholders = false,
                    initialLoadSize = 10
                ),
                pagingSourceFactory = {
                    Timber.FOREST.info("paging source instantiated")
                    createPagingSource()
                }
            ).liveData.cachedIn(scope)
                .map { it.transformPagingData() }
        )
    }

    companion object
}
