/*
 * Shows the stored addresses in a list and lets the user pick, edit, remove or add one, then
 * returns the chosen address to the screen that opened it. The list and the current selection live
 * in an AddressViewModel shared with the host activity. The fragment asks the view model to load
 * addresses and feeds its list and selection into the adapter, and the adapter's callbacks write
 * back into the view model. Read-only mode, which is the default, hides the proceed button.
 * Proceed posts the selection as a fragment result and pops the back stack.
 */
package ae.velvolix.lease.address.ui.fragments

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.lease.address.model.remote.AddressData
import ae.velvolix.lease.address.viewmodel.AddressViewModel
import ae.velvolix.utils.setScreenSecure
import ae.velvolix.utils.showMessage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.AddressBookAdapter
import unnamed.FragAddressBookBinding
import unnamed.Timber
import unnamed.ToastHelper
import unnamed.logEventSimple

class AddressBookFragment : BaseFragment(), View.OnClickListener,
		AddressBookAdapter.Listener {

	private lateinit var binding: FragAddressBookBinding
	private val appboy: Appboy by inject()
	private val analyticsTracker: Timber.LogTree by inject()
	/**
	 * Scoped to the activity, so the list and selection are shared with other fragments of that
	 * activity and outlive this fragment's view.
	 */
	private val viewModel: AddressViewModel by sharedViewModel(
			owner = { this.requireActivity() }
	)
	private lateinit var addressBookAdapter: AddressBookAdapter
	/**
	 * Read once on first access; requireArguments throws if no arguments were set, and a missing
	 * key counts as read-only.
	 */
	private val readOnlyMode: Boolean by lazy { readReadOnlyArgument() }

	private fun readReadOnlyArgument(): Boolean {
		return requireArguments().getBoolean("KEY_READ_ONLY_MODE", true)
	}

	fun isReadOnly(): Boolean {
		return readOnlyMode
	}

	private fun setupViews() {
		binding.titleText.text =
				getString(R.string.select_an_address_for_delivery_or_pickup)
		binding.btnProceed.setOnClickListener(this)
		binding.btnAddNewAddress.setOnClickListener(this)
		binding.btnProceed.isVisible = !isReadOnly()
		setupRecyclerView()
	}

	private fun observeViewModel() {
		val viewLifecycleOwner = viewLifecycleOwner
		viewModel.run {
			// Clears this owner's earlier observers of these two streams, so calling this again
			// does not add a second callback for each.
			isLoading.removeObservers(viewLifecycleOwner)
			errorEvent.removeObservers(viewLifecycleOwner)
			isLoading.observe(viewLifecycleOwner, ::onLoadingChanged)
			errorEvent.observe(viewLifecycleOwner) { requireContext().showMessage(it) }
			addressList.observe(viewLifecycleOwner, ::onAddressesLoaded)
			selectedAddress.observe(viewLifecycleOwner, ::onAddressUpdated)
		}
	}

	private fun onLoadingChanged(loading: Boolean) {
		requireContext().setScreenSecure(loading)
	}

	private fun onAddressesLoaded(list: List<AddressData>) {
		analyticsTracker.verbose("Addresses loaded: ${list.size}")
		addressBookAdapter.setItems(list)
		updateAddButtonVisibility()
		// Falls back to the first entry only when nothing is selected: three loaded addresses and
		// no selection select the first; an empty list leaves the selection null.
		if (viewModel.selectedAddress.value == null && list.isNotEmpty()) {
			viewModel.selectAddress(list.first())
		}
	}

	private fun onAddressUpdated(data: AddressData) {
		addressBookAdapter.updateItem(data)
	}

	/**
	 * Must run before observeViewModel, because the observers call into the lateinit
	 * addressBookAdapter assigned here.
	 */
	fun setupRecyclerView() {
		viewModel.loadAddresses()
		binding.recyclerView.setHasFixedSize(true)
		binding.recyclerView.layoutManager =
				LinearLayoutManager(binding.recyclerView.context)
		addressBookAdapter = AddressBookAdapter(this, isReadOnly().not())
		binding.recyclerView.adapter = addressBookAdapter
	}

	fun updateAddButtonVisibility() {
		// New addresses can only be added while fewer than five are stored
		binding.btnAddNewAddress.isVisible =
				addressBookAdapter.items.size < 5
	}

	/**
	 * Unlike onAddressChecked, this also makes the address the default.
	 */
	override fun onAddressSelected(address: AddressData) {
		viewModel.setDefaultAddress(address)
		viewModel.selectAddress(address)
	}

	override fun onAddressRemoved(address: AddressData) {
		viewModel.deleteAddress(address)
		// The selection falls back to the adapter's firstAddress; postValue delivers it to
		// observers later on the main thread, not immediately.
		viewModel.selectedAddress.postValue(addressBookAdapter.firstAddress)
		updateAddButtonVisibility()
	}

	override fun onAddressChecked(address: AddressData) {
		viewModel.selectAddress(address)
	}

	override fun getScreenName(): String = "AddressBookFragment"

	override fun onEditAddress(address: AddressData) {
		val addDeliverAddressFragment = AddDeliverAddressFragment()
		val bundle = Bundle()
		// 113: edit an existing address
		bundle.putInt("address_request_type", 113)
		bundle.putString("address_id", address.id.toString())
		addDeliverAddressFragment.arguments = bundle
		navigator.addFragment(addDeliverAddressFragment, true)
	}

	override fun onBackPressed(): Boolean {
		// Posts an empty bundle under the key "AddressBookFragment", separate from the key used by
		// proceed.
		setFragmentResult(AddressBookFragment::class.simpleName!!, bundleOf())
		return false
	}

	override fun onClick(view: View?) {
		when (view?.id) {
			R.id.btn_add_new_address -> {
				val addDeliverAddressFragment = AddDeliverAddressFragment()
				val bundle = Bundle()
				// 112: add a new address
				bundle.putInt(
						"address_request_type",
						112
				)
				addDeliverAddressFragment.arguments = bundle
				navigator.addFragment(addDeliverAddressFragment, true)
			}
			R.id.btn_proceed -> {
				val selected = viewModel.selectedAddress.value
				if (selected != null) {
					// The address travels as a Parcelable under "ADDRESS", the same key
					// newInstance uses for its argument.
					setFragmentResult("SWITCH_ADDRESS_RESULT", bundleOf("ADDRESS" to selected))
					navigator.popBackStack()
				} else {
					ToastHelper.showErrorMessage(getString(R.string.select_an_address))
				}
			}
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(
				inflater, R.layout.frag_address_book, container, false
		)
		binding.lifecycleOwner = requireActivity()
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		appboy.logEventSimple("screen_sl_address_book")
		val address = arguments?.getParcelable<AddressData>("ADDRESS")
		// Applied before observers are attached, so onAddressesLoaded sees a non-null selection
		// and keeps it instead of picking the first entry.
		address?.let(viewModel::selectAddress)
		setupViews()
		observeViewModel()
	}

	companion object {

		fun newInstance(
				isReadOnlyMode: Boolean = true,
				selectAddressData: AddressData? = null
		): AddressBookFragment {
			val fragment = AddressBookFragment()
			// A null address is still stored under "ADDRESS", and getParcelable then returns null,
			// so no preselection happens.
			val args = bundleOf(
					"KEY_READ_ONLY_MODE" to isReadOnlyMode,
					"ADDRESS" to selectAddressData
			)
			fragment.arguments = args
			return fragment
		}
	}
}
