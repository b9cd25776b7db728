/*
 * Collects a delivery or pickup address and submits either a new lease order or an end-of-lease
 * pickup schedule, depending on the "vscAction" argument. onViewCreated reads the arguments,
 * stores the request and sets the screen texts. onActivityCreated then binds the shared
 * AddressViewModel's selected address and attaches the click handlers. The action button proceeds
 * only when the terms checkbox is ticked. It then copies the selected address into the
 * OrderRequest or EndRequest, and the view model's response code decides the next screen.
 */
package ae.velvolix.lease.fragments

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.databinding.FragDeliverBinding
import ae.velvolix.fragments.ProfilePaymentMethodsFragment
import ae.velvolix.fragments.TermsFragment
import ae.velvolix.fragments.payment.CVVFragment
import ae.velvolix.fragments.payment.ThreeDSecureFragment
import ae.velvolix.lease.address.ui.fragments.AddressBookFragment
import ae.velvolix.lease.address.viewmodel.AddressViewModel
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.EndRequest
import ae.velvolix.lease.datamodel.OrderRequest
import ae.velvolix.utils.Analytics
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.appboy.Appboy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.DYManagerLogger
import unnamed.SessionManager
import unnamed.SpannableHelper
import unnamed.ToastUtils
import unnamed.TrackingHelper
import unnamed.genericToast
import unnamed.toggleProgress

/**
 * A simple [Fragment] subclass.
 *
 */
class DeliverFragment : BaseFragment() {
    private lateinit var binding: FragDeliverBinding
    /**
     * Assigned only on the "create_reservation" path when a "reservation" argument exists; reading
     * it on any other path throws UninitializedPropertyAccessException.
     */
    private lateinit var request: OrderRequest
    /**
     * Set only on the "end_reservation" path; stays null otherwise, which makes
     * submitEndReservation show an error toast.
     */
    private var endRequest: EndRequest? = null
    /**
     * Scoped to the host activity, so other fragments in that activity can share the same instance
     * and its selectedAddress.
     */
    private val addressViewModel: AddressViewModel by sharedViewModel()
    /**
     * Resolved on first use and throws IllegalStateException if the "model_item" argument is
     * missing; only the create-reservation path reads it.
     */
    private val vehicle: CategoryVehicle by lazy {
        val resultValue = requireArguments().getParcelable<CategoryVehicle>("model_item")
        checkNotNull(resultValue) { "vehicle is null" }
    }
    /**
     * With the default "NONE", neither when block matches, so the action button does nothing and
     * the default titles stay.
     */
    private var vscAction = "NONE"

    private val appboy: Appboy by inject()

    private fun setupTerms() {
        // Only the substring matching the link string becomes clickable, and tapping it pushes the
        // terms screen.
        val spannable = SpannableHelper.makeClickable(
            SpannableString.valueOf(getString(R.string.agree_terms_conditions)),
            getString(R.string.agree_terms_conditions_link)
        ) {
            navigationController.push(
                TermsFragment(), true, getString(R.string.terms_cond)
            )
        }
        binding.termsText.text = spannable
        // Clickable spans receive taps only when the TextView has a LinkMovementMethod.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun callMakeDeliverySchedule() {
        // The local copy shadows the mutable field, so the rest of the method works with a
        // smart-cast non-null value.
        val endRequest = this.endRequest ?: return
        // Any one of the three fields being empty blocks the request; for example, an address with
        // blank coordinates shows the toast and sends nothing.
        if ((
                    endRequest.address.isEmpty()
                            ||
                    endRequest.latitude.isEmpty()
                            ||
                    endRequest.longitude.isEmpty()
                )
        ) {
            ToastUtils.showToast(getString(R.string.data_unavail))
            return
        }
        lifecycleScope.launch {
            // lifecycleScope already runs on the main dispatcher, so this withContext does not
            // change threads.
            val response = withContext(Dispatchers.Main) {
                addressViewModel.scheduleDelivery(endRequest)
            }
            if (response != null){
                // Only code "NIM-0" navigates home; a null response or any other code leaves the
                // user on this screen without feedback.
                if (response.code == "NIM-0") {
                    HomeActivity.start(requireActivity())
                }
            }
        }
    }
    private fun callMakeOrder() {
        // A request without a delivery block returns silently, with no toast.
        val delivery = request.delivery ?: return
        if ((
                    delivery.address.isEmpty()
                            ||
                    delivery.latitude.isEmpty()
                            ||
                    delivery.longitude.isEmpty()
                )
        ) {
            ToastUtils.showToast(getString(R.string.data_unavail))
            return
        }

        lifecycleScope.launch {
            // Built before the network call so that the success and failure analytics events carry
            // the same request data.
            val pair = BoardingRequestSource.of(
                request,
                vehicle.tenantCode
            )
            val response = addressViewModel.createOrder(request)
            if (response != null){
                // The response code selects the next step: "NIM-12" asks for CVV, "NIM-38" opens
                // payment methods, "NIM-10" starts 3-D Secure, and "NIM-0" returns home. Any other
                // code is logged as a failure.
                when (response.code) {
                    "NIM-12" -> navigationController.push(CVVFragment.createSecure(checkNotNull(response.data.cvv) { "cvv is null" }), true)
                    "NIM-38" -> navigationController.push(
                        ProfilePaymentMethodsFragment(), true, getString(
                            R.string.update_credit_card
                        )
                    )
                    "NIM-0" -> {
                        Analytics.logEvent(appboy, "cta_sl_reservation_success", pair)
                        HomeActivity.start(requireActivity())
                    }
                    "NIM-10" -> {
                        val model = response.data.threeDS
                        checkNotNull(model) {"model is null"}
                        // The action type is set on the 3-D Secure model before it is handed to
                        // ThreeDSecureFragment.
                        model.setActionType(11)
                        navigationController.push(ThreeDSecureFragment.newInstance(model), true)
                    }
                    else -> Analytics.logEvent(appboy, "cta_sl_reservation_failure", pair)
                }
            }
        }
    }

