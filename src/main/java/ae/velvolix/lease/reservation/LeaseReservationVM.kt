/*
 * Drives a lease reservation screen. The vehicle, duration, reservation type and category code
 * come from saved state, and construction fails if the vehicle, code or a matching product is
 * missing or the duration is not positive. At start it fetches a cost estimate and then delivery
 * time slots, in that order. The estimate sets the insurance and CDW flags and publishes the
 * price. The slots fill the date list, which leads to the first usable date and its first time
 * slot being picked, and that gives the start–end range. buildOrderRequest then combines these
 * selections, the coupon and the last known location into an order.
 */
package ae.velvolix.lease.reservation

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.CouponInfo
import ae.velvolix.datamodel.nimbus.PriceData
import ae.velvolix.datamodel.nimbus.TimeSlotsResponse
import ae.velvolix.lease.datamodel.Attribute
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.DateSlot
import ae.velvolix.lease.datamodel.DatesRangeViewModel
import ae.velvolix.lease.datamodel.DeliveryInfo
import ae.velvolix.lease.datamodel.OrderRequest
import ae.velvolix.lease.datamodel.ReservationOrder
import ae.velvolix.lease.datamodel.TimeSlot
import ae.velvolix.lease.detail.ReservationType
import ae.velvolix.localization.Country
import ae.velvolix.utils.executeApiCall

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.google.gson.annotations.SerializedName

import java.time.Duration
import java.time.LocalDate
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.launch

import unnamed.ApiResult
import unnamed.ApiService
import unnamed.CountryCodeProvider
import unnamed.LocationBus
import androidx.lifecycle.MediatorLiveData
import unnamed.ReservationAttributes
import androidx.lifecycle.MutableLiveData
import unnamed.TimeSlotsRequest
import unnamed.UserProvider
import unnamed.FormatHelper
import ae.velvolix.utils.requireValue

class LeaseReservationVM(state: SavedStateHandle, private val locationBus: LocationBus, private val countryCodeProvider: CountryCodeProvider, private val userProvider: UserProvider, private val api: ApiService) : BaseViewModel() {
    val attributeFlags: ReservationAttributes = ReservationAttributes()
    private var priceData: MutableLiveData<PriceData> = MutableLiveData()
    private var dateSlots:  MutableLiveData<List<DateSlot>> = MutableLiveData()

    private val advanceState = MutableLiveData(false)
    private val selectedDateSlot = MediatorLiveData<DateSlot?>()

    private val selectedTimeSlot = MutableLiveData<TimeSlot?>()
    /**
     * Throws during construction when the saved state has no vehicle, so the screen must always
     * pass one.
     */
    private val vehicle: CategoryVehicle = state["model_item"] ?: throw IllegalStateException("vehicle is null!")
    /**
     * Read through requireValue in most methods, so the saved state must hold a duration before
     * any of them runs.
     */
    private val duration: LiveData<Int> = state.getLiveData("duration")

    private val reservationType: ReservationType? = state["reservationType"]
    private val vehicleCategoryCode: String = state["code"] ?: throw IllegalStateException("missing vehicle_category_code")

    val year: String? = state["year"]

    // The end date is the start plus the booked number of days, weeks or months (counted as 30 days).
    private val datesRange : LiveData<DatesRangeViewModel?> = selectedTimeSlot.map { timeSlot ->
        timeSlot?.run {
            val start = parseInstant()
            // The unit is chosen by reservation type: for example WEEKLY with duration 2 gives 2 ×
            // 7 = 14 days after the start, and MONTHLY or a null type counts 30 days per unit.
            val end = start.plus(Duration.of( duration.requireValue() * when (reservationType) {
                ReservationType.DAILY -> 1
                ReservationType.WEEKLY -> 7
                else -> 30 }.toLong(), ChronoUnit.DAYS))
            DatesRangeViewModel(start, end, R.string.start, R.string.end)
        }
    }
    /**
     * True whenever a time slot is selected, so clearing the slot hides the range that datesRange
     * maps to null.
     */
    private val showDatesRange : LiveData<Boolean> = selectedTimeSlot.map {
        it != null
    }

