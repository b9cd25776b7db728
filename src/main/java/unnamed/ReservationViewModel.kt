package unnamed

import ae.velvolix.activity.BaseActivity
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.CouponInfo
import ae.velvolix.datamodel.nimbus.DiscountEstimate
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.datamodel.nimbus.FleetInfo
import ae.velvolix.fragments.reservation.GeofenceAlertData
import ae.velvolix.usecase.GeofenceRequest
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit

/**
 * State of the booking screen, made from the arguments that the vehicle info screen hands over:
 * "model_item" (the FleetInfo of the chosen car and its alternatives), "from"/"until" (the
 * period, epoch millis), "vin" (set when the booking comes from the snapper search) and
 * "promo_code_object" (the coupon to apply). The cars are the chosen one followed by its
 * alternatives; [fleetInfo] always describes the car at [selectedPosition].
 *
 * [events] carries pairs for the screen: (0, error) shows the error, (1, true) asks it to show
 * the period and the delivery row again.
 */
class ReservationViewModel(args: Bundle) : BaseViewModel() {

    /** The options the user picked for the booking; the screen's toggles write them. */
    class Options {
        private var delivery = false
        private var insurance = false
        private var superCdw = false
        private var additionalMileage = false
        private var additionalDriver = false
        private var extraOption = false

        fun setDelivery(value: Boolean) { delivery = value }
        fun setInsurance(value: Boolean) { insurance = value }
        fun setSuperCdw(value: Boolean) { superCdw = value }
        fun setAdditionalMileage(value: Boolean) { additionalMileage = value }
        fun setAdditionalDriver(value: Boolean) { additionalDriver = value }
        fun setExtraOption(value: Boolean) { extraOption = value }

        fun hasDelivery() = delivery
        fun hasInsurance() = insurance
        fun hasSuperCdw() = superCdw
        fun hasAdditionalMileage() = additionalMileage
        fun hasAdditionalDriver() = additionalDriver
        fun hasExtraOption() = extraOption
    }

    private val baseInfo: FleetInfo = args.getParcelable("model_item")
        ?: throw IllegalArgumentException("model_item is required")

    private val fleets: List<Fleet> = (listOfNotNull(baseInfo.fleet) + baseInfo.alternativeFleets)
        .distinctBy { it.vin ?: it }

    private val snapperVin: String? = args.getString("vin")

    private val couponInfo: CouponInfo? = args.getParcelable("promo_code_object")

    private val options = Options()

    private val events = MutableLiveData<Pair<Int, Any?>?>()

    private var selectedPosition = 0
    private var startTime: Long = args.getLong("from", System.currentTimeMillis())
    private var endTime: Long = args.getLong("until", startTime + TimeUnit.DAYS.toMillis(1))

    private var couponResult: DiscountEstimate? = null
    private var couponRemoved = false
    private var hasSuperCdwFee = false
    private var hasAdditionalMileageFee = false
    private var superCdwAvailable = true
    private var bookingInProgress = false

    fun events(): LiveData<Pair<Int, Any?>?> = events

    fun fleets(): List<Fleet> = fleets

    /** The FleetInfo of the car at [selectedPosition] (the chosen car when nothing is selected). */
    fun fleetInfo(): FleetInfo = baseInfo.copy(fleet = fleets.getOrNull(selectedPosition) ?: baseInfo.fleet)

    fun options(): Options? = options

    fun selectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun startTime(): Long = startTime
    fun endTime(): Long = endTime

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun setEndTime(time: Long) {
        endTime = time
    }

    fun isFromSnapper(): Boolean = !snapperVin.isNullOrEmpty()

    /** A car can be priced and booked only with the product (tariff) it is offered under. */
    fun hasTariff(): Boolean = baseInfo.productDetail?.typeCode != null

    private fun productType(): String? = baseInfo.productDetail?.typeCode

    /** Monthly products ("long_term_limited", "long_term_unlimited"). */
    fun isSubscription(): Boolean = productType()?.startsWith("long_term") == true

    /** The product has an intercity package (a 3-hour package fee). */
    fun hasPackage(): Boolean = (baseInfo.productDetail?.package3hFee ?: 0f) > 0f

    /** Insurance is not offered for this product (it names no insurance cost). */
    fun isInsuranceHidden(): Boolean = baseInfo.productDetail?.insuranceCost == null

    /** Insurance comes with the product at no cost. */
    fun isInsuranceIncluded(): Boolean = baseInfo.productDetail?.insuranceCost == 0f

    fun isDeliveryAvailable(): Boolean = baseInfo.productDetail?.deliveryCost != null

    /** Another driver can be added to cars of the UAE, where the estimate prices the passenger. */
    fun isAdditionalDriverAllowed(): Boolean =
        fleetInfo().fleet?.plateNumber?.startsWith("ae:") == true

