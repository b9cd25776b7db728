/*
 * Screen where the user chooses pickup or delivery, picks an address from the address book and
 * confirms. Radio and button clicks are forwarded to SwitchAddressVM, and the chosen address comes
 * back through a fragment result listener. LiveData observers turn the view model's loading, error
 * and error-code outputs into a loading dialog, messages or navigation. Data is requested only
 * after the listeners and observers are in place.
 */
package ae.velvolix.lease.switching

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.fragments.payment.PaymentFragment
import ae.velvolix.lease.address.model.remote.AddressData
import ae.velvolix.lease.address.ui.fragments.AddressBookFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import unnamed.AppComponents
import unnamed.DimensionUtils
import unnamed.FragmentResultSender
import unnamed.FragmentSwitchAddressBinding
import ae.velvolix.utils.requireValue
import unnamed.LoadingDialogHelper

class SwitchAddressFragment: BaseBindingFragment<FragmentSwitchAddressBinding>() {

    override fun createBinding(inflater: LayoutInflater): FragmentSwitchAddressBinding =
        FragmentSwitchAddressBinding.inflate(inflater)

    /**
     * The view model's saved state is seeded from the fragment arguments; requireArguments throws
     * if the fragment was created without any.
     */
    private val viewModel by stateViewModel<SwitchAddressVM>(state = { requireArguments() })
    private val dependency by inject<AppComponents.Component>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            vm = viewModel

            // Any other checked id is ignored.
            deliveryTypeButtonsGroup.setOnCheckedChangeListener { _, checkedId ->
                when(checkedId) {
                    R.id.pickup_radio_button -> {
                        viewModel.selectPickup()
                    }
                    R.id.delivery_radio_button -> {
                        viewModel.selectDelivery()
                    }
                }
            }

            changeAddressButton.setOnClickListener {
                openAddressBook()
            }

            selectAddressButton.setOnClickListener {
                openAddressBook()
            }

            confirmButton.setOnClickListener { confirmSelection() }

        }
        // The sender must use this same key. The bundle is then read under "ADDRESS" in
        // onAddressResult.
        FragmentResultSender.setResultListener(
            this,
            "SWITCH_ADDRESS_RESULT"
        ) { requestKey, bundle -> onAddressResult(requestKey, bundle) }

        observeData()

        // This call comes last so the loading and error observers above already see the outcome of
        // the fetch.
        viewModel.getAddressDataIfEmpty()
    }


    private fun onAddressResult(key: String, bundle: Bundle) {
        // A missing or null entry reaches updateAddress as null.
        val address = bundle.getParcelable<AddressData?>("ADDRESS")
        viewModel.updateAddress(address)
    }

    private fun observeData() {
        with(viewModel) {
            isLoading.observe(viewLifecycleOwner) { status ->
                if(status){
                    LoadingDialogHelper.show(requireContext())
                } else{
                    LoadingDialogHelper.hide()
                }
            }
            errorEvent.observe(viewLifecycleOwner) {
                DimensionUtils.showMessage(requireContext(), it)
            }
            errorMessage.observe(viewLifecycleOwner) {
                // Only two codes trigger an action here. NIM-0 closes this activity and opens
                // home, and NIM-38 opens the payment screen under the update-card title; any other
                // code is ignored.
                when(it){
                    "NIM-0" -> {
                        requireActivity().finish()
                        HomeActivity.start(requireContext())
                    }
                    "NIM-38" -> {
                        navigator.openWithTitle(
                            PaymentFragment.newInstance(3), true, getString(R.string.update_credit_card))
                    }
                }
            }
        }
    }

    private fun confirmSelection(){
        viewModel.makeTransfer()
    }

    private fun openAddressBook(){
        // requireValue needs step to hold a value. The current step's address, possibly null, is
        // passed to the address book.
        val addressFragment = AddressBookFragment.newInstance(false, viewModel.step.requireValue().address)
        navigator.open(addressFragment, true)
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
