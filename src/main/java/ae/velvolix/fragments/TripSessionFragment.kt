/*
 * Starts or ends a vehicle trip from a single lock/unlock button, with the mode set by the
 * "vscAction" argument. A click must pass a 2-second debounce and network and reservation checks.
 * Starting with SumSub data runs an identity check first: its answer comes back through
 * actionResultHandler and is acted on only when availabilityCallback reports a camera available
 * again. Starting then requests an OTP and may show a PIN dialog for reservation ids containing
 * "sa:", or otherwise opens the QR scanner directly, and the scanned code is submitted. Ending may
 * show boarding info before sending the end-trip request, which clears the shared
 * MainActivity.currentReservation on success.
 */
package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.activity.BaseActivity
import ae.velvolix.activity.MainActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.localization.LocalizationManager
import ae.velvolix.p2p.boarding.VehicleBoardingInfoFragment
import ae.velvolix.scanner.QrCodeScannerActivity
import ae.velvolix.usecase.SumSubColorCode
import ae.velvolix.usecase.SumSubData
import ae.velvolix.usecase.SumSubTokenHandler
import ae.velvolix.usecase.SumSubType
import ae.velvolix.utils.SumSubUtils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.lifecycleScope

import com.ixrevan.sns.core.SNSActionResult
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.SNSActionResultHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import java.util.Locale

import unnamed.Analytics
import unnamed.AppUtils
import unnamed.DebugFlags
import unnamed.DialogHelper
import unnamed.DimensionUtils
import unnamed.EndTripRequest
import unnamed.EventLogger
import unnamed.FragmentResultSender
import com.bumptech.glide.Glide
import unnamed.LoadingDialogHelper
import unnamed.Logging
import unnamed.OtpGenerationRequest
import unnamed.OtpSubmitRequest
import unnamed.PinDialog
import unnamed.QrSubmitRequest
import unnamed.SdkEventListener
import unnamed.SessionManager
import unnamed.ToastUtils
import unnamed.TrackingEvents
import unnamed.TrackingHelper

class TripSessionFragment : BaseFragment(), SdkEventListener {

