/*
 * A bottom sheet that checks a one-time code sent either to a phone number or to an email address,
 * with the mode chosen from its arguments. Entering a full code or tapping verify sends the code
 * for checking, and tapping the resend link asks for a new one. Each reply is collected by one of
 * four collector classes, which call back into mBinding, showError, startResendCountdown and
 * onActionDone to update the sheet. A countdown keeps the resend link hidden until it ends. The
 * interval must be read from the arguments before the first countdown starts in onViewCreated.
 */
package ae.velvolix.utils.sheets

import ae.velvolix.R
import ae.velvolix.datamodel.GenerateOtpEmailBody
import ae.velvolix.datamodel.nimbus.PhoneNumber
import ae.velvolix.localization.LocaleManager
import ae.velvolix.viewmodels.PhoneOtpViewModel

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

import com.appboy.Appboy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import unnamed.AnalyticsLogger
import unnamed.EmailOtpVerifyBody
import unnamed.OtpListener
import unnamed.PairUtils
import unnamed.PhoneInfo
import unnamed.RemoteConfigReader
import unnamed.UserSession
import unnamed.BottomSheetVerifyOtpBinding

class VerifyOtpBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * The strings go into the arguments bundle, but the callback is set only on this
         * instance's field. A null phone or email is simply skipped by initViews.
         */
        fun newInstance(
            phone: String? = null,
            phoneCode: String? = null,
            email: String? = null,
            otpResendInterval: String? = null,
            onActionDone: (Boolean) -> Unit
        ): VerifyOtpBottomSheet {
            return VerifyOtpBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("phoneCode", phoneCode)
                    putString("phone", phone)
                    putString("email", email)
                    putString("otpResendInterval", otpResendInterval)
                }
                this.onActionDone = onActionDone
            }
        }
    }

    override fun getTheme(): Int = R.style.FeedbackBottomSheetDialog

    private var binding: BottomSheetVerifyOtpBinding? = null
    /**
     * Throws if used before onCreateView assigns binding; the collectors and the timer all reach
     * the views through it.
     */
    val mBinding get() = binding!!
    private val phoneOtpViewModel: PhoneOtpViewModel by inject()
    /**
     * Set in initViews. When both phone and email are passed, email wins because it is read last.
     */
    private var useEmail = false
    private var phone = ""
    private var email = ""
    private var phoneCode = ""
    /** Callback, true : action completed */
    internal var onActionDone: (Boolean) -> Unit = {}
    private val localization: LocaleManager by inject()
    private val appboy: Appboy by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetVerifyOtpBinding.inflate(inflater, container, false)
        // Logged on every view creation, including each time the sheet is recreated.
        trackScreenView("screen_profile_l2_otp_bottom_sheet")
        // Makes the sheet open fully expanded instead of at its peek height.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is in whole seconds, so "90" becomes 90_000 ms; a missing or non-numeric
        // value keeps the 60_000 default. This must run before startResendCountdown below.
        arguments?.getString("otpResendInterval")?.toLongOrNull()?.let { resendIntervalMillis = it * 1000 }
        mBinding.root.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.rounded_bottom_sheet)
        startResendCountdown()
        initViews()
    }

    private fun initViews() {
        arguments?.getString("phone")?.let {
            phone = it
            useEmail = false
        }
        arguments?.getString("email")?.let {
            email = it
            useEmail = true
        }
        // Keeps the empty default when the argument is absent.
        phoneCode = arguments?.getString("phoneCode") ?: phoneCode
        RemoteConfigReader.INSTANCE.otpContentData?.resendOtpCta?.let {
            mBinding.resendOtpText.text = it
        }
        if (useEmail) {
            RemoteConfigReader.INSTANCE.otpContentData?.enterOtpDescription?.let {
                mBinding.descriptionText.text = getString(R.string.enter_otp_description, it, email)
            }
        } else {
            // Takes the second space-separated token of phoneCode: "ab 12" gives "12", and a value
            // with no space gives an empty code. Phone requests and checks use the same rule.
            val code = phoneCode.split(" ").getOrElse(1) { "" }
            val phoneWithCode = "$code $phone"
            RemoteConfigReader.INSTANCE.otpContentData?.enterOtpDescription?.let {
                mBinding.descriptionText.text = getString(R.string.enter_otp_description, it, phoneWithCode)
            }
        }

        mBinding.closeButton.setOnClickListener { onCloseClicked(it) }
        mBinding.verifyButton.setOnClickListener { onVerifyClicked(it) }

        // The timer text is for display only; only resendOtpText takes clicks.
        mBinding.resendTimerText.isEnabled = false
        mBinding.resendOtpText.setOnClickListener { onResendClicked(it) }

        mBinding.otpView.setOtpListener(object : OtpListener {
            // Fires once the entry is full, so checking starts without the button. The spinner
            // shown here is hidden by showError or by a collector.
            override fun onOtpComplete(otp: String) {
                mBinding.progressBar.visibility = View.VISIBLE
                if (useEmail) {
                    verifyEmailOtp(otp)
                } else {
                    verifyPhoneOtp(otp)
                }
            }

            override fun onOtpCleared() {
                mBinding.errorText.visibility = View.GONE
            }
        })
    }

    private fun onVerifyClicked(view: View) {
        val otp = mBinding.otpView.otp
        // Requires at least six characters. A null or shorter entry shows the incorrect-OTP text
        // and sends no request.
        if (otp != null && otp.length > 5) {
            mBinding.progressBar.visibility = View.VISIBLE
            if (useEmail) {
                verifyEmailOtp(otp)
            } else {
                verifyPhoneOtp(otp)
            }
        } else {
            showError(RemoteConfigReader.INSTANCE.otpContentData.incorrectOtpMessage)
        }
    }

    /**
     * Defaults to one minute; onViewCreated may replace it before the first countdown.
     */
    private var resendIntervalMillis: Long = 60_000L

    private var resendTimer: CountDownTimer? = null

    override fun onDestroyView() {
        // Stops later ticks from writing to mBinding after the view is gone.
        resendTimer?.cancel()
        super.onDestroyView()
    }

    private fun onResendClicked(view: View) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.errorText.visibility = View.GONE
        // Only clears the entry. The countdown restarts from the resend collector once the new
        // code is reported as sent.
        mBinding.otpView.clearOtp()
        if (useEmail) {
            generateEmailOtp()
        } else {
            generatePhoneOtp()
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Shared by the verify collectors and onVerifyClicked: marks the entry as invalid, shows the
     * message and hides the spinner.
     */
    internal fun showError(message: String?) {
        mBinding.otpView.markInvalid()
        mBinding.errorText.visibility = View.VISIBLE
        mBinding.errorText.text = message
        mBinding.progressBar.visibility = View.GONE
    }

    /**
     * Each call replaces any running timer. Every tick shows whole seconds left under a fixed "00"
     * minute field, e.g. 45_500 ms shows 00:45.
     */
    internal fun startResendCountdown() {
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(resendIntervalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                mBinding.resendTimerText.text = "${RemoteConfigReader.INSTANCE.otpContentData.resendOtpCta} (00:${"%02d".format(seconds)})"
            }

            override fun onFinish() {
                // When time runs out, the timer text gives way to the resend link, the only
                // control that requests another code.
                mBinding.resendOtpText.text = RemoteConfigReader.INSTANCE.otpContentData.resendOtpCta
                mBinding.resendOtpText.visibility = View.VISIBLE
                mBinding.resendTimerText.visibility = View.GONE
            }
        }.start()
    }

    private fun generateEmailOtp() {
        lifecycleScope.launch {
            // The body carries only the stored email; EmailOtpResultCollector handles the reply.
            val body = GenerateOtpEmailBody().apply { email = this@VerifyOtpBottomSheet.email }
            phoneOtpViewModel.generateProfileEmailOtp(body).asFlow()
                .collect(EmailOtpResultCollector(this@VerifyOtpBottomSheet))
        }
    }

    /** Generates otp for phone numbers */
    private fun generatePhoneOtp() {
        // Requests a new code through verifyProfilePhoneNumberOtp, using the parsed country code
        // and the stored number; PhoneOtpResultCollector handles the reply.
        val code = phoneCode.split(" ").getOrElse(1) { "" }
        lifecycleScope.launch {
            phoneOtpViewModel.verifyProfilePhoneNumberOtp(PhoneNumber(code, phone)).asFlow()
                .collect(PhoneOtpResultCollector(this@VerifyOtpBottomSheet))
        }
    }

    /** Verifies otp for email */
    private fun verifyEmailOtp(otp: String) {
        lifecycleScope.launch {
            // Pairs the stored email with the entered code; EmailVerifyResultCollector decides
            // whether the sheet closes.
            val req = EmailOtpVerifyBody().apply { email = this@VerifyOtpBottomSheet.email; code = otp }
            lifecycleScope.launch {
                phoneOtpViewModel.sendProfileEmailOtp(req).asFlow()
                    .collect(
                        EmailVerifyResultCollector(this@VerifyOtpBottomSheet)
                    )
            }
        }
    }

    private fun verifyPhoneOtp(otp: String) {
        val code = phoneCode.split(" ").getOrElse(1) { "" }
        // Sends the country code, number and entered code together; PhoneVerifyResultCollector
        // handles the reply.
        val info = PhoneInfo().apply {
            phoneCode = code
            phoneNumber = phone
            this.code = otp
        }
        lifecycleScope.launch {
            phoneOtpViewModel.sendProfilePhoneOtp(info).asFlow()
                .collect(PhoneVerifyResultCollector(this@VerifyOtpBottomSheet))
        }
    }

    fun trackScreenView(screenName: String){
        // The user_login_status property carries the customer's email, or "no" when no user is
        // signed in; the language name comes from the current locale setting.
        val userEmail = UserSession.getInstance().user?.customer?.emailAddress ?: "no"
        val locale = localization.getLanguageName(localization.language)
        AnalyticsLogger.logEventWithProperties(appboy, screenName,
                PairUtils.of("app language", locale),
                PairUtils.of("user_login_status",userEmail))
    }
}