    var isDeliveryAvailable : Boolean = false
        private set
    var isPickupAvailable : Boolean = false
        private set
    var isSuperCdwFee :Boolean  = false
        private set
    var isCdwIncluded :Boolean  = false
        private set
    private var timeSlotsResponse : TimeSlotsResponse.SlotsData? = null
    /**
     * Publicly writable; when true, slot availability is ignored when picking dates and times, and
     * the order is sent as customer_pickup.
     */
    var isCustomerPickup = false
    var hasTimeSlotsAvailable: Boolean = false
        private set

    init {

        // Insurance stays off until the cost estimate says it was selected and CDW is not
        // included.
        attributeFlags.insurance = false
        // The request params are built synchronously before the coroutine starts, so a bad
        // duration or missing product throws out of init rather than inside the launch.
        callApis()
        // The mediator reacts to dateSlots only while selectedDateSlotLD has an active observer,
        // and each new list re-runs the automatic date choice.
        selectedDateSlot.addSource(dateSlots, ::initDateSlots)
    }

    // Selects the first date that has a usable time slot.
    private fun initDateSlots(dateSlots: List<DateSlot>) {
        // In customer-pickup mode any date with slots qualifies; otherwise at least one slot must
        // be available. If no date matches, the previous selection is left as it was.
        val dateHasTimeSlots = dateSlots.firstOrNull { slot -> slot.hasTimeSlots && (isCustomerPickup || slot.timeSlots.any { it.isAvailable }) }
        if (dateHasTimeSlots != null)
            selectDateSlot(dateHasTimeSlots)
    }

    private fun callApis() {
        val tenantRequest =  buildRequestParams()
        val timeSlotRequest = buildTimeSlotRequest()
        viewModelScope.launch {
            // The two calls run one after the other, so the slot data and advance state are set
            // only after the price flags are known.
            isLoading.value  = true
            fetchCostEstimate(tenantRequest)
            fetchDeliveryStartTimeSlots(timeSlotRequest)
            isLoading.postValue(false)
        }
    }

    private suspend fun fetchCostEstimate(params: Map<String, Any>) {
        val taskCostEstimateApiResponse =   api.getCostEstimate(params)
        taskCostEstimateApiResponse.executeApiCall().run {
            // On failure the result's message goes to errorEvent and earlier flags and price stay
            // unchanged.
            if (this is ApiResult.Success) {
                data.component1().run {
                    // True only when a super_cdw_insurance_fee entry exists with a non-null
                    // amount.
                    isSuperCdwFee = fees?.firstOrNull { it.feeType == "super_cdw_insurance_fee" }?.amount != null
                    // CDW counts as included only when that fee exists and the estimate marks it
                    // applicable.
                    isCdwIncluded = isSuperCdwFee and isSuperCDWApplicable
                    // Super CDW is requested when it is included or when the user already selected
                    // the fee.
                    attributeFlags.superCdw = isCdwIncluded || fees?.firstOrNull { it.feeType == "super_cdw_insurance_fee" }?.isSelected == true
                    val insuranceDetail = fees?.firstOrNull { it.feeType == "insurance_fee" }
                    attributeFlags.insurance = insuranceDetail?.isSelected == true && !isCdwIncluded
                    // Published after the flags are updated, so observers of the price see
                    // matching flags.
                    priceData.value =  this}
            }
            else  errorEvent.value = message
        }
    }

    private suspend fun fetchDeliveryStartTimeSlots(request: TimeSlotsRequest) {
        val taskPrepareDeliveryStartTimeSlotsApiResponse =   api.getDeliveryStartTimeSlots(request)
        taskPrepareDeliveryStartTimeSlotsApiResponse.executeApiCall().run {
            if (this is ApiResult.Success) {
                val slotsData = data.data
                // Stored even when null, so a later updateAdvanceState call finds no days and
                // leaves the date list untouched.
                timeSlotsResponse = slotsData
                if (slotsData != null) {
                    isDeliveryAvailable = slotsData.agentDropOffEnabled
                    isPickupAvailable = slotsData.customerPickupEnabled
                    // Customer pickup is forced only when it is the sole option; with both enabled
                    // it stays at its current value.
                    isCustomerPickup = (isPickupAvailable && !isDeliveryAvailable)
                    hasTimeSlotsAvailable = slotsData.advance?.days?.isNotEmpty() == true
                }
                // The first call passes false, the initial state, and goes through because no date
                // list exists yet, loading the express days.
                updateAdvanceState(advanceState.requireValue())
            }
            else  errorEvent.value = message
        }
    }

