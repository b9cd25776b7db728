/*
 * Phone-number login screen: it reads a country code and phone number, checks the number's length,
 * asks PhoneOtpViewModel for an OTP and, on success, passes the number, code label and any resend
 * interval to EnterOtpActivity. A separate referral field sends a verification request once its
 * text passes ten characters. Each reply sets the tick icon, the AppSession firstLaunch/sessionId
 * pair and the field error. Labels come from RemoteConfigReader, and AppSession.loggedIn picks the
 * logged-in or guest layout. After referral replies, a one-shot global layout listener realigns
 * the logo view with the referral field.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ae.velvolix.activity

import ae.velvolix.R
import ae.velvolix.datamodel.GenerateOtpBody
import ae.velvolix.datamodel.ReferralVerifyBody
import ae.velvolix.localization.LocaleManager
import ae.velvolix.viewmodels.PhoneOtpViewModel

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

import unnamed.ActivityOtpBinding
import unnamed.AnalyticsTracker
import unnamed.AppSession
import unnamed.AuthUrls
import unnamed.RemoteConfigReader
import unnamed.SessionCache
import unnamed.SharedPrefs
import unnamed.ToastHelper
import unnamed.FormatHelper

/**
 * Handles its own button clicks through onClick; the phone and referral fields are driven by text
 * watchers set up in setupViews.
 */
class OtpActivity : BaseActivity(), View.OnClickListener {

    /**
     * Injected through Koin; serves both OTP generation and referral verification, each read as
     * LiveData turned into a Flow.
     */
    private val phoneOtpViewModel: PhoneOtpViewModel by inject()
    private val localization: LocaleManager by inject()

    /**
     * Set in onCreate and cleared by the first phone text change, so "enter_number" is logged at
     * most once per created screen.
     */
    private var awaitingNumberEntry = false

