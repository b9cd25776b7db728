/*
 * Runs the pickup-slot step of a stepper-based host vehicle registration. It shows date and time
 * slot grids, stores the host's choices in a view model taken from the parent fragment, and
 * submits the registration once the terms box is ticked. Each time the step is selected, it
 * attaches observers once per view lifecycle and fetches slots if no time slot is set yet. A
 * registered vehicle sends unverified customers to bank details first, then replaces the gateway
 * back stack entry with the status screen.
 */
package ae.velvolix.p2p.registration

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.fragments.TermsFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragment
import ae.velvolix.p2p.listing.status.HostVehicleStatusFragment
import ae.velvolix.p2p.model.HostVehicle
import ae.velvolix.p2p.profile.BankDetailFragment
import ae.velvolix.utils.Analytics
import ae.velvolix.utils.toPx

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.appboy.Appboy
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

import unnamed.DateSlotAdapter
import unnamed.GridSpacingDecoration
import unnamed.Logging
import unnamed.PickupSlotBinding
import unnamed.SpannableHelper
import unnamed.TimeSlotAdapter
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.genericToast
import unnamed.toggleProgress

class HostVehicleRegistrationPickupSlotFragment :
    BaseBindingFragment<PickupSlotBinding>(),
    BlockingStep {
    // Shared with the parent registration flow fragment
    val viewModel: HostVehicleRegistrationVM by lazy {
        // The view model comes from the parent fragment, so it outlives this step's view.
        // requireParentFragment throws if this fragment is not nested, so the first access must
        // come after attach.
        requireParentFragment().getViewModel<HostVehicleRegistrationVM>()
    }

    private val logger by inject<Logging.Logger>()
    private val appboy by inject<Appboy>()

    lateinit var dateAdapter: DateSlotAdapter
    lateinit var timeSlotAdapter: TimeSlotAdapter

    /**
     * Holds the view lifecycle owner the observers were last attached to. Selecting the step again
     * on the same view then adds no duplicate observers, while a recreated view gets a fresh set.
     */
    private var observedViewOwner: LifecycleOwner? = null

    override fun createBinding(inflater: LayoutInflater): PickupSlotBinding {
        return PickupSlotBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDateAdapter()
        setConditionText()
    }

    fun setConditionText() {
        binding.conditionText.text = SpannableHelper.clickable(
            SpannableString.valueOf(getString(R.string.agree_terms_conditions)),
            getString(R.string.agree_terms_conditions_link)
        ) {
            navigator.navigateTo(TermsFragment(), true, getString(R.string.terms_cond))
        }
        binding.conditionText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setupDateAdapter() {
        // The adapters only forward clicks to the view model. The highlighted item changes only
        // when observeData sees dateSlot or timeSlot change.
        dateAdapter = DateSlotAdapter { viewModel.selectDateSlot(it) }
        binding.dates.adapter = dateAdapter

        timeSlotAdapter = TimeSlotAdapter { viewModel.selectTimeSlot(it) }
        binding.times.addItemDecoration(GridSpacingDecoration(2, 8.toPx(), false))
        binding.times.adapter = timeSlotAdapter
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {
        Analytics.logEvent(appboy, "cta_p2p_registration_slots_next")
        TrackingHelper.track(TrackingEvents.nextCta())

        // verifyStep never blocks, so the terms check happens here. Without the tick, only an
        // error message is shown and nothing is sent.
        if (binding.termsCheckBox.isChecked) {
            doRegistration()
        } else {
            viewModel.showError(getString(R.string.err_accept_tc))
        }
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {
        Analytics.logEvent(appboy, "cta_p2p_registration_slots_prev")
        TrackingHelper.track(TrackingEvents.previousCta())
        callback?.goToPrevStep()
    }

    fun doRegistration() {
        val slot = viewModel.timeSlot.value

        // Rejects a missing slot and a key that is empty or made only of whitespace.
        if (slot == null || TextUtils.getTrimmedLength(slot.key) == 0) {
            viewModel.showError(getString(R.string.err_no_time_slot))
            return
        }

        // Every space becomes T, so a date and a time joined by one space become a single token
        // joined by T.
        val timeSlot = slot.key.replace(" ", "T")

        // With no pickup details on the request, nothing is sent and no error is shown.
        viewModel.registrationRequest.pickupInfo?.let {
            it.scheduledFrom = timeSlot

            // The call runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed before it finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.callHostVehicleRegistration()
            }
        }
    }

    /** This is the stepper's last step, whose button is Complete: it registers as Next does. */
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
        // Passing null is harmless because onNextClicked never uses its callback.
        onNextClicked(null)
    }

    override fun onError(error: VerificationError) {
        viewModel.showError(error.errorMessage)
    }

    override fun verifyStep(): VerificationError? {
        // Always returning null lets the stepper move on freely. All real checks are in
        // onNextClicked and doRegistration.
        return null
    }

    override fun onSelected() {
        Analytics.logEvent(appboy, "screen_p2p_registration_slots")
        TrackingHelper.track(TrackingEvents.slotsScreen())

        // Compares by reference, so observers are re-attached only when the view lifecycle owner
        // is a different object.
        if (observedViewOwner !== viewLifecycleOwner) {
            observedViewOwner = viewLifecycleOwner
            observeData()
        }

        // Load the pickup slots for the selected address unless a slot was already chosen
        if (viewModel.timeSlot.value == null) {
            // The elvis branch runs only when the selected address, or its address field, is null.
            viewModel.selectedAddress?.address?.let { address ->
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.fetchPickupSlots(address)
                }
            } ?: kotlin.run {
                viewModel.showError(getString(R.string.data_unavail))
            }
        }
    }

    private fun observeData() {
        val context = requireContext()
        // The context is taken once, when the observers are attached, and reused by these
        // callbacks.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            context.toggleProgress(it)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            context.genericToast(it)
        }

        viewModel.pickupSlots.observe(viewLifecycleOwner) {
            logger.log("date slots observed")
            dateAdapter.submitList(it.days)

            val dates = binding.dates
            (dates.layoutManager as GridLayoutManager).spanCount = maxOf(it.days.size, 1)
            repeat(dates.itemDecorationCount) { index ->
                dates.removeItemDecorationAt(index)
            }
            // Date spacing uses one column per day at 8 dp, while the time grid uses 2.
            dates.addItemDecoration(GridSpacingDecoration(it.days.size, 8.toPx(), false))
        }

        viewModel.dateSlot.observe(viewLifecycleOwner) {
            logger.log("date slot selected: ${it.key}")
            dateAdapter.select(it)
            timeSlotAdapter.submitList(it.timeSlots)
        }

        // The time slot can be null, so the observer only highlights a non-null slot and leaves
        // the grid as it is otherwise.
        viewModel.timeSlot.observe(viewLifecycleOwner) {
            logger.log("time slot selected: ${it?.key}")
            if (it != null) {
                timeSlotAdapter.select(it)
            }
        }

        // Unverified hosts enter bank details first, then continue to the status screen
        viewModel.registeredVehicle.observe(viewLifecycleOwner) { model ->
            if (viewModel.isCustomerVerified().not()) {
                // The bank detail screen opens first. The listener is then registered on the
                // parent under BankDetailFragment's simple class name, so the status screen opens
                // only when a result with that key arrives. With no parent, no listener is set and
                // the flow stays on bank details.
                navigator.navigateTo(BankDetailFragment(), true)
                val parent = parentFragment
                if (parent != null) {
                    parent.setFragmentResultListener(BankDetailFragment::class.simpleName!!) { requestKey, result ->
                        logger.log("back from bank info")
                        openStatusScreen(model)
                    }
                }
            } else {
                logger.log("go to the status screen immediately")
                openStatusScreen(model)
            }
        }
    }

    fun openStatusScreen(model: HostVehicle) {
        parentFragment?.also {
            // Pending transactions are run first so the pop sees the current back stack.
            // POP_BACK_STACK_INCLUSIVE removes the gateway entry and every entry above it,
            // including this registration flow, before the status screen is pushed with the model
            // under "model_item".
            it.parentFragmentManager.executePendingTransactions()
            it.parentFragmentManager.popBackStack(P2PGatewayFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val statusFragment = HostVehicleStatusFragment().also {
                it.arguments = bundleOf("model_item" to model)
            }
            navigator.navigateTo(statusFragment, true)
        } ?: run {
            // Reaching the status screen requires this fragment to be nested; otherwise this
            // throws.
            throw IllegalStateException("fm is null")
        }
    }

    override fun onBackPressed(): Boolean {
        // The press is passed to the parent only when the parent is a
        // HostVehicleRegistrationBaseFragment. In every other case this returns false.
        return (parentFragment as? HostVehicleRegistrationBaseFragment)?.onBackPressed() ?: false
    }
}