    /**
     * Only the tenant code and namespace are sent; the duration check just rejects a non-positive
     * period early.
     */
    private fun buildTimeSlotRequest(): TimeSlotsRequest {
        if (duration.requireValue() <= 0) {
            throw IllegalStateException("period must be > 0")
        }

        return TimeSlotsRequest(
            vehicle.tenantCode,
            vehicle.namespace,
        )
    }
    /**
     * Same params as the cost estimate plus the tenant code, so it throws in the same cases.
     */
    fun buildTenantRequest(): Map<String, Any> {
        val params = buildRequestParams().toMutableMap()
        params["tenant_code"] = vehicle.tenantCode
        return params
    }
    private var couponInfo : CouponInfo? = null
    /**
     * Returns an empty string when there is no coupon, which callers skip with isBlank.
     */
    fun getCouponCode(): String {
        return couponInfo?.code ?: ""
    }
    fun getCouponInfo(): CouponInfo? {
        return couponInfo
    }
    fun getDatesRange(): LiveData<DatesRangeViewModel?> {
        return datesRange
    }
    private fun buildRequestParams(): Map<String, Any> {
        // require throws IllegalArgumentException, unlike the IllegalStateException checks
        // elsewhere.
        require(duration.requireValue() > 0)
        return buildMap {
            put("insurance", true)
            put("additional_passenger", true)
            put("additional_mileage", true)
            put("super_cdw_insurance", true)
            put("delivery", false)
            put("country_code", countryCodeProvider().toString())
            // Value plus unit code, e.g. duration 3 with WEEKLY gives "3W".
            put("duration", duration.requireValue().toString() + reservationTypeCode)
            put("login", userProvider.getLogin())
            put("vehicle_category_code", vehicleCategoryCode)

            // The product is matched by the type code for the reservation type; return@buildMap
            // leaves the builder so the throw below is reached only when no product matches.
            vehicle.products?.find { it.typeCode == getProductTypeCode() } ?.run {
                val productTypeCode = this.typeCode ?: throw IllegalStateException("product type code is null")
                val productCode = this.code ?: throw IllegalStateException("product code is null")
                put("product_code", productCode)
                put("product_type_code", productTypeCode)
                getCouponCode().run {
                    if (!this.isBlank()) {
                        put("coupon_code"  , this)
                    }
                }
                return@buildMap
            }
            throw IllegalStateException("product not found!")
        }
    }

    /**
     * Returns null when the vehicle is null, the period is not positive, there is no customer
     * login, or the product codes or attributes are missing. The return null statements inside the
     * apply blocks return from this function itself.
     */
    fun buildOrderRequest(vehicle: CategoryVehicle?): OrderRequest? {
        val period =  duration.requireValue()
        return if (vehicle == null  || period <= 0 ) null else {
            // Products are read from the vehicle argument, not the vehicle held from saved state.
            OrderRequest(countryCode = countryCodeProvider().toString() ,
                login= userProvider()?.customer?.login ?: return null,
                reservation = ReservationOrder().apply {
                    this@LeaseReservationVM.getCouponCode().run { if (!this.isBlank()) {
                        couponCode = this
                    } }
                    duration = period.toString() + reservationTypeCode
                    vehicleCategoryCode = this@LeaseReservationVM.vehicleCategoryCode
                    // The run block ends in Unit, so the elvis return null after it fires only
                    // when no product with the expected type code exists.
                    vehicle.products?.find { it.typeCode == getProductTypeCode() }?.run {
                        val productCode = this.code ?: ""
                        if (productCode.isBlank()) {
                            return null
                        }
                        this@apply.productCode = productCode
                        val productTypeCode = this.typeCode ?: ""
                        if (productTypeCode.isBlank()) {
                            return null
                        }
                        this@apply.productTypeCode = productTypeCode
                        // Every Boolean flag annotated with @SerializedName becomes an order attribute.
                        val attributes : MutableList<Attribute> = ArrayList()
                        // Reads every declared field of the flags object's runtime class; only
                        // Boolean fields carrying @SerializedName become attributes, and a field
                        // that throws on access is logged and skipped.
                        for (field in attributeFlags::class.java.declaredFields) {
                            field.isAccessible = true
                            try {
                                val fieldValue = field[attributeFlags]
                                if (fieldValue is Boolean) {
                                    val serializedName = field.getAnnotation(SerializedName::class.java)
                                    if (serializedName != null) {
                                        attributes.add(Attribute(serializedName.value, fieldValue as Boolean))
                                    }
                                }
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            }
                        }
                        if (attributes.isEmpty()) {
                            return null
                        }
                        this@apply.attributes = attributes

                        // Coordinates are sent only when a last location exists and passes
                        // FormatHelper.isValidLocation; otherwise they stay unset.
                        val location = locationBus.lastLocation
                        if (location != null) {
                            if (FormatHelper.isValidLocation(location))
                            {
                                this@apply.latitude = location.latitude.toString()
                                this@apply.longitude = location.longitude.toString()
                            }
                        }
                    } ?: return null

                },
                delivery = DeliveryInfo().apply {
                    // Follows isCustomerPickup as it stands when the order is built, including any
                    // value the screen set.
                    type = if (isCustomerPickup) "customer_pickup" else "agent_dropoff"
                    deliveryOtp = ""
                }
            )
        }
    }

