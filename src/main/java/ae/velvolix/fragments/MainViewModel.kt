/*
 * Holds the state of a map screen that lists rentable fleets, tracks which fleet and product the
 * user picked, and checks the current reservation against geofences and parking rules. callApis
 * refreshes the profile and stored vehicle data, then loads the fleets for the current country.
 * selectFleetByVin or selectVehicleFromStorage then sets an index into that list. initFleetInfo
 * builds a FleetInfo with similar fleets and product details merged from the vehicle-details API.
 * selectedProductIndex then picks one entry both in productDetails and in the vehicle cost items,
 * so a fleet must be selected and loaded before any product lookup.
 */
package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.datamodel.nimbus.FleetInfo
import ae.velvolix.datamodel.nimbus.FuelDetail
import ae.velvolix.datamodel.nimbus.ParkingCheckResponse
import ae.velvolix.datamodel.nimbus.ParkingDetail
import ae.velvolix.datamodel.nimbus.ParkingGeofenceResponse
import ae.velvolix.datamodel.nimbus.ProductDetail
import ae.velvolix.localization.Country
import ae.velvolix.usecase.GeofenceRequest
import ae.velvolix.usecase.ParkingCheckRequest
import ae.velvolix.usecase.ParkingZoneGeofenceBoundaryUseCase
import ae.velvolix.utils.SingleLiveEvent

import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.lifecycle.LiveData

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.norvevik.g.maps.model.BitmapDescriptor
import org.norvevik.g.maps.model.BitmapDescriptorFactory
import org.norvevik.g.maps.model.LatLng
import org.norvevik.g.maps.model.MarkerOptions

import unnamed.Analytics
import unnamed.CountryCodeProvider
import unnamed.AppUtils
import unnamed.FleetDataHelper
import unnamed.GeofenceResult
import unnamed.KeyValuePair
import unnamed.LoadingLiveData
import unnamed.LocationBus
import unnamed.Logging
import unnamed.NetworkCheckUseCase
import unnamed.PrefRepository
import unnamed.PrefsStore
import unnamed.PushMessageBus
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.UaePassApi
import unnamed.UserProvider
import ae.velvolix.utils.requireValue
import unnamed.toLogSafe

/**
 * Network calls run in coroutines started by launch and go through executeCall and withProgress
 * from BaseViewModel; results reach the UI only through the LiveData and SingleLiveEvent fields
 * below.
 */
