/*
 * Shows a bottom sheet where the user enters a one-time code sent to an email address or a phone
 * number, then checks it through the injected PhoneOtpViewModel. newInstance puts the contact
 * details in the fragment arguments and keeps the result callback on the instance. onViewCreated
 * starts the resend countdown and calls setupViews, which reads those arguments, fills the texts
 * and wires the buttons and the code input. A completed code or a verify tap goes to
 * verifyEmailOtp or verifyPhoneOtp according to isEmailBased, and success invokes the callback
 * with true and dismisses the sheet. The resend link asks for a new code and restarts the
 * countdown.
 */
package ae.velvolix.utils

import ae.velvolix.R
import ae.velvolix.datamodel.GenerateOtpEmailBody
import ae.velvolix.datamodel.nimbus.PhoneNumber
import ae.velvolix.localization.LocalizationManager
import ae.velvolix.viewmodels.PhoneOtpViewModel
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.appboy.Appboy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import androidx.core.content.ContextCompat
import unnamed.OtpContentManager
import unnamed.OtpInputListener
import unnamed.SessionManager
import unnamed.ToastUtils
import unnamed.VerifyEmailOtpBody
import unnamed.VerifyOtpBottomSheetBinding
import unnamed.VerifyPhoneOtpBody

class VerifyOtpBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView. Every UI method below dereferences it with !!, so each of them relies
     * on the view already having been created.
     */
    private var binding: VerifyOtpBottomSheetBinding? = null
    private lateinit var onActionDone: (Boolean) -> Unit
    /**
     * Chooses between the email and phone flows. setupViews sets it from the arguments, and
     * because the email argument is read after the phone argument, a sheet given both runs the
     * email flow.
     */
    private var isEmailBased = false
    private var email: String = ""
    private var phone: String = ""
    /**
     * Holds the country code text as passed in. It is split on spaces and only the second token is
     * sent. For example, "AB 12" gives "12", and a value with no space gives an empty code.
     */
    private var phoneCode: String = ""

    private val phoneOtpViewModel: PhoneOtpViewModel by inject()
    private val localization: LocalizationManager by inject()
    private val appboy: Appboy by inject()

    // Countdown before the OTP can be resent, 60 seconds (60000 ms)
    private var resendIntervalMillis: Long = 1000 * 60
    /**
     * Holds the countdown that is running now. startResendTimer cancels any earlier one before
     * replacing it, and onDestroyView cancels it.
     */
    private var resendTimer: CountDownTimer? = null
    /**
     * Set when a verify request starts and cleared only on failure. After a success, later
     * completions and taps send nothing more.
     */
    private var isVerifying = false

    companion object {
        /**
         * Creates a new instance of VerifyOtpBottomSheet with the proper arguments.
         *
         * @param phone Phone number (required for phone-based OTP flow)
         * @param phoneCode Phone country code (required for phone-based OTP flow)
         * @param email Email address (required for email-based OTP flow)
         * @param otpResendInterval OTP resend interval, stored in the arguments
         * @param onActionDone Callback when verification is complete
         * @return Configured VerifyOtpBottomSheet instance
         */
        fun newInstance(
            phone: String? = null,
            phoneCode: String? = null,
            email: String? = null,
            otpResendInterval: String? = null,
            onActionDone: (Boolean) -> Unit,
        ): VerifyOtpBottomSheet {
            val fragment = VerifyOtpBottomSheet()
            val args = Bundle()
            args.putString("phoneCode", phoneCode)
            args.putString("phone", phone)
            args.putString("email", email)
            args.putString("otpResendInterval", otpResendInterval)
            // The arguments are saved and restored with the fragment, unlike the callback assigned
            // below.
            fragment.arguments = args
            // The callback lives only on this instance, not in the arguments. It is set only here,
            // so a sheet built without newInstance skips the callback when verification succeeds.
            fragment.onActionDone = onActionDone
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false, because the dialog fragment attaches the returned
        // root itself.
        binding = VerifyOtpBottomSheetBinding.inflate(inflater, container, false)
        // Logged on every view creation, so a recreated view logs the screen again.
        trackScreenEvent("screen_profile_l2_otp_bottom_sheet")

        // Set up the bottom sheet behavior
        val dialog = dialog
        if (dialog != null) {
            // Once the dialog is shown, the sheet is forced to its expanded state instead of
            // opening at its default height.
            dialog.setOnShowListener { dialogInterface: DialogInterface -> this.expandBottomSheet(dialogInterface) }
        }

        return binding!!.root
    }

    private fun generateEmailOtp() {
        // The body carries only the email read from the arguments.
        val requestBody = GenerateOtpEmailBody()
        requestBody.setEmail(email)

        lifecycleScope.launch {
            // Each emitted response updates the UI, and the spinner is hidden on both the success
            // path and the failure path.
            phoneOtpViewModel.generateEmailOtp(requestBody).collect { response ->
                if (response.isSuccess()) {
                    // Reset UI state for a new OTP
                    binding!!.resendText.setVisibility(View.GONE)
                    // Hides the resend link and shows the countdown label in its place until
                    // onFinish swaps them back.
                    binding!!.resendTimerText.setVisibility(View.VISIBLE)
                    startResendTimer()
                    ToastUtils.show(OtpContentManager.getOtpContent().getOtpSentText())
                    // Clears any earlier entry so the new code starts empty.
                    binding!!.otpView.setOTP("")
                } else {
                    // A missing message is replaced by the generic unavailable text before the
                    // toast is shown.
                    if (response.getError().getMessage() == null) {
                        response.getError().setMessage(getString(R.string.data_unavail))
                    }
                    ToastUtils.show(response.getError().getMessage())
                }
                binding!!.progressBar.setVisibility(View.GONE)
            }
        }
    }

    private fun generatePhoneOtp() {
        val phoneCodeList: List<String> = phoneCode.split(" ")

        // Uses the same second-token rule as verifyPhoneOtp, so the number a code is requested for
        // matches the number it is later verified against.
        val phoneNumber = PhoneNumber(if (phoneCodeList.size > 1) phoneCodeList[1] else "", phone)

        lifecycleScope.launch {
            phoneOtpViewModel.generatePhoneOtp(phoneNumber).collect { response ->
                if (response.isSuccess()) {
                    // Reset UI state for a new OTP
                    binding!!.resendText.setVisibility(View.GONE)
                    binding!!.resendTimerText.setVisibility(View.VISIBLE)
                    startResendTimer()
                    ToastUtils.show(OtpContentManager.getOtpContent().getOtpSentText())
                    binding!!.otpView.setOTP("")
                } else {
                    if (response.getError().getMessage() == null) {
                        response.getError().setMessage(getString(R.string.data_unavail))
                    }
                    ToastUtils.show(response.getError().getMessage())
                }
                binding!!.progressBar.setVisibility(View.GONE)
            }
        }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // The cast holds because BottomSheetDialogFragment creates its dialog as a
        // BottomSheetDialog, and this listener is set only on that dialog.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun setupViews() {
        // Parse arguments based on whether it's email or phone based verification
        if (arguments != null) {
            // Each argument is copied only when it is non-null, so absent keys keep the empty
            // defaults.
            val phoneNumber = requireArguments().getString("phone")
            if (phoneNumber != null) {
                phone = phoneNumber
                isEmailBased = false
            }
        }

        if (arguments != null) {
            // Read after the phone argument, so a non-null email switches the sheet to the email
            // flow even when a phone number was also given.
            val emailValue = requireArguments().getString("email")
            if (emailValue != null) {
                email = emailValue
                isEmailBased = true
            }
        }

        // Parse phone code if available
        if (arguments != null) {
            val phoneCodeValue = requireArguments().getString("phoneCode")
            if (phoneCodeValue != null) {
                phoneCode = phoneCodeValue
            }
        }

        // Fill in the texts from the OTP content
        val contentManager = OtpContentManager
        val contentData = contentManager.getOtpContent()

        // Set resend retry text
        val resendRetryText = contentData?.getResendOtpText()
        // Replaces the layout's text only when the content supplies one.
        if (resendRetryText != null) {
            binding!!.resendText.setText(resendRetryText)
        }

        if (isEmailBased) {
            // Email-based verification
            val enterOtpText = contentManager.getOtpContent()?.getEnterOtpText()
            if (enterOtpText != null) {
                binding!!.descriptionText.setText(
                    getString(
                        R.string.enter_otp_description,
                        enterOtpText,
                        email
                    )
                )
            }
        } else {
            // Phone-based verification
            val phoneCodeList: List<String> = phoneCode.split(" ")

            // With phoneCode "AB 12" and phone "555", this shows "12 555". When there is no second
            // token, it shows " 555".
            val phoneNumberFormatted =
                (if (phoneCodeList.size > 1) phoneCodeList[1] else "") + " " + phone

            val enterOtpText = contentManager.getOtpContent()?.getEnterOtpText()
            if (enterOtpText != null) {
                binding!!.descriptionText.setText(
                    getString(
                        R.string.enter_otp_description,
                        enterOtpText,
                        phoneNumberFormatted
                    )
                )
            }
        }

        // Set up button listeners
        binding!!.closeButton.setOnClickListener { this.onCancelClicked(it) }

        binding!!.verifyButton.setOnClickListener { this.onOtpVerifyClicked(it) }

        // The countdown label is display only. Resends go through resendText, which becomes
        // visible when the countdown finishes.
        binding!!.resendTimerText.setEnabled(false)
        binding!!.resendText.setOnClickListener { this.onResendClicked(it) }

        // Set up OTP view
        binding!!.otpView.setOtpListener(object : OtpInputListener {
            // Fires when the input is filled. This path skips the length check that
            // onOtpVerifyClicked applies and goes straight to verification.
            override fun onOtpCompleted(otp: String) {
                binding!!.progressBar.setVisibility(View.VISIBLE)
                if (isEmailBased) {
                    verifyEmailOtp(otp)
                } else {
                    verifyPhoneOtp(otp)
                }
            }

            override fun onOtpChanged() {
                // Only reset error state, don't disable anything
                binding!!.errorText.setVisibility(View.GONE)
            }
        })
    }

    private fun onOtpVerifyClicked(view: View) {
        val otpValue = binding!!.otpView.getOtp()

        if (otpValue != null) {
            // Requires at least six characters. For example, "12345" shows the invalid-code text
            // and sends no request.
            if (otpValue.length > 5) {
                binding!!.progressBar.setVisibility(View.VISIBLE)
                if (isEmailBased) {
                    verifyEmailOtp(otpValue)
                } else {
                    verifyPhoneOtp(otpValue)
                }
            } else {
                showError(OtpContentManager.getOtpContent().getInvalidOtpText())
            }
        } else {
            showError(OtpContentManager.getOtpContent().getInvalidOtpText())
        }
    }

    private fun onResendClicked(view: View) {
        binding!!.progressBar.setVisibility(View.VISIBLE)
        binding!!.errorText.setVisibility(View.GONE)
        // Clears the old entry before asking for a new code. The spinner stays visible until the
        // generate response arrives.
        binding!!.otpView.clearOtp()

        if (isEmailBased) {
            generateEmailOtp()
        } else {
            generatePhoneOtp()
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun showError(errText: String) {
        // Marks the input as wrong, shows the text and hides the spinner, so the user can edit the
        // code or resend after a failure.
        binding!!.otpView.showErrorState()
        binding!!.errorText.setVisibility(View.VISIBLE)
        binding!!.errorText.setText(errText)
        binding!!.progressBar.setVisibility(View.GONE)
    }

    private fun startResendTimer() {
        resendTimer?.cancel()
        // Ticks every 1000 ms for resendIntervalMillis and calls onFinish when the time runs out.
        resendTimer = object : CountDownTimer(resendIntervalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 59999 ms shows 59. The label hard-codes 00
                // minutes, so it reads correctly only for intervals of up to a minute.
                val seconds = millisUntilFinished / 1000
                binding!!.resendTimerText.setText(
                    OtpContentManager.getOtpContent().getResendOtpText() + " (00:" + String.format(
                        "%02d",
                        seconds
                    ) + ")"
                )
            }

            // Swaps the countdown label back for the tappable resend link.
            override fun onFinish() {
                binding!!.resendText.setText(OtpContentManager.getOtpContent().getResendOtpText())
                binding!!.resendText.setVisibility(View.VISIBLE)
                binding!!.resendTimerText.setVisibility(View.GONE)
            }
        }.start()
    }

    private fun verifyEmailOtp(otpCode: String) {
        // Ignores the call while an earlier verify request is pending or after one has succeeded.
        if (isVerifying) return
        isVerifying = true
        lifecycleScope.launch {
            val request = VerifyEmailOtpBody()
            request.setEmail(email)
            request.setOtp(otpCode)

            lifecycleScope.launch {
                // On success, the callback gets true before the sheet is dismissed.
                phoneOtpViewModel.verifyEmailOtp(request).collect { response ->
                    if (response.isSuccess()) {
                        if (::onActionDone.isInitialized) onActionDone.invoke(true)
                        // Calling dismiss after the state has been saved would throw, so
                        // dismissAllowingStateLoss is used in that case instead.
                        if (isAdded && !isStateSaved()) {
                            dismiss()
                        } else {
                            requireActivity().runOnUiThread { this@VerifyOtpBottomSheet.dismissAllowingStateLoss() }
                        }
                    } else {
                        // Cleared so that the user can enter the code and try again.
                        isVerifying = false
                        if (response.getError().getMessage() == null) {
                            response.getError().setMessage(getString(R.string.data_unavail))
                        }
                        // Messages containing "HTTP" show the generic text, error codes 26 and 24
                        // show the invalid-code text, and any other failure shows the error
                        // message as sent.
                        if (response.getError().getMessage().contains("HTTP")) {
                            showError(getString(R.string.data_unavail))
                        } else if (response.getError().getCode() != null && response.getError().getCode() == 26) {
                            showError(OtpContentManager.getOtpContent().getInvalidOtpText())
                        } else if (response.getError().getCode() != null && response.getError().getCode() == 24) {
                            showError(OtpContentManager.getOtpContent().getInvalidOtpText())
                        } else {
                            showError(response.getError().getMessage())
                        }
                        binding!!.progressBar.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    private fun verifyPhoneOtp(otpCode: String) {
        if (isVerifying) return
        isVerifying = true
        val request = VerifyPhoneOtpBody()
        val phoneCodeList: List<String> = phoneCode.split(" ")

        // Uses the same split as generatePhoneOtp: only the token after the first space is sent as
        // the country code.
        request.setCountryCode(if (phoneCodeList.size > 1) phoneCodeList[1] else "")
        request.setPhoneNumber(phone)
        request.setOtp(otpCode)

        lifecycleScope.launch {
            phoneOtpViewModel.verifyPhoneOtp(request).collect { response ->
                if (response.isSuccess()) {
                    if (::onActionDone.isInitialized) onActionDone.invoke(true)
                    if (isAdded && !isStateSaved()) {
                        dismiss()
                    } else {
                        requireActivity().runOnUiThread { this@VerifyOtpBottomSheet.dismissAllowingStateLoss() }
                    }
                } else {
                    isVerifying = false
                    // This reads the message from the response itself, not from its error. HTTP
                    // messages show the generic unavailable text. Other failures show the message
                    // as sent.
                    if (response.getMessage() == null) {
                        response.setMessage(getString(R.string.data_unavail))
                    }
                    if (response.getMessage().contains("HTTP")) {
                        showError(getString(R.string.data_unavail))
                    } else {
                        showError(response.getMessage())
                    }
                    binding!!.progressBar.setVisibility(View.GONE)
                }
            }
        }
    }

    private fun trackScreenEvent(eventName: String) {
        // The login status defaults to "no" when there is no user, no customer or no status.
        val accountInfo = SessionManager.getInstance().getUser()

        var isLoggedIn = "no"
        val loginStatus = accountInfo?.getCustomer()?.getLoginStatus()
        if (loginStatus != null) isLoggedIn = loginStatus

        // Sends the event through the injected Appboy instance, with the current language name and
        // the login status as attributes.
        Analytics.logEvent(
            appboy,
            eventName,
            "app language" to localization.getLanguageName(localization.getCurrentLanguage()),
            "user_login_status" to isLoggedIn
        )
    }

    override fun getTheme(): Int {
        return R.style.FeedbackBottomSheetDialog
    }

    override fun onDestroyView() {
        // Stops the ticks so that they no longer update the views after the view is destroyed.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the rounded drawable as the background of the sheet's root view.
        binding!!.root.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.rounded_bottom_sheet
            )
        )

        // Start the resend countdown
        startResendTimer()

        // Runs here because binding was set in onCreateView, and it must run before any input
        // event can reach the listeners it installs.
        setupViews()
    }
}