    private fun getProductTypeCode(): String {
        // MONTHLY picks the monthly_unlimited product; daily, weekly and null types all use
        // short_term_leasing.
        return  if (reservationType ==  ReservationType.MONTHLY) "monthly_unlimited" else "short_term_leasing"
    }
    /**
     * Re-prices with the new coupon. buildRequestParams runs inside the coroutine here, so its
     * exceptions surface there rather than to the caller.
     */
    fun setCouponInfo(couponInfo: CouponInfo?) {
        this.couponInfo = couponInfo
        viewModelScope.launch {
            withProgress {
                fetchCostEstimate(buildRequestParams())
            }
        }

    }
    val priceDataLD: LiveData<PriceData>
        get() = priceData
    val selectedDateSlotLD: LiveData<DateSlot?>
        get() = selectedDateSlot
    val selectedTimeSlotLD: LiveData<TimeSlot?>
        get() = selectedTimeSlot

    val showDatesRangeLD: LiveData<Boolean>
        get() = showDatesRange

    val dateSlotsLD: LiveData<List<DateSlot>>
        get() = dateSlots
    fun getVehicle(): CategoryVehicle {
        return vehicle
    }

    val advanceStateLD: LiveData<Boolean>
        get() = advanceState
    fun updateAdvanceState(isAdvance: Boolean) {
        // Skips work when the mode is unchanged and a list is already loaded, so switching modes
        // reloads the list.
        if (advanceStateLD.value?.equals(isAdvance) == true && dateSlotsLD.value != null) { return }
        advanceState.value = isAdvance

        val dateSlots =  when (isAdvance) {
            true -> timeSlotsResponse?.advance?.days
            false ->  timeSlotsResponse?.express?.days
        }

        // A null day list keeps the previous dates, so switching to a mode with no data leaves the
        // old list shown.
        if (dateSlots != null) this.dateSlots.value = dateSlots
    }

    val isMonthly: Boolean
        get() = reservationType == ReservationType.MONTHLY
    val isSaudiCountry: Boolean
        get() = countryCodeProvider() == Country.SA

    /**
     * Does nothing when no list is loaded or no slot falls on that date.
     */
    fun selectDateByDate(date: LocalDate) {
        dateSlots.value?.let {
            it.find { slot -> slot.getDate() == date  }?.run {
                selectDateSlot(this)
            }
        }
    }
    fun selectDateSlot(dateSlot: DateSlot) {
        selectedDateSlot.value = dateSlot
        // Picks the first available slot, or in customer-pickup mode the first slot at all. If
        // there is none, it sets null, which clears the dates range.
        val timeSlot = dateSlot.timeSlots.firstOrNull { it.isAvailable || isCustomerPickup }
            setSelectedTimeSlot(timeSlot)
    }

    fun setSelectedTimeSlot(timeSlot: TimeSlot?) {
        selectedTimeSlot.value = timeSlot
    }
    /**
     * Null reservation type maps to "M", the same fallback as the 30-day unit in datesRange.
     */
    private val reservationTypeCode: String
        get() = when (reservationType) {
            ReservationType.DAILY -> "D"
            ReservationType.WEEKLY -> "W"
            else -> "M"
        }

    fun showError(error: String) {
        errorEvent.value = error
    }
}
