/*
 * Drives a car-booking screen: a horizontally snapping list of cars, option checkboxes (delivery,
 * insurance, super CDW, additional mileage, additional driver, extra option), price estimates and
 * reservation submission. Checkbox handlers write into viewModel.options() and redraw the adapter
 * item at viewModel.selectedPosition(). loadPrices sends the selected car and period to
 * CostEstimateRequest, and handleCostEstimateResult copies the estimate into the adapter and the
 * view model's option flags before updateCheckboxes redraws the rows. The instant-book button runs
 * session and verification checks, then shows a dialog or flow that ends in confirmReservation,
 * whose ReservationRequest result is routed by response code in handleReservationResult. binding
 * and layoutManager are set up in onCreateView and onViewCreated, so every handler that touches
 * them must run after those two calls.
 */
package ae.velvolix.fragments.reservation

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.activity.BaseActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.datamodel.nimbus.PriceData
import ae.velvolix.fragments.MainFragment
import ae.velvolix.fragments.mainNavigator
import ae.velvolix.deeplinks.DeepLinkRoutesKt.launchCustomTab
import ae.velvolix.fragments.payment.CVVFragment
import ae.velvolix.fragments.payment.PaymentFragment
import ae.velvolix.fragments.payment.ThreeDSecureFragment
import ae.velvolix.fragments.profile.AddressFragment
import ae.velvolix.fragments.profile.TopUpFragment
import ae.velvolix.fragments.reservation.geofence.ParkingGeofenceInfoFragment
import ae.velvolix.fragments.reservation.geofence.ParkingGeofenceInfoFragmentArgs
import ae.velvolix.p2p.boarding.VehicleBoardingInfoFragment
import ae.velvolix.utils.StartReservationDialog
import ae.velvolix.widgets.CustomLayoutManager
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Priority
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AlertHelper
import unnamed.Analytics
import unnamed.CostEstimateRequest
import unnamed.AppUtils
import unnamed.DialogHelper
import unnamed.FragmentReservationBinding
import unnamed.GeofenceAlertBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.LoadingDialogHelper
import unnamed.MapIntents
import unnamed.PrefsStore
import unnamed.ReservationAdapter
import unnamed.ReservationRequest
import unnamed.ReservationResult
import unnamed.ReservationTracking
import unnamed.ReservationUtils
import unnamed.ReservationViewModel
import unnamed.SessionManager
import unnamed.SpannableHelper
import unnamed.ToastUtils
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import java.util.Date
import java.util.HashMap

/**
 * Acts as the click listener for the instant-book button and as the ReservationAdapter listener,
 * so the list items call back into onAction and onPromotionClick. Booking state lives in the view
 * model, while the latest price estimate is held by the adapter and read back through
 * adapter.priceData().
 */
class ReservationFragment : BaseFragment(), View.OnClickListener, ReservationAdapter.Listener {

    // Adapter for the recycler view that renders the list of cars
    var adapter: ReservationAdapter? = null

    // Custom layout manager that enables / disables scrolling
    lateinit var layoutManager: CustomLayoutManager

    // Main data binding
    lateinit var binding: FragmentReservationBinding

    // View model of ReservationFragment
    val viewModel: ReservationViewModel by viewModel { parametersOf(requireArguments()) }


