/*
 * Shows one leasing order as either a delivery or a lease reservation, driven by the view model's
 * leasingState LiveData. onViewCreated wires the observers and seeds state from the "model_item"
 * argument when the view model has none yet. It then loads data, and reloads on swipe-refresh and
 * on each push message. Each state emission fills the same binding through onDeliveryState or
 * onReservationState, which also set isLeaseMode. The single action button reads that flag to
 * choose between ending a lease booking and acting on the delivery's cta string, with the start
 * and end usage ctas going through a QR scanner result.
 */
package ae.velvolix.lease.order

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.activity.SubscriptionSwitchActivity
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.datamodel.nimbus.UsageTimeUnit
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.lease.boarding.BoardingFragment
import ae.velvolix.lease.boarding.offboarding.EndBookingSlotFragment
import ae.velvolix.lease.boarding.offboarding.EndBookingSlotFragmentArgs
import ae.velvolix.lease.datamodel.LeasingState
import ae.velvolix.scanner.QrCodeScannerActivity
import ae.velvolix.utils.Analytics
import ae.velvolix.utils.collectOn
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.toSpannable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appboy.Appboy
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ApiService
import unnamed.AppUtils
import unnamed.FragOrderInfoBinding
import unnamed.dimenToSp
import unnamed.formatText
import unnamed.genericToast
import unnamed.isEndBookingEnabled
import unnamed.loadImage
import ae.velvolix.utils.requireValue
import unnamed.toggleProgress
import unnamed.withSpan

/**
 * Covers deprecated platform calls used below, such as Bundle.getParcelable(String).
 */
@Suppress("DEPRECATION")
class OrderInfoFragment : DrawerItemBaseFragment() {