    private fun submitEndReservation() {
        // Reads the address last chosen in the shared view model, not any value held in this
        // fragment.
        val addressData = addressViewModel.selectedAddress.value
        if (addressData == null ||
            endRequest == null
        ) {
            ToastUtils.showToast(getString(R.string.err_update_del_address))
            return
        }
        // The null check above returns early, so endRequest is non-null here. Null address fields
        // become empty strings, which callMakeDeliverySchedule then rejects.
        endRequest!!.address = addressData.address.orEmpty()
        endRequest!!.latitude = addressData.latitude.orEmpty()
        endRequest!!.longitude = addressData.longitude.orEmpty()
        endRequest!!.namespace = addressData.namespace

        callMakeDeliverySchedule()
    }

    private fun submitCreateReservation() {
        // Tracking and the reservation event are sent before validation, so an attempt is logged
        // even when the address check fails.
        TrackingHelper.trackSession(DYManagerLogger.currentSession())
        val pair = BoardingRequestSource.of(request, vehicle.tenantCode)
        Analytics.logEvent(appboy, "cta_sl_reservation", pair)
        val addressData = addressViewModel.selectedAddress.value
        if (addressData == null || request.delivery == null) {
            ToastUtils.showToast(getString(R.string.err_update_del_address))
            return
        }
        // Writes the selected address into the request in place, so a later retry sends the same
        // updated object.
        request.delivery?.address = addressData.address.orEmpty()
        request.delivery?.latitude = addressData.latitude.orEmpty()
        request.delivery?.longitude = addressData.longitude.orEmpty()
        request.delivery?.namespace = addressData.namespace

        callMakeOrder()
    }

    override fun getScreenName(): String = "DeliverFragment"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps the layout in step with later selections, such as one returned from the address
        // book.
        addressViewModel.selectedAddress.observe(viewLifecycleOwner) { data ->
            binding.addressData = data
        }
        // The current selection is used first. Otherwise the user's default address is selected,
        // and failing that, the view model is asked to load a default.
        addressViewModel.selectedAddress.value?.let {
            binding.addressData = it
        } ?: if (SessionManager.getInstance().user?.customer?.defaultAddress != null) {
            addressViewModel.selectAddress(SessionManager.getInstance().user.customer?.defaultAddress!!)
        } else {
            addressViewModel.loadDefault()
        }

        // The loading flag toggles the progress indicator, and each error event shows a generic
        // toast.
        addressViewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        addressViewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)

        binding.addressLayout.setOnClickListener {
            navigationController.push(AddressBookFragment.newInstance(false), true)
        }

        binding.changeAddress.setOnClickListener {
            navigationController.push(AddressBookFragment.newInstance(false), true)
        }

        // Dispatches on vscAction, which onViewCreated has already set because it runs before
        // onActivityCreated.
        binding.actionButton.setOnClickListener {
            if (binding.termsCheckbox.isChecked) {
                when (vscAction) {
                    "create_reservation" -> submitCreateReservation()
                    "end_reservation" -> submitEndReservation()
                }
            } else {
                ToastUtils.showToast(getString(R.string.err_accept_tc))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragDeliverBinding.inflate(
            inflater,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda parameter is declared nullable, so the non-null assertion is needed even
        // though let runs only for a non-null bundle.
        arguments?.let { bundle: Bundle? ->
            if (bundle!!.containsKey("model_item")) {
                binding.vehicle = bundle.get("model_item") as CategoryVehicle?
            }
            if (bundle.containsKey("vscAction")) {
                vscAction = bundle.get("vscAction") as String
            }
            if (bundle.containsKey("reservation")) {
                // This branch depends on "vscAction" being read above first; reordering these
                // blocks would leave both request fields unset.
                if (vscAction == "create_reservation") {
                    Analytics.logScreen(appboy, "screen_sl_onboarding_delivery")
                    // A missing or null create request fails immediately here, unlike the end
                    // path, which keeps a null EndRequest.
                    request = (bundle.get("reservation") as OrderRequest?) ?: throw IllegalStateException("reservation is null")
                } else if (vscAction == "end_reservation") {
                    Analytics.logScreen(appboy, "screen_sl_offboarding_delivery")
                    endRequest = bundle.get("reservation") as EndRequest?
                }
            }
        }
        val safeBinding = binding
        // Titles and button text follow vscAction; for "NONE" the layout's own texts stay.
        when (vscAction) {
            "create_reservation" -> {
                safeBinding.titleText.text = getString(R.string.where_deliver_car)
                safeBinding.infoText.text = getString(R.string.delivery_address_info)
                safeBinding.actionButton.text = getString(R.string.subscribe_now)
            }
            "end_reservation" -> {
                safeBinding.titleText.text = getString(R.string.where_pickup_car)
                safeBinding.infoText.text = getString(R.string.pickup_address_info)
                safeBinding.actionButton.text = getString(R.string.end_booking)
            }
        }
        setupTerms()
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
