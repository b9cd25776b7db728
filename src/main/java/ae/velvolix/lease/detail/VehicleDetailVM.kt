/*
 * Backs a vehicle detail screen. It loads the vehicle by code and, in SWITCH mode, also loads the
 * user's current lease reservation. It merges the slider, the lease reservation and the chosen
 * extension into one duration value. It derives the cost, savings, fee and date texts from that
 * duration and the loaded vehicle, and fetches variants for the chosen duration. The vehicle,
 * filters, sort, item id, total and reservation type come from the SavedStateHandle, and the
 * vehicle is replaced once the detail request succeeds.
 */
package ae.velvolix.lease.detail

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.CouponInfo
import ae.velvolix.lease.datamodel.CategoryGroupVariantsRequest
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.DatesRangeViewModel
import ae.velvolix.lease.datamodel.LeasingState
import ae.velvolix.lease.datamodel.ModelVariant
import ae.velvolix.lease.datamodel.TagAttributes
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.localization.Country
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.ApiResult
import unnamed.ApiService
import unnamed.UserProvider
import unnamed.CategoryRepository
import unnamed.CountryCodeProvider
import unnamed.DurationRange
import unnamed.LocationProvider
import unnamed.Logging
import unnamed.buildTags
import unnamed.formatPrice
import unnamed.refresh
import ae.velvolix.utils.requireValue

