/*
 * A step of the host vehicle registration stepper in which the user picks a pickup address and
 * copies it into the registration request held by the parent fragment's view model. When the view
 * is created, the step falls back to the current customer's default address. Either button opens
 * the address book, whose result returns through a listener on the parent fragment and replaces
 * the selection. Next validates the selection, fills the request's pickup info and namespace, then
 * advances. Every screen view and button tap is logged to Appboy and tracking.
 */
package ae.velvolix.p2p.registration

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.lease.address.model.remote.AddressData
import ae.velvolix.lease.address.ui.fragments.AddressBookFragment
import ae.velvolix.utils.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.appboy.Appboy
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.ErrorInfo
import unnamed.FragmentHostVehicleRegistrationPickupAddressBinding
import unnamed.FragmentResultSender
import unnamed.SessionManager
import unnamed.TrackingEvents
import unnamed.TrackingHelper

class HostVehicleRegistrationPickupAddressFragment :
    BaseBindingFragment<FragmentHostVehicleRegistrationPickupAddressBinding>(),
    BlockingStep {

    private val appboy: Appboy by inject()

    override fun createBinding(inflater: LayoutInflater): FragmentHostVehicleRegistrationPickupAddressBinding =
        FragmentHostVehicleRegistrationPickupAddressBinding.inflate(inflater)

    /**
     * The stepper calls this when the step becomes current, so the screen event fires on each
     * visit.
     */
    override fun onSelected() {
        Analytics.logEvent(appboy, "screen_p2p_registration_pickup")
        TrackingHelper.track(TrackingEvents.p2pRegistrationPickupScreen())
    }

    // Shared with the parent registration fragment
    val viewModel: HostVehicleRegistrationVM by lazy {
        // requireParentFragment throws when the fragment has no parent, so the first access must
        // come after attachment.
        requireParentFragment().getViewModel<HostVehicleRegistrationVM>()
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {
        Analytics.logEvent(appboy, "cta_p2p_registration_pickup_next")
        TrackingHelper.track(TrackingEvents.p2pRegistrationPickupNext())
        // The step advances only when the address is valid, a selection exists and the request
        // already holds pickup info.
        if (viewModel.isAddressValid()) {
            val selectedAddress = viewModel.selectedAddress
            if (selectedAddress != null) {
                val deliveryInfo = viewModel.registrationRequest.pickupInfo
                if (deliveryInfo != null) {
                    with(deliveryInfo) {
                        remarks = ""
                        address = selectedAddress.address ?: ""
                        latitude = selectedAddress.latitude ?: ""
                        longitude = selectedAddress.longitude ?: ""
                        namespace = selectedAddress.id
                    }
                    // The request namespace gets the id as text through a string template, while
                    // the pickup info takes it unchanged.
                    viewModel.registrationRequest.namespace = "${selectedAddress.id}"
                    callback?.goToNextStep()
                }
            }
        } else {
            viewModel.showError(getString(R.string.err_no_delivery_address))
        }
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {
        Analytics.logEvent(appboy, "cta_p2p_registration_pickup_prev")
        TrackingHelper.track(TrackingEvents.p2pRegistrationPickupPrev())
        callback?.goToPrevStep()
    }

    /**
     * Delegates to the parent registration fragment and returns false if the parent is missing or
     * of another type.
     */
    override fun onBackPressed(): Boolean =
        (parentFragment as? HostVehicleRegistrationBaseFragment)?.onBackPressed() ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNext.setOnClickListener {
            openAddressBook()
        }
        binding.btnAddressBook.setOnClickListener {
            openAddressBook()
        }
        // Fall back to the customer's saved address when none is selected yet
        if (viewModel.selectedAddress == null) {
            SessionManager.getInstance().getCurrentUser()?.let {
                if (it.customer?.defaultAddress != null) {
                    viewModel.selectedAddress = it.customer.defaultAddress
                }
            }
        }
        binding.setAddress(viewModel.selectedAddress)
    }

    private fun openAddressBook() {
        parentFragment?.let {
            // The listener is registered before navigating, so the address book's result under
            // this key reaches onAddressResult.
            FragmentResultSender.setFragmentResultListener(it, "SWITCH_ADDRESS_RESULT", ::onAddressResult)
        }
        getNavigator().replaceFragment(AddressBookFragment.newInstance(false, viewModel.selectedAddress), true)
    }

    private fun onAddressResult(requestKey: String, bundle: Bundle) {
        // A missing "ADDRESS" entry yields null, which clears both the selection and the bound
        // address.
        val address = bundle.getParcelable<AddressData>("ADDRESS")
        viewModel.selectedAddress = address
        binding.setAddress(viewModel.selectedAddress)
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
    }

    /**
     * Always returns null, so this step's checks happen in onNextClicked instead.
     */
    override fun verifyStep(): ErrorInfo? = null

    override fun onError(error: ErrorInfo) {
        viewModel.showError(error.getMessage())
    }
}
