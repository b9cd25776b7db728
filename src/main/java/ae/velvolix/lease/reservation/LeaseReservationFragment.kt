/*
 * A Fragment for the lease reservation step: the user picks a date slot and time slot, chooses
 * pickup or delivery, toggles insurance and super CDW, applies a coupon, sees the price summary,
 * and then moves on to a pickup or delivery screen. The LeaseReservationVM holds the state. Click
 * listeners call into it, and LiveData observers push its slots, selection and price data back
 * into the two grid adapters and the bound layout. updatePrice rebuilds the whole summary from a
 * PriceData and the view model's attribute flags, and it runs both when new prices arrive and
 * whenever a checkbox or refresh button is tapped. The views must be set up before the observers
 * are attached.
 */
package ae.velvolix.lease.reservation

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.CouponInfo
import ae.velvolix.datamodel.nimbus.PriceData
import ae.velvolix.fragments.reservation.AvailablePromoCodeFragment
import ae.velvolix.lease.fragments.DeliverFragment
import ae.velvolix.lease.pickup.PickupFragment
import ae.velvolix.utils.Analytics

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.appboy.Appboy
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import java.time.LocalDate
import java.util.Date

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel

import androidx.databinding.DataBindingUtil
import unnamed.BundleFactory
import unnamed.DateSlotAdapter
import unnamed.AppUtils
import unnamed.DialogHelper
import unnamed.DimensionUtils
import unnamed.FragLeaseReservationBinding
import unnamed.FragmentResultSender
import unnamed.KeyValuePair
import unnamed.Logging
import unnamed.PrefsStore
import unnamed.GridSpacingDecoration
import unnamed.SpannableHelper
import unnamed.TimeSlotAdapter
import unnamed.orFalse
import unnamed.toEpochMillis
import unnamed.toLocalDate

class LeaseReservationFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragLeaseReservationBinding
    /**
     * The view model is seeded with the fragment's arguments as its saved state; requireArguments
     * throws if the fragment was created without arguments.
     */
    private val viewModel: LeaseReservationVM by stateViewModel(state = { requireArguments() })
    /**
     * Created in setupDateAdapter and replaced each time the user switches away from advance
     * booking, so the observers always work on the current instance.
     */
    private lateinit var dateAdapter: DateSlotAdapter
    private lateinit var timeAdapter: TimeSlotAdapter
    private val logger: Logging.Logger by inject()
    private val appboy: Appboy by inject()

    /**
     * The observers use dateAdapter and timeAdapter, so this has to run after setupViews has
     * created them.
     */
    private fun observeData() {
        viewModel.dateSlotsLD.observe(viewLifecycleOwner, {
            logger.debug("date slots observed")
            dateAdapter.submitList(it)
            (binding.dateList.layoutManager as GridLayoutManager).spanCount = maxOf(it.size, 1)
            binding.dateList.let { v ->
                // drop the spacing of the previous list before adding the one for the new size
                (0 until v.itemDecorationCount).forEach { index -> v.removeItemDecorationAt(index) }
                // The spacing decoration is rebuilt with the same column count as the layout
                // manager, so gaps match the new number of dates.
                v.addItemDecoration(GridSpacingDecoration(maxOf(it.size, 1), DimensionUtils.dpToPx(8), false))
            }
            binding.invalidateAll()
        })

        viewModel.selectedDateSlotLD.observe(viewLifecycleOwner, {
            // A cleared selection leaves the button label, the date highlight and the time list as
            // they were.
            if (it == null) return@observe
            logger.debug("date slot selected: ${it.name}")

            // The date button label names the chosen slot only in advance booking mode; a null
            // advance state counts as false.
            if (viewModel.advanceStateLD.value.orFalse()) {
                binding.dateButton.text = getString(R.string.vehicle_delivery_date, it.name)
            }

            dateAdapter.isSelectedDate(it)
            // Picking a date swaps the time grid to that slot's own time slots.
            timeAdapter.submitList(it.timeSlots)
        })

        viewModel.selectedTimeSlotLD.observe(viewLifecycleOwner, {
            logger.debug("time slot selected: ${it?.key}")
            if (it != null) timeAdapter.select(it)
        })

        viewModel.priceDataLD.observe(viewLifecycleOwner, {
            binding.apply {
                // When CDW is included in the price, the insurance row and section are hidden and
                // both checkboxes are locked. The super CDW section depends on a separate flag, so
                // it can still be shown, but it cannot be toggled.
                priceSummary.insuranceFeeRow.isVisible = !viewModel.isCdwIncluded
                insuranceSection.isVisible = !viewModel.isCdwIncluded
                superCdwSection.isVisible = viewModel.isSuperCdwFee
                priceSummary.superCdwPriceRow.isVisible = viewModel.isSuperCdwFee
                // The checkbox is reset from the view model's flag on every price update, so the
                // UI follows the stored flags and not the last tap.
                superCdwCheckbox.isChecked = viewModel.attributeFlags.superCdw
                superCdwCheckbox.isEnabled = !viewModel.isCdwIncluded
                insuranceCheckbox.isEnabled = !viewModel.isCdwIncluded
            }
            // The summary is redrawn after the visibility changes, so rows hidden above stay
            // hidden.
            updatePrice(it)
        })

        viewModel.isLoading.observe(viewLifecycleOwner, { DimensionUtils.showLoading(requireContext(), it) })
        viewModel.errorEvent.observe(viewLifecycleOwner, {
            DimensionUtils.showMessage(requireContext(), it)
        })
    }

    private fun setupDateAdapter() {
        // Date cell clicks go straight to the view model; the selection then comes back through
        // selectedDateSlotLD.
        dateAdapter = DateSlotAdapter(viewModel::selectDateSlot)

        binding.dateList.adapter = dateAdapter
    }

    private fun setupViews() {
        setupDateAdapter()
        timeAdapter = TimeSlotAdapter {
            logger.debug("time slot clicked: $it")
            viewModel.setSelectedTimeSlot(it)
        }

        with(binding) {
            // The time grid always has two columns, unlike the date grid, whose column count
            // follows the number of slots.
            timeList.addItemDecoration(GridSpacingDecoration(2, DimensionUtils.dpToPx(8), false))
            timeList.adapter = timeAdapter
            viewModel = this@LeaseReservationFragment.viewModel

            // Repricing here reuses the last PriceData already held by the view model; it does
            // nothing if no price has arrived yet.
            refreshPriceButton.setOnClickListener { viewModel.priceDataLD.value?.let { updatePrice(it) } }

            // Insurance and super CDW exclude each other unless CDW is included: checking one
            // unchecks the other and clears the other's flag before the summary is recomputed.
            insuranceCheckbox.setOnClickListener {
                if (!viewModel.isCdwIncluded) {
                    if (insuranceCheckbox.isChecked) {
                        superCdwCheckbox.isChecked = false
                        viewModel.attributeFlags.superCdw = false
                    }
                }
                viewModel.priceDataLD.value?.let { updatePrice(it) }
            }
            superCdwCheckbox.setOnClickListener {
                if (!viewModel.isCdwIncluded) {
                    if (superCdwCheckbox.isChecked) {
                        insuranceCheckbox.isChecked = false
                        viewModel.attributeFlags.insurance = false
                    }
                }
                viewModel.priceDataLD.value?.let { updatePrice(it) }
            }

            refreshPriceAltButton.setOnClickListener { viewModel.priceDataLD.value?.let { updatePrice(it) } }
            with(offerButtons) {
                availableOffers.setOnClickListener {
                    Analytics.logEvent(appboy, "cta_sl_available_offers")
                    startCouponPicking()
                }
                removeOffers.setOnClickListener {
                    Analytics.logEvent(appboy, "cta_sl_remove_offers")
                    binding.promoCode = null
                    viewModel.setCouponInfo(null)
                }

                editOffers.setOnClickListener {
                    Analytics.logEvent(appboy, "cta_sl_edit_offers")
                    startCouponPicking()
                }
            }
            deliveryRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                viewModel.isCustomerPickup = checkedId == R.id.rb_pickup
                timeAdapter.active = checkedId != R.id.rb_pickup
                timingLabel.text = if (checkedId == R.id.rb_pickup) getString(R.string.when_pickup_car) else getString(R.string.when_deliver_car)
                invalidateAll()
            }
            // Checks run in this order: data for a monthly lease, a non-blank time slot, a known
            // price, a request the view model can build, and a coupon that produced a discount
            // label. The analytics event is logged before these checks, so it fires even when
            // proceeding fails.
            proceedButton.setOnClickListener {
                if (viewModel.isMonthly) {
                    // For monthly leases, a hidden delivery/pickup choice is treated as missing
                    // data and stops the flow.
                    if (!binding.deliveryRadioGroup.isVisible) {
                        viewModel.showError(getString(R.string.data_unavail))
                        return@setOnClickListener
                    }
                }
                val vehicle = viewModel.getVehicle()

                Analytics.logEventWithParams(appboy, "cta_sl_proceed_address", KeyValuePair.of("category_code", vehicle.code), KeyValuePair.of("tenant_code", vehicle.tenantCode), KeyValuePair.of("order_type", if (pickupRadio.isChecked) "pickup" else "delivery"))

                val timeSlot = viewModel.selectedTimeSlotLD.value
                if (timeSlot == null || TextUtils.getTrimmedLength(timeSlot.key) == 0) {
                    viewModel.showError(getString(R.string.err_no_time_slot))
                    return@setOnClickListener
                }
                if (viewModel.priceDataLD.value == null) {
                    viewModel.showError(getString(R.string.err_no_cost))
                    return@setOnClickListener
                }

                // A null request silently ends the click without an error message.
                val request = viewModel.buildOrderRequest(binding.vehicle)
                request?.let {
                    // A coupon code that left the discount label empty counts as unusable.
                    // updatePrice empties that label for offer types other than DISCOUNT and
                    // CREDITS.
                    if (viewModel.getCouponCode().isNotEmpty() && priceSummary.discountValue.text == "") {
                        viewModel.showError(getString(R.string.err_no_promo_available))
                        return@setOnClickListener
                    }

                    // Every space in the slot key becomes "T", so a key "A B" is sent as "ATB" in
                    // the delivery's scheduledFrom.
                    val sel = timeSlot.key
                            .replace(" ", "T")
                    logger.debug("selected date: $sel")
                    request.delivery?.scheduledFrom = sel

                    // The pickup radio decides which screen comes next; both screens get the same
                    // vehicle, action and request arguments.
                    val fragment = if (pickupRadio.isChecked) {
                        PickupFragment()
                    } else {
                        DeliverFragment()
                    }
                    fragment.arguments = BundleFactory.create(KeyValuePair.of("model_item", binding.vehicle), KeyValuePair.of("vscAction", "create_reservation"), KeyValuePair.of("reservation", request))
                    navigator().push(fragment, true)
                }
            }
            dateButton.setOnClickListener {
                pickDate {
                    logger.debug("date: $it")
                    viewModel.selectDateByDate(it)
                }
            }
            // Leaving advance booking installs a fresh date adapter before the view model is told,
            // so the old adapter's highlighted date is dropped.
            bookingRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                val advance = checkedId == R.id.rb_advance_booking
                if (!advance) setupDateAdapter()
                viewModel.updateAdvanceState(advance)
            }
        }
        fillInsuranceState()
        fillDriverState()
        fillSuperCdwState()
    }

    fun fillDriverState() {
        with(binding) {
            driverSection.visibility = View.VISIBLE
            // Only the "learn more" part is made clickable, and it opens the driver version of the
            // info dialog.
            additionalDriverText.text = SpannableHelper.addLink(SpannableString.valueOf(getString(R.string.add_additional_driver)), getString(R.string.learn_more)) { showInsuranceDialog(false) }
            additionalDriverText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun fillInsuranceState() {
        val linkText = getString(R.string.add_insurance_learn_more)
        with(binding) {
            insuranceText.text = SpannableHelper.addLink(SpannableString.valueOf(linkText), getString(R.string.learn_more)) {
                // Which dialog the link opens depends on viewModel.isSaudiCountry.
                if (viewModel.isSaudiCountry) showSuperCdwDialog()
                else showInsuranceDialog(true)
            }
            insuranceText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Called from updatePrice every time an additional_mileage_fee is priced, so the section and
     * its link are rebuilt on each recalculation.
     */
    fun fillOverMileageState(description: String) {
        with(binding) {
            mileageSection.visibility = View.VISIBLE
            val s = SpannableStringBuilder()
                    .append(description)
            // The separator is added only when there is a description. "X" becomes "X. " plus the
            // learn-more text, and an empty description leaves just the learn-more text.
            if (s.isNotEmpty()) s.append(". ")
            s.append(getString(R.string.learn_more))

            val content = SpannedString(s)

            binding.mileageText.text = SpannableHelper.addLink(SpannableString.valueOf(content), getString(R.string.learn_more)) {
                val title = PrefsStore.getString("KEY_ADDITIONAL_MILEAGE_TITLE")
                val des = PrefsStore.getString("KEY_ADDITIONAL_MILEAGE_DESCRIPTION")
                // Texts stored in PrefsStore are used only when both the title and the description
                // are present; otherwise the default info is shown.
                if (title != null && des != null) DialogHelper.showInfoDialog(requireContext(), des, title)
                else DimensionUtils.showDefaultInfo(requireContext())
            }
            binding.mileageText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun fillSuperCdwState() {
        val linkText = getString(R.string.add_super_cdw_learn_more)
        with(binding) {
            superCdwText.text = SpannableHelper.addLink(
                    SpannableString.valueOf(linkText),
                    getString(R.string.learn_more),
            ) {
                // Which dialog this link opens also depends on viewModel.isSaudiCountry.
                if (viewModel.isSaudiCountry) {
                    showInsuranceDialog(true)
                } else {
                    showSuperCdwDialog()
                }
            }
            superCdwText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showSuperCdwDialog() {
        // Uses the same rule as the mileage link: both stored strings are needed, or the default
        // info is shown.
        val title = PrefsStore.getString("KEY_SUPER_CDW_TITLE")
        val des = PrefsStore.getString("KEY_SUPER_CDW_DESCRIPTION")
        if (title != null && des != null) DialogHelper.showInfoDialog(requireContext(), des, title)
        else DimensionUtils.showDefaultInfo(requireContext())
    }

    /**
     * true shows the insurance title and message, and false shows the additional driver ones.
     * Every failure, such as requireActivity throwing when the fragment is detached, is caught and
     * only printed.
     */
    fun showInsuranceDialog(isInsuranceDialog: Boolean) {
        try {
            val dialog = AlertDialog.Builder(requireActivity())
            if (isInsuranceDialog) {
                dialog.setTitle(getString(R.string.insurance_alert_title))
                dialog.setMessage(getString(R.string.lease_insurance_alert_msg))
            } else {
                dialog.setTitle(R.string.driver_alert_title)
                dialog.setMessage(getString(R.string.lease_driver_alert_message))
            }
            dialog.setCancelable(true)
            dialog.setPositiveButton(R.string.got_it) { d, _ -> d.dismiss() }
            val alertDialog = dialog.create()
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.setCancelable(true)
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pickDate(callback: (LocalDate) -> Unit) {
        // The picker opens on the selected slot's date if there is one; otherwise it opens with no
        // selection.
        val sel = viewModel.selectedDateSlotLD.value?.getDate()

        val available = viewModel.dateSlotsLD.value.orEmpty()

        val constraints = CalendarConstraints.Builder()
                .setValidator(SlotsDateValidator(available))
                .build()

        val picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(sel?.toEpochMillis())
                .setCalendarConstraints(constraints)
                .build()
        picker.addOnPositiveButtonClickListener {
            // MaterialDatePicker reports the chosen day as epoch milliseconds, which is turned
            // back into a LocalDate for the callback.
            callback(Date(it).toLocalDate())
        }
        picker.show(parentFragmentManager, "calendar")
    }

    fun startCouponPicking() {
        // Offers need a chosen time slot, because the request and the date range sent to the offer
        // screen come from it.
        if (viewModel.selectedTimeSlotLD.value == null) {
            viewModel.showError(getString(R.string.err_no_time_slot))
            return
        }
        val bundle = BundleFactory.create(
                KeyValuePair.of("available_offer_request", viewModel.buildTenantRequest()),
                KeyValuePair.of("from", viewModel.getDatesRange().value?.start?.toEpochMilli()),
                KeyValuePair.of("until", viewModel.getDatesRange().value?.end?.toEpochMilli()),
                KeyValuePair.of("promo_code_object", viewModel.getCouponInfo())
        )
        val picker = AvailablePromoCodeFragment.newInstance(bundle)

        // The listener is registered before the offer screen is pushed, so its result under
        // "REQUEST_PROMO_CODE" is received. A result without a coupon clears the promo code on
        // both the binding and the view model.
        FragmentResultSender.setResultListener(this@LeaseReservationFragment, "REQUEST_PROMO_CODE") { _, b ->
            val coupon = b.getParcelable<CouponInfo>("promo_code_object")
            binding.promoCode = coupon
            viewModel.setCouponInfo(coupon)
        }
        navigator().push(picker, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val hc: FragLeaseReservationBinding = FragLeaseReservationBinding.inflate(inflater, container, false)
        binding = hc
        // Bound LiveData expressions follow the view's lifecycle rather than the fragment's.
        hc.setLifecycleOwner(viewLifecycleOwner)
        return hc.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent(appboy, "screen_sl_onboarding_time_slot")

        // Binding variables are set before setupViews, because the proceed handler reads
        // binding.vehicle.
        binding.vehicle = viewModel.getVehicle()
        binding.promoCode = viewModel.getCouponInfo()
        // Adapters are created here, and observeData must follow, because its observers use them.
        setupViews()
        observeData()
    }

    /**
     * The total is the sum of the charged fee amounts minus the DISCOUNT amount. For example,
     * upfront 100 plus booking 20 with a DISCOUNT of 30 gives 90. Optional fees add to the total
     * only when their attribute flag is set, and otherwise they show 0. Fees with a null type are
     * skipped, and unknown types are ignored. Apart from guarantee_fee, the amounts of charged
     * fees are dereferenced with !!, and a null there throws.
     */
    fun updatePrice(priceData: PriceData) {
        var total = 0.0F
        var discount = 0.0F
        with(binding) {
            // The discount row is hidden first and only shown again when an estimate is present,
            // so a removed coupon does not leave an old discount visible.
            priceSummary.discountRow.visibility = View.GONE
            for (it in priceData.fees) {
                val type = it.feeType ?: continue
                when (type) {
                    "upfront_cost" -> {
                        priceSummary.upfrontCostValue.text = getString(R.string.value, AppUtils.formatAmount(it.amount), priceData.currency)
                        total += it.amount!!
                    }
                    "super_cdw_insurance_fee" -> {
                        if (viewModel.attributeFlags.superCdw) {
                            priceSummary.superCdwValue.text = getString(R.string.value, AppUtils.formatAmount(it.amount), priceData.currency)
                            total += it.amount!!
                        } else {
                            priceSummary.superCdwValue.text = getString(R.string.value, "0", priceData.currency)
                        }
                    }
                    "additional_passenger" -> {
                        if (viewModel.attributeFlags.additionalPassenger) {
                            priceSummary.additionalPassengerValue.text = getString(R.string.value, AppUtils.formatAmount(it.amount), priceData.currency)
                            total += it.amount!!
                        } else {
                            priceSummary.additionalPassengerValue.text = getString(R.string.value, "0", priceData.currency)
                        }
                    }
                    "booking_fee" -> {
                        priceSummary.bookingFeeRow.isVisible = true
                        priceSummary.bookingFeeValue.text = getString(R.string.value, AppUtils.formatAmount(it.amount), priceData.currency)
                        total += it.amount!!
                    }
                    "guarantee_fee" -> {
                        val brand_name = it.amount
                        if (brand_name != null) {
                            priceSummary.guaranteeFeeRow.isVisible = true
                            if (viewModel.attributeFlags.guarantee) {
                                priceSummary.guaranteeFeeValue.text = getString(R.string.value, AppUtils.formatAmount(it.amount), priceData.currency)
                                total += brand_name
                            } else {
                                priceSummary.guaranteeFeeValue.text = getString(R.string.value, "0", priceData.currency)
                            }
                        } else {
                            priceSummary.guaranteeFeeRow.isVisible = false
                        }
                    }
                    "additional_mileage_fee" -> {
                        priceSummary.mileageFeeRow.isVisible = true
                        priceSummary.mileageFeeNote.text = it.label
                        // The fee label is required here, and it also becomes the description of
                        // the mileage "learn more" text.
                        fillOverMileageState(it.label!!)
                        if (viewModel.attributeFlags.additionalMileage) {
                            priceSummary.mileageFeeValue.text = getString(R.string.value, AppUtils.formatAmount(it.amount), priceData.currency)
                            total += it.amount!!
                        } else {
                            priceSummary.mileageFeeValue.text = getString(R.string.value, "0", priceData.currency)
                        }

                    }
                    "insurance_fee" -> {
                        if (viewModel.attributeFlags.insurance) {
                            priceSummary.insuranceValue.text = getString(R.string.value, AppUtils.formatAmount(it.amount), priceData.currency)
                            total += it.amount!!
                        } else {
                            priceSummary.insuranceValue.text = getString(R.string.value, "0", priceData.currency)
                        }
                    }
                }
            }
            priceData.discountEstimate?.let { estimate ->
                priceSummary.discountRow.isVisible = true
                when (estimate.offerType) {
                    "DISCOUNT" -> {
                        val dis = estimate.discount
                        discount = dis
                        priceSummary.discountValue.text = getString(R.string.value, AppUtils.formatAmount(dis), priceData.currency)
                    }
                    "CREDITS" -> {
                        // Credits show their amount but subtract nothing, so a CREDITS estimate of
                        // 50 leaves the total unchanged.
                        val dis = 0.0f
                        discount = dis
                        priceSummary.discountValue.text = getString(R.string.driving_credits_dc, AppUtils.formatAmount(estimate.discount))

                    }
                    else -> priceSummary.discountValue.text = ""
                }
                // The discount is subtracted once, after all fees have been added.
                total -= discount
            }

            // A total below zero is shown as zero.
            priceSummary.totalValue.text = getString(R.string.value, AppUtils.formatAmount(maxOf(total, 0.0F)), priceData.currency)
        }
    }

    override fun getScreenName(): String
        = "LeaseReservationFragment"

    /**
     * Always returns false.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

}