    /**
     * Koin-provided view model holding leasingState and the loading, error and delivery events; it
     * outlives the view, which is why onViewCreated only seeds state when none is held.
     */
    private val viewModel by viewModel<OrderInfoVM>()
    private val service by inject<ApiService>()
    /**
     * Used here only for the screen-view analytics call in onViewCreated.
     */
    private val appboy by inject<Appboy>()
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragOrderInfoBinding
    /**
     * Loaded once in onCreate and passed as both the placeholder and the error image to loadImage.
     */
    private lateinit var placeholder: Drawable
    /**
     * True after onReservationState, false after onDeliveryState; the action button's click
     * listener branches on it, so before any state arrives a click takes the delivery branch and
     * does nothing without a delivery.
     */
    private var isLeaseMode = false

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires. Only a RESULT_OK with a "qr_code" extra is
     * acted on; any other result is dropped without feedback.
     */
    private val qrScannerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        if (it.hasExtra("qr_code")) {
                            val vendorCode = it.getStringExtra("qr_code")
                            vendorCode?.let {
                                // The cta is read from the state at the time the result arrives,
                                // not when the scanner was launched, so a state change in between
                                // can route the code differently or drop it.
                                val state = viewModel.leasingState.value
                                state?.delivery?.let { delivery ->
                                    when (delivery.cta) {
                                        "delivery_cta_start_usage" -> {
                                            viewModel.startOrderUsage(vendorCode)
                                        }
                                        "delivery_cta_end_usage" -> {
                                            viewModel.endOrderUsage(vendorCode)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

    override fun getScreenName(): String {
        return "OrderInfoFragment"
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext is valid here because onCreate runs after attach; the !! throws if the
        // drawable cannot be resolved.
        placeholder = ContextCompat.getDrawable(requireContext(), R.drawable.ekar_sl_placeholder)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragOrderInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreen(appboy, "screen_sl_reservation_detail")
        // A null state is ignored. A delivery takes precedence over a reservation when both are
        // set, and a state with neither sends the user to HomeActivity.
        viewModel.leasingState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                if (state.delivery != null) {
                    onDeliveryState(state.delivery!!)
                } else if (state.reservation != null) {
                    onReservationState(state.reservation!!)
                } else {
                    HomeActivity.start(requireContext(), null)
                }
            }
        }
        // Errors become toasts and the loading flag drives the progress indicator, both through
        // Context extension functions.
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        // The event's value is ignored; every emission shows SuccessFragment built with the same
        // fixed argument.
        viewModel.deliveryEvent.observe(viewLifecycleOwner) {
            navigator.show(SuccessFragment.newInstance(4))
        }
        // Seeding only when empty keeps the retained state from being overwritten by the older
        // argument after the view is recreated.
        if (viewModel.leasingState.value == null) {
            val leasingState: LeasingState? = arguments?.getParcelable("model_item")
            if (leasingState != null) {
                viewModel.setLeasingState(leasingState)
            }
        }

        binding.swipeRefresh.run {
            setDistanceToTriggerSync(150)
            setSlingshotDistance(200)
            // The spinner is cleared at once rather than when loading finishes. Progress is shown
            // through isLoading/toggleProgress instead.
            setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                binding.swipeRefresh.isRefreshing = false
                viewModel.initialLoad()
            })
        }

        binding.switchSubscription.setOnClickListener {
            startActivity(Intent(requireActivity(), SubscriptionSwitchActivity::class.java))
        }
        // In lease mode both vehicleCategory and the reservation must be non-null; checkNotNull
        // throws IllegalStateException, which the catch turns into a generic error instead of
        // navigation.
        binding.actionButton.setOnClickListener {
            if (isLeaseMode) {
                try {
                    val vehicle =
                        checkNotNull(this.viewModel.vehicleCategory) { "vehicle is null!" }
                    val reservation =
                        checkNotNull(this.viewModel.leasingState.requireValue().reservation) { "reservation is null" }
                    navigator.replace(
                        EndBookingSlotFragment().apply {
                            arguments = EndBookingSlotFragmentArgs(vehicle, reservation).toBundle()
                        },
                        true
                    )
                } catch (iae: IllegalStateException) {
                    iae.printStackTrace()
                    viewModel.setError()
                }
            } else {
                // Outside lease mode the delivery's cta picks the action; a missing delivery or an
                // unlisted cta makes the click do nothing.
                viewModel.leasingState.value?.let {
                    it.delivery?.let { delivery ->
                        when (delivery.cta) {
                            "delivery_cta_offboarding" -> {
                                // Offboarding and onboarding open the same BoardingFragment and
                                // differ only in vscAction, false here and true below.
                                navigator.replace(
                                    BoardingFragment().apply {
                                        arguments = Bundle().apply {
                                            putString("reservationId", delivery.reservationId)
                                            putString("transferId", delivery.transferId)
                                            putBoolean("vscAction", false)
                                        }
                                    },
                                    true
                                )
                            }
                            "delivery_cta_onboarding" -> {
                                navigator.replace(
                                    BoardingFragment().apply {
                                        arguments = Bundle().apply {
                                            putString("reservationId", delivery.reservationId)
                                            putString("transferId", delivery.transferId)
                                            putBoolean("vscAction", true)
                                        }
                                    },
                                    true
                                )
                            }
                            "delivery_cta_customer_arrived" -> {
                                // The elvis branch runs when run yields null, which covers a null
                                // reservationId, and shows the data-unavailable error instead of
                                // calling the server.
                                delivery.reservationId?.run { viewModel.callCustomerArrived(this) }
                                    ?: viewModel.setError(getString(R.string.data_unavail))
                            }
                            "delivery_cta_customer_confirm" -> {
                                delivery.reservationId?.run { viewModel.callCustomerConfirmedDelivery(this) }
                                    ?: viewModel.setError(getString(R.string.data_unavail))
                            }
                            "delivery_cta_start_usage", "delivery_cta_end_usage" -> {
                                // The scanner is told vscAction true for start usage and false for
                                // end usage; the scanned code comes back through
                                // qrScannerLauncher.
                                val intent =
                                    Intent(activity, QrCodeScannerActivity::class.java).apply {
                                        putExtra(
                                            "vscAction",
                                            delivery.cta == "delivery_cta_start_usage"
                                        )
                                    }
                                qrScannerLauncher.launch(intent)
                            }
                        }
                    }
                }
            }
        }

        // Every push message triggers a full reload rather than applying the message's content.
        viewModel.pushMessages.collectOn(viewLifecycleOwner) {
            viewModel.initialLoad()
        }
        // Runs on every view creation, including a return from the back stack, so the screen is
        // always refreshed.
        viewModel.initialLoad()
    }

    /**
     * The binding is shared with onReservationState, so each view that method changes (background,
     * banner padding, badges, titles, section visibility) has to be set again here.
     */
    private fun onDeliveryState(delivery: LeasingState.Delivery) {
        isLeaseMode = false
        binding.orderContainer.setBackgroundColor(Color.WHITE)
        binding.bannerImage.setImageResource(R.drawable.img_reservation_banner)
        binding.bannerImage.setPadding(0, 0, 0, 0)
        binding.deliveryDetails.visibility = VISIBLE
        binding.headerMessage.visibility = VISIBLE
        binding.reservationTitle.visibility = GONE
        binding.switchSubscription.visibility = GONE
        binding.chargesLayout.priceValue.text = AppUtils.formatAmount(delivery.price)
        // Monthly prices use the month-with-currency text; daily, weekly and any other unit show
        // the bare currency.
        binding.chargesLayout.priceUnit.text = when (delivery.timeUnit) {
            UsageTimeUnit.D -> delivery.currency
            UsageTimeUnit.M -> getString(R.string.month_with_currency, delivery.currency)
            else -> delivery.currency
        }
        binding.orderStatusTitle.text = getString(R.string.order_status)
        binding.chargesLayout.contractLabel.text = getString(R.string.contract_length)
        binding.statusBadge.text = delivery.stateTitle
        binding.chargesLayout.chargesLabel.text = when (delivery.timeUnit) {
            UsageTimeUnit.M -> getString(R.string.your_monthly_charges).uppercase(Locale.ROOT)
            else -> getString(R.string.total_charges).uppercase(Locale.ROOT)
        }
        // A duration of zero or less leaves the value blank, though the unit below is still filled
        // from the same number.
        binding.chargesLayout.durationValue.text = with(delivery.duration){
            if (this > 0){
                toString()
            } else {
                ""
            }
        }
        // Example: duration 3 with unit W gives "3" and the week plural, while the price unit
        // above falls to plain currency for W.
        binding.chargesLayout.durationUnit.text = resources.getQuantityString(
            when (delivery.timeUnit) {
                UsageTimeUnit.D -> R.plurals.day
                UsageTimeUnit.W -> R.plurals.week
                else -> R.plurals.month
            }, delivery.duration
        )
        // Any deliveryType containing "pickup" selects the pickup wording. The date itself comes
        // pre-formatted from the view model and is sized separately through dimenToSp.
        binding.deliveryDateText.text =
            buildSpannedString {
                append(
                    getString(
                        if (delivery.deliveryType
                                .contains("pickup")
                        ) R.string.pickup_set_for else R.string.delivery_set_for
                    )
                )
                append(
                    viewModel.formattedDeliveryDate.toSpannable()
                        .withSpan(AbsoluteSizeSpan(18.dimenToSp()))
                )
            }
        binding.timeSlotText.text = viewModel.timeSlot
        // Two passes: the first hides the schedule when either bound of the window is missing, and
        // the second forces it hidden for transfers while keeping the first result otherwise.
        // Example: both bounds set and a transferId present gives GONE.
        binding.scheduleLayout.visibility =
            if (delivery.deliveryFrom == null || delivery.deliveryUntil == null)
                GONE else VISIBLE

        binding.scheduleLayout.visibility =
            if (delivery.transferId == null)
                binding.scheduleLayout.visibility else GONE

        // The button is shown only when both the cta and its label are present.
        binding.actionButton.visibility =
            if (delivery.cta == null || delivery.ctaDescription == null)
                GONE else VISIBLE
        binding.actionButton.text = delivery.ctaDescription ?: ""

        binding.vehicleImage.loadImage(delivery.imageUrl, placeholder, placeholder)
        // A stateColor that Color.parseColor rejects falls back to subscription_bg. mutate() keeps
        // the recolour from reaching other views sharing the drawable, and the cast requires the
        // badge background to be a GradientDrawable. Without a color, the background is chosen
        // from the cta.
        val color = delivery.stateColor
        if (color != null) {
            val parsedColor: Int = try {
                Color.parseColor(color)
            } catch (e: Exception) {
                ContextCompat.getColor(requireContext(), R.color.subscription_bg)
            }
            (binding.statusBadge.background.mutate() as GradientDrawable).setColor(parsedColor)
        } else {
            binding.statusBadge.setBackgroundResource(getCtaBackground(delivery.cta))
        }
        binding.vehicleHeader.run {
            imageUrl = delivery.iconImageUrl
            make = delivery.make
            model = delivery.model
            subtitle = delivery.name + " @ " + delivery.tenantName
        }

        // Transfers hide the charges section and use the state description or a generic transfer
        // message as the header.
        if (delivery.transferId != null) {
            binding.transferBadge.visibility = VISIBLE
            binding.headerMessage.text =
                delivery.stateDescription ?: getString(R.string.transfer_in_progress)
            binding.chargesLayout.root.visibility = GONE
        } else {
            binding.transferBadge.visibility = GONE
            binding.chargesLayout.root.visibility = VISIBLE
            // A non-null stateDescription always wins; otherwise the header falls back by cta.
            // Offboarding and end usage also hide the charges section.
            binding.headerMessage.text = when (delivery.cta) {
                "delivery_cta_start_usage",
                "delivery_cta_onboarding" -> {
                    delivery.stateDescription ?: if (delivery.reservationId != null) {
                        getString(R.string.reservation, delivery.reservationId)
                    } else {
                        getString(R.string.thank_you_for_order)
                    }
                }
                "delivery_cta_offboarding",
                "delivery_cta_end_usage" -> {
                    binding.chargesLayout.root.visibility = GONE
                    delivery.stateDescription ?: getString(R.string.thank_choose)
                }

                else -> delivery.stateDescription ?: if (delivery.reservationId != null) {
                    getString(R.string.reservation, delivery.reservationId)
                } else {
                    getString(R.string.thank_you_for_order)
                }
            }
        }
    }

    /**
     * Maps the four actionable ctas to the arrived background; any other value, null included,
     * gets the pending one.
     */
    private fun getCtaBackground(cta: String?): Int {
        return when (cta) {
            "delivery_cta_offboarding", "delivery_cta_start_usage", "delivery_cta_end_usage", "delivery_cta_onboarding" ->
                R.drawable.bg_arrived

            else -> R.drawable.bg_pending
        }
    }

    /**
     * Fills the shared binding for a lease reservation and switches the action button to the
     * end-booking path.
     */
    private fun onReservationState(leaseReservation: LeasingState.LeaseReservation) {
        isLeaseMode = true
        binding.orderContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ekar_shadow_bg))
        // Resource 0 clears the banner before the reservation image is loaded into it further
        // down.
        binding.bannerImage.setImageResource(0)
        binding.transferBadge.visibility = GONE
        binding.chargesLayout.root.visibility = VISIBLE
        binding.deliveryDetails.visibility = GONE
        binding.headerMessage.visibility = GONE