class MainViewModel(
    private val countryProvider: CountryCodeProvider,
    val pushMessageBus: PushMessageBus,
    private val prefs: PrefRepository,
    private val apiService: UaePassApi,
    private val userProvider: UserProvider,
    private val networkChecker: NetworkCheckUseCase,
    private val profileUseCase: ProfileUseCase,
    private val locationProvider: LocationBus,
    private val geofenceUseCase: ParkingZoneGeofenceBoundaryUseCase,
    private val logger: Logging.Logger,
) : BaseViewModel() {

    // -- Properties ----------------------------------------------------------
    val hasVehicleEvent = SingleLiveEvent<Boolean>()
    /**
     * Called in callApis after the profile reload and again after vehicle data is saved.
     */
    val dismissEvent = SingleLiveEvent<Unit>()
    /**
     * Written only by callApis for non-guest users; selectedFleet, selectFleetByVin and
     * selectVehicleFromStorage read it through requireValue, so they expect it to hold a value
     * already.
     */
    private val fleets = LoadingLiveData<List<Fleet>>()
    val progress = LoadingLiveData<Boolean>(false)
    private val fleetInfo = LoadingLiveData<FleetInfo>()
    private val geofences = LoadingLiveData<List<ParkingGeofenceResponse.ParkingGeofence>>()
    /**
     * These four events carry the outcomes of the reservation checks and are exposed read-only
     * through the LiveData getters below.
     */
    private val parkingDataEvent = SingleLiveEvent<ParkingCheckResponse.ParkingData>()
    private val fuelRequiredEvent = SingleLiveEvent<GeofenceResult.FuelRequired>()
    private val warningEvent = SingleLiveEvent<GeofenceResult.Restricted>()
    private val genericEvent = SingleLiveEvent<Any>()

    /**
     * Index into the fleets list, with -1 meaning no selection; indexOfFirst also yields -1 when
     * no fleet matches.
     */
    private var selectedFleetIndex = -1
    /**
     * Indexes both productDetails and vehicleDetails.costItems; the public setter does no bounds
     * check, so hasSelectedProduct, getFuelDetail and getParkingDetail check the range, while
     * refreshSelectedProduct and getSelectedProduct do not.
     */
    var selectedProductIndex = 0
    var refreshing = false
    var productDetails: List<ProductDetail>? = null
    /**
     * Read from prefs once at construction; every later change is written back as the whole set by
     * setCategoryChecked.
     */
    var dismissedCategories: MutableSet<String> = prefs.getDismissedCategories().toMutableSet()
        private set

    /**
     * Used for offer titles and for every price in buildFleetSpan.
     */
    private val offerColor = Color.parseColor("#FF3366")

    val isSignedIn: Boolean get() = userProvider.isSignedIn()
    fun isLoggedIn(): Boolean = userProvider.isLoggedIn()
    val isGuest: Boolean get() = userProvider.isGuest()
    val isPromoActive: Boolean get() = false
    /**
     * toMinutes(0, "h") passes 0 minutes to AppUtils.fromMinutes.
     */
    val zeroDuration: Long get() = toMinutes(0, "h")
    val errorEventLive: LiveData<GeofenceResult.FuelRequired> get() = fuelRequiredEvent
    val warningEventLive: LiveData<GeofenceResult.Restricted> get() = warningEvent
    val genericEventLive: LiveData<Any> get() = genericEvent
    val parkingDataEventLive: LiveData<ParkingCheckResponse.ParkingData> get() = parkingDataEvent
    val fleetInfoLiveData: LiveData<FleetInfo> get() = fleetInfo
    val fleetsLiveData: LiveData<List<Fleet>> get() = fleets
    val geofencesLiveData: LiveData<List<ParkingGeofenceResponse.ParkingGeofence>> get() = geofences

    /**
     * With selectedFleetIndex at -1, List.get throws, so callers should check hasSelectedFleet
     * first.
     */
    val selectedFleet: Fleet get() = fleets.requireValue()[selectedFleetIndex]
    val lastLocation: Location? get() = locationProvider.lastKnownLocation()

    fun hasSelectedFleet(): Boolean = selectedFleetIndex >= 0

    /**
     * Whether the map has already been centred on the user's location and the first fleets
     * requested; the map screen sets it once a location was found.
     */
    private var locationInitialized = false

    fun isLocationInitialized(): Boolean = locationInitialized

    fun setLocationInitialized(initialized: Boolean) {
        locationInitialized = initialized
    }

    /** A booking made from the map starts now (epoch milliseconds). */
    fun getStartTime(): Long = AppUtils.offset(0)

    /**
     * The end of a booking of [value] units of [bookingType] ("h", "d", otherwise 30 minutes, as
     * toMinutes counts them) from now, in epoch milliseconds.
     */
    fun getEndTime(value: Int = 1, bookingType: String): Long = getStartTime() + toMinutes(value, bookingType)

    /**
     * Needs a selected fleet, because selectedFleet is read first. Similar fleets and category
     * product details are computed before the vehicle-details call. The API data then fills
     * vehicleDetails and is merged into productDetails. The FleetInfo is published last, so
     * observers see it complete.
     */
    fun initFleetInfo(): Job = launch {
        val fleet = selectedFleet
        // get available fleets of same group
        val fleetInfo = FleetInfo(findSimilarFleets(fleet), fleet)
        // initialize the product details with fleet ones
        productDetails = FleetDataHelper.getProductDetails(fleet.categoryCode)

        progress.value = true
        // get the current vehicle details cost by calling API
        val apiResponse = executeCall(apiService.getVehicleDetails(selectedFleet.vin))
        progress.value = false

        // This local fleetInfo shadows the LiveData property, which is why the publishing line
        // names it through this@MainViewModel.
        fleetInfo.vehicleDetails = apiResponse.data
        // update product details by the ones from current fleet & api response
        productDetails?.let { productDetails = FleetDataHelper.mergeProductDetails(apiResponse.data, it) }
        // put the updated data in live data so we update UI
        this@MainViewModel.fleetInfo.setValue(fleetInfo)
    }

    /**
     * A category is enabled unless it was dismissed, so a code never seen before counts as
     * enabled.
     */
    fun isCategoryEnabled(categoryCode: String): Boolean {
        return !dismissedCategories.contains(categoryCode)
    }

    fun setCategoryChecked(catCode: String, checked: Boolean) {
        // Unchecking adds the code; a repeated add leaves the set unchanged, and removing an
        // absent code is a no-op.
        if (!checked) dismissedCategories.add(catCode) else dismissedCategories.remove(catCode)
        prefs.saveDismissedCategories(dismissedCategories)
    }

    /**
     * Publishing null fleetInfo makes hasSelectedProduct false until initFleetInfo runs again.
     */
    fun resetSelection() {
        selectedFleetIndex = -1
        selectedProductIndex = 0
        fleetInfo.setValue(null)
        productDetails = null
    }

    fun selectFleetByVin(vin: String) {
        // Selects the first fleet with a matching vin; on no match the index becomes -1 and only a
        // log line records it.
        selectedFleetIndex = fleets.requireValue().indexOfFirst { it.vin == vin }
        if (selectedFleetIndex == -1) logger.log("unknown vin: ${vin.toLogSafe()}")
    }

    fun refreshSelectedProduct() {
        // Changes the object already held by the LiveData without setValue, so observers are not
        // notified. An out-of-range index throws from List.get, and a null productDetails stores
        // null.
        fleetInfo.value?.productDetail = productDetails?.get(selectedProductIndex)
    }

    /**
     * Without network it emits net_unavail and makes no calls. Otherwise, inside withProgress, it
     * reloads the profile for signed-in users and fetches vehicle data once while the PrefsStore
     * flag is unset. Guests get no fleets. It then validates any stored vehicle selection and
     * clears isLoading.
     */
    fun callApis(): Job = launch {
        if (!networkChecker.isNetworkAvailable()) {
            errorEvent.emit(R.string.net_unavail)
            return@launch
        }
        withProgress {
            // refresh the profile of a signed in user
            if (userProvider.isSignedIn()) {
                profileUseCase.loadProfile()
                dismissEvent.call()
            }
            // get the customer and contract ids
            val customerId = userProvider()?.customer?.id
            val contractId = userProvider()?.contractId

            // fetch the vehicle data if it is not stored yet
            if (!PrefsStore.getBoolean("ekar_has_vehicle_data")) {
                val response = apiService.getVehicleData(customerId, contractId)
                val vehicleData = executeCall(response).data
                prefs.saveVehicleData(vehicleData)
                dismissEvent.call()
            }

            // guests don't load the fleets:
            if (!userProvider.isGuest()) {
                // get the country as string
                val countryCodeAsString = countryProvider().toString()
                // get the map fleet available for the selected country
                fleets.value = apiService.getFleets(customerId, contractId, countryCodeAsString).let { executeCall(it).data }
            }
            // validate the stored vehicle selection, if any
            validateSnapperSelection()
            // dismiss the progress bar
            isLoading.setValue(false)
            // load the geofence boundaries when enabled
            if (isPromoActive) checkGeoFence()
        }
    }

    /**
     * Example: with three product details, index 2 is accepted and index 3 is rejected. A null
     * fleetInfo, a null productDetails or no selected fleet also give false.
     */
    fun hasSelectedProduct(): Boolean {
        val fleetInfo = fleetInfo.value
        if (fleetInfo != null && productDetails != null && hasSelectedFleet()) {
            val productIndex = selectedProductIndex
            val productCount = productDetails?.size ?: 0
            if (productIndex >= 0 && productIndex < productCount) return true
        }
        return false
    }

    /**
     * A stored "vin" takes priority over "itemId". The vin is removed only when no fleet is
     * selected, together with the analytics and tracking events. The itemId is removed whether or
     * not a fleet is selected.
     */
    fun validateSnapperSelection() {
        if (PrefsStore.getString("vin").isNotEmpty()) {
            if (selectedFleetIndex >= 0) hasVehicleEvent.emit(true) else {
                errorEvent.emit(R.string.err_vehicle_unavail)
                // track that the requested vehicle is not available
                Analytics.logEvent("snapper_open", KeyValuePair.of("snapper_has_vehicle", "no"))
                TrackingHelper.track(TrackingEvents.snapperOpened(), KeyValuePair.of("snapper_has_vehicle", "no"))
                PrefsStore.remove("vin")
            }
        } else if (PrefsStore.getString("itemId").isNotEmpty()) {
            if (selectedFleetIndex >= 0) hasVehicleEvent.emit(true) else {
                errorEvent.emit(R.string.err_vehicle_unavail)
            }
            PrefsStore.remove("itemId")
        }
    }

    /**
     * Clears isLoading in the result callback, then routes each GeofenceResult type to its event;
     * Allowed and Failure both send only their payload to genericEvent.
     */
    fun checkFuelAndParking(): Job = launch {
        val reservation = userProvider()?.currentReservation?.reservationId
        // A missing or blank reservation id ends with errorEvent.call() and no payload.
        if (reservation != null && !reservation.isBlank()) {
            isLoading.value = true
            geofenceUseCase.checkGeofenceUseCase.invoke(this, reservation) {
                isLoading.value = false
                when (it) {
                    is GeofenceResult.FuelRequired -> fuelRequiredEvent.emit(it)
                    is GeofenceResult.Restricted -> warningEvent.emit(it)
                    is GeofenceResult.Allowed -> genericEvent.emit(it.payload)
                    is GeofenceResult.Failure -> genericEvent.emit(it.payload)
                }
            }
            return@launch
        }
        errorEvent.call()
    }

    /**
     * The key keeps the first two colon-separated parts of productCode. For example, "A:B:C"
     * becomes "A:B". "A:B", a single part or a null code all give an empty key, which ends the
     * coroutine before any request.
     */
    private fun checkGeoFence(): Job = launch {
        val reservation = userProvider()?.currentReservation ?: return@launch
        val geofenceKey = reservation.productCode
            ?.split(":")
            ?.let { if(it.size > 2) it else null }
            ?.subList(0, 2)
            ?.joinToString(":")
            .run { this ?: "" }
            .also { if (it.isEmpty()) return@launch }

        geofenceUseCase.getGeofenceBoundaries(
            this,
            GeofenceRequest(geofenceKey, reservation.productTypeCode),
            { data ->
                if (data.list != null) {
                    // A non-null list replaces the geofences; otherwise the response message goes
                    // to errorEvent.
                    geofences.value = data.list
                } else {
                    errorEvent.emit(data.message)
                }
            })
    }

    /**
     * A missing reservation raises errorEvent with no payload. Otherwise isLoading is set before
     * the check and cleared in its callback, which publishes parking data or the error message.
     */
    fun checkIsParkingAllowed(): Job = launch {
        val reservation = userProvider()?.currentReservation
        if (reservation == null) {
            errorEvent.call()
            return@launch
        }

        isLoading.value = true
        val subscription = geofenceUseCase.isParkingAllowed(
            this,
            ParkingCheckRequest(reservation.reservationId),
            { state ->
                isLoading.value = false
                // Assigned directly with value rather than through emit, unlike the other events.
                if (state.data != null) parkingDataEvent.value = state.data
                else errorEvent.emit(state.message)
            })

        // A null result from isParkingAllowed is reported through errorEvent with no payload.
        if (subscription == null) errorEvent.call()
    }

    /**
     * Whether the selected product has the flag set; on errors it falls back to the country check
     */
    val isProductAvailable get():Boolean = try {
        // A null productDetails or a null flag gives false directly; only an exception, such as an
        // out-of-range index, falls back to the country check.
        productDetails?.get(selectedProductIndex)?.isSaNamespace ?: false
    } catch (e:Exception) {
        e.printStackTrace()
        countryProvider.invoke() == Country.SA /* saudi */
    }

    /**
     * check if current product detail is the first one
     */
    fun isFirstProduct(): Boolean = selectedProductIndex == 0

    /**
     * check if current product detail is the last one
     */
    fun isLastProduct(): Boolean = selectedProductIndex == (productDetails?.size ?: -1).minus(1)

    /**
     * try get the selected product details
     */
    fun getSelectedProduct(): ProductDetail =
        checkNotNull(productDetails?.get(selectedProductIndex)) { "product detail is null" }

    /**
     * Returns null when there are no vehicle details or cost items, or when selectedProductIndex
     * is outside the cost items.
     */
    fun getFuelDetail(): FuelDetail? {
        return fleetInfoLiveData.value?.vehicleDetails?.costItems
            ?.takeIf { selectedProductIndex >= 0 && selectedProductIndex < it.size }
            ?.get(selectedProductIndex)?.fuelDetail
    }

    /**
     * Uses the same lookup and bounds check as getFuelDetail, returning the parking part of the
     * cost item.
     */
    fun getParkingDetail(): ParkingDetail? {
        return fleetInfoLiveData.value?.vehicleDetails?.costItems
            ?.takeIf { selectedProductIndex >= 0 && selectedProductIndex < it.size }
            ?.get(selectedProductIndex)?.parkingDetail
    }

    /**
     * A fleet matches when its vin equals either the stored "vin" or the stored "itemId". With no
     * match the previous selection is kept rather than cleared.
     */
    fun selectVehicleFromStorage() {
        // vehicle selected from search
        val vin = PrefsStore.getString("vin")
        val storeId = PrefsStore.getString("itemId")
        val index = fleets.requireValue().indexOfFirst { it.vin == vin || it.vin == storeId}
        index.takeIf { it >= 0 }?.let { selectedFleetIndex = it }
    }

    fun createMarkerOptions(loc: LatLng?): MarkerOptions? {
        // get reservation from user provider
        val reservation = userProvider()?.currentReservation ?: return null
        val latLng = loc ?: LatLng(reservation.latitude.toDouble(), reservation.longitude.toDouble())

        return MarkerOptions().run {
            position(latLng)
            icon(FleetDataHelper.getMarkerIcons()["current_reservation"] as BitmapDescriptor?)
        }
    }

    /**
     * Units are multiplied in Int before conversion. For example, value 2 with "d" gives 2880
     * minutes, and value 3 with any unknown unit gives 90. The minute count is then handed to
     * AppUtils.fromMinutes.
     */
    fun toMinutes(value: Int = 1, timeUnit: String): Long {
        val minutes = when (timeUnit) {
            "h" -> 60 // 1 hour
            "d" -> 1440 // 1 day
            else -> 30 // 30 minutes
        } * value
        return AppUtils.fromMinutes(minutes)
    }

    /**
     * Returns an empty list when no fleets are loaded yet.
     */
    fun getFleetsByCategory(catCode: String) = fleetsLiveData.value?.filter { it.categoryCode == catCode } ?: emptyList()

    /**
     * Derives the same two-part key as checkGeoFence but does not stop on an empty key; it returns
     * a request holding that empty key, and returns null only without a reservation.
     */
    fun buildGeofenceRequest(): GeofenceRequest? {
        val reservation = userProvider()?.currentReservation ?: return null
        val key = reservation.productCode
            ?.split(":")
            ?.let { if(it.size > 2) it else null }
            ?.subList(0, 2)
            ?.joinToString(":")
            .run { this ?: "" }
        return GeofenceRequest(key, reservation.productTypeCode)
    }

    /**
     * Falls back to the bundled marker drawable when the helper has no icon for the type.
     */
    fun getMarkerIcon(markerType: String): BitmapDescriptor =
        FleetDataHelper.getMarkerIcons()[markerType] as BitmapDescriptor?
            ?: BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ekar)

    /**
     * The text is read as a UTC wall-clock time. withZoneSameInstant keeps the instant, so the
     * system zone does not change the result. Null input gives null, and text in another format
     * makes LocalDateTime.parse throw.
     */
    fun parseLimitToMillis(limit: String?): Long? {
        return limit?.let {
            LocalDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .atZone(ZoneId.of("UTC"))
                .withZoneSameInstant(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
        }
    }

    /**
     * Keeps fleets of the same category, excluding the fleet itself by vin. At most the first five
     * in list order are returned, and the list is empty while fleets are unloaded.
     */
    fun findSimilarFleets(currentFleet: Fleet): List<Fleet> {
        return fleets.value?.filter {
            currentFleet.categoryCode == it.categoryCode && currentFleet.vin != it.vin
        }?.take(5) ?: emptyList()
    }

    /**
     * Builds four lines: the title, the subtitle, the formatted amount and the currency. Each span
     * runs from its segment's start to the current length, so it includes the trailing newline.
     * Without templateDetail the result is an empty SpannedString.
     */
    fun buildFleetSpan(fleet: Fleet): CharSequence {
        val builder = SpannableStringBuilder()
        val d = fleet.templateDetail
        if (d != null) {
            builder.apply {
                val boldStart = length

                // title, highlighted for offers
                val titleStart = length
                // displayType is compared to "OFFER" ignoring case, so "offer" also gets
                // offerColor.
                val titleColor = if (fleet.displayType.equals("OFFER", ignoreCase = true)) offerColor else Color.BLACK
                append(d.title)
                append('\n')
                setSpan(ForegroundColorSpan(titleColor), titleStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(RelativeSizeSpan(0.8f), titleStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // subtitle
                val subtitleStart = length
                append(d.subTitle)
                append('\n')
                setSpan(ForegroundColorSpan(Color.BLACK), subtitleStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(RelativeSizeSpan(1.0f), subtitleStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // then append the price
                val priceStart = length
                append(AppUtils.formatAmount(d.amount))
                append('\n')
                setSpan(ForegroundColorSpan(offerColor), priceStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(RelativeSizeSpan(1.5f), priceStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                val descriptionStart = length
                append(d.currency)
                setSpan(ForegroundColorSpan(Color.BLACK), descriptionStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(RelativeSizeSpan(1.0f), descriptionStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // boldStart was taken while the builder was still empty, so bold covers the whole
                // text.
                setSpan(StyleSpan(Typeface.BOLD), boldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // SpannedString makes an immutable copy of the text and its spans.
        return SpannedString(builder)
    }
}
