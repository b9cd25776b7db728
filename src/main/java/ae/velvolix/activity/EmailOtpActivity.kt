/*
 * Runs a screen where the user enters an email to get a one-time code, with an optional code field
 * that is checked against the server as the user types. onCreate fills the labels from
 * RemoteConfigReader, chooses one of two layouts based on AppSession.loggedIn, and attaches the
 * click and text listeners. When a is tapped and the email is valid, generateEmailBaseOtp collects
 * the view model's result and, on success, opens EnterOtpActivity with the lowercased email. When
 * h holds more than 10 characters, the text goes to verifyCode. Its reply updates
 * AppSession.firstLaunch and sessionId and the error on i, and it sets up a one-shot layout
 * listener that re-centres g.
 */
package ae.velvolix.activity

import ae.velvolix.R
import ae.velvolix.datamodel.GenerateOtpEmailBody
import ae.velvolix.datamodel.ReferralVerifyBody
import ae.velvolix.localization.LocaleManager
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.ActivityEmailOtpBinding
import unnamed.AnalyticsTracker
import unnamed.AppSession
import androidx.databinding.DataBindingUtil
import unnamed.FormatHelper
import unnamed.EmailOtpViewModel
import unnamed.PairUtils
import unnamed.RemoteConfigReader
import unnamed.SharedPrefs
import java.util.Locale

/**
 * Handles clicks on a and b itself through onClick. Every other listener is set up inside
 * onCreate.
 */
class EmailOtpActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        /**
         * Starts the screen with a plain intent and no extras, so onCreate takes its mode only
         * from AppSession.loggedIn.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, EmailOtpActivity::class.java))
        }
    }

    lateinit var binding: ActivityEmailOtpBinding

    /**
     * Koin resolves this lazily on first access. Both verifyReferral and generateOtp go through
     * it.
     */
    val repository: EmailOtpViewModel by inject()

    private val localization: LocaleManager by inject()

    // Only the first edit of the email field is reported to analytics.
    private var ignoreEmailChange = false
    /**
     * Holds the one pending one-shot listener, so registerLayoutListener can replace it and
     * onDestroy can remove it. It is null when none is pending.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Posting runs the centering after the current layout pass, so the global rects read in
     * centerFieldInView reflect positions that are already laid out.
     */
    private fun postCenterField() {
        binding.g.post {
            centerFieldInView()
        }
    }

    // Moves the view vertically so its center lines up with the referral input field.
    private fun centerFieldInView() {
        // If i has no edit text, fieldRect stays null and no move happens.
        val fieldRect = if (binding.i.editText == null) {
            null
        } else {
            Rect().also { rect -> binding.i.editText!!.getGlobalVisibleRect(rect) }
        }
        val containerRect = Rect().also { rect ->
            binding.g.getGlobalVisibleRect(rect)
        }
        if (fieldRect != null) {
            // The global rect already includes g's current translation, so adding translationY
            // back gives an absolute target. For example, field centre 500, g centre 420 and
            // translationY 20 give delta 100, which puts g's centre at 400 + 100 = 500.
            val delta = fieldRect.centerY() - containerRect.centerY() + binding.g.translationY
            val animator = ObjectAnimator.ofFloat(
                binding.g, "translationY", delta.toFloat()
            )
            // A zero duration applies the new translation at once, with no visible animation.
            animator.duration = 0
            animator.start()
        }
    }

    private fun registerLayoutListener() {
        // Removes any earlier pending listener first, so repeated calls leave exactly one listener
        // on j.
        if (layoutListener != null) {
            binding.j.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on the next global layout of j. It posts the centering, then unregisters itself
            // and clears the field, so later layouts do not move g again.
            override fun onGlobalLayout() {
                postCenterField()
                binding.j.viewTreeObserver.removeOnGlobalLayoutListener(this)
                layoutListener = null
            }
        }
        binding.j.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun scheduleEmailFocus() {
        // Deferred with post so the focus request and keyboard call run after onCreate has
        // returned and c is attached to the window.
        binding.c.post {
            focusEmailField()
        }
    }

    private fun focusEmailField() {
        binding.c.requestFocus()
        val inputService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT only asks for the keyboard, and the system may decline to show it.
        inputService.showSoftInput(binding.c, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    private fun trackEvent(eventLabel: String) {
        // Tags every event with the display name of the current app language.
        AnalyticsTracker.trackEvent(
            eventLabel, PairUtils.of(
                "app language",
                localization.getLanguageName(localization.getLanguage())
            )
        )
    }

    /**
     * Reached from n, which is shown in the loggedIn layout. It clears the flag and starts a new
     * instance, whose onCreate then picks the other labels and layout.
     */
    private fun onEmailMethodClick(viewRef: View) {
        AppSession.loggedIn = false
        EmailOtpActivity.launch(this)
    }

    /**
     * The mirror of onEmailMethodClick, reached from o in the other layout. It sets the flag to
     * true before starting a new instance.
     */
    private fun onPhoneMethodClick(viewRef: View) {
        AppSession.loggedIn = true
        EmailOtpActivity.launch(this)
    }

    private fun setProgressVisible(visibleFlag: Boolean) {
        if (visibleFlag) {
            binding.g.visibility = View.VISIBLE
        } else {
            // GONE also removes g from layout, not just from view.
            binding.g.visibility = View.GONE
        }
    }

    private fun setValidationIcon(validFlag: Boolean) {
        if (validFlag) {
            // Zero means no drawable in that slot, so only the end slot shows the tick.
            binding.h.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_test_tick,
                0
            )
        } else {
            binding.h.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun verifyCode(inputCode: String) {
        // When offline, no request is sent. The g shown by the caller is hidden again, and h keeps
        // its text.
        if (!FormatHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            setProgressVisible(false)
            return
        }

        val requestBody = ReferralVerifyBody()
        requestBody.promoCode = inputCode
        requestBody.countryCode = SharedPrefs.getString("countryCode")

        lifecycleScope.launch {
            // Each call starts its own collector on the LiveData turned into a flow. Replies for
            // older codes can therefore still arrive while newer ones are pending, which is why
            // the field text is compared below.
            repository.verifyReferral(requestBody).asFlow().collect { resultState ->
                // A reply for a code no longer in the field only ends its indicator.
                if (binding.h.text.toString() != inputCode) {
                    setProgressVisible(false)
                    return@collect
                }
                if (resultState.isSuccess) {
                    val payload = resultState.data
                    // A successful reply without a valid value takes the separate null branch
                    // below.
                    val validFlag = payload?.valid

                    if (validFlag != null) {
                        if (validFlag) {
                            setValidationIcon(true)

                            // Marks the code as accepted. The reset blocks elsewhere run only
                            // while firstLaunch is true, so each accepted code is cleared once.
                            AppSession.firstLaunch = true
                            AppSession.sessionId = inputCode

                            binding.i.setError(null)
                            setProgressVisible(false)
                            registerLayoutListener()
                        } else {

                            // An invalid code only undoes an earlier acceptance. If none was
                            // recorded, AppSession is left as it is.
                            if (AppSession.firstLaunch) {
                                AppSession.firstLaunch = false
                                AppSession.sessionId = null
                                setValidationIcon(false)
                            }

                            // Shows the server-configured message only when referralInfo provides
                            // one. Otherwise i stays without an error, since edits to h already
                            // cleared it.
                            if (AppSession.referralInfo != null) {
                                if (AppSession.referralInfo!!.referralCodeErrorMessage != null) {
                                    binding.i.setError(
                                        AppSession.referralInfo!!.referralCodeErrorMessage
                                    )
                                }
                            }

                            setProgressVisible(false)
                            registerLayoutListener()
                        }
                    } else {

                        setProgressVisible(false)
                        if (AppSession.firstLaunch) {
                            AppSession.firstLaunch = false
                            AppSession.sessionId = null
                            setValidationIcon(false)
                        }

                        registerLayoutListener()
                    }
                } else {
                    if (AppSession.firstLaunch) {
                        AppSession.firstLaunch = false
                        AppSession.sessionId = null
                        setValidationIcon(false)
                    }

                    setProgressVisible(false)
                    // A missing message is replaced with the generic text. Any message containing
                    // "HTTP" is also shown as that generic text instead of the raw error.
                    if (resultState.error.message == null) {
                        resultState.error.message = getString(R.string.data_unavail)
                    }
                    if (resultState.error.message!!.contains("HTTP")) {
                        binding.i.setError(getString(R.string.data_unavail))
                    } else {
                        binding.i.setError(resultState.error.message)
                    }
                }
                // Also runs after each branch that already registered a listener. Because
                // registerLayoutListener replaces the pending one, only one centering still
                // happens.
                registerLayoutListener()
            }
        }
    }

    fun generateEmailBaseOtp() {
        val requestBody = GenerateOtpEmailBody()
        // Lowercasing with Locale.ENGLISH keeps the result the same whatever the device locale.
        // onClick logs the address lowercased the same way.
        val enteredEmail = binding.c.text.toString().lowercase(Locale.ENGLISH)
        requestBody.email = enteredEmail

        lifecycleScope.launch {
            repository.generateOtp(requestBody).asFlow().collect { resultState ->
                if (resultState.isSuccess) {
                    val intent = Intent(
                        this@EmailOtpActivity,
                        EnterOtpActivity::class.java
                    )
                    intent.putExtra("email", enteredEmail)
                    // The resend extra is added only when the reply carries a value.
                    resultState.data?.resendInterval?.let {
                        intent.putExtra("otpResendInterval", it)
                    }
                    startActivity(intent)

                } else {
                    if (resultState.error.message == null) {
                        resultState.error.message = getString(R.string.data_unavail)
                    }

                    if (resultState.error.message!!.contains("HTTP")) {
                        binding.d.setError(getString(R.string.data_unavail))
                    } else {
                        binding.d.setError(resultState.error.message)
                    }
                }
                // Hides f after every reply, whether it succeeded or failed. onClick shows f
                // before the request starts.
                binding.f.visibility = View.GONE
            }
        }
    }

    fun validateEmail(): Boolean {
        val enteredEmail = binding.c.text.toString()
        if (!FormatHelper.isValidEmail(enteredEmail)) {
            // The error text comes from remote config. Returning false stops onClick before any
            // request or analytics call.
            binding.d.setError(RemoteConfigReader.INSTANCE.otpContentData.emailOtpInvalidNumberMessage)
            return false
        }
        binding.d.setError(null)
        return true
    }

    fun logOtpRequest(eventName: String, enteredEmail: String) {
        AnalyticsTracker.trackEvent(
            eventName, PairUtils.of(
                "app language",
                localization.getLanguageName(localization.getLanguage())
            ), PairUtils.of("email", enteredEmail)
        )
    }

    override fun onClick(targetView: View?) {
        val viewId: Int? = targetView?.id
        when (viewId) {
            // The order is: validate, show f, log the lowercased email, then request the code. An
            // invalid email sends nothing.
            binding.a.getId() -> if (validateEmail()) {
                binding.f.visibility = View.VISIBLE
                logOtpRequest("get_otp_email", binding.c.text.toString().lowercase(Locale.ENGLISH))
                generateEmailBaseOtp()
            }

            binding.b.getId() -> {
                // Sends the back event through the dispatcher and then also finishes this
                // activity.
                onBackPressedDispatcher.onBackPressed()
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_email_otp
        )

        // Set here so that the first edit of c after creation logs enter_email once.
        this.ignoreEmailChange = true
        trackEvent("impression_login_email")

        binding.d.visibility = View.VISIBLE

        binding.b.text = RemoteConfigReader.INSTANCE.otpContentData.emailOtpTitle
        binding.d.setHint(RemoteConfigReader.INSTANCE.otpContentData.emailOtpPlaceholder)

        // The loggedIn flag chooses the title and the two footer texts. Only the m/n pair or the
        // l/o pair is filled.
        if (AppSession.loggedIn) {
            binding.q.text = RemoteConfigReader.INSTANCE.otpContentData.signUpWithEmail
            binding.m.setText(RemoteConfigReader.INSTANCE.otpContentData.alreadyHaveAnAccount)
            binding.n.setText(RemoteConfigReader.INSTANCE.otpContentData.login)
        } else {
            binding.q.text = RemoteConfigReader.INSTANCE.otpContentData.loginWithEmail
            binding.l.setText(RemoteConfigReader.INSTANCE.otpContentData.dontHaveAnAccount)
            binding.o.setText(RemoteConfigReader.INSTANCE.otpContentData.signUp)
        }

        scheduleEmailFocus()
        binding.p.text = RemoteConfigReader.INSTANCE.otpContentData.emailOtpDescription
        binding.a.text = RemoteConfigReader.INSTANCE.otpContentData.otpGetCta

        binding.b.setOnClickListener(this)
        binding.a.setOnClickListener(this)

        // Each mode shows its own block and wires only the link that switches to the other mode.
        if (AppSession.loggedIn) {
            binding.j.visibility = View.VISIBLE
            binding.k.visibility = View.GONE
            binding.e.visibility = View.VISIBLE
            binding.n.setOnClickListener { onEmailMethodClick(it) }
        } else {
            binding.j.visibility = View.GONE
            binding.k.visibility = View.VISIBLE
            binding.e.visibility = View.GONE
            binding.o.setOnClickListener { onPhoneMethodClick(it) }
        }

        binding.c.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit of c clears and disables the error on d, including the one set by
                // validateEmail or a failed request.
                binding.d.setErrorEnabled(false)
                binding.d.setError(null)
                if (ignoreEmailChange) {
                    ignoreEmailChange = false
                    trackEvent("enter_email")
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.h.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Codes longer than 10 characters are sent for verification.
                    if (s.toString().length > 10) {
                        // Registers the listener and shows g before sending, so the reply's hide
                        // and the re-centre follow this request.
                        registerLayoutListener()
                        setProgressVisible(true)
                        verifyCode(s.toString())
                    }

                    // Every edit of h drops an accepted code, even one that is then sent again.
                    // Verification may record it again when the reply is valid.
                    if (AppSession.firstLaunch) {
                        AppSession.firstLaunch = false
                        AppSession.sessionId = null
                        setValidationIcon(false)
                    }

                    binding.i.setError(null)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Replaces i's hint only when referralInfo supplies a label.
        if (AppSession.referralInfo != null) {
            if (AppSession.referralInfo!!.referralCodeInputLabel != null) {
                binding.i.setHint(AppSession.referralInfo!!.referralCodeInputLabel)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a listener that never fired, so it cannot run against this destroyed activity.
        if (layoutListener != null) {
            binding.j.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            layoutListener = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Both fields are cleared on every resume, including when the user comes back from
        // EnterOtpActivity. If h held text, clearing it goes through its watcher, which drops any
        // accepted code from AppSession.
        binding.c.text?.clear()
        binding.h.text?.clear()
    }
}