        binding.chargesLayout.priceValue.text = AppUtils.formatAmount(leaseReservation.price)
        binding.chargesLayout.priceUnit.text =
            getString(R.string.month_with_currency, leaseReservation.currency)
        binding.orderStatusTitle.text = getString(R.string.order_status)
        binding.chargesLayout.contractLabel.text = getString(R.string.contract_end_on)
        binding.chargesLayout.chargesLabel.text = when (leaseReservation.timeUnit) {
            UsageTimeUnit.M -> getString(R.string.your_monthly_charges).uppercase(Locale.ROOT)
            else -> getString(R.string.total_charges).uppercase(Locale.ROOT)
        }
        // endDate is parsed with the server format and shown as day, full English month name and
        // year. A parse failure is only logged, leaving whatever text the badge already had.
        try {
            val date = AppUtils.serverDateFormat.parse(leaseReservation.endDate)
            binding.statusBadge.text =
                date?.let { SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(it) } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.statusBadge.setBackgroundResource(R.drawable.bg_ended)
        binding.reservationTitle.visibility = VISIBLE
        // Only an explicit true shows the switch; false and null both hide it.
        binding.switchSubscription.visibility = when (leaseReservation.canTransfer) {
            true -> VISIBLE
            else -> GONE
        }
        // With no stateTitle, the reservation id is formatted into the reservation string.
        binding.reservationTitle.text = leaseReservation.stateTitle
            ?: getString(R.string.reservation, leaseReservation.reservationId.toString())

        // Only a positive duration rewrites the value. Example: currentMonth 3 and duration 12
        // give "3 / 12", with 3 in green, the slash in the divider colour and 12 enlarged.
        // Otherwise the earlier text stays.
        val months = leaseReservation.duration
        if (months > 0) {
            val sizeSpan =
                AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen._16ssp))
            val durationText = buildSpannedString {
                append(
                    leaseReservation.currentMonth.toString().toSpannable().withSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ekar_green
                            )
                        )
                    )
                )
                append(
                    " / ".toSpannable().withSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.out_of_divider
                            )
                        )
                    )
                )
                append(
                    months.toString().toSpannable().withSpan(sizeSpan)
                )
            }

            binding.chargesLayout.durationValue.text = durationText
        }
        // The unit is set even when months is 0, so it can appear next to a stale or empty value.
        binding.chargesLayout.durationUnit.text =
            resources.getQuantityString(R.plurals.month, months)

        // Shown when end booking is enabled or delivery can be scheduled; either way, a click
        // takes the lease-mode branch to EndBookingSlotFragment.
        binding.actionButton.visibility =
            if (isEndBookingEnabled() || leaseReservation.canScheduleDelivery)
                VISIBLE else GONE
        binding.actionButton.text = getString(R.string.end_booking)
        binding.bannerImage.loadImage(leaseReservation.imageUrl, placeholder, placeholder)
        binding.vehicleHeader.run {
            imageUrl = leaseReservation.iconImageUrl
            make = leaseReservation.make
            model = leaseReservation.model
            subtitle = leaseReservation.name + " @ " + leaseReservation.tenantName
        }

        // Short-term leases have no contract section. Every other product type shows
        // it.
        binding.chargesLayout.contractSection.visibility =
            if (leaseReservation.productTypeCode != "short_term_leasing")
                VISIBLE else GONE

        // Null and empty notes both hide the note; the text is set only for non-null notes,
        // through formatText.
        binding.noteText.visibility = if (leaseReservation.notes.isNullOrEmpty()) GONE else VISIBLE
        leaseReservation.notes?.run {
            binding.noteText.text = formatText()
        }
    }
}
