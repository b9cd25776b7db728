/*
 * Lets the user choose a date and time slot for ending a reservation, under either a pickup or a
 * drop-off tab, and then opens the next screen with an EndRequest built from that choice.
 * onViewCreated wires the tab group, the submit button and the two slot adapters to
 * EndBookingSlotVM, and only then calls observeData. From then on, each ViewState.Result redraws
 * the lists and the submit state. submit checks the tab and the login, and buildNextFragment reads
 * the latest Result to pick the target fragment and fill its arguments.
 */
package ae.velvolix.lease.boarding.offboarding

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.base.BaseFragment
import ae.velvolix.lease.datamodel.EndRequest
import ae.velvolix.lease.fragments.DeliverFragment
import ae.velvolix.lease.pickup.PickupFragment
import ae.velvolix.utils.Analytics
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.BundleFactory
import unnamed.DateSlotAdapter
import unnamed.DimensionUtils
import unnamed.EndBookingSlotBinding
import unnamed.GridSpacingDecoration
import unnamed.KeyValuePair
import unnamed.LoadingDialogHelper
import unnamed.SessionManager
import unnamed.UserSession
import unnamed.ToastUtils
import unnamed.TimeSlotAdapter

class EndBookingSlotFragment : BaseBindingFragment<EndBookingSlotBinding>() {
    override fun createBinding(inflater: LayoutInflater) = EndBookingSlotBinding.inflate(inflater)
    private val args: EndBookingSlotFragmentArgs by navArgs()
    /**
     * The nav args are passed to the view model's constructor through Koin's parametersOf, so the
     * view model is built from the same arguments this screen was opened with.
     */
    val viewModel: EndBookingSlotVM by viewModel { parametersOf(args) }
    /**
     * Both adapters are assigned in onViewCreated before observeData runs, because the viewState
     * observer uses them at once. Observing earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var dateAdapter: DateSlotAdapter
    private lateinit var timeSlotAdapter: TimeSlotAdapter

    private val userSession by inject<UserSession>()
    private val appboy: Appboy by inject()

    /**
     * Errors are shown as messages. Each viewState emission either redraws the full slot UI
     * (Result) or toggles the loading dialog (LoadingState).
     */
    private fun observeData() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { DimensionUtils.showMessage(requireContext(), it) }
        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Result -> {
                    LoadingDialogHelper.hide()
                    binding.submitButton.isEnabled = it.hasBothSelections
                    // Time slots are made inactive while the drop-off tab is shown.
                    timeSlotAdapter.active = it.tab != ViewState.Tab.DROPOFF
                    // After the days are submitted, the grid gets one column per day so all days
                    // fit in one row, for example 5 days give 5 columns. An empty list falls back
                    // to 1, because a span count of 0 is not allowed.
                    dateAdapter.submitList(it.dateSlots.days)
                    (binding.dateRecycler.layoutManager as GridLayoutManager).spanCount =
                        if (it.dateSlots.days.isNotEmpty()) it.dateSlots.days.count() else 1
                    // The time list is replaced only when the adapter itself reports this date as
                    // selected, which keeps the time grid matched to the highlighted date.
                    it.selectedDateSlot?.let { dateSlot ->
                        if (dateAdapter.isSelectedDate(dateSlot)) {
                            timeSlotAdapter.submitList(dateSlot.timeSlots)
                        }
                    }
                    it.selectedTimeSlot?.let { slot ->
                        timeSlotAdapter.select(slot)
                    }
                    // A checked id of -1 means no radio is checked yet, so this block runs only
                    // until a tab has been set. Checking a radio here also fires the tab listener,
                    // which calls back into the view model.
                    if (binding.tabGroup.checkedRadioButtonId == -1) {
                        when (it.tab) {
                            ViewState.Tab.PICKUP -> {
                                binding.pickupRadio.isChecked = true
                            }
                            ViewState.Tab.DROPOFF -> {
                                binding.dropoffRadio.isChecked = true
                            }
                        }
                        // The value is kept on the view model so that onViewCreated can restore
                        // the tab group's visibility when the view is created again.
                        viewModel.isSlotSelectionChanged = it.dateSlots.agentPickupEnabled || it.dateSlots.customerDropOffEnabled
                        binding.tabGroup.visibility =
                            if (viewModel.isSlotSelectionChanged) View.VISIBLE else View.GONE
                        binding.pickupRadio.visibility = if (it.dateSlots.agentPickupEnabled) View.VISIBLE else View.GONE
                        binding.dropoffRadio.visibility = if (it.dateSlots.customerDropOffEnabled) View.VISIBLE else View.GONE
                        // For example, with both modes enabled tabCount is 2 and the divider
                        // shows. With only one mode it is hidden, together with the other radio.
                        val tabCount = (if (it.dateSlots.agentPickupEnabled) 1 else 0) + if (it.dateSlots.customerDropOffEnabled) 1 else 0
                        binding.divider.visibility = if (tabCount <= 1) View.GONE else View.VISIBLE
                    }
                    binding.descriptionText.text = getString(it.descriptionTextId)
                }
                is ViewState.LoadingState -> {
                    // Submit stays disabled for the whole loading phase, whether the dialog is
                    // being shown or hidden.
                    binding.submitButton.isEnabled = false
                    if (it.isLoading) {
                        LoadingDialogHelper.show(requireContext())
                    } else {
                        LoadingDialogHelper.hide()
                    }
                }
            }
        }
    }

    /**
     * Returns null after a toast when there is no Result yet or no time slot is chosen. Otherwise
     * it returns the target fragment with its arguments already set.
     */
    fun buildNextFragment(): BaseFragment? {
        val viewState = viewModel.viewState.value as? ViewState.Result
        return when {
            viewState != null -> {
                val reservation = EndRequest()
                val f = when (viewState.tab) {
                    ViewState.Tab.PICKUP -> DeliverFragment()
                    ViewState.Tab.DROPOFF -> PickupFragment()
                }
                reservation.login = SessionManager.getInstance().user?.customer?.login.orEmpty()
                reservation.reservationId = viewModel.reservation.reservationId.toString()
                // The type follows the fragment chosen above: DeliverFragment gives
                // "agent_pickup", and anything else gives "customer_dropoff".
                reservation.type = if (f is DeliverFragment) "agent_pickup" else "customer_dropoff"
                val time = viewState.selectedTimeSlot?.key
                when {
                    // A missing key, or one made only of whitespace, counts as no selection.
                    time == null || TextUtils.getTrimmedLength(time) == 0 -> {
                        ToastUtils.show(getString(R.string.err_no_time_slot))
                        null
                    }
                    else -> {
                        // Every space in the slot key becomes "T", so a key written as a date, a
                        // space and a time turns into the date-T-time form.
                        reservation.scheduled_from = time.replace(" ", "T")
                        f.arguments = BundleFactory.create(
                            KeyValuePair.of("model_item", viewModel.vehicle),
                            KeyValuePair.of("vscAction", "end_reservation"),
                            KeyValuePair.of("reservation", reservation)
                        )
                        f
                    }
                }
            }
            else -> {
                ToastUtils.show(getString(R.string.data_unavail))
                null
            }
        }
    }

    fun submit() {
        when {
            // Submitting needs a checked tab and a logged-in session. Otherwise only the generic
            // data-unavailable toast appears and nothing is navigated.
            binding.tabGroup.checkedRadioButtonId == -1 || !SessionManager.getInstance().isLoggedIn() -> {
                ToastUtils.show(getString(R.string.data_unavail))
            }
            else -> {
                buildNextFragment()?.let {
                    navigator().navigate(it, true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.trackScreen(appboy, "screen_sl_offboarding_time_slot")
        binding.viewModel = viewModel
        // Each tab change is passed to the view model, which is expected to emit a new Result for
        // that tab.
        binding.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_dropoff -> {
                    viewModel.selectDropoffTab()
                }
                R.id.rb_pickup -> {
                    viewModel.selectPickupTab()
                }
            }
        }

        binding.submitButton.setOnClickListener {
            submit()
        }

        dateAdapter = DateSlotAdapter { dateSlot ->
            viewModel.selectDateSlot(dateSlot)
        }
        binding.dateRecycler.apply {
            // The decoration is added only when the recycler has none, so spacing does not stack
            // if this setup runs again on the same view. The date grid uses 3 columns with 8dp
            // gaps.
            if (binding.dateRecycler.itemDecorationCount == 0) {
                addItemDecoration(GridSpacingDecoration(3, DimensionUtils.dpToPx(8), false))
            }
            adapter = dateAdapter
        }

        timeSlotAdapter = TimeSlotAdapter { timeSlot ->
            viewModel.selectTimeSlot(timeSlot)
        }
        binding.timeRecycler.apply {
            // The time grid uses 2 columns with the same 8dp spacing.
            if (binding.timeRecycler.itemDecorationCount == 0) {
                addItemDecoration(GridSpacingDecoration(2, DimensionUtils.dpToPx(8), false))
            }
            adapter = timeSlotAdapter
        }
        // This sets the initial visibility from the stored flag before the first Result arrives
        // and overwrites it.
        binding.tabGroup.visibility = if (viewModel.isSlotSelectionChanged) View.VISIBLE else View.GONE
        observeData()
    }

    override fun onBackPressed() = false
}