    /**
     * Factory for the screen; the caller's bundle becomes the fragment arguments.
     */
    companion object {
        /**
         * The arguments must be set before viewModel is first read, because the Koin factory
         * passes requireArguments() to the view model and that throws when no arguments are
         * present.
         */
        fun newInstance(args: Bundle): BaseFragment {
            val fragment = ReservationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Called on close of cost estimate request
     */
    private fun handleCostEstimateResult(
        responseCode: String?,
        costEstimate: PriceData?
    ) {
        // The try covers only the result parsing, so the loader hide, the item redraw and the
        // delivery text rebuild below still run when parsing throws.
        try {
            // Only "NIM-0" takes the success path; every other code, null included, goes to the
            // failure branch, and only "NIM-14" does more there than logging.
            when (responseCode) {
                // This was success
                "NIM-0" -> {
                    // The event is logged before any of the estimate is applied, so it is recorded
                    // even when applying it later throws.
                    Analytics.logEvent("cta_carshare_cost_estimate_success", viewModel.analyticsParams())

                    // Scrolling is allowed again once an estimate arrives
                    layoutManager.setScrollLocked(false)

                    // With no adapter, the whole success branch is skipped, including the view
                    // model flag updates and updateCheckboxes.
                    adapter?.run {
                        // The stored estimate is what adapter.priceData() returns later;
                        // confirmReservation, onInsuranceToggled and onClick use a null value
                        // there to decide that prices must be fetched first.
                        setPriceData(costEstimate)

                        // Apply the coupon result returned with the estimate
                        if (costEstimate?.discountEstimate != null) {
                            // A discount in the estimate is applied together with the coupon code
                            // held by the view model (not one taken from the response), its offer
                            // text, and the discount result cached in the view model. With no
                            // discount, only the coupon message is set to null.
                            setDiscount(costEstimate.discountEstimate!!.discount)
                            setCouponCode(viewModel.couponCode())
                            setCouponMessage(costEstimate.discountEstimate!!.offerCalculation)
                            viewModel.setCouponResult(costEstimate.discountEstimate)
                        } else setCouponMessage(null)

                        // If super cdw insurance fee has an amount, this means we have a cdw option
                        viewModel.setHasSuperCdwFee(
                            costEstimate?.fees
                                ?.firstOrNull { it.feeType == "super_cdw_insurance_fee" }
                                ?.amount != null
                        )

                        // If additional mileage fee has an amount, this means we have a a.m.m option
                        viewModel.setHasAdditionalMileageFee(
                            costEstimate?.fees
                                ?.firstOrNull { it.feeType == "additional_mileage_fee" }
                                ?.amount != null
                        )

                        // Availability can only narrow here. It stays true only when it was
                        // already true and the estimate says super CDW applies. For example, true
                        // with isSuperCDWApplicable null gives false, and once false, no later
                        // estimate turns it back on through this line.
                        viewModel.setSuperCdwAvailable(
                            viewModel.isSuperCdwAvailable() and (costEstimate?.isSuperCDWApplicable == true)
                        )

                        // Select super cdw when it is included
                        viewModel.options()?.run {
                            // Super CDW is selected when insurance is included, or when the
                            // estimate marks its "super_cdw_insurance_fee" entry as selected. For
                            // example, included insurance with no such fee still gives true.
                            setSuperCdw(
                                viewModel.isInsuranceIncluded() ||
                                    costEstimate?.fees
                                        ?.firstOrNull { it.feeType == "super_cdw_insurance_fee" }
                                        ?.isSelected == true
                            )
                        }

                        // Select driver insurance when it is included
                        viewModel.options()?.run {
                            // Separate insurance is selected only when the "insurance_fee" entry
                            // is marked selected and insurance is not already included. So with
                            // included insurance this is always false, while super CDW above is
                            // true.
                            setInsurance(
                                costEstimate?.fees
                                    ?.firstOrNull { it.feeType == "insurance_fee" }
                                    ?.isSelected == true && !viewModel.isInsuranceIncluded()
                            )
                        }

                        // Update toggles when request is completed
                        binding.cbInsurance.isChecked = viewModel.options()?.hasInsurance() ?: false

                        // This must come after the flag setters above, because it reads
                        // isSuperCdwAvailable, hasSuperCdw and isAdditionalMileageAvailable to
                        // decide row visibility and checkbox state.
                        updateCheckboxes()
                    }
                }

                // This was failure
                else -> {
                    // For any code other than "NIM-0", including null, only this analytics event
                    // is logged, unless the code is "NIM-14".
                    Analytics.logEvent("cta_carshare_cost_estimate_failure", viewModel.analyticsParams())
                    // For "NIM-14", MainFragment is marked for refresh, the list is pinned to the
                    // current car, and the adapter's prices are cleared, so a later
                    // adapter.priceData() check asks for a new estimate.
                    if (responseCode == "NIM-14") {
                        MainFragment.needsRefresh = true
                        // Lock scrolling on the current car
                        layoutManager.setScrollLocked(true)
                        adapter?.clearPrices()
                    }
                }
            }
        } catch (e: Exception) {
            // Parsing errors are printed and swallowed, so no error message reaches the user from
            // this method.
            e.printStackTrace()
        }

        // This runs for every outcome: it closes the loader opened by loadPrices and redraws the
        // selected card. isReloaded true keeps the user's delivery choice while the delivery cost
        // text is refreshed from the new estimate.
        LoadingDialogHelper.hide()
        adapter?.notifyItemChanged(viewModel.selectedPosition())
        setupDeliveryText(true)
    }

    /**
     * Called when a reservation attempt is complete
     */
    private fun handleReservationResult(response: ReservationResult?) {
        // Every branch below ends the request, so the loader opened in confirmReservation is
        // closed up front.
        LoadingDialogHelper.hide()
        try {
            // The null check comes first, so every response.code() call below runs on a non-null
            // response.
            when {
                response == null -> {
                    Analytics.logEvent("cta_confirm_reservation_failure", viewModel.analyticsParams())
                    // A null response is treated as unavailable data, with a generic message.
                    ToastUtils.showMessageRes(R.string.data_unavail)
                }
                // On success the booking is tracked in two systems, with the is_from_snapper value
                // set to "yes" or "no" and the reservation id. The return then skips the
                // resetBooking call at the end of the method.
                response.code() == "NIM-0" -> {
                    try {
                        Analytics.logEvent("cta_confirm_reservation_success", viewModel.analyticsParams())
                        // Both branches send the same events and differ only in the
                        // is_from_snapper value.
                        if (viewModel.isFromSnapper()) {
                            ReservationTracking.track(
                                "user_reservation",
                                "is_from_snapper" to "yes",
                                "reservationId" to response.data()!!.reservation().reservationId
                            )
                            TrackingHelper.logEvent(
                                TrackingEvents.reservationCreated(),
                                "is_from_snapper" to "yes",
                                "reservationId" to response.data()!!.reservation().reservationId
                            )
                        } else {
                            ReservationTracking.track(
                                "user_reservation",
                                "is_from_snapper" to "no",
                                "reservationId" to response.data()!!.reservation().reservationId
                            )
                            TrackingHelper.logEvent(
                                TrackingEvents.reservationCreated(),
                                "is_from_snapper" to "no",
                                "reservationId" to response.data()!!.reservation().reservationId
                            )
                        }

                        // Navigation happens only for a confirmed reservation; otherwise the
                        // screen stays as it is and no message is shown. openRoot replaces the
                        // navigation stack with the success screen.
                        if (ReservationUtils.isConfirmed(response.data()!!.reservation())) {
                            navigator.openRoot(ReservationSuccessFrag.newInstance(response.data()!!.reservation()))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This return is also reached when the tracking above throws, since that
                    // exception is caught inside this branch.
                    return
                }
                // "NIM-14" clears the prices for any product, but locks scrolling only for
                // long_term_unlimited, then shows the server message.
                response.code() == "NIM-14" -> {
                    Analytics.logEvent("cta_confirm_reservation_failure", viewModel.analyticsParams())
                    MainFragment.needsRefresh = true
                    if (viewModel.fleetInfo().productDetail?.typeCode == "long_term_unlimited") {
                        // Lock scrolling on the current car
                        layoutManager.setScrollLocked(true)
                    }
                    adapter?.clearPrices()
                    adapter?.notifyItemChanged(viewModel.selectedPosition())
                    ToastUtils.showMessage(response.message())
                }
                // "NIM-13" offers a credit top-up through a dialog instead of a toast.
                response.code() == "NIM-13" -> {
                    Analytics.logEvent("cta_ask_to_buy_credits")
                    showLowCreditsDialog()
                }
                // "NIM-38" sends the user to the payment screen, titled with the update-card
                // string; the argument 3 is passed as it stands.
                response.code() == "NIM-38" -> {
                    navigator.openWithTitle(
                        PaymentFragment.newInstance(3),
                        true,
                        getString(R.string.update_credit_card)
                    )
                }
                // "NIM-12" needs the response data to build the CVV screen; without it, only the
                // server message is shown. Both exits return before resetBooking.
                response.code() == "NIM-12" -> {
                    // Check if we can get the model
                    if (response.data() == null) {
                        ToastUtils.showMessage(response.message())
                        return
                    }

                    // Unwrap order model, then open cvv fragment
                    val threeDsModel = response.data()!!.cvvModel()
                    // The CVV screen is created from the model with the action value 8.
                    val fragment = CVVFragment.create(threeDsModel, 8)
                    navigator.open(fragment, true)
                    return
                }
                // "NIM-10" opens the 3-D Secure screen, after setting the model's actionType to 8.
                // Like "NIM-12", it returns before resetBooking.
                response.code() == "NIM-10" -> {
                    // Check if we can get the model
                    if (response.data() == null) {
                        ToastUtils.showMessage(response.message())
                        return
                    }

                    // Unwrap order model and then open the secure fragment
                    val model = response.data()!!.threeDsModel()
                    model.actionType = 8
                    navigator.open(ThreeDSecureFragment.newInstance(model), true)
                    return
                }
                else -> {
                    // For any other code a failure is logged, and the server message is shown for
                    // every code except "NIM-83".
                    Analytics.logEvent("cta_confirm_reservation_failure", viewModel.analyticsParams())
                    if (response.code() != "NIM-83") {
                        ToastUtils.showMessage(response.message())
                    }
                }
            }

            // Reached after a null response and after the "NIM-14", "NIM-13", "NIM-38" and
            // catch-all branches; the success, CVV and 3-D Secure paths return before it.
            viewModel.resetBooking()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Abstracts checked change listener for delivery
     */
    private fun onDeliveryToggled(button: CompoundButton, isChecked: Boolean) {
        // Setting isChecked from code also fires this listener, for example in
        // handleCostEstimateResult and updateCheckboxes. The isPressed check lets only a user's
        // tap change the options.
        if (!button.isPressed) {
            return
        }

        try {
            // Only the cached option and the card change; delivery does not trigger a new
            // estimate.
            viewModel.options()?.setDelivery(isChecked)
            adapter?.notifyItemChanged(viewModel.selectedPosition())
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Extracted the logic for onCheckedChanged for driver insurance
     */
    private fun onInsuranceToggled(compoundButton: CompoundButton, checked: Boolean) {
        // As with delivery, programmatic isChecked changes stop here, and that includes
        // onSuperCdwToggled unchecking this box.
        if (!compoundButton.isPressed) {
            return
        }

        try {
            // Insurance and super cdw exclude each other unless insurance is included
            if (!viewModel.isInsuranceIncluded() && checked) {
                // Unchecking the box from code does not get past the isPressed guard in
                // onSuperCdwToggled, so the super CDW option is cleared here directly as well.
                binding.cbSuperCdw.isChecked = false
                viewModel.options()?.setSuperCdw(false)
            }

            // Also cache the toggle state
            viewModel.options()?.setInsurance(checked)

            // Long-term products need a price estimate once insurance is selected
            if (viewModel.fleetInfo().productDetail?.typeCode == "long_term_unlimited" ||
                viewModel.fleetInfo().productDetail?.typeCode == "long_term_limited") {
                // An estimate is fetched only when insurance is switched on for a long-term
                // product with no price data loaded. Switching insurance off never refetches.
                if (checked && adapter?.priceData() == null) {
                    loadPrices()
                }
            }

            // The card is redrawn after any change to the options, whether or not a fetch was
            // started.
            adapter?.notifyItemChanged(viewModel.selectedPosition())
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Extracted the logic for onCheckedChanged for additional driver mileage
     */
    private fun onAdditionalMileageToggled(compoundButton: CompoundButton, checked: Boolean) {
        // User taps only; programmatic changes are ignored.
        if (!compoundButton.isPressed) {
            return
        }

        // Cache the toggle state...
        viewModel.options()?.setAdditionalMileage(checked)

        // No estimate is requested; the card just redraws with the new option.
        adapter?.notifyItemChanged(viewModel.selectedPosition())
    }

    /**
     * Extracted the logic for onCheckedChanged for additional driver super cdw
     */
    private fun onSuperCdwToggled(compoundButton: CompoundButton, checked: Boolean) {
        // Programmatic changes, such as the uncheck in onInsuranceToggled, stop at this guard.
        if (!compoundButton.isPressed) {
            return
        }

        try {
            // Insurance and super cdw exclude each other unless insurance is included
            if (!viewModel.isInsuranceIncluded() && checked) {
                // This mirrors onInsuranceToggled: when insurance is not included, turning super
                // CDW on clears insurance both on screen and in the options. Turning it off leaves
                // insurance untouched.
                binding.cbInsurance.isChecked = false
                viewModel.options()?.setInsurance(false)
            }

            // Cache the toggle state...
            viewModel.options()?.setSuperCdw(checked)
            // Unlike insurance, super CDW never starts a price fetch.
            adapter?.notifyItemChanged(viewModel.selectedPosition())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Extracted the logic for onCheckedChanged for additional driver toggle
     */
    private fun onAdditionalDriverToggled(compoundButton: CompoundButton, checked: Boolean) {
        // User taps only.
        if (!compoundButton.isPressed) {
            return
        }

        try {
            // Set state and notify the view
            viewModel.options()?.setAdditionalDriver(checked)
            // The selected card is redrawn with the new additional-driver choice.
            adapter?.notifyItemChanged(viewModel.selectedPosition())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Extracted the logic for onCheckedChanged for extra option toggle
     */
    private fun onExtraOptionToggled(compoundButton: CompoundButton, checked: Boolean) {
        // User taps only.
        if (!compoundButton.isPressed) {
            return
        }

        try {
            // A null options object makes this a no-op, but the card is still redrawn.
            viewModel.options()?.setExtraOption(checked)
            adapter?.notifyItemChanged(viewModel.selectedPosition())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Books the selected car
     */
    fun confirmReservation() {
        // A detached fragment has no activity, and the requireActivity() calls below would throw.
        if (activity == null) {
            return
        }

        // Any loader left open is closed before the offline toast, so the user is not left behind
        // a spinner.
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            LoadingDialogHelper.hide()
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }

        // Nothing is booked, and nothing is shown, without a tariff or with no selected car
        // (position -1).
        if (viewModel.hasTariff() && viewModel.selectedPosition() != -1) {
            // Booking state is reset before bookingParams() builds the request from the current
            // options.
            viewModel.resetBooking()

            // Long-term products must pass two extra checks: a delivery address for future
            // deliveries, and a loaded price estimate.
            if (viewModel.fleetInfo().productDetail?.typeCode == "long_term_unlimited" ||
                viewModel.fleetInfo().productDetail?.typeCode == "long_term_limited") {
                // Delivery on a later day needs a delivery address
                if (!DateUtils.isToday(viewModel.startTime())) {
                    // With delivery checked and no saved delivery address, the address screen
                    // opens and the booking stops; the user has to book again afterwards.
                    if (binding.cbDelivery.isChecked && !SessionManager.getInstance().hasDeliveryAddress()) {
                        navigator.openWithTitle(AddressFragment(), true, getString(R.string.default_del_address))
                        LoadingDialogHelper.hide()
                        Toast.makeText(activity, getString(R.string.err_update_del_address), Toast.LENGTH_LONG).show()
                        return
                    }
                }

                // Without an estimate, the user is told, a fetch is started and the booking stops;
                // nothing books automatically once the prices arrive.
                if (adapter?.priceData() == null) {
                    LoadingDialogHelper.hide()
                    Toast.makeText(activity, getString(R.string.err_no_cost), Toast.LENGTH_LONG).show()
                    loadPrices()
                    return
                }
            }

            // The loader is closed at the start of handleReservationResult.
            LoadingDialogHelper.show(activity)
            val params = viewModel.bookingParams()
            // The result is handled on this fragment through handleReservationResult; false is
            // passed to submit as it stands.
            ReservationRequest { response -> handleReservationResult(response) }.submit(false, params)
        }
    }

    /**
     * Applies a newly selected rental period
     */
    fun onPeriodChanged(startDate: Date?, endDate: Date?) {
        // Both dates are required; if either is null, the period, prices and selection stay
        // unchanged.
        if (startDate != null && endDate != null) {
            try {
                viewModel.setStartTime(startDate.time)
                viewModel.setEndTime(endDate.time)
                // The adapter gets the values read back from the view model, not the raw dates, so
                // both stay in step.
                adapter?.setPeriod(viewModel.startTime(), viewModel.endTime())
                // Old prices belong to the previous period, so they are dropped before the card
                // redraws.
                adapter?.clearPrices()
                adapter?.notifyItemChanged(viewModel.selectedPosition())

                // Only long-term products fetch a new estimate for the new period; other products
                // return with their prices cleared.
                if (viewModel.hasTariff()) {
                    if (viewModel.fleetInfo().productDetail?.typeCode != "long_term_unlimited" &&
                        viewModel.fleetInfo().productDetail?.typeCode != "long_term_limited") {
                        return
                    }
                    loadPrices()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Delegates to the view model; also used to choose the picker mode in onAction.
     */
    fun isSubscription(): Boolean {
        return viewModel.isSubscription()
    }

    /**
     * The selected car is in Saudi Arabia (its namespace starts with "sa:", in any letter case);
     * the date picker then shows its KSA form.
     */
    fun isFlagSet(): Boolean =
        viewModel.fleetInfo().fleet?.namespace?.lowercase(java.util.Locale.getDefault())?.startsWith("sa:") == true

    /**
     * Pushes the current period to the selected car
     */
    fun refreshPeriod() {
        // Skips work while the adapter is missing or no car is selected (negative position). It is
        // also called when the view model emits event 1.
        try {
            if (adapter != null && viewModel.selectedPosition() >= 0) {
                adapter?.setPeriod(viewModel.startTime(), viewModel.endTime())
                adapter?.notifyItemChanged(viewModel.selectedPosition())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without a package, this method changes nothing, so the package row keeps whatever visibility
     * the layout gives it.
     */
    fun setupPackageLearnMore() {
        if (viewModel.hasPackage()) {
            binding.layoutPackage.visibility = View.VISIBLE
            // A link is attached to the last characters of the string; a string under ten
            // characters makes start negative, setSpan then throws, and the catch leaves tvPackage
            // without this text.
            val text = SpannableString(getString(R.string.package_learn_more))
            // The last characters of the text form the link
            val start = text.length - 10
            try {
                // A tap logs the event and opens the package explanation dialog.
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        Analytics.logEvent("cta_intercity_package")
                        showDismissDialog()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The link colour needs an attached activity; the underline is applied
                        // either way.
                        if (activity != null) {
                            ds.color = ContextCompat.getColor(requireActivity(), R.color.ekar_green)
                        }
                        ds.isUnderlineText = true
                    }
                }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvPackage.text = text
                binding.tvPackage.movementMethod = LinkMovementMethod.getInstance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilt from the current estimate; without price data, the method returns and the old text
     * stays.
     */
    fun setAdditionalMileageState() {
        // Called only from updateCheckboxes, and only when additional mileage is available.
        val priceData = adapter?.priceData() ?: return
        val builder = SpannableStringBuilder()
        // The label of the additional mileage fee is used, or an empty string when there is no
        // such fee.
        builder.append(
            priceData.fees
                ?.firstOrNull { it.feeType == "additional_mileage_fee" }
                ?.label ?: ""
        )
        // The separator is added only after a label. For example, label "L" gives "L. " plus the
        // learn-more text, while no label gives just the learn-more text.
        if (builder.isNotEmpty()) {
            builder.append(". ")
        }
        builder.append(getString(R.string.learn_more))

        // addClickableText makes the learn-more text clickable inside the built string.
        val text = SpannableHelper.addClickableText(
            SpannableString.valueOf(SpannedString(builder)),
            getString(R.string.learn_more)
        ) {
            // Both prefs values are needed; if either is missing, the default error is shown
            // instead of the info dialog.
            val title = PrefsStore.getString("KEY_ADDITIONAL_MILEAGE_TITLE")
            val description = PrefsStore.getString("KEY_ADDITIONAL_MILEAGE_DESCRIPTION")
            if (title != null && description != null) {
                DialogHelper.showInfoDialog(requireContext(), description, title)
            } else {
                AlertHelper.showDefaultError(requireContext())
            }
        }
        binding.tvAdditionalMileage.text = text
        binding.tvAdditionalMileage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Checkbox state and row visibility are taken from the view model flags set in
     * handleCostEstimateResult. Included insurance disables both checkboxes and hides the
     * insurance row.
     */
    fun updateCheckboxes() {
        binding.run {
            layoutSuperCdw.visibility = if (viewModel.isSuperCdwAvailable()) View.VISIBLE else View.GONE
            // This programmatic set is ignored by onSuperCdwToggled's isPressed guard, so it does
            // not change the options back.
            cbSuperCdw.isChecked = viewModel.options()?.hasSuperCdw() == true
            cbSuperCdw.isEnabled = !viewModel.isInsuranceIncluded()
            cbInsurance.isEnabled = !viewModel.isInsuranceIncluded()
            layoutInsurance.visibility = if (!viewModel.isInsuranceIncluded()) View.VISIBLE else View.GONE
            layoutAdditionalMileage.visibility =
                if (viewModel.isAdditionalMileageAvailable()) View.VISIBLE else View.GONE
        }
        // The mileage text is built only when its row is visible.
        if (viewModel.isAdditionalMileageAvailable()) {
            setAdditionalMileageState()
        }
    }

    /**
     * The row is hidden when additional drivers are not allowed; otherwise the link is attached to
     * the end of the text and opens the driver alert.
     */
    fun setupAdditionalDriverText() {
        if (!viewModel.isAdditionalDriverAllowed()) {
            binding.layoutAdditionalDriver.visibility = View.GONE
            return
        }

        binding.layoutAdditionalDriver.visibility = View.VISIBLE
        val text = SpannableString(getString(R.string.add_additional_driver))
        // The last characters of the text form the link
        val start = text.length - 11
        // The link covers the last characters of the string and, when tapped, logs the event and
        // shows showDriverAlert.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Analytics.logEvent("cta_driver")
                showDriverAlert()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                if (activity != null) {
                    ds.color = ContextCompat.getColor(requireActivity(), R.color.ekar_green)
                }
                ds.isUnderlineText = true
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAdditionalDriver.text = text
        binding.tvAdditionalDriver.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Insurance text is shown unless insurance is hidden or the product is long_term_limited.
     * equals on a null typeCode returns false, so a car with no product detail still shows the
     * row.
     */
    fun setupInsuranceText() {
        if (!viewModel.isInsuranceHidden() &&
            !viewModel.fleetInfo().productDetail?.typeCode.equals("long_term_limited")) {
            val text = SpannableString(getString(R.string.add_insurance_learn_more))
            // The last characters of the text form the link
            val start = text.length - 11
            try {
                text.setSpan(object : ClickableSpan() {
                    // Subscriptions open the super CDW info, others the insurance alert;
                    // setSuperCDWState does the reverse for its link.
                    override fun onClick(textView: View) {
                        if (viewModel.isSubscription()) {
                            showSuperCdwInfo()
                        } else {
                            Analytics.logEvent("cta_insurance")
                            showInsuranceAlert()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        if (activity != null) {
                            ds.color = ContextCompat.getColor(requireActivity(), R.color.ekar_green)
                        }
                        ds.isUnderlineText = true
                    }
                }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvInsurance.text = text
                binding.tvInsurance.movementMethod = LinkMovementMethod.getInstance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The return skips the hide below; the row keeps its current visibility.
            return
        }

        // Reached only when insurance is hidden or the product is long_term_limited.
        binding.layoutInsurance.visibility = View.GONE
    }

    /**
     * The delivery row appears only when delivery is available and the adapter has a delivery
     * cost. In onViewCreated the adapter is usually still null, so the row starts hidden and
     * appears after an estimate or after event 1.
     */
    fun setupDeliveryText(isReloaded: Boolean) {
        if (viewModel.isDeliveryAvailable() && adapter?.deliveryCost() != null) {
            binding.layoutDelivery.visibility = View.VISIBLE
            val deliveryLabel = getString(R.string.delivery)
            // Fills the delivery_for_cost string with the label and the formatted cost.
            val deliveryText = getString(
                R.string.delivery_for_cost,
                deliveryLabel,
                AppUtils.formatPrice(adapter?.deliveryCost())
            )
            val text = SpannableString(deliveryText)
            // The last characters of the text form the link, longer in Arabic
            val start = if (App.language == "ar") text.length - 17 else text.length - 15
            // The checkbox is shown whenever the row is.
            binding.cbDelivery.visibility = View.VISIBLE
            // Only the first setup from onViewCreated passes false, so delivery starts checked and
            // selected; reloads keep the user's choice.
            if (!isReloaded) {
                binding.cbDelivery.isChecked = true
                viewModel.options()?.setDelivery(true)
            }
            try {
                text.setSpan(object : ClickableSpan() {
                    // A tap on the link opens the default delivery address screen.
                    override fun onClick(textView: View) {
                        Analytics.logEvent("cta_delivery")
                        navigator.openWithTitle(
                            AddressFragment(),
                            true,
                            getString(R.string.default_del_address)
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        if (activity != null) {
                            ds.color = ContextCompat.getColor(requireActivity(), R.color.ekar_green)
                        }
                        ds.isUnderlineText = true
                    }
                }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The text is set outside the try, so if the span fails, the plain text still appears
            // without a link.
            binding.tvDelivery.text = text
            binding.tvDelivery.movementMethod = LinkMovementMethod.getInstance()
            return
        }

        binding.layoutDelivery.visibility = View.GONE
    }

    /**
     * Builds the super CDW text with a clickable learn-more part; the choice of dialog is made at
     * tap time.
     */
    fun setSuperCDWState() {
        val text = SpannableHelper.addClickableText(
            SpannableString(getString(R.string.add_super_cdw_learn_more)),
            getString(R.string.learn_more)
        ) {
            // Subscriptions get the insurance alert, others the super CDW info, the reverse of the
            // mapping in setupInsuranceText.
            if (viewModel.isSubscription()) {
                showInsuranceAlert()
            } else {
                showSuperCdwInfo()
            }
        }
        binding.tvSuperCdw.text = text
        binding.tvSuperCdw.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A plain dismissible dialog with the package explanation and a single OK button.
     */
    fun showDismissDialog() {
        try {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.intercity_package_learn_more))
            builder.setCancelable(true)
            builder.setPositiveButton(R.string.okay) { dialog, _ ->
                dialog.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.setCancelable(true)
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Yes logs the OK event and books through confirmReservation; No and outside taps only close
     * the dialog.
     */
    fun showConfirmDialog() {
        try {
            val alertDialog = AlertDialog.Builder(requireActivity())
            alertDialog.setTitle(R.string.confirm_reservation)
            alertDialog.setMessage(getString(R.string.reservation_alert))
            alertDialog.setCancelable(true)
            alertDialog.setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                Analytics.logEvent("cta_reservation_alert_ok", viewModel.analyticsParams())
                // The dialog is dismissed first, so any error dialogs from booking appear on their
                // own.
                confirmReservation()
            }
            alertDialog.setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
                Analytics.logEvent("cta_reservation_alert_cancel", viewModel.analyticsParams())
            }

            val alertDialog1 = alertDialog.create()
            alertDialog1.setCanceledOnTouchOutside(true)
            alertDialog1.setCancelable(true)
            alertDialog1.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shown for "NIM-13"; the positive button opens the top-up screen.
     */
    fun showLowCreditsDialog() {
        try {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.err_low_credits))
            builder.setCancelable(true)
            builder.setPositiveButton(getString(R.string.buy_credits)) { dialog, _ ->
                dialog.dismiss()
                // The booking is not retried after a top-up; the user has to book again.
                navigator.open(TopUpFragment(), true)
            }
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }

            val alertDialog1 = builder.create()
            alertDialog1.setCanceledOnTouchOutside(true)
            alertDialog1.setCancelable(true)
            alertDialog1.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when an action is executed on the cars list
     */
    override fun onAction(
        view: View?,
        car: Any?,
        position: Int
    ) {
        // Only the change and location views are handled; clicks from any other view, or a null
        // view, are ignored.
        try {
            when {
                // Change has been clicked
                view != null && view.id == R.id.tv_change -> {
                    // Opens the period picker in subscription mode when the car is a subscription,
                    // starting from the current period; the empty string and null are passed as
                    // they stand.
                    mainNavigator().openPeriodPicker(
                        viewModel.isSubscription(),
                        "",
                        viewModel.startTime(),
                        viewModel.endTime(),
                        null
                    )
                }

                // Show directions to vehicle
                view != null && view.id == R.id.tv_car_location -> {
                    Analytics.logEvent("cta_show_vehicle_direction")
                    try {
                        // A non-Fleet item or missing coordinates throw here; the outer catch
                        // swallows those, while only ActivityNotFoundException shows the map
                        // message.
                        val latitude  = (car as Fleet).latitude!!.toDouble()
                        val longitude = (car as Fleet).longitude!!.toDouble()
                        val intent = MapIntents.directionsIntent(requireActivity(), latitude, longitude)

                        // A null intent from MapIntents means nothing is started.
                        intent?.run {
                            startActivity(this)
                        }
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils.showMessage(getString(R.string.map_unavailable))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Displays the driver's information
     */
    fun showDriverAlert() {
        // The message is the driver alert text followed by the details from the view model; only
        // "Got it" or an outside tap closes it.
        try {
            val alertDialog = AlertDialog.Builder(requireContext())
            alertDialog.setTitle(R.string.driver_alert_title)
            alertDialog.setMessage(
                getString(R.string.driver_alert_message) + viewModel.driverAlertDetails()
            )
            alertDialog.setCancelable(true)
            alertDialog.setPositiveButton(R.string.got_it) { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.create().run {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This dialog cannot be cancelled by back or outside taps, so the user must press Cancel,
     * Confirm or the learn-more link.
     */
    fun showGeofenceBookingAlert() {
        val dialogBinding = GeofenceAlertBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext()).create()
        dialog.setView(dialogBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // With no geofence data, the image URL is null and the message is just the learn-more
        // text.
        val geofence = viewModel.geofenceAlert()
        val imageUrl = geofence?.img
        val annotation = geofence?.text ?: ""

        // Loads the geofence image into the dialog at immediate priority, with memory caching left
        // on.
        Glide.with(requireContext())
                .load(imageUrl)
                .priority(Priority.IMMEDIATE)
                .apply(RequestOptions().skipMemoryCache(false))
                .into(dialogBinding.ivGeofence)

        val learnMoreText   = getString(R.string.learn_more)
        // The learn-more text is appended straight after the annotation, with no separator.
        val wholeText       = annotation + learnMoreText
        val sp              = SpannableString(wholeText)
        // The link closes the dialog and opens the parking geofence info for the view model's
        // geofence id, without booking.
        val learnMoreSpan   = SpannableHelper.addClickableText(sp, learnMoreText) {
            dialog.dismiss()
            navigator.open(
                ParkingGeofenceInfoFragment().apply {
                    arguments = ParkingGeofenceInfoFragmentArgs(
                        viewModel.geofenceId()
                    ).toBundle()
                },
                true
            )
        }
        dialogBinding.tvMessage.run {
            text = learnMoreSpan
            movementMethod = LinkMovementMethod.getInstance()
        }

        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Confirm closes the dialog and books directly; no confirmation event is logged here.
        dialogBinding.btnConfirm.setOnClickListener {
            dialog.dismiss()
            confirmReservation()
        }

        dialog.show()
    }

    /**
     * For subscriptions the message ends with the super CDW text, otherwise with the insurance
     * text, both for the car's region. A null fleet throws and is swallowed, so no dialog appears.
     */
    fun showInsuranceAlert() {
        try {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.insurance_alert_title)
            builder.setMessage(
                getString(R.string.insurance_alert_msg) + if (viewModel.isSubscription()) {
                    ReservationUtils.superCdwText(viewModel.fleetInfo().fleet!!.regionCode)
                } else {
                    ReservationUtils.insuranceText(viewModel.fleetInfo().fleet!!.regionCode)
                }
            )
            builder.setCancelable(true)
            builder.setPositiveButton(R.string.got_it) { dialog, _ ->
                dialog.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.setCancelable(true)
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the Start reservation dialog
     */
    fun showStartReservationDialog() {
        // The plate is split on ":" and the second part kept; for example "sa:ABC" gives "ABC". A
        // null plate gives "", while a plate without ":" throws on get(1) and the catch skips the
        // dialog.
        try {
            val licensePlate = viewModel.fleetInfo().fleet?.plateNumber
                    ?.split(":")
                    ?.get(1)
                    .orEmpty()

            val dialog = StartReservationDialog()
            dialog.setLicensePlate(licensePlate)
            dialog.setListener(object : StartReservationDialog.Listener {
                override fun onConfirm() {
                    dialog.dismiss()
                    Analytics.logEvent("cta_reservation_alert_ok", viewModel.analyticsParams())
                    this@ReservationFragment.confirmReservation()
                }

                override fun onCancel() {
                    dialog.dismiss()
                    Analytics.logEvent("cta_reservation_alert_cancel", viewModel.analyticsParams())
                }

            })

            // Not cancelable, so only the dialog's confirm or cancel listener can close it.
            dialog.isCancelable = false
            // Shown through this fragment's child fragment manager.
            dialog.show(childFragmentManager.beginTransaction(), "StartReservationDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Displays information regarding Super CDW
     */
    fun showSuperCdwInfo() {
        // Both prefs values are required; otherwise the default error is shown.
        val title = PrefsStore.getString("KEY_SUPER_CDW_TITLE")
        val description = PrefsStore.getString("KEY_SUPER_CDW_DESCRIPTION")

        // Then show dialog..
        if (title != null && description != null) {
            // Subscriptions append the insurance text, others the super CDW text, for the fleet's
            // region.
            val detail = if (viewModel.isSubscription()) {
                ReservationUtils.insuranceText(viewModel.fleetInfo().fleet!!.regionCode)
            } else {
                ReservationUtils.superCdwText(viewModel.fleetInfo().fleet!!.regionCode)
            }

            DialogHelper.showInfoDialog(requireContext(), description + detail, title)
        } else {
            AlertHelper.showDefaultError(requireContext())
        }
    }

    /**
     * Always returns true, so back presses end here: they go back within the navigator, or close
     * it when there is nothing to go back to.
     */
    override fun onBackPressed(): Boolean {
        if (navigator.canGoBack()) {
            navigator.goBack()
        } else navigator.close()

        return true
    }

    /**
     * Only the instant-book button is handled.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.btn_instant_book) {
            // Booking state is cleared before any of the checks run.
            viewModel.resetBooking()

            // Without a valid session, a custom tab opens and nothing else happens.
            if (!AppUtils.isSessionValid(requireActivity())) {
                launchCustomTab(requireActivity() as AppCompatActivity)
                return
            }

            // Unverified users get no feedback and no analytics event.
            if (SessionManager.getInstance().isVerified) {
                try {
                    // Long-term products need a price estimate before booking with insurance
                    if (binding.cbInsurance.isChecked
                            && (viewModel.fleetInfo().productDetail?.typeCode == "long_term_unlimited" ||
                            viewModel.fleetInfo().productDetail?.typeCode == "long_term_limited") &&
                            adapter?.priceData() == null) {
                        // An insured long-term booking without an estimate only fetches prices and
                        // returns, so the confirmation event is not logged.
                        loadPrices()
                        return
                    }

                    // The geofence alert takes priority over the plate-based flows.
                    if (viewModel.needsGeofenceAlert()) {
                        showGeofenceBookingAlert()
                    } else {
                        // A null plate makes the subject null, which takes the else branch and the
                        // plain confirm dialog.
                        when (
                            // Plates prefixed with "sa:" go through the station based flow
                            viewModel.fleetInfo().fleet?.plateNumber?.startsWith("sa:")
                        ) {
                            // The boarding flow is used only when boardingCompleted() returns
                            // false; missing vehicle details lead to the start dialog.
                            true -> {
                                // Vehicles whose boarding is not completed show the boarding info first
                                if (viewModel.fleetInfo().vehicleDetails?.boardingCompleted() == false) {
                                    showStationBasedGeofenceFragment()
                                } else {
                                    showStartReservationDialog()
                                }
                            }
                            else -> showConfirmDialog()
                        }
                    }

                    // Logged once a dialog or flow has been shown, before the user confirms
                    // anything.
                    Analytics.logEvent("cta_confirm_reservation", viewModel.analyticsParams())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the vehicle boarding information and books once it is confirmed
     */
    private fun showStationBasedGeofenceFragment() {
        // A missing VIN is passed as an empty string.
        val vin = viewModel.fleetInfo().fleet?.vin.orEmpty()
        // The boarding screen opens as soon as it is created, inside apply.
        val informationFlow = VehicleBoardingInfoFragment.newInstance(vin).apply {
            navigator.open(this, true)
        }

        // The listener is keyed on the boarding screen's name; any result under that key books,
        // whatever the bundle contains.
        setFragmentResultListener(informationFlow.screenName) { _, _ ->
            Analytics.logEvent("cta_reservation_alert_ok", viewModel.analyticsParams())
            confirmReservation()
        }
    }

    /**
     * binding is assigned here and read by nearly every method, so none of them may run before
     * this call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = FragmentReservationBinding.inflate(
            layoutInflater,
            viewGroup,
            false
        )

        // Returns the inflated root; attaching it to the container is left to the fragment
        // framework (attach false).
        return binding.root
    }

    /**
     * The binding is released with the view; the adapter field is kept and reused when the view is
     * created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    /**
     * Every return to the screen clears booking state, for example after the CVV, 3-D Secure or
     * address screens.
     */
    override fun onResume() {
        super.onResume()
        try {
            viewModel.resetBooking()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters: listeners and texts are set up before the adapter exists, the adapter is
     * set before the layout manager, and updateCheckboxes runs last.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The screen view is logged once per view creation, with the view model's analytics
        // parameters.
        Analytics.logEvent("screen_booking", viewModel.analyticsParams())

        // Handle on click listeners
        binding.btnInstantBook.setOnClickListener(this)
        // Each checkbox calls its own handler, which ignores programmatic changes.
        binding.cbDelivery.setOnCheckedChangeListener { compoundButton, bool ->
            onDeliveryToggled(compoundButton, bool)
        }
        binding.cbInsurance.setOnCheckedChangeListener { compoundButton, bool ->
            onInsuranceToggled(compoundButton, bool)
        }
        binding.cbAdditionalMileage.setOnCheckedChangeListener { compoundButton, bool ->
            onAdditionalMileageToggled(compoundButton, bool)
        }
        binding.cbSuperCdw.setOnCheckedChangeListener { compoundButton, bool ->
            onSuperCdwToggled(compoundButton, bool)
        }
        binding.cbAdditionalDriver.setOnCheckedChangeListener { compoundButton, bool ->
            onAdditionalDriverToggled(compoundButton, bool)
        }
        binding.cbExtraOption.setOnCheckedChangeListener { compoundButton, bool ->
            onExtraOptionToggled(compoundButton, bool)
        }

        // Required to prevent flashing of recycler view
        (binding.rvCars.itemAnimator as? SimpleItemAnimator)?.run {
            // Zero change duration and no change animations stop the card from flashing on
            // notifyItemChanged.
            binding.rvCars.itemAnimator?.changeDuration = 0
            (binding.rvCars.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // Display default
        setupDeliveryText(false)
        // Delivery, insurance, package, additional-driver and super CDW texts are all built before
        // the adapter is created, so the delivery row stays hidden if no adapter is held yet.
        setupInsuranceText()
        setupPackageLearnMore()
        setupAdditionalDriverText()
        setSuperCDWState()

        // Restore the last selected car if app let activity restore
        if (viewModel.selectedPosition() >= 0) {
            // A saved selection is scrolled back into view and the insurance checkbox restored
            // from the cached options.
            binding.rvCars.scrollToPosition(viewModel.selectedPosition())

            // Cache the toggle state
            binding.cbInsurance.isChecked = viewModel.options()?.hasInsurance() ?: false

            // Prices are requested before the adapter is created below; the result reaches the
            // adapter through adapter?. in handleCostEstimateResult.
            if (adapter == null) {
                loadPrices()
            }
        }

        // This is the case when the viewPager adapter destroys
        if (adapter == null) {
            // The adapter is a fragment field, so it is built only once and kept when the view is
            // recreated.
            adapter = ReservationAdapter(
                requireActivity(),
                viewModel.fleets(),
                this
            )

            // Get the caches settings. If the activity was restored, these will already be set
            adapter!!.run {
                // The adapter is fed the cached options, fleet info, period and the
                // insurance-hidden flag from the view model.
                setOptions(viewModel.options())
                setFleetInfo(viewModel.fleetInfo())
                setPeriod(viewModel.startTime(), viewModel.endTime())
                setInsuranceHidden(viewModel.isInsuranceHidden())

                // The view model is told once the adapter has been configured.
                viewModel.onAdapterCreated()
            }
        }

        // The adapter is reattached to the new RecyclerView every time the view is created.
        binding.rvCars.adapter = adapter

        // Scrolling starts unlocked
        layoutManager = CustomLayoutManager(requireActivity())
        // A new layout manager is made on each view creation; handleCostEstimateResult and
        // handleReservationResult lock it, so they depend on this having run.
        layoutManager.setScrollLocked(false)

        binding.rvCars.layoutManager = layoutManager
        // The snap helper makes the list stop on one car at a time.
        PagerSnapHelper().run {
            attachToRecyclerView(binding.rvCars)
            binding.rvCars.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Handles the end of a scroll.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Avoid unnecessary API calls, only call for the last item of interest.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            // When the list settles on a different car, the selection is updated.
                            if (viewModel.selectedPosition() != layoutManager.findFirstVisibleItemPosition()) {
                                viewModel.setSelectedPosition(layoutManager.findFirstVisibleItemPosition())

                                // Reload prices only when scrolled to another car
                                if (viewModel.fleetInfo().productDetail?.typeCode == "long_term_unlimited") {
                                    // Only long_term_unlimited cars reload prices on a car change;
                                    // fleetInfo is read after the new position has been stored.
                                    loadPrices()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Catches zero-delta scroll callbacks.
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)

                    // Zero deltas come after a layout pass; sync the selected position then
                    if (dx == 0 && dy == 0) {
                        try {
                            // This sync only updates the selection and never loads prices.
                            if (viewModel.selectedPosition() != layoutManager.findFirstVisibleItemPosition()) {
                                viewModel.setSelectedPosition(
                                    layoutManager.findFirstVisibleItemPosition()
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }

        // Events are pairs: code 0 shows an error built from the second value, and code 1 with a
        // Boolean second value refreshes the period and the delivery text. Null events and other
        // codes are ignored.
        viewModel.events().observe(viewLifecycleOwner) {
            if (it == null) return@observe
            try {
                when (it.first) {
                    // The second value is passed to showError as it stands.
                    0 -> AlertHelper.showError(requireContext(), it.second)
                    1 -> {
                        // Code 1 with a non-Boolean payload is dropped.
                        if (it.second !is Boolean) return@observe
                        refreshPeriod()
                        setupDeliveryText(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs last so the rows reflect the flags in the view model.
        updateCheckboxes()
    }

    /**
     * Nothing happens when the view model has no coupon info.
     */
    override fun onPromotionClick(view: View?) {
        viewModel.couponInfo()?.let {
            navigator.open(
                PromotionDetailFragment.newInstance(it),
                true
            )
        }
    }

    /**
     * Also reported as the screen name to the base fragment.
     */
    override fun getScreenName(): String = "ReservationFragment"

    /**
     * Loads car prices
     */
    fun loadPrices() {
        // Offline, only a toast is shown and no loader is opened.
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }

        // Prices can only be estimated with a tariff and selected options
        if (viewModel.hasTariff() && viewModel.options() != null) {
            // The loader is closed in handleCostEstimateResult for every response code.
            LoadingDialogHelper.show(activity)

            // Fleet info and product detail are read once here, and the !! below requires both to
            // be present.
            val vehicleInfo = viewModel.fleetInfo().productDetail
            val fleetInfo = viewModel.fleetInfo().fleet

            val params: MutableMap<String, Any?> = HashMap()
            params["vin"] = fleetInfo!!.vin
            params["product_type_code"] = vehicleInfo!!.typeCode
            params["vehicle_category_code"] = fleetInfo.categoryCode
            // Every optional fee is requested whatever the checkboxes show, so the estimate lists
            // each fee and handleCostEstimateResult reads the selected flags and amounts from it.
            params["insurance"] = true
            params["delivery"] = true
            params["super_cdw_insurance"] = true
            params["additional_mileage"] = true

            // additional_passenger is sent only for plates starting with "ae:".
            if (fleetInfo.plateNumber!!.startsWith("ae:")) {
                params["additional_passenger"] = true
            }

            params["start_at"] = AppUtils.formatApiDate(viewModel.startTime())

            // Only these product types take an end date
            if (listOf("daily_limited", "long_term_unlimited", "long_term_limited").contains(
                    vehicleInfo.typeCode
                )
            ) {
                // Only the three listed product types send an end date; for example, a
                // daily_limited car sends end_at, and any other type sends start_at only.
                params["end_at"] = AppUtils.formatApiDate(viewModel.endTime())
            }

            // With a coupon, its code is sent; after the coupon is removed, an empty code is sent;
            // otherwise the key is left out.
            if (viewModel.hasCoupon()) {
                params["coupon_code"] = viewModel.couponCode()
            } else if (viewModel.isCouponRemoved()) {
                params["coupon_code"] = ""
            }

            // Login and country are added only for logged-in users; the country comes from the
            // profile when the session has one, otherwise from prefs.
            if (SessionManager.getInstance().isLoggedIn()) {
                params["login"] = SessionManager.getInstance().user?.customer?.login
                if (SessionManager.getInstance().hasCustomerCountry()) {
                    params["country_code"] = SessionManager.getInstance().user?.customer?.profile?.countryCode
                } else {
                    params["country_code"] = PrefsStore.getString("countryCode")
                }
            }

            // The response code and estimate go straight to handleCostEstimateResult.
            CostEstimateRequest { responseCode, costEstimate ->
                handleCostEstimateResult(responseCode, costEstimate)
            }.fetch(params)
        } else {
            // Without a tariff or options, the no-tariff message is shown and no request is made.
            ToastUtils.showMessage(getString(R.string.err_no_tariff))
        }
    }

}