class VehicleDetailVM(
    savedStateHandle: SavedStateHandle,
    private val authStore: UserProvider,
    private val countryProvider: CountryCodeProvider,
    private val localeProvider: LocationProvider,
    private val apiService: ApiService,
    private val categoryRepository: CategoryRepository,
    private val logger: Logging.Logger,
    private val analyticsParams: Map<String, String>,
    val flowMode: FlowMode
) : BaseViewModel() {

    /**
     * Read from saved state and defaults to MONTHLY. Assigning it stores the field first. If a
     * vehicle is loaded, it then sends the duration options for the new type: the daily or weekly
     * price collections of shortTerm, or the keys of the monthly price map. With no vehicle or no
     * verticals, only the field changes.
     */
    var reservationType: ReservationType =
        savedStateHandle.get<ReservationType>("reservationType")
            ?: ReservationType.MONTHLY
        set(value) {
            field = value
            val vehicleData = vehicleLiveData.value ?: return
            vehicleData.verticals?.apply {
                when (value) {
                    ReservationType.DAILY -> durationOptionsEvent.send(
                        shortTerm?.dailyPrice?.toList()
                    )

                    ReservationType.WEEKLY -> durationOptionsEvent.send(
                        shortTerm?.weeklyPrice?.toList()
                    )

                    ReservationType.MONTHLY -> durationOptionsEvent.send(
                        monthly?.monthlyPrice?.keys?.toList()
                    )
                }
            }
        }


    /**
     * Backed by saved state under "model_item", so it may already hold a vehicle before the detail
     * request finishes.
     */
    private val vehicleLiveData: MutableLiveData<CategoryVehicle> =
        savedStateHandle.getLiveData("model_item")
    /**
     * Single duration value merged from the three sources added in init; the price texts, the
     * variant request and the selected index all read it.
     */
    private val durationSelection = MediatorLiveData<Int>()
    /**
     * Initialised after vehicleLiveData and reservationType, so the default can come from a
     * vehicle restored from saved state; with none it falls back to 1.
     */
    private val sliderProgress: MutableLiveData<Int> = MutableLiveData(getDefaultDuration() ?: 1)

    private val leaseReservation: MutableLiveData<LeasingState.LeaseReservation> = MutableLiveData()


    private val couponLiveData: MutableLiveData<CouponInfo?> = MutableLiveData(null)

    private val selectedMonths = MutableLiveData<Int>()
    private val filters = savedStateHandle.get<List<FilterData>>("filters") ?: emptyList()
    private val sortOrder: String = savedStateHandle.get("selected_sort") ?: "price-asc"
    private val itemId: String = savedStateHandle.get("itemId") ?: ""
    /**
     * Defaults to 1 when the saved state has no "total" entry.
     */
    private val totalCount: Int = savedStateHandle.get("total") ?: 1

    private val variantsEvent = SingleLiveEvent<List<ModelVariant>?>()

    init {

        // Slider moves only drive the duration in RESERVATION mode; in other modes the slider
        // value is stored but ignored here.
        durationSelection.addSource(sliderProgress) {
            if (flowMode == FlowMode.RESERVATION)
                durationSelection.value = sliderProgress.requireValue()
        }

        // A new lease reservation recomputes the duration with the current extension, or with 0
        // months if none has been chosen yet.
        durationSelection.addSource(leaseReservation) {
            val selectedIntervals = selectedMonths.value ?: 0
            durationSelection.value = calculateMonths(it, selectedIntervals)
        }
        // Expects leaseReservation to be set before an extension is selected.
        durationSelection.addSource(selectedMonths) {
            val selectedIntervals = leaseReservation.requireValue()
            durationSelection.value = calculateMonths(selectedIntervals, it)
        }
        // Prefers the code of a vehicle restored from saved state over itemId. The lease state is
        // fetched only after the detail call returns, and the loading flag stays on across both
        // calls.
        viewModelScope.launch {
            isLoading.value = true
            val id = vehicleLiveData.value?.code ?: itemId
            fetchCategoryDetail(id)
            if (flowMode == FlowMode.SWITCH) {
                fetchLeaseState()
            }
            isLoading.value = false
        }
    }

    /**
     * Tag building runs on the IO dispatcher each time a new vehicle is emitted.
     */
    private val tagsLiveData = vehicleLiveData.switchMap { vehicle ->
        liveData(Dispatchers.IO) {
            emit(
                buildTags(vehicle, categoryRepository.getTagMappings())
            )
        }
    }

    fun setSliderProgress(progress: Int) {
        sliderProgress.value = progress
    }


    fun getTrackingParams() = analyticsParams
    fun getRequestHeaders() = categoryRepository.getRequestHeaders()
    fun getCostLiveData(): LiveData<String> = costText

    fun getCountry() = countryProvider.invoke()

    private val variantSelectedEvent = SingleLiveEvent<Pair<ModelVariant, CategoryVehicle>>()

    private val durationOptionsEvent = SingleLiveEvent<List<Int>?>()


    /**
     * Recomputes when either the duration or the vehicle changes. reservationType is read at
     * computation time but is not a source itself. Only MONTHLY has savings, looked up by duration
     * in the monthly price map; other types pass null to formatPrice.
     */
    private val savingsText = durationSelection.switchMap { selectedDuration ->
        vehicleLiveData.map {
            val savingsAmount = when (reservationType) {
                ReservationType.MONTHLY -> {
                    val prices = it.verticals?.monthly?.monthlyPrice
                    prices?.get(selectedDuration)?.savings
                }

                else -> null
            }
            formatPrice(savingsAmount)
        }
    }

    /**
     * DAILY and WEEKLY use the vehicle's flat usage cost under "d" or "w" and ignore the duration.
     * MONTHLY looks the duration up in the monthly price map, so a duration with no entry gives
     * null.
     */
    private val costText = durationSelection.switchMap { selectedDuration ->
        vehicleLiveData.map {

            val cost = when (reservationType) {
                ReservationType.DAILY ->
                    it.priceTier?.costs?.usage?.get("D".lowercase())

                ReservationType.WEEKLY -> it.priceTier?.costs?.usage?.get("W".lowercase())
                ReservationType.MONTHLY -> it.verticals?.monthly?.monthlyPrice?.get(
                    selectedDuration
                )?.cost
            }
            formatPrice(cost)
        }
    }

    /**
     * The fee depends only on whether the type is MONTHLY; the selected duration is unused, so a
     * change in it only re-triggers formatting.
     */
    private val operationFeeText = durationSelection.switchMap { selectedDuration ->
        vehicleLiveData.map {

            val cost = if (reservationType == ReservationType.MONTHLY) {
                it.verticals?.monthly?.bookingFee
            } else {
                it.verticals?.shortTerm?.bookingFee
            }
            formatPrice(cost)
        }
    }

    /**
     * Always the monthly transfer fee, whatever the reservation type; duration changes only
     * re-trigger the mapping.
     */
    private val switchFeeText = durationSelection.switchMap { selectedDuration ->
        vehicleLiveData.map {
            val cost = it.verticals?.monthly?.transferFee
            formatPrice(cost)
        }
    }

    /**
     * The step passed to DurationRange is 12 for Thailand and 9 for every other country.
     */
    val extendedDurations = leaseReservation.map {
        val step = if (getCountry() == Country.TH)
            12
        else
            9
        DurationRange(
            it.duration,
            it.currentMonth,
            step
        ).values()
    }

    /**
     * The end date is now plus months × 30 days. For example, a reservation with duration 12,
     * current month 5 and 9 selected gives 16 months, so the end is 480 days from now.
     */
    val datesRange = selectedMonths.map {
        val selectedIntervals = leaseReservation.requireValue()
        val months = calculateMonths(selectedIntervals, it)
        val startDate = Instant.now()
        // a month is counted as 30 days
        val endDate = startDate.plus(Duration.of(months.toLong() * 30, ChronoUnit.DAYS))

        DatesRangeViewModel(
            startDate,
            endDate,
            R.string.switch_start,
            R.string.switch_end
        )
    }

    /**
     * A separate LiveData carrying the same values as durationSelection.
     */
    private val uiMonths = durationSelection.map { it }

    /**
     * Picks the first default leasing duration whose time unit name matches "D", "W" or "M" for
     * the current type, ignoring case.
     */
    fun getDefaultDuration(): Int? =
        vehicleLiveData.value?.defaultLeasingDuration?.firstOrNull {
            it.timeUnit.name.equals(getReservationCode(), true)
        }?.duration

    fun getSelectedMonths(): LiveData<Int> = selectedMonths

    /**
     * Converts the 1-based duration into a 0-based index, e.g. 3 becomes 2.
     */
    fun getSelectedDurationIndex() = durationSelection.requireValue() - 1

    /**
     * Returns the kmCapacity entry for the lowercase type code "d", "w" or "m", or null when the
     * vehicle or the entry is missing.
     */
    fun getPriceForReservation(): Int? {
        return vehicleLiveData.value?.priceTier?.costs?.kmCapacity?.get(
            when (reservationType) {
                ReservationType.DAILY -> "D"
                ReservationType.WEEKLY -> "W"
                ReservationType.MONTHLY -> "M"
            }.lowercase(Locale.ROOT)
        )
    }

    fun getDurationMonths(): LiveData<Int> = durationSelection

    /**
     * Passes the transfer flag of flowMode to the request. An error result posts its error; a
     * thrown exception posts null.
     */
    private suspend fun fetchCategoryDetail(vehicleId: String) {
        try {
            when (val response = apiService.getCategoryDetail(
                vehicleId,
                flowMode.isTransfer
            ).executeApiCall()) {
                is ApiResult.Success -> {
                    // The fetched vehicle takes the image URL of the previous vehicle, even when
                    // that is null, so its own value is overwritten.
                    val oldImage = vehicleLiveData.value?.makeImageUrl
                    // carry the previous vehicle's value over to the fetched one
                    response.data.data?.makeImageUrl = oldImage
                    vehicleLiveData.value = response.data.data
                    // Called after the new vehicle is set.
                    durationSelection.refresh()
                }

                else -> {
                    errorEvent.value = response.error
                }
            }
        } catch (ex: Exception) {
            errorEvent.value = null
        }
    }

    /**
     * Unlike fetchCategoryDetail this has no try/catch. A success with no reservation leaves
     * leaseReservation unchanged, so the duration and extension ranges are never derived.
     */
    private suspend fun fetchLeaseState() {
        val user = authStore.getUserId()
        when (val response = apiService.getLeasingState(user).executeApiCall()) {
            is ApiResult.Success -> {
                response.data.data.reservation?.let {
                    leaseReservation.value = it
                }
            }

            else -> {
                errorEvent.value = response.error
            }
        }
    }

    fun getVariantsList(): LiveData<List<ModelVariant>?> = variantsEvent
    fun getTagAttributes(): List<TagAttributes> = categoryRepository.getConfig().tagAttributes
    val switchFeeTextLiveData get() = switchFeeText
    val savingsTextLiveData get() = savingsText
    fun getTotalCountValue() = totalCount
    fun getVehicleData(): LiveData<CategoryVehicle> = vehicleLiveData
    fun getTagsLiveDataValue() = tagsLiveData
    fun getCurrentLeaseReservation() = leaseReservation.value
    fun getVariantSelectedEvent() = variantSelectedEvent
    fun getDurationOptionsEvent() = durationOptionsEvent
    fun getUiMonths(): LiveData<Int> = uiMonths

    fun isReservationType(type: ReservationType) = (type == reservationType)

    /**
     * An empty itemId posts a bare error and sends no request.
     */
    fun fetchVariants(): Job = launch {
        if (itemId.isEmpty()) {
            errorEvent.call()
            return@launch
        }

        withProgress {
            // Each filter key maps to the values of its options that have a non-empty
            // selectedValue or are marked selected, preferring selectedValue over value. A null
            // key becomes "". Keys with no chosen values are dropped, and a repeated key keeps the
            // last entry.
            val filterMap = filters.associate { option ->
                option.key.orEmpty() to (option.optionList?.filter {
                    !it.selectedValue.isNullOrEmpty() || it.isSelected
                }
                    ?.map {
                        it.selectedValue ?: it.value
                    } ?: emptyList())
            }.filter { it.value.isNotEmpty() }

            // Build request
            val request = CategoryGroupVariantsRequest(
                code = itemId,
                duration = durationSelection.requireValue().toString() + getReservationCode(),
                filters = filterMap,
                sorting = sortOrder,
                cityName = localeProvider.getLocation()
            )

            // Fire network call
            val result = executeCall(apiService.getCategoryGroupVariants(request))
            // Stores the element list from the response, which may be null.
            variantsEvent.value = result.elements.list
        }
    }


    /**
     * Every type other than DAILY and WEEKLY maps to "M"; the code is appended to the duration in
     * the variant request, e.g. 6 becomes "6M".
     */
    private fun getReservationCode(): String {
        return when (reservationType) {
            ReservationType.DAILY -> "D"
            ReservationType.WEEKLY -> "W"
            else -> "M"
        }
    }

    fun selectDuration(duration: Int) {
        logger.log("onExtendedDurationSelected: $duration")
        // Feeds both datesRange and the durationSelection source, which each require a lease
        // reservation.
        selectedMonths.value = duration
    }

    /**
     * The vehicle must have details, products and a price tier before the selection is sent;
     * otherwise a bare error is posted.
     */
    fun onVariantSelected(variant: ModelVariant) {
        val model = getVehicleData().requireValue()

        if (model.details == null || model.products == null || model.priceTier == null) {
            errorEvent.call()
        } else {
            variantSelectedEvent.send(Pair(variant, model))
        }
    }

    /**
     * Remaining months of the current lease plus the extension, e.g. duration 12, current month 5
     * and 9 selected gives 12 − 5 + 9 = 16.
     */
    private fun calculateMonths(
        selectedIntervals: LeasingState.LeaseReservation,
        selectedMonths: Int
    ) = selectedIntervals.duration -
            selectedIntervals.currentMonth + selectedMonths

    fun getCoupon(): LiveData<CouponInfo?> = couponLiveData
    /**
     * Observers receive null, the same value the coupon starts with.
     */
    fun clearCoupon() {
        couponLiveData.value = null
    }

    /**
     * Null is accepted and has the same effect as clearCoupon.
     */
    fun setCouponInfo(c: CouponInfo?) {
        couponLiveData.value = c
    }
}
