/*
 * Shows one fleet vehicle's details before a reservation. onViewCreated reads a FleetInfo from the
 * "model_item" argument, binds it together with a price text built from a category template, and
 * wires the offer and proceed buttons. The chosen coupon is held both in the couponInfo field and
 * in binding.couponInfo, and the two are updated together when the promo-code screen returns a
 * result or the offer is removed. Before navigating on, the coupon is written into the fragment's
 * own arguments Bundle under "promo_code_object", and that Bundle is what the next fragment
 * receives.
 */
package ae.velvolix.fragments.reservation

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.CouponInfo
import ae.velvolix.datamodel.nimbus.FleetInfo
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import com.appboy.models.outgoing.AppboyProperties
import unnamed.Analytics
import unnamed.CountryPreferences
import unnamed.AppUtils
import unnamed.IntentUtils
import unnamed.OtpContentManager
import unnamed.PrefsStore
import unnamed.SessionManager
import unnamed.SessionUtils
import unnamed.VehicleInfoBinding

class VehicleInfoFragment : BaseFragment() {

    private lateinit var binding: VehicleInfoBinding

        /**
         * Reassigned from the arguments on every onViewCreated. bindCostBreakdown, trackEvent and
         * buildPriceText all read it, and the last two dereference it with !!.
         */
        var fleetInfo: FleetInfo? = null
    private var couponInfo: CouponInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VehicleInfoBinding.inflate(layoutInflater, container, false)
        // Lets LiveData-backed binding expressions follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.couponInfo = couponInfo

        // Without LinkMovementMethod, links inside termsText render but do not respond to taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        // The result replaces the coupon outright. If the bundle lacks "promo_code_object",
        // getParcelable yields null and clears the coupon.
        setFragmentResultListener("REQUEST_PROMO_CODE") { _, bundle: Bundle ->
            couponInfo = bundle.getParcelable("promo_code_object")
            binding.couponInfo = couponInfo
        }

        fleetInfo = arguments?.getParcelable("model_item")
        // Fill the vehicle data only once per binding
        if (fleetInfo != null && binding.priceText == null) {
            binding.fleet = fleetInfo!!.fleet
            binding.priceText = buildPriceText(fleetInfo!!.fleet!!.categoryCode)
            val vehicleDetails = fleetInfo?.vehicleDetails
            val productDetail = fleetInfo?.productDetail
            if (vehicleDetails != null && productDetail != null) {
                // True when a cost item matches the product, or when there are no cost items at
                // all. For example, cost items present but none matching gives false. If either
                // detail is null, showPrice keeps its binding default.
                binding.showPrice =
                    vehicleDetails.findCostItem(productDetail) != null || !vehicleDetails.hasCostItems
            }
            // The screen event fires only on the pass that first fills the binding, not on later
            // view recreations.
            trackEvent("screen_vehicle_detail")
        }

