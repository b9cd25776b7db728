/*
 * Runs the screen where a user enters a one-time code sent to either an email address or a phone
 * number, both taken from the launching intent. onCreate reads the extras, chooses email or phone
 * mode, fills the texts from RemoteConfigReader, starts the resend countdown and wires the
 * continue button, resend button and OTP view listener. Verification goes through otpRepository,
 * whose result flows are collected by the inner FlowCollector classes. Those classes either save
 * credentials and call viewModel.runAfterSignUpProcess, or show inline error text. Navigation to
 * HomeActivity happens only later, when viewModel.successEvent fires. Resend requests go through
 * viewModel and restart the shared otpTimer on success.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ae.velvolix.activity

import ae.velvolix.R
import ae.velvolix.datamodel.GenerateOtpBody
import ae.velvolix.datamodel.GenerateOtpEmailBody
import ae.velvolix.datamodel.PhoneNumberOtpResponse
import ae.velvolix.datamodel.SendOtpResponse
import ae.velvolix.datamodel.nimbus.AuthCredential
import ae.velvolix.utils.makeLinkClickable
import ae.velvolix.utils.showUnavailableMessage
import ae.velvolix.viewmodels.OtpVIewModel
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import unnamed.ActivityEnterOtpBinding
import unnamed.AlertMessageItemBinding
import unnamed.EmailOtpVerifyBody
import unnamed.OtpListener
import unnamed.OtpViewModel
import unnamed.PhoneOtpRequest
import unnamed.RemoteConfigReader
import unnamed.SessionCache
import unnamed.ToastHelper

class EnterOtpActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEnterOtpBinding
    /**
     * Set only from the "email" extra; a non-null extra also switches the screen into email mode
     * through isEmailLogin.
     */
    private var email = ""
    /**
     * Raw "phoneCode" extra, expected as space-separated parts; empty when the extra is absent, in
     * which case every split of it yields one empty part.
     */
    private var phoneCode = ""
    private var phone = ""
    private val authRepository: SessionCache by lazy { getKoinScope().get() }
    /**
     * Countdown length in milliseconds before the resend button appears; defaults to 60 s unless
     * the "otpResendInterval" extra overrides it.
     */
    private var otpResendInterval = 60000L
    private val otpRepository: OtpViewModel by lazy { getKoinScope().get() }
    private var isEmailLogin = false
    /**
     * Makes the "enter_otp" analytics event fire only on the first onOtpCleared callback after
     * onCreate, which sets it to true.
     */
    private var getOtpFromTextField = false
    private val viewModel: OtpVIewModel by lazy { getKoinScope().get() }
    /**
     * Kept so a new countdown can cancel the running one and onDestroy can stop callbacks that
     * write to binding.
     */
    private var otpTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enter_otp)
        // Arms the one-shot tracking in onOtpCleared; the flag is cleared there after the first
        // event.
        getOtpFromTextField = true
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbar.navigationIcon?.setTint(
            ContextCompat.getColor(
                this,
                R.color.color_primary_1
            )
        )
        binding.title.text = RemoteConfigReader.INSTANCE.otpContentData.enterOtpTitle
        // Verification success does not navigate directly; the collectors call
        // runAfterSignUpProcess, and the navigation here waits for this event.
        viewModel.successEvent.observe(this) {
            navigateToNextFragment()
        }
        // Null values are ignored, so only a non-null error string opens the blocking dialog.
        viewModel.errorEvent2.observe(this) {
            it?.let {
                showErrorDialog(it)
            }
        }
        val emailStr = intent.getStringExtra("email")
        emailStr?.let {
            email = it
            // Email mode wins whenever the "email" extra is present, even if "phone" is also
            // supplied.
            isEmailLogin = true
        }
        val phoneStr = intent.getStringExtra("phone")
        phoneStr?.let {
            phone = it
        }
        val otpResendIntervalStr = intent.getStringExtra("otpResendInterval")
        otpResendIntervalStr?.let {
            // The extra is in seconds, so "30" becomes 30000 ms; a value that is not a number
            // makes toLong throw here during onCreate.
            otpResendInterval = it.toLong() * 1000
        }
        val phoneCodeStr = intent.getStringExtra("phoneCode")
        phoneCodeStr?.let {
            phoneCode = it
        }
        if (isEmailLogin) {
            otpRepository.trackEmailEvent("impression_otp_email", email)
            binding.description.text = getString(
                R.string.enter_otp_description,
                RemoteConfigReader.INSTANCE.otpContentData.enterOtpDescription,
                email
            )
        } else {
            // For phoneCode "x y" the description shows "y <phone>" and tracking receives "x".
            // With no space, the shown prefix is empty and list[0] is the whole string.
            val list = phoneCode.split(" ")
            val phoneStr = "${if (list.size > 1) list[1] else ""} $phone"
            otpRepository.trackPhoneEvent("impression_otp_phone", list[0], phone)
            binding.description.text = getString(
                R.string.enter_otp_description,
                RemoteConfigReader.INSTANCE.otpContentData.enterOtpDescription,
                phoneStr
            )
        }
        // Resend stays hidden until the first countdown finishes; the timer's onFinish swaps these
        // two views back.
        binding.resendButton.visibility = View.GONE
        binding.resendTimerText.visibility = View.VISIBLE
        startOtpTimer()
        binding.continueButton.text = RemoteConfigReader.INSTANCE.otpContentData.continueCta
        binding.continueButton.setOnClickListener {
            val otpText = binding.otpView.getOtp()
            if (otpText != null) {
                // Only codes of at least six characters are submitted; shorter or null input is
                // counted as incorrect without any network call.
                if (otpText.length > 5) {
                    binding.progress.visibility = View.VISIBLE
                    if (isEmailLogin) {
                        otpRepository.trackEmailEvent("continue_otp_email", email)
                        verifyEmailOtp(otpText)
                    } else {
                        // getCountryCode returns "" when phoneCode has no space, unlike the
                        // impression event in onCreate, which sends list[0].
                        val code = getCountryCode()
                        otpRepository.trackPhoneEvent("continue_otp_phone", code, phone)
                        verifyPhoneOtp(otpText)
                    }
                } else {
                    otpRepository.trackIncorrectOtp(isEmailLogin)
                    showErrorText(RemoteConfigReader.INSTANCE.otpContentData.incorrectOtpMessage)
                }
            } else {
                otpRepository.trackIncorrectOtp(isEmailLogin)
                showErrorText(RemoteConfigReader.INSTANCE.otpContentData.incorrectOtpMessage)
            }
        }
        // The countdown label is made non-interactive; only resendButton accepts taps.
        binding.resendTimerText.isEnabled = false
        binding.resendButton.setOnClickListener {
            binding.progress.visibility = View.VISIBLE
            binding.errorText.visibility = View.GONE
            // Clears the old code before the new one is requested, so a stale value cannot be
            // submitted against the new code.
            binding.otpView.clearOtp()
            if (isEmailLogin) {
                otpRepository.trackEmailEvent("resend_otp_email", email)
                generateEmailOtp()
            } else {
                otpRepository.trackSimpleEvent("resend_otp_phone")
                generatePhoneOtp()
            }
        }
        // onOtpComplete submits without the length check used by the continue button, relying on
        // the view to report completion.
        binding.otpView.setOtpListener(object : OtpListener {
            override fun onOtpCleared() {
                binding.errorText.visibility = View.GONE
                if (getOtpFromTextField) {
                    getOtpFromTextField = false
                    if (!isEmailLogin) {
                        val code = getCountryCode()
                        otpRepository.trackPhoneEvent("enter_otp_phone", code, phone)
                    } else {
                        otpRepository.trackEmailEvent("enter_otp_email", email)
                    }
                }
            }

            override fun onOtpComplete(otp: String) {
                binding.progress.visibility = View.VISIBLE
                if (isEmailLogin) {
                    otpRepository.trackEmailEvent("continue_otp_email", email)
                    verifyEmailOtp(otp)
                } else {
                    val code = getCountryCode()
                    otpRepository.trackPhoneEvent("continue_otp_phone", code, phone)
                    verifyPhoneOtp(otp)
                }
            }
        })
        requestOtpFocus()
    }

    /**
     * Called through the successEvent observer; starts HomeActivity and finishes this activity so
     * back navigation does not return to code entry.
     */
    private fun navigateToNextFragment() {
        if (isEmailLogin) {
            otpRepository.trackModeOfLoginEvent("login_success", "email")
        } else {
            val code = getCountryCode()
            otpRepository.trackPhoneLoginEvent("login_success", code, phone, "phone")
        }
        binding.progress.visibility = View.GONE
        HomeActivity.start(this)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Routes the toolbar up arrow through the back dispatcher so it behaves the same as the
        // system back action.
        return if (id == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun generateEmailOtp() {
        // Uses viewModel.requestEmailOtp, while verification goes through otpRepository; both
        // results are collected in lifecycleScope and stop when the activity is destroyed.
        val generateOtpRequest = GenerateOtpEmailBody()
        generateOtpRequest.email = email
        lifecycleScope.launch {
            viewModel.requestEmailOtp(generateOtpRequest)
                .collect(EmailOTPGenerateResponse())
        }
    }

    private fun generatePhoneOtp() {
        val generateOtpRequest = GenerateOtpBody()
        val list = phoneCode.split(" ")
        // Sends only the part after the first space, matching what verifyPhoneOtp sends; for "x y"
        // that is "y".
        val code = if (list.size > 1) list[1] else ""
        generateOtpRequest.phoneCode = code
        generateOtpRequest.phoneNumber = phone
        lifecycleScope.launch {
            viewModel.requestPhoneOtp(generateOtpRequest)
                .collect(PhoneOTPGenerateResponse())
        }
    }

    private inner class EmailOTPGenerateResponse : FlowCollector<PhoneNumberOtpResponse> {
        override suspend fun emit(value: PhoneNumberOtpResponse) {
            // On success the countdown restarts and the code field is emptied; otpSentMessage is
            // shown through ToastHelper.showErrorMessage even though it reports a success.
            if (value.isSuccess) {
                binding.resendButton.visibility = View.GONE
                binding.resendTimerText.visibility = View.VISIBLE
                startOtpTimer()
                ToastHelper.showErrorMessage(
                    RemoteConfigReader.INSTANCE.otpContentData.otpSentMessage
                )
                binding.otpView.setOTP("")
            } else {
                // Fills a missing error message with the generic unavailable string, so the toast
                // never receives null.
                if (value.error.message == null) {
                    value.error.message = getString(R.string.data_unavail)
                }
                ToastHelper.showErrorMessage(value.error.message)
            }
            // Runs on both branches, hiding the spinner shown when resend was tapped.
            binding.progress.visibility = View.GONE
        }
    }

    private inner class PhoneOTPGenerateResponse : FlowCollector<PhoneNumberOtpResponse> {
        /**
         * Handles phone resend results exactly like EmailOTPGenerateResponse, including the timer
         * restart and field reset.
         */
        override suspend fun emit(value: PhoneNumberOtpResponse) {
            if (value.isSuccess) {
                binding.resendButton.visibility = View.GONE
                binding.resendTimerText.visibility = View.VISIBLE
                startOtpTimer()
                ToastHelper.showErrorMessage(
                    RemoteConfigReader.INSTANCE.otpContentData.otpSentMessage
                )
                binding.otpView.setOTP("")
            } else {
                if (value.error.message == null) {
                    value.error.message = getString(R.string.data_unavail)
                }
                ToastHelper.showErrorMessage(value.error.message)
            }
            binding.progress.visibility = View.GONE
        }
    }

    /**
     * Opens a non-cancelable dialog whose message text carries a clickable span built from
     * viewModel.pendingTarget; tapping the span shows the unavailable message instead of leaving.
     */
    private fun showErrorDialog(errorMessage: String) {
        binding.progress.visibility = View.GONE
        val alertMessageItemBinding = AlertMessageItemBinding.inflate(layoutInflater)
        val alertDialog = MaterialAlertDialogBuilder(this).create()
        val message = SpannableString(errorMessage)
        val link = message.makeLinkClickable(viewModel.pendingTarget.toString()) {
            showUnavailableMessage()
        }
        alertMessageItemBinding.messageView.text = link
        alertMessageItemBinding.messageView.movementMethod = LinkMovementMethod.getInstance()
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setView(alertMessageItemBinding.root)
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        // The only way out of the dialog is this button, which restarts HomeActivity as a cleared
        // task and closes this screen.
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            getString(R.string.okay)
        ) { dialog, _ ->
            HomeActivity.startClearTask(this)
            finish()
        }
        // Clears pendingTarget whenever the dialog goes away, so it cannot be reused in a later
        // dialog.
        alertDialog.setOnDismissListener {
            viewModel.pendingTarget = null
        }
        alertDialog.show()
    }

    private fun verifyEmailOtp(otp: String) {
        // The outer coroutine only builds the request and starts an inner one; both belong to
        // lifecycleScope and are cancelled on destroy.
        lifecycleScope.launch {
            val otpRequest = EmailOtpVerifyBody()
            otpRequest.email = email
            otpRequest.code = otp
            lifecycleScope.launch {
                otpRepository.sendEmailOtp(otpRequest).asFlow().collect(
                    EmailOTPVerifyResponse()
                )
            }
        }
    }

    private inner class EmailOTPVerifyResponse : FlowCollector<SendOtpResponse> {
        override suspend fun emit(value: SendOtpResponse) {
            if (value.isSuccess) {
                // On success the token fields are stored with the provider label "fusionauth"
                // before the post-sign-up step runs; the screen changes only once successEvent
                // fires.
                value.data?.let { data ->
                    authRepository.saveAuthorization(
                        AuthCredential(
                            data.accessToken,
                            data.expiresIn,
                            data.refreshToken,
                            data.tokenType,
                            data.userId,
                            "fusionauth"
                        )
                    )
                    viewModel.runAfterSignUpProcess("email")
                }
            } else {
                if (value.error.message == null) {
                    value.error.message = getString(R.string.data_unavail)
                }
                // Messages starting with "HTTP" are replaced by the generic text. Codes 26 and 24
                // both map to the configured incorrect-code message, and anything else is shown as
                // sent by the server.
                if (value.error.message?.startsWith("HTTP") == true) {
                    showErrorText(getString(R.string.data_unavail))
                } else if (value.error.code == 26) {
                    showErrorText(RemoteConfigReader.INSTANCE.otpContentData.incorrectOtpMessage)
                } else if (value.error.code == 24) {
                    showErrorText(RemoteConfigReader.INSTANCE.otpContentData.incorrectOtpMessage)
                } else {
                    showErrorText(value.error.message)
                }
                // Every failure branch is counted as an incorrect code, including the generic
                // "HTTP" case.
                otpRepository.trackIncorrectOtp(isEmailLogin)
            }
        }
    }

    private fun verifyPhoneOtp(otp: String) {
        val otpRequest = PhoneOtpRequest()
        val list = phoneCode.split(" ")
        // For phoneCode "x y" the request carries phoneCode "y"; if there is no space it carries
        // "", while phone is sent unchanged.
        val code = if (list.size > 1) list[1] else ""
        otpRequest.phoneCode = code
        otpRequest.phoneNumber = phone
        otpRequest.code = otp
        lifecycleScope.launch {
            otpRepository.sendPhoneOtp(otpRequest).asFlow().collect(
                PhoneOTPVerifyResponse()
            )
        }
    }

    private inner class PhoneOTPVerifyResponse : FlowCollector<SendOtpResponse> {
        override suspend fun emit(value: SendOtpResponse) {
            if (value.isSuccess) {
                // Same handling as email verification, except the post-sign-up step is tagged
                // "phone_login".
                value.data?.let { data ->
                    authRepository.saveAuthorization(
                        AuthCredential(
                            data.accessToken,
                            data.expiresIn,
                            data.refreshToken,
                            data.tokenType,
                            data.userId,
                            "fusionauth"
                        )
                    )
                    viewModel.runAfterSignUpProcess("phone_login")
                }
            } else {
                if (value.error.message == null) {
                    value.error.message = getString(R.string.data_unavail)
                }
                if (value.error.message?.startsWith("HTTP") == true) {
                    showErrorText(getString(R.string.data_unavail))
                } else if (value.error.code == 26) {
                    showErrorText(RemoteConfigReader.INSTANCE.otpContentData.incorrectOtpMessage)
                } else if (value.error.code == 24) {
                    showErrorText(RemoteConfigReader.INSTANCE.otpContentData.incorrectOtpMessage)
                } else {
                    showErrorText(value.error.message)
                }
                // isEmailLogin is false here in phone mode, so the event is recorded as a phone
                // failure.
                otpRepository.trackIncorrectOtp(isEmailLogin)
            }
        }
    }

    /**
     * Shared by local validation and server failures. It flags the OTP view, shows the message and
     * hides the spinner, so the user can retry without leaving the screen.
     */
    private fun showErrorText(error: String?) {
        binding.otpView.markInvalid()
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = error
        binding.progress.visibility = View.GONE
    }

    private fun startOtpTimer() {
        // Cancels any running countdown first so a successful resend does not leave two timers
        // updating the same label.
        otpTimer?.cancel()
        otpTimer = object : CountDownTimer(otpResendInterval, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks come once per second; at about 59999 ms left, sec is 59, and the label
                // reads "<resendOtpCta> (00:59)". Minutes are always printed as 00, so a 90 s
                // interval starts at "(00:89)".
                val sec = millisUntilFinished / 1000
                val resendLabel =
                    RemoteConfigReader.INSTANCE.otpContentData.resendOtpCta
                binding.resendTimerText.text = "$resendLabel (00:${String.format("%02d", sec)})"
            }

            override fun onFinish() {
                // When the countdown ends, the label is hidden and the resend button shows the
                // same configured text.
                binding.resendButton.text =
                    RemoteConfigReader.INSTANCE.otpContentData.resendOtpCta
                binding.resendButton.visibility = View.VISIBLE
                binding.resendTimerText.visibility = View.GONE
            }
        }.start()
    }

    override fun onDestroy() {
        // Stops pending ticks so they cannot write to views after the activity is destroyed.
        otpTimer?.cancel()
        otpTimer = null
        super.onDestroy()
    }

    // phoneCode holds two space-separated parts; the first one is used as the country code
    private fun getCountryCode(): String {
        val list = phoneCode.split(" ")
        return if (list.size > 1) list[0] else ""
    }

    private fun requestOtpFocus() {
        // Posting defers focus until the view is attached and laid out; showSoftInput called
        // earlier in onCreate may not open the keyboard.
        binding.otpView.post {
            showKeyboard()
        }
    }

    private fun showKeyboard() {
        binding.otpView.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard as a non-forced request, so the system may still
        // decline to show it.
        imm.showSoftInput(binding.otpView, InputMethodManager.SHOW_IMPLICIT)
    }
}