    private fun focusAndShowKeyboard() {
        binding.phoneField.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.phoneField, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Posting to the field's queue runs the focus and keyboard request on a later turn of the main
     * thread, not during setupViews.
     */
    fun requestFocusLater() { binding.phoneField.post { focusAndShowKeyboard() } }

    private fun generatePhoneBaseOtp() {
        // The country field holds text such as "AE +971"; splitting on the space gives ["AE",
        // "+971"], so phoneCode becomes "+971", and text without a space gives "".
        val model = GenerateOtpBody().apply {
            val partsCC = binding.countryCodeField.text.toString().split(" ")
            phoneCode = if (partsCC.size > 1) partsCC[1] else ""
            phoneNumber = binding.phoneField.text.toString()
        }
        // Each emission either opens EnterOtpActivity or shows an error; in both cases the
        // progress bar shown in onClick is hidden afterwards.
        lifecycleScope.launch {
            phoneOtpViewModel.generatePhoneOtp(model).asFlow().collect {
                if (it.isSuccess) {
                    val intent = Intent(this@OtpActivity, EnterOtpActivity::class.java)
                    intent.putExtra("phone", binding.phoneField.text.toString())
                    intent.putExtra("phoneCode", binding.countryCodeField.text.toString())
                    // The resend interval is added only when the reply carries one, so
                    // EnterOtpActivity may get no such extra.
                    it.data?.resendInterval?.let { resendInterval -> intent.putExtra("otpResendInterval", resendInterval) }
                    startActivity(intent)
                } else {
                    // A missing message becomes the generic data_unavail text, and any message
                    // containing "HTTP" is also replaced by it rather than shown as is.
                    if (it.error.message == null) it.error.message = getString(R.string.data_unavail)
                    if (it.error.message.orEmpty().contains("HTTP"))
                        binding.phoneLayout.error = getString(R.string.data_unavail)
                    else
                        binding.phoneLayout.error = it.error.message
                }
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the first part of the country label, e.g. "AE" from "AE +971", not the dial code;
     * onClick logs it as the analytics "Country Code".
     */
    private fun getPhoneCode(): String {
        val partsCC = binding.countryCodeField.text.toString().split(" ")
        return if (partsCC.size > 1) partsCC[0] else ""
    }

    /**
     * A blank country field fails first; otherwise the trimmed number must be 9 to 12 characters
     * long. For example "50123456" (8) and a 13-character entry fail, while "501234567" (9)
     * passes. The error is cleared before each later check, so a pass leaves none.
     */
    private fun validateInputs(): Boolean {
        val code = if (binding.countryCodeField.text != null)
            binding.countryCodeField.text.toString().trim()
        else ""
        return when {
            TextUtils.isEmpty(code) -> {
                binding.phoneLayout.error = getString(R.string.err_select_country_code)
                false
            }
            else -> {
                binding.phoneLayout.error = null
                val cellPhone = if (binding.phoneField.text != null)
                    binding.phoneField.text.toString().trim()
                else ""
                when {
                    cellPhone.length < 9 -> {
                        binding.phoneLayout.error = RemoteConfigReader.INSTANCE.otpContentData.phoneOtpInvalidNumberMessage
                        false
                    }
                    else -> {
                        binding.phoneLayout.error = null
                        if (cellPhone.length > 12) {
                            binding.phoneLayout.error = RemoteConfigReader.INSTANCE.otpContentData.phoneOtpInvalidNumberMessage
                            false
                        } else {
                            binding.phoneLayout.error = null
                            true
                        }
                    }
                }
            }
        }
    }

    /**
     * Every event carries the current app language name, read from LocaleManager at the time of
     * the call.
     */
    private fun logEvent(name: String) {
        AnalyticsTracker.trackEvent(name, "app language" to localization.getLanguageName(localization.getLanguage()))
    }

    private fun logEventWithPhone(name: String, countryCode: String, number: String) {
        AnalyticsTracker.trackEvent(
            name,
            "app language" to localization.getLanguageName(localization.getLanguage()),
            "Country Code" to countryCode, "Number" to number
        )
    }

    /**
     * Both callbacks come from BaseActivity and do nothing on this screen.
     */
    override fun onLocationReceived(location: android.location.Location) {}
    override fun onMessageReceived(vertical: String) {}

    /**
     * The country field is also given this listener, but its id matches no branch here, so clicks
     * on it take no action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Nothing is logged or sent until validation passes; the progress bar is shown before
            // the request and hidden in the collector.
            binding.continueButton.id -> {
                if (validateInputs()) {
                    binding.progressBar.visibility = View.VISIBLE
                    val countryCode = getPhoneCode()
                    val phone = binding.phoneField.text.toString()
                    logEventWithPhone("get_otp_phone", countryCode, phone)
                    generatePhoneBaseOtp()
                }
            }
            binding.otherOptionButton.id -> {
                logEvent("login_with_other_option")
                openCustomTab()
            }
        }
    }

    /**
     * SessionCache is read from the Koin scope on each tap, so the auth URI follows the current
     * migration flag. If no app can open the tab, ActivityNotFoundException ends in an error toast
     * instead of a crash.
     */
    private fun openCustomTab() {
        try {
            val sessionCache = getKoinScope().get<SessionCache>()
            val builder = CustomTabsIntent.Builder().build()
            builder.launchUrl(this, AuthUrls.buildAuthUri(sessionCache.leasingConfig.authMigrationEnabled))
        } catch (_: ActivityNotFoundException) {
            ToastHelper.showErrorMessage(null)
        }
    }



    /**
     * Assigned in onCreate; every member that touches the binding must run after that.
     */
    private lateinit var binding: ActivityOtpBinding
    /**
     * Holds at most one pending listener: registerGlobalLayoutListener replaces it, the listener
     * clears it after running once, and onDestroy removes any left over.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * setContentView must come before setupViews, which reads the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp)
        logEvent("impression_login_screen")
        awaitingNumberEntry = true
        setupViews()
    }

    private fun setupViews() {
        binding.rootContent.visibility = View.VISIBLE
        // Loaded once here; the links set below flip the flag and relaunch the screen to show the
        // other mode.
        if (AppSession.loggedIn) {
            binding.headerText.text = RemoteConfigReader.INSTANCE.otpContentData.signUpWithPhoneNumber
            binding.loggedInLabel.text = RemoteConfigReader.INSTANCE.otpContentData.alreadyHaveAnAccount
            binding.loggedInLink.text = RemoteConfigReader.INSTANCE.otpContentData.login
        } else {
            binding.headerText.text = RemoteConfigReader.INSTANCE.otpContentData.loginWithPhoneNumber
            binding.guestLabel.text = RemoteConfigReader.INSTANCE.otpContentData.dontHaveAnAccount
            binding.guestLink.text = RemoteConfigReader.INSTANCE.otpContentData.signUp
        }
        binding.otherOptionButton.text = RemoteConfigReader.INSTANCE.otpContentData.otpTryOtherCta
        requestFocusLater()
        // A stored "AE" or "SA" (any case) picks its label; any other value defaults to "AE +971".
        // The "letters space dial code" form is what generatePhoneBaseOtp and getPhoneCode split.
        binding.countryCodeField.setText(
            when {
                SharedPrefs.getString("countryCode").equals("AE", ignoreCase = true) -> "AE +971"
                SharedPrefs.getString("countryCode").equals("SA", ignoreCase = true) -> "SA +966"
                else -> "AE +971"
            }
        )
        if (AppSession.loggedIn) {
            binding.loggedInOptions.visibility = View.VISIBLE
            binding.guestOptions.visibility = View.GONE
            binding.loggedInSection.visibility = View.VISIBLE
            // Turns logged-in mode off and starts a new copy of this screen on top of the current
            // one.
            binding.loggedInLink.setOnClickListener {
                AppSession.loggedIn = false
                launch(this@OtpActivity)
            }
        } else {
            binding.loggedInOptions.visibility = View.GONE
            binding.guestOptions.visibility = View.VISIBLE
            binding.loggedInSection.visibility = View.GONE
            // Turns logged-in mode on and restarts the screen as the root of a cleared task.
            binding.guestLink.setOnClickListener {
                AppSession.loggedIn = true
                launchClearTask(this@OtpActivity)
            }
        }
        binding.titleText.text = RemoteConfigReader.INSTANCE.otpContentData.phoneOtpTitle
        binding.phoneLayout.hint = RemoteConfigReader.INSTANCE.otpContentData.phoneOtpPlaceholder
        binding.continueButton.text = RemoteConfigReader.INSTANCE.otpContentData.otpGetCta
        binding.termsText.text = RemoteConfigReader.INSTANCE.otpContentData.phoneOtpDescription
        binding.countryCodeField.setOnClickListener(this)
        binding.otherOptionButton.setOnClickListener(this)
        binding.continueButton.setOnClickListener(this)
        // Any edit hides the phone error shown by validation or a failed request.
        binding.phoneField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.phoneLayout.isErrorEnabled = false
                binding.phoneLayout.error = null
                if (s != null) {
                    if (awaitingNumberEntry) {
                        awaitingNumberEntry = false
                        logEvent("enter_number")
                    }
                }
            }
        })
        // The country label cannot be focused or typed into; it changes only through setText in
        // this method.
        binding.countryCodeField.apply {
            isFocusable = false
            isClickable = false
            isFocusableInTouchMode = false
        }
        // The hint is replaced only when referral info and its label both exist; otherwise the
        // layout keeps its default hint.
        val referral = AppSession.referralInfo
        if (referral != null) {
            if (referral.referralCodeInputLabel != null)
                binding.referralLayout.hint = referral.referralCodeInputLabel
        }
        binding.referralField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // From 11 characters on, every further edit sends another request, and stale replies
            // are filtered in verifyReferralCode. Any edit also withdraws an accepted code: when
            // firstLaunch is true it is reset, sessionId is cleared and the tick removed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.toString().length > 10) {
                        registerGlobalLayoutListener()
                        setLogoVisible(true)
                        verifyReferralCode(s.toString())
                    }
                    if (AppSession.firstLaunch) {
                        AppSession.firstLaunch = false
                        AppSession.sessionId = null
                        setTickIndicator(false)
                    }
                    binding.referralLayout.error = null
                }
            }
        })
    }

    private fun setLogoVisible(isVisible: Boolean) {
        binding.logoView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setTickIndicator(show: Boolean) {
        if (show) binding.referralField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_test_tick, 0)
        else binding.referralField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Offline, a toast is shown and no request is sent.
     */
    private fun verifyReferralCode(m: String) {
        if (!FormatHelper.isNetworkAvailable(this@OtpActivity)) {
            Toast.makeText(this@OtpActivity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }
        val body = ReferralVerifyBody()
        body.promoCode = m
        // The stored country code is sent as is, not the label from the country field.
        body.countryCode = SharedPrefs.getString("countryCode")
        lifecycleScope.launch {
            phoneOtpViewModel.verifyReferralCode(body).asFlow().collect {
                // A reply for a code no longer in the field only ends its indicator.
                if (binding.referralField.text.toString() != m) {
                    setLogoVisible(false)
                    return@collect
                }
                if (it.isSuccess) {
                    it.data?.valid?.let { valid ->
                        if (valid) {
                            setTickIndicator(true)
                            AppSession.firstLaunch = true
                            AppSession.sessionId = m
                            binding.referralLayout.error = null
                            AnalyticsTracker.trackEvent("signup_page_referral_code_entered")
                            AnalyticsTracker.trackEvent("signup_page_referral_code_entered_sucessfully")
                            setLogoVisible(false)
                            registerGlobalLayoutListener()
                        } else {
                            AnalyticsTracker.trackEvent("signup_page_referral_code_entered_Failed")
                            AnalyticsTracker.trackEvent("signup_page_referral_code_entered")
                            if (AppSession.firstLaunch) {
                                AppSession.firstLaunch = false
                                AppSession.sessionId = null
                                setTickIndicator(false)
                            }
                            val referral = AppSession.referralInfo
                            if (referral != null) {
                                if (referral.referralCodeErrorMessage != null) binding.referralLayout.error = referral.referralCodeErrorMessage
                            }
                            setLogoVisible(false)
                            registerGlobalLayoutListener()
                        }
                    } ?: run {
                        AnalyticsTracker.trackEvent("signup_page_referral_code_entered_Failed")
                        AnalyticsTracker.trackEvent("signup_page_referral_code_entered")
                        if (AppSession.firstLaunch) {
                            AppSession.firstLaunch = false
                            AppSession.sessionId = null
                            setTickIndicator(false)
                        }
                        registerGlobalLayoutListener()
                    }
                } else {
                    AnalyticsTracker.trackEvent("signup_page_referral_code_entered_Failed")
                    AnalyticsTracker.trackEvent("signup_page_referral_code_entered")
                    if (AppSession.firstLaunch) {
                        AppSession.firstLaunch = false
                        AppSession.sessionId = null
                        setTickIndicator(false)
                    }
                    // Same message handling as OTP generation, shown on the referral field
                    // instead.
                    if (it.error.message == null) it.error.message = getString(R.string.data_unavail)
                    if (it.error.message.orEmpty().contains("HTTP"))
                        binding.referralLayout.error = getString(R.string.data_unavail)
                    else
                        binding.referralLayout.error = it.error.message
                }
                // Runs after every branch, so the valid and invalid paths call these twice; the
                // second registration replaces the first, leaving one listener.
                setLogoVisible(false)
                registerGlobalLayoutListener()
            }
        }
    }

    // Shifts the logo vertically so its centre lines up with the referral input field.
    private fun alignTranslationToEditText() {
        // Visible rects already include the current translation, so it is added back. Example:
        // field centre 400, logo centre 300, translationY 20 gives a target of 120. A zero
        // duration makes the move instant, and a layout with no edit text leaves the logo as it
        // is.
        val textInputLayout = binding.referralLayout
        val bounds: Rect? = textInputLayout.editText?.let {
            val r = Rect()
            it.getGlobalVisibleRect(r)
            r
        }
        val icon = Rect()
        binding.logoView.getGlobalVisibleRect(icon)
        bounds?.let {
            val targetY = it.centerY() - icon.centerY() + binding.logoView.translationY
            val anim = ObjectAnimator.ofFloat(binding.logoView, "translationY", targetY.toFloat()).apply {
                duration = 0
            }
            anim.start()
        }
    }

    /**
     * Posting lets alignment read positions after the current layout pass is done.
     */
    private fun scheduleAlignment() {
        binding.logoView.post { alignTranslationToEditText() }
    }

    /**
     * Removing the old listener first prevents duplicates when replies arrive quickly. The new one
     * fires on the next global layout, schedules the alignment and then removes itself.
     */
    private fun registerGlobalLayoutListener() {
        layoutListener?.let {
            binding.loggedInOptions.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                scheduleAlignment()
                binding.loggedInOptions.viewTreeObserver.removeOnGlobalLayoutListener(this)
                layoutListener = null
            }
        }
        binding.loggedInOptions.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Drops a listener that has not fired, so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        layoutListener?.let {
            binding.loggedInOptions.viewTreeObserver.removeOnGlobalLayoutListener(it)
            layoutListener = null
        }
    }
    /**
     * Both fields are emptied each time the screen returns to the foreground. Clearing a non-empty
     * referral field fires its watcher, which withdraws an accepted code.
     */
    override fun onResume() {
        super.onResume()
        binding.phoneField.text?.clear()
        binding.referralField.text?.clear()
    }

    companion object Launcher {
        /**
         * NEW_TASK with CLEAR_TASK removes the activities already in the task, leaving this screen
         * as its root.
         */
        fun launchClearTask(context: Context) {
            val intent = Intent(context, OtpActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            context.startActivity(intent)
        }

        /**
         * Plain launch onto the caller's back stack.
         */
        fun launch(context: Context) {
            val intent = Intent(context, OtpActivity::class.java)
            context.startActivity(intent)
        }
    }


}