    /** The price of another driver, appended to the driver explanation ("" when unknown). */
    fun driverAlertDetails(): String {
        val detail = baseInfo.productDetail ?: return ""
        val cost = if (productType()?.startsWith("hourly") == true || detail.timeUnit == "h") {
            detail.additionalPassengerCostPerHour
        } else {
            detail.additionalPassengerCostPerDay
        } ?: return ""
        return listOfNotNull(detail.currency, AppUtils.formatPrice(cost)).joinToString(" ")
    }

    fun setHasSuperCdwFee(value: Boolean) {
        hasSuperCdwFee = value
    }

    fun setHasAdditionalMileageFee(value: Boolean) {
        hasAdditionalMileageFee = value
    }

    /** Super CDW can be chosen: the estimate priced it and no estimate refused it. */
    fun isSuperCdwAvailable(): Boolean = superCdwAvailable && hasSuperCdwFee

    fun setSuperCdwAvailable(value: Boolean) {
        superCdwAvailable = value
    }

    fun isAdditionalMileageAvailable(): Boolean = hasAdditionalMileageFee

    fun couponInfo(): CouponInfo? = couponInfo

    fun couponCode(): String? = couponInfo?.code

    fun hasCoupon(): Boolean = !couponRemoved && !couponCode().isNullOrEmpty()

    fun isCouponRemoved(): Boolean = couponRemoved

    fun removeCoupon() {
        couponRemoved = true
        couponResult = null
    }

    fun setCouponResult(result: DiscountEstimate?) {
        couponResult = result
    }

    fun couponResult(): DiscountEstimate? = couponResult

    /** The parking area of the car's region and product, for the geofence explanation. */
    fun geofenceId(): GeofenceRequest =
        GeofenceRequest(fleetInfo().fleet?.namespace.orEmpty(), productType().orEmpty())

    /**
     * The parking-area notice shown before booking where geofences are enabled: the image and text
     * stored for the car's region ("KEY_GEOFENCE_ALERT_IMAGE_<COUNTRY>" and
     * "KEY_GEOFENCE_ALERT_TEXT_<COUNTRY>"); null when the region has no text.
     */
    fun geofenceAlert(): GeofenceAlertData? {
        val country = fleetInfo().fleet?.namespace?.substringBefore(':')?.uppercase() ?: return null
        val text = PrefsStore.getString("KEY_GEOFENCE_ALERT_TEXT_$country")
        if (text.isBlank()) return null
        return GeofenceAlertData(PrefsStore.getString("KEY_GEOFENCE_ALERT_IMAGE_$country").ifBlank { null }, text)
    }

    fun needsGeofenceAlert(): Boolean =
        PrefsStore.getBoolean("KEY_GEOFENCE_ENABLED") && geofenceAlert() != null

    /** The adapter now holds the car list: the screen shows the period and delivery row again. */
    fun onAdapterCreated() {
        events.value = 1 to true
    }

    /** Forgets a booking under way, so the next confirmation builds a new one. */
    fun resetBooking() {
        bookingInProgress = false
    }

    fun isBookingInProgress(): Boolean = bookingInProgress

    /** The body of the booking request for the selected car, period and options. */
    fun bookingParams(): Map<String, Any?> {
        bookingInProgress = true
        val fleet = fleetInfo().fleet
        val params = LinkedHashMap<String, Any?>()
        params["vin"] = fleet?.vin
        params["product_type_code"] = productType()
        params["vehicle_category_code"] = fleet?.categoryCode
        params["start_at"] = AppUtils.formatApiDate(startTime)
        if (listOf("daily_limited", "long_term_unlimited", "long_term_limited").contains(productType())) {
            params["end_at"] = AppUtils.formatApiDate(endTime)
        }
        params["insurance"] = options.hasInsurance()
        params["delivery"] = options.hasDelivery()
        params["super_cdw_insurance"] = options.hasSuperCdw()
        params["additional_mileage"] = options.hasAdditionalMileage()
        params["additional_passenger"] = options.hasAdditionalDriver()
        params["extra_option"] = options.hasExtraOption()
        if (hasCoupon()) params["coupon_code"] = couponCode()
        params["is_from_snapper"] = isFromSnapper()
        BaseActivity.lastLocation?.let {
            params["latitude"] = it.latitude
            params["longitude"] = it.longitude
        }
        val session = SessionManager.getInstance()
        if (session.isLoggedIn) {
            params["login"] = session.user?.customer?.login
            params["country_code"] = if (session.hasCustomerCountry()) {
                session.user?.customer?.profile?.countryCode
            } else PrefsStore.getString("countryCode")
        }
        return params
    }

    /** Event properties naming the car and product of the booking. */
    fun analyticsParams(): Map<String, Any?> {
        val fleet = fleetInfo().fleet
        return mapOf(
            "vin" to fleet?.vin,
            "product_type_code" to productType(),
            "category_code" to fleet?.categoryCode,
            "is_from_snapper" to if (isFromSnapper()) "yes" else "no"
        )
    }
}