    private val sumSubTokenHandler by inject<SumSubTokenHandler>()
    /**
     * Lazy, so SumSubUtils is built with this fragment only on first use, when launchSumSubSdk
     * asks it for the SDK handlers.
     */
    private val sumSubUtils by lazy { SumSubUtils(this) }
    private val localizationManager by inject<LocalizationManager>()
    /**
     * Lazy because requireActivity() throws before the fragment is attached; it is first touched
     * when the camera callback is registered or unregistered.
     */
    private val cameraManager by lazy {
        requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    private lateinit var lockButton: AppCompatImageButton
    private lateinit var statusView: TextView

    /**
     * True means this screen starts a trip and false means it ends one. It is read from the
     * arguments in onViewCreated and decides the branch taken in the click, OTP and scanner flows.
     */
    private var isVscAction = false
    /**
     * Sent as "reservation_id" in the QR and OTP submissions, while the checks elsewhere read
     * MainActivity.currentReservation instead.
     */
    private var reservationId: String? = null
    private var isModelItem = false
    private var lastClickTime: Long = 0
    /**
     * Assigned in launchSumSubSdk just before launch; actionResultHandler dismisses it, and that
     * handler is attached to this same built instance.
     */
    private lateinit var sdk: SNSMobileSDK.SDK
    /**
     * Hands the SDK answer from actionResultHandler to availabilityCallback; it stays set from the
     * action result until the next camera-available event consumes it.
     */
    private var sumSubAnswer: String? = null

    /**
     * Also called from onDestroy, so a callback left registered by an unfinished SumSub check does
     * not outlive the fragment.
     */
    fun unregisterCameraCallback() {
        cameraManager.unregisterAvailabilityCallback(availabilityCallback)
    }

    /**
     * Closes the SDK and stores the answer instead of acting on it at once; the trip action runs
     * later from onCameraAvailable, once a camera is reported free.
     */
    private val actionResultHandler = object : SNSActionResultHandler {
        override fun onActionResult(
            actionId: String,
            actionType: String,
            answer: String?,
            allowContinuing: Boolean
        ): SNSActionResult {
            sdk.dismiss()
            sumSubAnswer = answer
            return SNSActionResult.Cancel
        }
    }

    /**
     * Registered in launchSumSubSdk. A camera becoming available on the device fires it, but it
     * does anything only while sumSubAnswer is set.
     */
    private val availabilityCallback = object : CameraManager.AvailabilityCallback() {
        override fun onCameraAvailable(cameraId: String) {
            super.onCameraAvailable(cameraId)
            // The answer must be the exact name of a SumSubColorCode constant, because valueOf
            // throws IllegalArgumentException for any other string.
            sumSubAnswer?.also { ans ->
                when (SumSubColorCode.valueOf(ans)) {
                    // Only GREEN continues to handleTripAction; every other code shows the
                    // face-authentication error.
                    SumSubColorCode.GREEN -> {
                        handleTripAction()
                    }
                    else -> {
                        DimensionUtils.showError(
                            requireContext(),
                            getString(R.string.err_face_auth)
                        )
                    }
                }
                // Unregistering and clearing the answer stops later camera events from repeating
                // the trip action or the error.
                unregisterCameraCallback()
                sumSubAnswer = null
            }
        }

        override fun onCameraUnavailable(cameraId: String) {
            super.onCameraUnavailable(cameraId)
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Failed states show their message as an error; every other state change is only logged.
     */
    override fun onSdkStateChanged(newState: SNSSDKState, preState: SNSSDKState) {
        if (newState is SNSSDKState.Failed) {
            DimensionUtils.showError(requireContext(), newState.message)
        } else {
            Logging.info(newState.message)
        }
    }

    override fun onSdkError(error: SNSException) {
        DimensionUtils.showError(requireContext(), error.message)
    }

    /**
     * An abnormal termination shows the state's message as an error; any other completion is only
     * logged.
     */
    override fun onSdkCompleted(result: SNSCompletionResult, state: SNSSDKState) {
        if (result is SNSCompletionResult.AbnormalTermination) {
            DimensionUtils.showError(requireContext(), state.message)
        } else {
            Logging.info(state.message)
        }
    }

    /**
     * Runs in lifecycleScope, so the coroutine is tied to the fragment's lifecycle. It shows the
     * loading dialog and requests a token for the reservation's SumSub type and level. Only when a
     * token comes back does it register the camera callback and launch the SDK; a null token shows
     * the default error instead.
     */
    private fun launchSumSubSdk(sumSubModel: SumSubData) = lifecycleScope.launch {
        LoadingDialogHelper.dialog.show(activity)
        val accessToken =
            sumSubTokenHandler.generateToken(SumSubType.fromType(sumSubModel.type), sumSubModel.levelName)
        accessToken?.also { tkn ->
            cameraManager.registerAvailabilityCallback(availabilityCallback, null)
            sdk = SNSMobileSDK.Builder(requireActivity())
                .withAccessToken(tkn, sumSubTokenHandler)
                .withLocale(Locale(localizationManager.currentLanguage().toString()))
                .withHandlers(onStateChanged = sumSubUtils.stateHandler())
                .withErrorHandler(sumSubUtils.errorHandler())
                .withCompleteHandler(sumSubUtils.completeHandler())
                .withActionResultHandler(actionResultHandler)
                .withDebug(DebugFlags.isDebug)
                .build()
            sdk.launch()
        } ?: DimensionUtils.showDefaultError(requireContext())
        // Hides the dialog for both token outcomes, as soon as sdk.launch() returns rather than
        // when the check finishes.
        LoadingDialogHelper.dialog.hide()
    }

    private fun onVehicleToggleClicked() {
        // Example: after a click accepted at 10,000 ms, a click at 11,500 ms (1,500 ms later) is
        // ignored, while one at 12,100 ms passes and becomes the new lastClickTime. The timestamp
        // is stored before the network and reservation checks, so a click rejected by those checks
        // still blocks the next 2 seconds.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }

        val reservation = MainActivity.currentReservation

        if (reservation == null) {
            Toast.makeText(activity, getString(R.string.err_invalid_reservation), Toast.LENGTH_LONG)
                .show()
            return
        }

        // A reservation without an id shows the unavailable message and resets the header instead
        // of continuing.
        if (reservation.reservationId.isNullOrEmpty()) {
            ToastUtils.showToast(getString(R.string.data_unavail))
            mainNavigator().onHeaderReset(true)
            return
        }

        // In start mode with SumSub data attached, the identity check runs first and
        // handleTripAction follows only on a GREEN answer. Start mode without that data, and end
        // mode, go straight to handleTripAction.
        if (isVscAction) {
            reservation.sumSubData?.also { sumSubModel ->
                launchSumSubSdk(sumSubModel)
            } ?: handleTripAction()
        } else if (!isVscAction) {
            handleTripAction()
        }
    }

    private fun handleTripAction() {
        // Reads the current reservation again because this method is also reached later from the
        // camera callback after the SumSub check.
        val reservation = MainActivity.currentReservation
        if (reservation == null) {
            Toast.makeText(activity, getString(R.string.err_invalid_reservation), Toast.LENGTH_LONG)
                .show()
            return
        }

        // Example: an id such as "sa:123" contains "sa:" and takes the OTP path on start; any
        // other id opens the QR scanner. A null id counts as not containing it.
        val isSalikReservation = reservation.reservationId?.contains("sa:") == true

        if (isVscAction) {
            Analytics.logEvent("cta_start_trip")
            if (isSalikReservation) {
                //request otp for "sa:" reservations
                Analytics.logEvent("cta_generate_otp")
                requestOtp("cta_generate_otp")
            } else {
                //open QR scanner
                openQrScanner()
            }
        } else if (isVscAction.not()) {
            if (activity == null) {
                return
            }
            Analytics.logEvent("cta_end_trip")
            if (isSalikReservation) {
                // For "sa:" reservations, boarding info appears only when canShowBoarding() is
                // true and isActive() is false; otherwise the trip ends directly.
                val isOnlineReservation = !(reservation.isActive())
                if (reservation.canShowBoarding() && isOnlineReservation) {
                    showBoardingInfo()
                } else {
                    endTrip()
                }
            } else {
                endTrip()
            }
        }
    }

    /**
     * A resend asks for a new OTP only in start mode with an "sa:" reservation id, and an entered
     * PIN goes to submitOtp. Any exception while building or showing the dialog is printed and
     * swallowed, so no dialog appears in that case.
     */
    private fun showPinDialog() {
        try {
            PinDialog(requireActivity()).also {
                it.setListener(object : PinDialog.Listener {
                    override fun onResendRequested() {
                        Analytics.logEvent("cta_regenerate_otp")
                        if (isVscAction) {
                            val resId = MainActivity.currentReservation?.reservationId
                            if (resId != null && resId.contains("sa:")) {
                                requestOtp("cta_regenerate_otp")
                            }
                        }
                    }

                    override fun onPinEntered(pin: String) {
                        submitOtp(pin)
                    }
                })
            }.show()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun showBoardingInfo() {
        // The !! relies on handleTripAction having already checked that currentReservation is
        // non-null.
        val vehicleId = MainActivity.currentReservation!!.vehicleId
        val fragment = VehicleBoardingInfoFragment.newInstance(vehicleId)
        mainNavigator().replaceFragment(fragment, true)
        // A result posted under the boarding fragment's screen name shows the loading dialog and
        // then ends the trip.
        FragmentResultSender.listen(this, fragment.screenName) { _, _ ->
            LoadingDialogHelper.dialog.show(requireActivity())
            endTrip()
        }
    }

    private fun openQrScanner() {
        if (activity == null) {
            return
        }
        try {
            val intent = Intent(activity, QrCodeScannerActivity::class.java)
            // The scanner receives the mode through the "vscAction" extra.
            intent.putExtra("vscAction", isVscAction)
            // Request code 107 must match the check in onActivityResult; changing one means
            // changing the other.
            requireActivity().startActivityForResult(intent, 107)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after onCreateView and onViewCreated, so the views are bound and isVscAction already
     * holds the argument value.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (activity == null) return

        if (isVscAction) {
            Analytics.logEvent("screen_unlock_vehicle")
        } else {
            Analytics.logEvent("screen_lock_vehicle")
        }

        // Start mode shows the lock drawable with the unlock text, and end mode the unlock
        // drawable with the lock text.
        Glide.with(requireActivity())
            .load(
                if (isVscAction) R.drawable.lock else R.drawable.unlock
            ).into(lockButton)

        statusView.text = getString(if (isVscAction) R.string.unlock_car else R.string.lock_car)
        // Packed ARGB colour ints, one for each mode.
        statusView.setTextColor(if (isVscAction) -0x10000 else -0xff0100)

        lockButton.setOnClickListener {
            // Start mode first shows a camera disclaimer, using the recording wording when the
            // reservation has SumSub data, and continues only from the dialog's click listener.
            // End mode runs the toggle at once.
            if (isVscAction) {
                // camera access disclaimer before starting the trip
                DialogHelper.showAlert(
                    requireActivity(),
                    if (MainActivity.currentReservation?.sumSubData != null)
                        getString(R.string.camera_record_access_disclaimer)
                    else
                        getString(R.string.camera_access_disclaimer),
                    getString(R.string.app_name),
                    true,
                    DialogInterface.OnClickListener { _, _ -> onVehicleToggleClicked() }
                )
            } else {
                onVehicleToggleClicked()
            }
        }
    }

    /**
     * Handles only request code 107 with a "qr_code" extra. The extracted code may still be null,
     * which submitQrCode accepts. Any exception is printed and ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestCode == 107) { //qr scanner result
                if (data != null && data.hasExtra("qr_code")) {
                    val qrCode = data.getStringExtra("qr_code")
                    submitQrCode(qrCode)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trip_session, container, false)
        // The !! makes inflation fail at once if the layout lacks either id, since
        // onActivityCreated uses both views.
        lockButton = view.findViewById(R.id.ib_button)!!
        statusView = view.findViewById(R.id.tv_status)!!
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the camera callback so it cannot fire into a destroyed fragment.
        unregisterCameraCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments are missing, both flags default to false, which means end mode;
        // newInstance never writes "model_item".
        isVscAction = arguments?.getBoolean("vscAction") ?: false
        reservationId = arguments?.getString("reservationId")
        isModelItem = arguments?.getBoolean("model_item") ?: false
    }

    /**
     * otpType also selects the analytics events: only "cta_generate_otp" and "cta_regenerate_otp"
     * log success or failure, and any other value logs nothing.
     */
    private fun requestOtp(otpType: String) {
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            LoadingDialogHelper.dialog.hide()
            return
        }

        if (MainActivity.currentReservation == null) {
            LoadingDialogHelper.dialog.hide()
            Toast.makeText(activity, getString(R.string.err_invalid_reservation), Toast.LENGTH_LONG)
                .show()
            return
        }
        LoadingDialogHelper.dialog.show(activity)
        // On "NIM-0" with showPin false, the PIN step is skipped and the scanner opens directly;
        // with showPin true, the PIN dialog opens. Any other reply logs the failure event and
        // hides the dialog.
        OtpGenerationRequest { success, showPin ->
            if (success == "NIM-0") {
                if (otpType == "cta_generate_otp") {
                    Analytics.logEvent("cta_generate_otp_success")
                } else if (otpType == "cta_regenerate_otp") {
                    Analytics.logEvent("cta_regenerate_otp_success")
                }
                if (!showPin) {
                    LoadingDialogHelper.dialog.hide()
                    openQrScanner()
                    return@OtpGenerationRequest
                } else {
                    showPinDialog()
                }
            } else {
                if (otpType == "cta_generate_otp") {
                    Analytics.logEvent("cta_generate_otp_failure")
                } else if (otpType == "cta_regenerate_otp") {
                    Analytics.logEvent("cta_regenerate_otp_failure")
                }
            }
            LoadingDialogHelper.dialog.hide()
        }.execute()
    }

    private fun submitQrCode(qrCode: String?) {
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.showToastRes(R.string.net_unavail)
            LoadingDialogHelper.dialog.hide()
            return
        }
        try {
            LoadingDialogHelper.dialog.show(activity)

            val map = HashMap<String, String?>()

            // Example: a scanned code and a logged-in customer give a map with qr_token, login and
            // reservation_id; a null code sends only reservation_id.
            if (qrCode != null) {
                map["qr_token"] = qrCode
                val currentCustomer = SessionManager.getInstance().user.currentCustomer()
                map["login"] = currentCustomer?.login
            }

            map["reservation_id"] = reservationId

            // On "NIM-0", the start-trip analytics, user event and tracking fire and MainFragment
            // is shown; any other reply logs the failure event. The dialog is hidden in both
            // cases.
            QrSubmitRequest { success ->
                if (success == "NIM-0") {
                    Analytics.logEvent("cta_start_trip_success")
                    EventLogger.logUserEvent("user_start_trip")
                    TrackingHelper.track(TrackingEvents.instance.startTrip())
                    mainNavigator().showFragment(MainFragment())

                } else {
                    Analytics.logEvent("cta_start_trip_failure")
                }
                LoadingDialogHelper.dialog.hide()
            }.execute(map)

        } catch (e: Exception) {
            e.printStackTrace()
            LoadingDialogHelper.dialog.hide()
        }
    }

    private fun submitOtp(pinCode: String?) {
        // A null or empty PIN returns quietly without a request.
        if (pinCode.isNullOrEmpty()) {
            LoadingDialogHelper.dialog.hide()
            return
        }
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.showToastRes(R.string.net_unavail)
            LoadingDialogHelper.dialog.hide()
            return
        }
        try {
            LoadingDialogHelper.dialog.show(activity)
            val map = HashMap<String, String?>()
            map["reservation_id"] = reservationId
            map["otp"] = pinCode

            // "NIM-21" reopens the PIN dialog for another try. "NIM-22" requests a fresh OTP under
            // the regenerate label, and the dialog is then hidden by requestOtp's own branches.
            // "NIM-0" opens the QR scanner, and any other reply only hides the dialog.
            OtpSubmitRequest { success ->
                when (success) {
                    "NIM-21" -> {
                        showPinDialog()
                        LoadingDialogHelper.dialog.hide()
                    }
                    "NIM-22" -> requestOtp("cta_regenerate_otp")
                    "NIM-0" -> {
                        LoadingDialogHelper.dialog.hide()
                        openQrScanner()
                    }
                    else -> LoadingDialogHelper.dialog.hide()
                }
            }.execute(map)

        } catch (e: Exception) {
            e.printStackTrace()
            LoadingDialogHelper.dialog.hide()
        }
    }

    private fun endTrip() {
        // Checks the network, then the current reservation, then location; a missing location also
        // resets the trip sheet before returning.
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.showToastRes(R.string.net_unavail)
            LoadingDialogHelper.dialog.hide()
            return
        }

        if (MainActivity.currentReservation == null) {
            ToastUtils.showToastRes(R.string.err_invalid_reservation)
            LoadingDialogHelper.dialog.hide()
            return
        }
        if (!AppUtils.isLocationAvailable(activity)) {
            ToastUtils.showToast(getString(R.string.err_no_location))
            LoadingDialogHelper.dialog.hide()
            mainNavigator().resetTripSheet()
            return
        }

        try {
            LoadingDialogHelper.dialog.show(activity)
            EndTripRequest { success ->
                LoadingDialogHelper.dialog.hide()
                if (success == "NIM-0") {
                    Analytics.logEvent("cta_end_trip_success")
                    EventLogger.logUserEvent("user_end_trip")

                    TrackingHelper.track(TrackingEvents.instance.endTrip())
                    // After "NIM-0", the shared reservation is cleared and
                    // MainFragment.needsRefresh is set to false before the trip sheet collapses
                    // and the success screen appears. Any other reply only logs the failure event.
                    MainFragment.needsRefresh = false
                    MainActivity.currentReservation = null

                    mainNavigator().collapseTripSheet()
                    mainNavigator().showFragment(
                        SuccessFragment.newInstance(4)
                    )
                } else {
                    Analytics.logEvent("cta_end_trip_failure")
                }
            }.execute()

        } catch (e: Exception) {
            e.printStackTrace()
            LoadingDialogHelper.dialog.hide()
        }
    }

    override fun getScreenName(): String {
        return TripSessionFragment::class.java.simpleName
    }

    /**
     * doStart becomes the "vscAction" flag that onViewCreated reads: true builds the start-trip
     * screen and false the end-trip screen. reservationId may be null.
     */
    companion object {  fun newInstance(doStart: Boolean, reservationId: String?): TripSessionFragment {
            return TripSessionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("vscAction", doStart)
                    putString("reservationId", reservationId)
                }
            }
        }
    }
}
