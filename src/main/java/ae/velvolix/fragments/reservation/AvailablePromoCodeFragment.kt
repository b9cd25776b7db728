package ae.velvolix.fragments.reservation

import ae.velvolix.R
import ae.velvolix.activity.BaseActivity
import ae.velvolix.activity.requestLocation
import ae.velvolix.base.BaseFragment
import ae.velvolix.databinding.FragAvailablePromocodeBinding
import ae.velvolix.datamodel.nimbus.CouponInfo
import ae.velvolix.datamodel.nimbus.FleetInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.appboy.models.outgoing.AppboyProperties
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.CommonUtils
import unnamed.CouponAdapter
import unnamed.CouponApplyRequest
import unnamed.CouponListRequest
import unnamed.DimensionUtils
import unnamed.LoadingDialogHelper
import unnamed.PrefsStore
import unnamed.SessionManager
import unnamed.ToastUtils

/**
 * A [AvailablePromoCodeFragment] class that manages fragment lifecycle and user interaction
 * with available promotion codes.
 *
 * <p>
 * This class is responsible for retrieving the list of possible coupon codes that could be applied to the
 * current requested reservation and allow interaction with those coupon codes (e.g. selecting a coupon code
 * or viewing details of a coupon code in a separate screen)
 * </p>
 *
 * Reservation information is passed to the fragment via bundle arguments and are used to retrieve
 * coupon codes that could be applied to the current potential reservation.
 *
 */
class AvailablePromoCodeFragment : BaseFragment() {

    /**
     * View binding instance for the fragment's layout.
     */
    private lateinit var binding: FragAvailablePromocodeBinding



    /**
     * Adapter responsible for managing data recycling and state.
     */
    private var adapter: CouponAdapter? = null


    /**
     * Fleet information, passed as bundle argument, that contains information about
     * the selected fleet.
     */
    private var fleetInfo: FleetInfo? = null

    /**
     * Available offer request data, passed as a bundle argument.
     */
    private var availableOfferRequest: Map<String, Any?>? = null

    private val viewModel by viewModel<AvailablePromoCodeVM>()

