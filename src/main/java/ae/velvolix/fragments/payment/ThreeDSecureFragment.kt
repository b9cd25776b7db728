/*
 * Runs a card 3-D Secure step in a WebView, then submits the payment and sends the user on
 * according to the result. The fragment is built by newInstance with a parcelled model, which
 * onViewCreated reads back before it logs a screen event and loads the model's URL. Each page
 * start goes to onUrlChanged. When a URL containing the app host appears, or back is pressed,
 * inProgress is set and submitRequest fills in login and country code and runs PaymentCallback.
 * Its response reaches handlePaymentResult, which logs the outcome through trackPaymentOutcome,
 * navigates by action type, then dismisses the dialog and clears inProgress.
 */
package ae.velvolix.fragments.payment

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.ThreeDSModel
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.lease.datamodel.LeasingState
import ae.velvolix.utils.LoadingDialog
import ae.velvolix.utils.setScreenSecure

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.appboy.models.outgoing.AppboyProperties

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import unnamed.Analytics
import unnamed.AnalyticsProvider
import unnamed.AnalyticsTracker
import unnamed.FormatHelper
import unnamed.MarketingTracker
import unnamed.PairUtils
import unnamed.PaymentCallback
import unnamed.ProductTypeFormatter
import unnamed.RegistrationSession
import unnamed.SessionHolder
import unnamed.SharedPrefs
import unnamed.ThreeDsResponse
import unnamed.ToastHelper
import unnamed.UserSession

class ThreeDSecureFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. setupWebView and its clients rely on it being set before they run.
     */
    lateinit var webView: WebView
    /**
     * Guard set to true just before each call to submitRequest. It is cleared on submitRequest's
     * early returns, in its catch, and at the end of handlePaymentResult, so only one submission
     * is pending at a time.
     */
    var inProgress = false
    /**
     * Set in onViewCreated from the arguments. Every later method reads it, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var threeDSModel: ThreeDSModel
    private val analyticsProvider: AnalyticsProvider by inject()
    val profileUseCase: ProfileUseCase by inject()

    companion object {
        private const val MODEL_ITEM = "model_item"

        // The model is stored under MODEL_ITEM. A fragment created without this factory has no
        // such argument and fails the checkNotNull in onViewCreated.
        fun newInstance(threeDSModel: ThreeDSModel): ThreeDSecureFragment {
            val fragment = ThreeDSecureFragment()
            val bundle = Bundle()
            bundle.putParcelable(MODEL_ITEM, threeDSModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenName(): String {
        return "ThreeDSecureFragment"
    }

    /**
     * Always returns true, so back never leaves this screen. The first press submits the payment
     * check, and presses while a submission is pending do nothing.
     */
    override fun onBackPressed(): Boolean {
        if (!inProgress) {
            inProgress = true
            submitRequest()
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_three_ds, container, false)
        // The layout must contain wv_otp, or the non-null assertion throws.
        webView = view.findViewById(R.id.wv_otp)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = requireArguments().getParcelable<ThreeDSModel>(MODEL_ITEM)
        // A missing model throws IllegalStateException with this message rather than continuing
        // with nothing to load.
        checkNotNull(model) { "model is null" }
        threeDSModel = model
        // Action types without a branch here log no screen event.
        when (model.actionType) {
            1 -> Analytics.trackEvent("screen_registration_step_3ds")
            3 -> Analytics.trackEvent("screen_card_update_3ds")
            5 -> Analytics.trackEvent("screen_wallet_3ds")
            11 -> Analytics.trackEvent("screen_order_3ds")
            7 -> Analytics.trackEvent("screen_settlement_3ds")
            8 -> Analytics.trackEvent("screen_reservation_3ds")
            9 -> Analytics.trackEvent("screen_extend_reservation_3ds")
        }
        if (isAdded) {
            setupWebView()
        }
    }

    /**
     * A null response skips logging and routing, but the dialog and guard are still reset at the
     * end.
     */
    private fun handlePaymentResult(response: ThreeDsResponse?) {
        if (response != null) {
            val reservation: CurrentReservation? = response.data?.reservation
            val delivery: LeasingState.Delivery? = response.data?.delivery

            // NIM-0 is the only code treated as success. Every other code takes the failure
            // branch.
            if (response.code == "NIM-0") {
                trackPaymentOutcome(true, reservation, delivery)
                // On success, type 8 binds the reservation, type 9 shows a message and binds, type
                // 11 relaunches home, and any other type opens SuccessFragment with the same
                // action type.
                when (threeDSModel.actionType) {
                    8 -> bindReservationData(threeDSModel.actionType, reservation)
                    9 -> {
                        // The text is the PPM extension message when the product type code is
                        // ppm_limited or ppm_unlimited, and the LTM one otherwise, including when
                        // reservation is null.
                        ToastHelper.showErrorMessage(
                            getString(
                                if (reservation != null &&
                                    (reservation.productTypeCode == "ppm_limited" ||
                                        reservation.productTypeCode == "ppm_unlimited")
                                ) R.string.ppm_extension_success_message
                                else R.string.ltm_extension_success_message
                            )
                        )
                        bindReservationData(threeDSModel.actionType, reservation)
                    }
                    11 -> HomeActivity.launch(requireActivity())
                    else -> hostActivityInterface.onFragmentAttached(
                        SuccessFragment.newInstance(threeDSModel.actionType),
                        true
                    )
                }
            } else {
                // NIM-56 is reported without an error toast
                if (response.code != "NIM-56") {
                    ToastHelper.showErrorMessage(response.message)
                }
                trackPaymentOutcome(false, reservation, delivery)
                // On failure, type 1 opens SuccessFragment with code 6, types 3 and 5 close the
                // drawer, and all others go back home.
                when (threeDSModel.actionType) {
                    1 -> hostActivityInterface.onFragmentAttached(SuccessFragment.newInstance(6), true)
                    3, 5 -> hostActivityInterface.closeDrawer()
                    else -> HomeActivity.launch(requireContext())
                }
            }
        }
        // Runs after both outcomes and for a null response, so each callback leaves the dialog
        // hidden and a new submission possible.
        LoadingDialog.dismiss()
        inProgress = false
    }

    /**
     * Only types 8 and 9 do work here. Any other type shows the data-unavailable message, and
     * exceptions are printed and swallowed.
     */
    fun bindReservationData(actionType: Int, reservation: CurrentReservation?) {
        try {
            when (actionType) {
                8 -> {
                    if (reservation != null) {
                        ProductTypeFormatter.applyVehicleData(reservation)
                    } else {
                        ToastHelper.showMessage(R.string.data_unavail)
                    }
                }
                9 -> {
                    // The coroutine is tied to the fragment's lifecycle. The screen is marked
                    // secure while the profile is fetched and unmarked after fetchProfile returns.
                    lifecycleScope.launch {
                        requireContext().setScreenSecure(true)
                        profileUseCase.fetchProfile()
                        requireContext().setScreenSecure(false)
                    }
                    // launch does not wait, so the drawer is locked before the profile fetch
                    // finishes.
                    hostActivityInterface.setDrawerLocked(true)
                }
                else -> ToastHelper.showMessage(R.string.data_unavail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while detached. The no-network and missing-payment checks each show a toast,
     * hide the dialog and clear the guard before returning.
     */
    fun submitRequest() {
        if (isAdded) {
            if (!FormatHelper.isNetworkAvailable(requireActivity())) {
                Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
                LoadingDialog.dismiss()
                inProgress = false
                return
            }
            if (threeDSModel.payment == null) {
                Toast.makeText(activity, getString(R.string.data_unavail), Toast.LENGTH_LONG).show()
                LoadingDialog.dismiss()
                inProgress = false
                return
            }
            try {
                // With a profile, login and country code come from the user's customer, and a null
                // or empty country code falls back to the shared "countryCode" preference. Without
                // a profile, both come from the registration session.
                if (UserSession.getInstance().hasProfile()) {
                    threeDSModel.setLogin(UserSession.getInstance().user.getCustomer()?.login)
                    if (!UserSession.getInstance().user.getCustomer()?.profile?.countryCode.isNullOrEmpty()) {
                        threeDSModel.setCountryCode(UserSession.getInstance().user.getCustomer()?.profile?.countryCode)
                    } else {
                        threeDSModel.setCountryCode(SharedPrefs.getString("countryCode"))
                    }
                } else {
                    threeDSModel.setLogin(RegistrationSession.getInstance().regBean.customer.login)
                    threeDSModel.setCountryCode(RegistrationSession.getInstance().regBean.customer.profile.countryCode)
                }

                // Shown before the request starts. handlePaymentResult hides it once the callback
                // delivers a response.
                LoadingDialog.show(activity)
                PaymentCallback { response -> handlePaymentResult(response) }.execute(threeDSModel)
            } catch (e: Exception) {
                e.printStackTrace()
                LoadingDialog.dismiss()
                inProgress = false
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        if (threeDSModel.payment != null && threeDSModel.url != null) {
            try {
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        // While a submission is pending the dialog is left up, so a finished page
                        // does not hide it.
                        if (isAdded && !inProgress) {
                            LoadingDialog.dismiss()
                        }
                    }

                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        if (isAdded) {
                            // Each page start is checked here for the redirect back to the app
                            // host.
                            onUrlChanged(url)
                        }
                        super.onPageStarted(view, url, favicon)
                    }

                    // Returning false lets the WebView load the URL itself. The override only
                    // shows the dialog.
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        if (isAdded) {
                            LoadingDialog.show(requireActivity())
                        }
                        return false
                    }
                }
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        updateLoadingState(newProgress)
                    }
                }
                // JavaScript and DOM storage are enabled for the page loaded from the model's URL.
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                webView.loadUrl(threeDSModel.url!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastHelper.showMessage(R.string.data_unavail)
        }
    }

    /**
     * Logs one outcome per action type. Types without a branch log nothing, and failures inside
     * are printed and swallowed.
     */
    fun trackPaymentOutcome(success: Boolean, reservation: CurrentReservation?, delivery: LeasingState.Delivery?) {
        if (isAdded) {
            try {
                when (threeDSModel.actionType) {
                    3 -> Analytics.trackEvent(
                        if (success) "cta_update_payment_method_success" else "cta_update_payment_method_failure"
                    )
                    1 -> {
                        AnalyticsTracker.trackEvent("user_registration")
                        MarketingTracker.identifyUser(SessionHolder.getUserId())
                        Analytics.trackEventWithParams(
                            if (success) "cta_registration_success" else "cta_registration_failure",
                            analyticsProvider.invoke()
                        )
                    }
                    5 -> {
                        // A null amount becomes 0. toInt truncates, so 100.0 logs the amount_100
                        // event and 75.0 logs only the generic purchase event. 500 logs both its
                        // own event and the generic one.
                        val amount = threeDSModel.payment.amount
                        val value = if (amount != null) amount.toInt() else 0
                        when (value) {
                            50 -> Analytics.trackEvent(
                                if (success) "cta_e_wallet_purchase_amount_50_success"
                                else "cta_e_wallet_purchase_amount_50_failure"
                            )
                            100 -> Analytics.trackEvent(
                                if (success) "cta_e_wallet_purchase_amount_100_success"
                                else "cta_e_wallet_purchase_amount_100_failure"
                            )
                            200 -> Analytics.trackEvent(
                                if (success) "cta_e_wallet_purchase_amount_200_success"
                                else "cta_e_wallet_purchase_amount_200_failure"
                            )
                            500 -> {
                                Analytics.trackEvent(
                                    if (success) "cta_e_wallet_purchase_amount_500_success"
                                    else "cta_e_wallet_purchase_amount_500_failure"
                                )
                                Analytics.trackEvent(
                                    if (success) "cta_e_wallet_purchase_success" else "cta_e_wallet_purchase_failure"
                                )
                            }
                            else -> Analytics.trackEvent(
                                if (success) "cta_e_wallet_purchase_success" else "cta_e_wallet_purchase_failure"
                            )
                        }
                    }
                    // The reservation from the response is preferred, then a CurrentReservation
                    // payload on the model. If neither exists, a plain event without properties is
                    // sent.
                    8 -> {
                        if (reservation != null) {
                            trackReservation(success, reservation)
                        } else {
                            // fall back to the reservation carried in the model payload
                            if (threeDSModel.payload != null && threeDSModel.payload is CurrentReservation) {
                                trackReservation(success, threeDSModel.payload as CurrentReservation)
                                // Ends trackPaymentOutcome here, which skips the plain confirm
                                // event below.
                                return
                            }
                            Analytics.trackEvent(
                                if (success) "cta_confirm_reservation_success" else "cta_confirm_reservation_failure"
                            )
                        }
                    }
                    9 -> Analytics.trackEvent(if (success) "cta_extend_trip_success" else "cta_extend_trip_failure")
                    7 -> Analytics.trackEvent(
                        if (success) "cta_settle_payment_success" else "cta_settle_payment_failure"
                    )
                    // With no delivery, the event is still sent with an empty property set.
                    11 -> {
                        val properties = AppboyProperties()
                        if (delivery != null) {
                            properties.addProperty("category_code", delivery.vehicleCategoryCode)
                            properties.addProperty("tenant_code", delivery.tenantCode)
                        }
                        Analytics.trackEventWithProperties(
                            if (success) "cta_sl_reservation_success" else "cta_sl_reservation_failure",
                            properties
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun trackReservation(success: Boolean, reservation: CurrentReservation) {
        if (isAdded) {
            try {
                // Applies vehicle data to the reservation before its fields are read into the
                // properties.
                ProductTypeFormatter.applyVehicleData(reservation)
                val appboyProperties = AppboyProperties()
                // The full name is sent here. category_name removes everything from the first "("
                // to the last ")", so "Car A (or similar)" becomes "Car A".
                appboyProperties.addProperty("vehicle_name", reservation.name)
                appboyProperties.addProperty("super_group_name", reservation.superGroupName)
                appboyProperties.addProperty(
                    "product_type",
                    ProductTypeFormatter.getProductTypeLabel(reservation.productType, true)
                )
                // category name is the vehicle name without any parenthesised suffix
                appboyProperties.addProperty(
                    "category_name",
                    Regex("\\(.*\\)").replace(reservation.name, "").trim()
                )
                appboyProperties.addProperty("plate_number", reservation.plateNumber)
                appboyProperties.addProperty("category_code", reservation.categoryCode)
                Analytics.trackEventWithProperties(
                    if (success) "cta_confirm_reservation_success" else "cta_confirm_reservation_failure",
                    appboyProperties
                )
                // Only successful reservations send these two extra events. is_from_snapper is
                // "yes" when hasSnapperVin is set and "no" otherwise.
                if (success) {
                    AnalyticsTracker.trackEvent(
                        "user_reservation",
                        PairUtils.of("is_from_snapper", if (threeDSModel.hasSnapperVin) "yes" else "no"),
                        PairUtils.of("reservationId", reservation.reservationId)
                    )
                    MarketingTracker.trackEvent(
                        SessionHolder.getSessionId(),
                        PairUtils.of("is_from_snapper", if (threeDSModel.hasSnapperVin) "yes" else "no"),
                        PairUtils.of("reservationId", reservation.reservationId)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the dialog on every page start. The redirect branch runs only when nothing is pending
     * and the fragment is attached.
     */
    fun onUrlChanged(url: String) {
        if (isAdded) {
            LoadingDialog.show(requireActivity())
        }

        // a redirect back to the app host means the 3DS step has completed
        if (url.contains("app.example") && !inProgress && isAdded) {
            // Logs the redirect for the action type, then sets the guard before submitting so
            // later pages on the same host do not submit again.
            when (threeDSModel.actionType) {
                1 -> Analytics.trackEvent("cta_registration_step_3ds_redirected")
                3 -> Analytics.trackEvent("cta_card_update_3ds_redirected")
                5 -> Analytics.trackEvent("cta_wallet_3ds_redirected")
                11 -> Analytics.trackEvent("cta_order_3ds_redirected")
                7 -> Analytics.trackEvent("cta_settlement_3ds_redirected")
                8 -> Analytics.trackEvent("cta_reservation_3ds_redirected")
                9 -> Analytics.trackEvent("cta_extend_reservation_3ds_redirected")
            }

            inProgress = true
            submitRequest()
        }
    }

    /**
     * Dismisses only at 100 percent with nothing pending. Any other value, or 100 while a
     * submission is pending, shows the dialog, so 40 shows it and 100 with inProgress false hides
     * it.
     */
    fun updateLoadingState(progress: Int) {
        if (isAdded && progress == 100 && !inProgress) {
            LoadingDialog.dismiss()
            return
        }
        if (isAdded) {
            LoadingDialog.show(requireActivity())
        }
    }
}
