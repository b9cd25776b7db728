package ae.velvolix.fragments.home

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.model.remote.Filters
import ae.velvolix.localization.LocaleManager
import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.appboy.Appboy
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AnalyticsLogger
import unnamed.ApiService
import unnamed.CheckState
import unnamed.FilterAdapter
import unnamed.FleetClusterItem
import unnamed.LocationCache
import unnamed.SessionCache
import unnamed.SharedPrefs
import unnamed.SingleEventLiveData
import unnamed.UserProvider

/**
 * State of the carshare home map: the sharing filters, the vehicles found around the user's last
 * location with the filters applied, the vehicle selected on the map or in the carousel, and the
 * analytics events of the screen.
 */
class HomeViewModel(
    private val apiService: ApiService,
    private val sessionCache: SessionCache,
    private val userProvider: UserProvider,
    private val checkState: CheckState,
    private val localeManager: LocaleManager,
    private val appboy: Appboy,
    private val locationCache: LocationCache
) : BaseViewModel() {

    /** Read by the list adapters and the cluster renderer (currency, cached content). */
    val prefsRepo: SessionCache get() = sessionCache

    val error: BaseViewModel.Event<Any?> get() = errorEvent

    val filters = MutableLiveData<Filters>()
    val fleetList = MutableLiveData<List<Fleet>>()
    /** Fires once per session, after the first vehicle load, so the host checks for trip feedback. */
    val refreshEvent = SingleEventLiveData<Unit>()

    val locationUpdates: Flow<Location> get() = locationCache.locationUpdates

    /** "NO_NEARBY_VEHICLES" when the last search found nothing around the user. */
    var vehiclesStatus: String? = null
        private set
    var noCarsMessage: String? = null
        private set

    var selectedFleet: Fleet? = null

    private var _selectedItem: FleetClusterItem? = null
    val selectedItem: FleetClusterItem? get() = _selectedItem

    private var items: List<FleetClusterItem> = emptyList()

    /** The filters as last applied; empty until the sharing filters are loaded. */
    val appliedFilters: Filters
        get() = filters.value ?: Filters(mutableListOf(), mutableListOf(), "")

    fun setSelectedItem(item: FleetClusterItem?) {
        _selectedItem = item
        selectedFleet = item?.fleet
    }

    fun getItemAt(index: Int): FleetClusterItem? = items.getOrNull(index)

    fun indexOfItem(item: FleetClusterItem): Int? =
        items.indexOfFirst { it.fleet.vin == item.fleet.vin }.takeIf { it >= 0 }

    /** Only the filter with the given key, with the currency of all filters. */
    fun getFilterByKey(key: String): Filters {
        val all = appliedFilters
        return Filters(all.filtersList.filter { it.key == key }.toMutableList(), mutableListOf(), all.currency)
    }

    fun getClusterBounds(cluster: Cluster<FleetClusterItem>): LatLngBounds {
        val builder = LatLngBounds.builder()
        cluster.items.forEach { builder.include(it.position) }
        return builder.build()
    }

    /** Loads the sharing filters once, then the vehicles around the last known location. */
    fun fetchAvailableVehicles() = launch {
        withProgress {
            if (filters.value == null) {
                executeCall(apiService.getSharingFilters()).filters?.let { filters.value = it }
            }
            searchVehicles()
        }
    }

    fun refreshFleets() = launch {
        withProgress { searchVehicles() }
    }

    /** Narrowing by text happens in the list adapter; the query is only tracked here. */
    fun onSearchQueryChanged(query: String) {
        trackEvent("search_vehicle", "search_query" to query)
    }

    private suspend fun searchVehicles() {
        // Waits a little for a first fix; without one the search runs around 0,0 and the server
        // answers with no nearby vehicles.
        val location = locationCache.locationUpdates.replayCache.lastOrNull()
            ?: withTimeoutOrNull(LOCATION_WAIT_MS) { locationCache.locationUpdates.first() }
        val request = AvailableVehicleRequest(
            userProvider()?.customer?.customerInfo?.segment,
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0,
            selectedFilterValues()
        )
        val content = executeCall(apiService.searchAvailableVehicles(request)).data
        vehiclesStatus = content?.resultValueInCaseNoVehicle
        noCarsMessage = content?.messageInCaseNoVehicle
        content?.webCacheVersion?.let { SharedPrefs.storeValue("currentWebCacheVersion", it) }
        val vehicles = content?.vehicles.orEmpty()
            .filter { it.gpsLatitude != null && it.gpsLongitude != null && it.name != null && it.plateNumber != null }
        items = vehicles.map { FleetClusterItem(it) }
        _selectedItem = null
        fleetList.value = vehicles
        if (checkState.feedBackChecksPending) {
            checkState.feedBackChecksPending = false
            refreshEvent.emit(Unit)
        }
    }

    /**
     * The request's filter map: each selected filter's key with the keys of its selected options
     * (a list), or its chosen value for sliders and switches.
     */
    private fun selectedFilterValues(): Map<String, Any> {
        val values = mutableMapOf<String, Any>()
        filters.value?.filtersList?.forEach { filter: FilterData ->
            val key = filter.key ?: return@forEach
            if (!filter.isSelected) return@forEach
            val options = filter.optionList.orEmpty()
            val chosen = options.mapNotNull { it.selectedValue }
            if (chosen.isNotEmpty()) {
                values[key] = if (chosen.size == 1) chosen[0] else chosen
            } else {
                val selectedKeys = options.filter { it.isSelected }.map { it.key }
                if (selectedKeys.isNotEmpty()) values[key] = selectedKeys
            }
        }
        return values
    }

    /* ================= Analytics ================= */

    private fun loginStatus(): String = userProvider()?.customer?.emailAddress ?: "no"

    private fun sheetState(state: Int): String = when (state) {
        3 -> "top"
        6 -> "middle"
        4 -> "bottom"
        else -> "hidden"
    }

    private fun trackEvent(event: String, vararg properties: Pair<String, String>) {
        val common = arrayOf(
            "app language" to localeManager.getLanguageName(localeManager.getLanguage()),
            "user_login_status" to loginStatus()
        )
        AnalyticsLogger.logEventWithProperties(appboy, event, *common, *properties)
    }

    fun trackUserEvent(event: String) = trackEvent(event)

    fun trackUserEventWithValue(event: String, value: String) = trackEvent(event, "value" to value)

    fun trackCarCardClick(source: String, car: Fleet) =
        trackEvent("click_car_card", "source" to source, "vin" to (car.vin ?: ""), "car name" to (car.name ?: ""))

    fun trackImpression(item: FleetClusterItem) =
        trackEvent("car_pin_clicked", "vin" to (item.fleet.vin ?: ""), "car name" to item.title)

    fun trackBottomSheetScroll(action: String?, event: String, state: Int) {
        val properties = mutableListOf("bottom sheet state" to sheetState(state))
        action?.let { properties.add("action" to it) }
        selectedFleet?.vin?.let { properties.add("vin" to it) }
        trackEvent(event, *properties.toTypedArray())
    }

    fun trackMapEvent(action: String?, event: String, state: Int) = trackBottomSheetScroll(action, event, state)

    fun trackNoCarsEvent(event: String, state: Int) = trackEvent(event, "bottom sheet state" to sheetState(state))

    fun trackClickSearch() = trackEvent("click_search")

    fun trackEmptyResults(query: String, filterAdapter: FilterAdapter?) {
        val filterType = filters.value?.filtersList.orEmpty().filter { it.isSelected }.joinToString(", ") { it.label ?: "" }
        trackEvent(
            "search_no_results",
            "search_query" to query,
            "filter type" to filterType,
            "filters shown" to (filterAdapter?.itemCount ?: 0).toString()
        )
    }

    companion object {
        private const val LOCATION_WAIT_MS = 5_000L
    }
}