    companion object {

        /**
         * Factory method to create a new instance of this fragment with provided arguments.
         *
         * @param bundle the arguments bundle
         * @return new instance of [AvailablePromoCodeFragment]
         */
        fun newInstance(bundle: Bundle): AvailablePromoCodeFragment {
            // Callers supply "from" and "until" (longs), plus either "model_item" (FleetInfo) or
            // "available_offer_request" (Map), and optionally "promo_code_object".
            val fragment = AvailablePromoCodeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Observes [AvailablePromoCodeVM] LiveData fields for progress indicator visibility,
     * operation status and coupon code info.
     * Updates UI based on operation status (e.g. toggles progress bar visibility), show error messages,
     * or update UI and perform actions after retrieving a coupon codes details or user's selection.
     */
    private fun observeViewModel() {

        // Every value posted to isLoading must be a non-null Boolean, because
        // ProgressVisibilityFunction casts it.
        val progress = ProgressVisibilityFunction(requireContext())
        viewModel.isLoading.observe(viewLifecycleOwner, FunctionObserver<Boolean> { progress.setProgressVisible(it) })
        viewModel.errorEvent.observe(viewLifecycleOwner, GenericToastObserver(requireContext()))

        /// update UI or perform action after coupon code info retrieved from server
        viewModel.couponLiveData.observe(viewLifecycleOwner, FunctionObserver { info: CouponInfo ->

            /// update item in the adapter
            adapter?.updateItem(viewModel.selectedIndex, info)

            /// determine the flow type
            if (viewModel.actionType == CouponActionType.APPLY) {

                /// If user's action triggered the coupon info request is apply, return result
                returnCouponResult(info)

            } else {

                /// if user's action is coupon code info request, show coupon code info fragment
                showCouponDetail(info)
            }
        })
    }

    /**
     * Applying the provided promotion code.
     *
     * this method is called when user provides his own coupon code
     * and taps Apply button.
     *
     */
    private fun applyPromoCode(promoCode: String) {

        /// stop executing if there is no internet connection
        if (!CommonUtils.isOnline(requireActivity())) {

            /// show error
            ToastUtils.showError(getString(R.string.net_unavail))
            return
        }

        /// build request params
        try {
            // A null result means the builder has already shown an error, so we return before the
            // loading dialog is shown.
            val couponApplyParams = buildRequestParams() ?: return
            couponApplyParams["coupon_code"] = promoCode

            /// show loading
            LoadingDialogHelper.show(requireContext())

            /// execute coupon code apply request
            CouponApplyRequest { response: String?, promoInfo: CouponInfo? ->
                try {
                    // "NIM-0" is the success code. Any other code only records a failure event and
                    // leaves the screen open.
                    if (response == "NIM-0") {

                        /// Report the coupon code success event with the applied code
                        eventProperties = AppboyProperties()
                        eventProperties.addProperty("coupon_code", promoInfo?.code)
                        Analytics.trackWithProperties("cta_coupon_code_success", eventProperties)


                        /// if promo code is valid apply it to a reservation
                        promoInfo?.let {
                            returnCouponResult(it)
                        }

                    } else {

                        /// Report the coupon code failure event
                        Analytics.trackEvent("cta_coupon_code_failure")
                    }
                } catch (e: Exception) {
                    // The exception is caught inside the callback so that the hide call below
                    // still runs after a failed response.
                    e.printStackTrace()
                }

                /// hide progress dialog
                LoadingDialogHelper.hide()

            }.execute(couponApplyParams)

        } catch (e: Exception) {
            // This is reached if show or execute throws, so a dialog that was already shown is
            // still hidden.
            e.printStackTrace()

            /// hide progress dialog
            LoadingDialogHelper.hide()
        }
    }

    /**
     * Loads the available coupon codes for the requested reservation.
     *
     * <p>
     * Sends a request to the server to load the list of promotion codes
     * </p>
     * This will fetch the list of available coupon codes from the server.
     */
    private fun loadAvailableCoupons() {

        /// if there is no internet connection then stop executing the method
        if (!CommonUtils.isOnline(requireActivity())) {

            /// show no internet error
            ToastUtils.showError(getString(R.string.net_unavail))
            return
        }

        // A response code other than "NIM-0" leaves both the list and the empty view exactly as
        // they were.
        try {

            /// build request params
            val couponListParams = buildRequestParams() ?: return

            /// show progress bar
            LoadingDialogHelper.show(requireContext())

            /// send the available coupons codes request to the server API
            CouponListRequest { resCode: String?, couponList ->
                try {

                    /**
                     * validate the response (making sure that the response has no errors)
                     * we should compare it with "NIM-0" which represents success response code.
                     */
                    if (resCode == "NIM-0") {

                        // A null list, or one holding only expired coupons, shows the empty view.
                        // Expired coupons are removed inside this branch.
                        if (couponList != null && couponList.any { !it.isExpired }) {

                            /// show the list and hide empty view
                            binding.couponList.visibility = View.VISIBLE
                            binding.emptyView.visibility = View.GONE

                            /// remove expired coupons code from the list.
                            (couponList as MutableList).listIterator().run {
                                // The list is cast to MutableList so expired items can be removed
                                // in place through the iterator. This avoids a
                                // ConcurrentModificationException.
                                while (hasNext()) {
                                    val promoInfo = next()

                                    /// check if coupon code is expired, if so remove it from the list
                                    if (promoInfo.isExpired) {
                                        remove()
                                    }
                                }
                            }

                            /// add coupon codes to the adapter
                            adapter?.setItems(couponList)

                        } else {

                            /// hide the list and show empty view
                            binding.couponList.visibility = View.GONE
                            binding.emptyView.visibility = View.VISIBLE
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                /// hide progress dialog
                LoadingDialogHelper.hide()

            }.execute(couponListParams)

        } catch (e: Exception) {

            e.printStackTrace()

            /// hide progress dialog
            LoadingDialogHelper.hide()
        }
    }

    /**
     * Build coupon code request server API for a fleet reservation
     *
     * @return the request parameters, or null if the dates or the location are not valid
     */
    fun buildFleetRequest(): HashMap<String, Any?>? {

        /// this is the request params
        val couponListParams = HashMap<String, Any?>()

        /// create the reservation parameters
        val reservationParams = HashMap<String, Any?>()
        // Any missing fleet or product field is sent as a null entry in the map, not left out.
        reservationParams["vin"] = fleetInfo?.fleet?.vin
        reservationParams["plate_number"] = fleetInfo?.fleet?.plateNumber
        reservationParams["product_code"] = fleetInfo?.productDetail?.productCode
        reservationParams["product_type_code"] =  fleetInfo?.productDetail?.typeCode
        reservationParams["vehicle_category_code"] = fleetInfo?.productDetail?.code

        // Get reservation dates
        val fromDate = arguments?.getLong("from")
        // Bundle.getLong returns 0 for a missing key, so these values are null only when the
        // fragment has no arguments at all.
        val toDate = arguments?.getLong("until")

        // Validate dates
        if (fromDate == null) {
            ToastUtils.showError(getString(R.string.err_no_valid_date))
            return null
        }
        reservationParams["start_at"] = CommonUtils.formatDate(fromDate)

        /**
         * the end date is required for long term unlimited
         * and daily limited reservations
         */
        if (fleetInfo?.productDetail?.typeCode == "long_term_unlimited" ||
                fleetInfo?.productDetail?.typeCode == "daily_limited") {

            // if to date is not set then return with an error
            if (toDate == null) {
                ToastUtils.showErrorRes(R.string.err_no_valid_date)
                return null
            }

            // format the to date to server friendly format
            reservationParams["end_at"] =  CommonUtils.formatDate(toDate)
        }

        /// valid the current location of user is valid and add location info to params
        if (CommonUtils.hasLocation(BaseActivity.lastLocation)) {
            reservationParams["latitude"] =  BaseActivity.lastLocation!!.latitude
            reservationParams["longitude"] =  BaseActivity.lastLocation!!.longitude
        } else {

            /// show error to the user
            ToastUtils.showError(getString(R.string.err_no_location))
            return null
        }

        /// put the reservation parameters to the request params object.
        couponListParams["reservation"] = reservationParams

        // Set customer info
         couponListParams["login"] = SessionManager.getInstance().user?.customer?.login

         // Set country info
        if (SessionManager.getInstance().isLoggedIn) {
            // Logged-in users send the country from their profile. Guests send the stored
            // "countryCode" preference.
            couponListParams["country_code"] =
                SessionManager.getInstance().user?.customer?.customerInfo?.countryCode
        } else {
            couponListParams["country_code"] = PrefsStore.get("countryCode")
        }

        /// return reservation params
        return couponListParams
    }


    /**
     * Builds the request parameters for a tariff reservation server API.
     *
     * This function creates a map of parameters required for a tariff reservation request.
     * It sets the product code, product type code, vehicle category code, duration,  tenant code,
     * start date, end date, user location, user login and country code.
     *
     * @return the request parameters, or null if the dates or the location are not valid
     */
    private  fun buildTariffRequest(): HashMap<String, Any?>? {

        // Initialize the map to hold the request parameters
        val couponListParams = HashMap<String, Any?>()

        // Initialize the map to hold the reservation parameters
        val reservationParams = HashMap<String, Any?>().apply {
            // Set the product code from available offer request
            put("product_code", availableOfferRequest!!["product_code"])
            // Set the product type code from available offer request
            put("product_type_code", availableOfferRequest!!["product_type_code"])
            // Set the vehicle category code from available offer request
            put("vehicle_category_code", availableOfferRequest!!["vehicle_category_code"])
            // Set the tenant code from available offer request
            put("tenant_code", availableOfferRequest!!["tenant_code"])
            // Set the duration from available offer request
            put("duration", availableOfferRequest!!["duration"])
        }

        // Get the from date from the arguments
        val fromDate = arguments?.getLong("from")
        // Get the to date from the arguments
        val toDate = arguments?.getLong("until")

        // Check if the dates are valid
        if (fromDate == null || toDate == null) {
            // Tariff requests always need both dates, unlike fleet requests, where "until" depends
            // on the product type.
            ToastUtils.showError(getString(R.string.err_no_valid_date))
            return null
        }

        // Add the start date to the reservation parameters
        reservationParams["start_at"] = CommonUtils.formatDate(fromDate)
        // Add the end date to the reservation parameters
        reservationParams["end_at"] = CommonUtils.formatDate(toDate)

        // Check if the user's location is valid
        if (CommonUtils.hasLocation(BaseActivity.lastLocation)) {
            // Add the user's latitude to the reservation parameters
            reservationParams["latitude"] = BaseActivity.lastLocation!!.latitude
            // Add the user's longitude to the reservation parameters
            reservationParams["longitude"] =  BaseActivity.lastLocation!!.longitude
        } else {
            // Show an error if the location is not available
            ToastUtils.showError(getString(R.string.err_no_location))
            return null
        }

        // Add the reservation parameters to the request parameters
        couponListParams["reservation"] = reservationParams

        // Add the user's login information to the request parameters
        couponListParams["login"] = availableOfferRequest!!["login"]
        // Add the user's country information to the request parameters
        couponListParams["country_code"] = availableOfferRequest!!["country_code"]

        // Return the request parameters
        return couponListParams
    }

    /**
     * Builds the request parameters for a reservation server API.
     *
     * This function creates a map of parameters required for a reservation request.
     * It determines whether the request is for a fleet reservation or a tariff reservation
     * based on the presence of `fleetInfo` or `availableOfferRequest`, respectively.
     *
     * @return HashMap containing the request parameters, or null if location is not available,
     *         fleet information is missing, or an exception occurs during the process.
     */
    fun buildRequestParams(): HashMap<String, Any?>? {

        // Check if location is available
        if (!CommonUtils.hasLocation(BaseActivity.lastLocation)) {
            // A location update is requested, but this call still returns null. The user has to
            // trigger the action again once a location is known.
            getBaseActivity().requestLocation()
            ToastUtils.showError(getString(R.string.err_no_location))
            return null

        }

        // When both fleetInfo and availableOfferRequest are set, fleetInfo wins and the fleet
        // request is built.
        return try {
            // Check if fleet information is available
            if (fleetInfo != null) {
                buildFleetRequest()
            } else {
                // Check if available offer request is available
                if (availableOfferRequest== null) {
                    ToastUtils.showError(getString(R.string.err_no_tariff))
                    return null
                }
                // Build the request parameters for a tariff reservation
                buildTariffRequest()
            }
        } catch (e: Exception) {
            // Any exception from the builders, such as a failed !! on the offer map, becomes a
            // data_unavail error and a null result.
            e.printStackTrace()
            ToastUtils.showError(getString(R.string.data_unavail))
            null
        }
    }

    /**
     * Show the promo code details fragment for a provided promo code.
     *
     * <p>
     * When user tap on the promo code item's detail button.
     * This method is called to show the promo details for the provided code.
     * </p>
     *
     * @param promoInfo the provided promo code to show details of.
     */
    private fun showCouponDetail(promoInfo: CouponInfo) {

        /// open the promo code details fragment
        navigator.showFragment( PromotionDetailFragment.newInstance(promoInfo), true)
    }

    /**
     * By this point onCreateView has already assigned binding. The arguments must be read before
     * setupList, because loading coupons depends on fleetInfo or availableOfferRequest.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // clear the promo code input
        binding.promoCodeInput.setText("")

        // Retrieve arguments passed to the fragment
        arguments?.let { args ->

            // Get promo code
            (args.getParcelable<CouponInfo>("promo_code_object"))?.let { info ->
                if (!info.code.isNullOrEmpty()) {
                    // A coupon passed in earlier prefills the input, but only when its code is
                    // non-empty. Otherwise the input stays cleared.
                    binding.promoCodeInput.setText(info.code)
                }
            }

            // Get Fleet information
            fleetInfo = args.getParcelable("model_item")

            // Get Tariff selection request info
            availableOfferRequest= args.get("available_offer_request") as? Map<String, Any?>
        }

        /// setup coupon codes list
        setupList()

        // apply button click listener to validate user input and proceed
        binding.applyButton.setOnClickListener {
            try {

                CommonUtils.hideKeyboard(requireContext(), binding.promoCodeInput)
                // A null text is treated as an empty code, and an empty code shows err_no_promo.
                val promoCode = if (binding.promoCodeInput.text != null) {
                    binding.promoCodeInput.text.toString()
                } else {
                    ""
                }

                // validate input
                if (promoCode.isNotEmpty()) {

                    // apply coupon code
                    eventProperties = AppboyProperties()
                    eventProperties.addProperty("coupon_code", promoCode)
                    Analytics.trackWithProperties("cta_apply_user_coupon_code", eventProperties)



                    // If the typed code exactly matches a listed coupon (case-sensitive), that
                    // coupon is returned directly with no server call. Otherwise the code is sent
                    // to the server to be validated.
                    var hasSelectedPromo = false
                    if (adapter != null && adapter!!.items != null && adapter!!.itemCount > 0) {
                        val promoCodeList: List<CouponInfo> = adapter!!.items!!
                        for (promoInfo in promoCodeList) {
                            if (promoInfo.code == promoCode) {
                                hasSelectedPromo = true

                                /// return with selected coupon code
                                promoInfo?.let {
                                    returnCouponResult(it)
                                }
                                break
                            }
                        }
                    }
                    if (!hasSelectedPromo) {

                        // apply user provided promo code
                        applyPromoCode(promoCode)
                    }
                } else {
                    ToastUtils.showError(getString(R.string.err_no_promo))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getScreenName(): String {
        // The screen name is the class's simple name, e.g. "AvailablePromoCodeFragment".
        return AvailablePromoCodeFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        /// inflate the layout using data binding
        binding = FragAvailablePromocodeBinding.inflate(layoutInflater, container, false)

        /// Report the available coupon codes screen event
        Analytics.trackEvent("screen_available_coupon_codes")

        /// return the root layout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
        // and are added again for each new view.
        observeViewModel()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Combined handler for coupon actions
     *
     * @param position index of the item the user interact with
     * @param type the type of interaction (Apply or Detail)
     * @param promoInfo the selected coupon object
     */
    private fun handleCouponAction(position: Int, type: CouponActionType, promoInfo: CouponInfo?) {

        // update the view model selected index
        viewModel.selectedIndex = position
        // A coupon that already has a code is handled locally. A coupon without a code is fetched
        // by campaign name, and the result comes back through couponLiveData.
        if (promoInfo != null) {
            // Blank codes count as missing here, while the prefill in onActivityCreated checks
            // only for null or empty.
            if (!promoInfo.code.isNullOrBlank()) {

                when(type) {

                    /// if it's an apply action the return the result with the selected coupon object
                    CouponActionType.APPLY -> {

                        returnCouponResult(promoInfo)
                    }

                    /// if it's a detail view action then show coupon code details fragment
                    CouponActionType.DETAIL ->
                        showCouponDetail(promoInfo)
                }
                return
            }

            // Track events
            Analytics.trackEvent(if (type == CouponActionType.APPLY)
                "cta_apply_coupon_code" else
                "cta_coupon_code_detail")

            // Load coupon code details
            val couponDetailParams = buildRequestParams() ?: return
            // selectedIndex was set above, so the couponLiveData observer updates this same row
            // when the details arrive.
            couponDetailParams["campaign_name"] = promoInfo.campaignName
            if (viewModel.getCouponByCampaign(type, couponDetailParams) != null) {
                return
            }
        }

        // This is reached when promoInfo is null, when the params could not be built, or when
        // getCouponByCampaign returned null.
        DimensionUtils.dismissKeyboard(requireContext())
    }

    /**
     * Return selected coupon code to parent fragment
     *
     * @param promoInfo the selected coupon object
     */
    private fun returnCouponResult(promoInfo: CouponInfo) {
        // The result uses the same "promo_code_object" key that onActivityCreated reads for
        // prefill. It is set before navigating back so the parent receives it under
        // "REQUEST_PROMO_CODE".
        setFragmentResult(
            "REQUEST_PROMO_CODE",
            bundleOf("promo_code_object" to promoInfo)
        )
        navigator.navigateBack()
    }

    /**
     * Private method to setup coupon codes list.
     */
    private fun setupList() {

        // Initialization of the adapter if it's the first use
        if (adapter == null) {
            // The adapter is a field, so it outlives the view. A recreated view reuses the coupons
            // that were already loaded.
            adapter = CouponAdapter()
        }

        // coupon codes recycler view
        binding.couponList.layoutManager = LinearLayoutManager(binding.couponList.context)

        /**
         * CouponAdapter listener, listen to coupon item on click
         */
        adapter?.setActionListener(object : OnCouponActionListener {
            override fun onApply(position: Int, promoInfo: CouponInfo?) {
                handleCouponAction(position, CouponActionType.APPLY, promoInfo)
            }

            override fun onDetail(position: Int, promoInfo: CouponInfo?) {
                handleCouponAction(position, CouponActionType.DETAIL, promoInfo)
            }
        })
        binding.couponList.adapter = adapter

        // Load list of coupon codes if empty
        if (adapter!!.isEmpty) {

            // load promo codes that could be applied to the current selected vehicle
            loadAvailableCoupons()
        }
    }

    /**
     * Interface definition for a callback to be invoked by the [CouponAdapter].
     * These methods are invoked when a user interacts with the list items within a [CouponAdapter]
     */
    interface OnCouponActionListener {
        /**
         * Position is the adapter index and becomes viewModel.selectedIndex. The coupon may be
         * null.
         */
        fun onApply(position: Int, promoInfo: CouponInfo?)
        fun onDetail(position: Int, promoInfo: CouponInfo?)
    }

}