        binding.proceedButton.setOnClickListener { v: View -> onProceedClicked(v) }
        binding.offers.availableOffers.setOnClickListener { v: View -> onAvailableOffersClicked(v) }
        binding.offers.removeOffers.setOnClickListener { v: View -> onRemoveOffersClicked(v) }
        binding.offers.editOffers.setOnClickListener { v: View -> onEditOffersClicked(v) }
        // Runs on every onViewCreated, outside the once-only block, so the breakdown views are
        // refreshed on each new view.
        bindCostBreakdown()
    }

    /**
     * Returns early when cost items or productDetail are missing, leaving the breakdown views at
     * their layout defaults.
     */
    private fun bindCostBreakdown() {
        val productDetail = fleetInfo?.productDetail
        val vehicleDetails = fleetInfo?.vehicleDetails
        val costItems = vehicleDetails?.costItems ?: return
        if (productDetail == null) return

        val fuelDetail = costItems.firstOrNull {
            it.productCode == productDetail.code &&
                it.typeCode == productDetail.typeCode &&
                it.displayName == productDetail.displayName
        }?.fuelDetail
        // Uses the same predicate as the fuel search, so both details come from the first cost
        // item matching code, type code and display name.
        val parkingDetail = costItems.firstOrNull {
            it.productCode == productDetail.code &&
                it.typeCode == productDetail.typeCode &&
                it.displayName == productDetail.displayName
        }?.parkingDetail

        val binder = binding.costBreakdown
        val fuelOn = fuelDetail?.isEnabled == true
        val parkingOn = parkingDetail?.isEnabled == true

        // Worked case: fuel present and parking absent gives costContainer and metricsCards
        // visible, and metricsCardsLeak and metricsInfoBg gone.
        binder.costContainer.visibility =
            if (fuelDetail == null && parkingDetail == null) View.GONE else View.VISIBLE
        binder.metricsCards.visibility = if (fuelDetail != null) View.VISIBLE else View.GONE
        binder.metricsCardsLeak.visibility = if (parkingDetail != null) View.VISIBLE else View.GONE
        binder.metricsInfoBg.visibility =
            if (fuelDetail != null && parkingDetail != null) View.VISIBLE else View.GONE

        // A detail that exists but is not enabled still shows its card, tinted with the disabled
        // colour.
        binder.metricsCards.backgroundTintList = android.content.res.ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (fuelOn) R.color.metrics_enabled_bg else R.color.metrics_disabled_bg,
            ),
        )
        binder.metricsCardsLeak.backgroundTintList = android.content.res.ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (parkingOn) R.color.metrics_enabled_bg else R.color.metrics_disabled_bg,
            ),
        )

        binder.costFuel.isEnabled = fuelOn
        binder.costLeak.isEnabled = parkingOn
        // A missing detail or label gives empty text rather than "null".
        binder.costFuel.text = fuelDetail?.label.orEmpty()
        binder.costLeak.text = parkingDetail?.label.orEmpty()
    }

    private fun onProceedClicked(view: View) {
        trackEvent("cta_proceed_reservation")
        // A non-null URL from validate takes priority: the link is opened and the reservation is
        // not started. With no URL and isLogin false, the tap does nothing beyond the event.
        val url = SessionUtils.validate(SessionManager.getInstance())
        if (url != null) {
            IntentUtils.openLink(requireContext(), url)
        } else if (isLogin) {
            proceedToReservation()
        }
    }

    private fun onAvailableOffersClicked(view: View) {
        // With no arguments, the method returns before tracking, so no event is sent.
        val bundle = arguments ?: return
        trackEvent("cta_available_offers")
        bundle.putParcelable("promo_code_object", binding.couponInfo)
        // Passes the fragment's own arguments Bundle after storing the current coupon in it.
        navigator.addFragment(AvailablePromoCodeFragment.newInstance(bundle), true)
    }

    private fun onRemoveOffersClicked(view: View) {
        try {
            trackEvent("cta_remove_offers")
            // Only the field and binding are cleared. Any "promo_code_object" already in the
            // arguments stays until proceedToReservation removes it.
            couponInfo = null
            binding.couponInfo = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onEditOffersClicked(view: View) {
        val bundle = arguments ?: return
        trackEvent("cta_edit_offers")
        bundle.putParcelable("promo_code_object", binding.couponInfo)
        // Same navigation as the available-offers button, differing only in the event name.
        navigator.addFragment(AvailablePromoCodeFragment.newInstance(bundle), true)
    }

    fun trackEvent(eventName: String) {
        try {
            // When binding.fleet is null, nothing is rebuilt and the existing appboyProperties
            // from the base class are sent as they are.
            if (binding.fleet != null) {
                appboyProperties = AppboyProperties()
                appboyProperties.addProperty("vehicle_name", binding.fleet?.name)
                appboyProperties.addProperty("super_group_name", binding.fleet?.superGroupName)
                appboyProperties.addProperty(
                    "product_type",
                    CountryPreferences.formatType(binding.fleet?.productType, true)
                )
                // A null productDetail raises here. The catch below then prints it, and the event
                // for this call is not sent.
                appboyProperties.addProperty("category_name", fleetInfo!!.productDetail!!.actualName)
                appboyProperties.addProperty("plate_number", binding.fleet?.plateNumber)
                appboyProperties.addProperty("category_code", binding.fleet?.categoryCode)
                // promo_code_value is added only for a non-empty code, so a coupon with a blank
                // code is not reported.
                if (binding.couponInfo != null && AppUtils.nullToEmpty(binding.couponInfo?.code).length > 0) {
                    appboyProperties.addProperty("promo_code_value", binding.couponInfo?.code)
                }
            }
            Analytics.trackEvent(eventName, appboyProperties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Fills the {{field}} placeholders of the category template with the price tier's values
    fun buildPriceText(categoryCode: String?): String {
        // Returns "" when there is no price tier, or when any exception escapes to the outer
        // handlers.
        try {
            var template = OtpContentManager.getTemplate(categoryCode)
            val priceTier = CountryPreferences.priceTier(categoryCode) ?: return ""

            // Every declared field of the tier's class is tried by name. For example, a Float
            // field named rate holding 120.0 turns "{{rate}} SAR" into
            // AppUtils.formatFloat(120.0f) followed by " SAR". A null non-Float field is inserted
            // as "null".
            for (field in priceTier.javaClass.declaredFields) {
                field.isAccessible = true
                val placeholder = "{{" + field.name + "}}"
                try {
                    if (template.contains(placeholder)) {
                        template =
                            if (field[priceTier] is Float) { // Float values are formatted instead of using toString()
                                template.replace(
                                    placeholder,
                                    AppUtils.formatFloat(field[priceTier] as Float)
                                )
                            } else template.replace(placeholder, field[priceTier].toString())
                    }
                } catch (e: IllegalAccessException) {
                    // A failure on one field skips only that placeholder; the loop continues with
                    // the rest.
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }

            return if (template.length > 0
                && PrefsStore.getString("ekar_language") == "ar"
                && fleetInfo!!.fleet!!.superGroupName.startsWith("sa:")
            ) {
                // Replaces every "SAR" in the text, not just the currency token. This happens only
                // when the stored "ekar_language" is "ar" and the super group name starts with
                // "sa:".
                template.replace("SAR", getString(R.string.currency_sar))
            } else template
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Reached from onProceedClicked once the session check passes. requireArguments throws if the
     * fragment has no arguments.
     */
    fun proceedToReservation() {
        // A coupon is added only when its code is non-empty; otherwise any "promo_code_object" is
        // removed from the arguments.
        if (binding.couponInfo != null
            && !binding.couponInfo!!.code.isNullOrEmpty()
        )
            arguments?.putParcelable("promo_code_object", binding.couponInfo)
        else arguments?.remove("promo_code_object")
        // Sent directly through Analytics without the fleet properties that trackEvent adds.
        Analytics.trackEvent("cta_proceed_reservation_success")
        navigator.addFragment(
            ReservationFragment.newInstance(
                requireArguments()
            ), true
        )
    }

    companion object {
        /**
         * from and until are put only when non-null, so a null leaves the key absent. vin and
         * fleetInfo are stored even when null.
         */
        fun newInstance(
            fleetInfo: FleetInfo?, from: Long?, until: Long?,
            snapperVin: String?,
        ): BaseFragment {
            val fragment: BaseFragment = VehicleInfoFragment()
            val args = Bundle()
            args.putParcelable("model_item", fleetInfo)
            from?.let { args.putLong("from", it) }
            until?.let { args.putLong("until", it) }
            args.putString("vin", snapperVin)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String {
        return "VehicleInfoFragment"
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
