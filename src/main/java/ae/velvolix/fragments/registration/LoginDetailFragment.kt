/*
 * Drives the credentials step of a registration stepper. The step collects an email, a password
 * and, for phone registrations, a phone number. validateInputs copies the accepted values into the
 * shared RegistrationSession customer, and the later network calls read them back from there.
 * Phone registrations check phone availability, sync the Braze user, request a push token, and
 * then ask the parent RegistrationBaseFragment to move on. Email registrations run in two rounds:
 * the first submit sends an OTP and shows its field, and the next submit verifies it. A loading
 * dialog is shown before each request and hidden in its callback.
 */
package ae.velvolix.fragments.registration

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.appboy.enums.NotificationSubscriptionType
import com.google.gson.Gson
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.BlockingStep
import com.brilaren.extra.PushNotificationsManager
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import org.koin.android.ext.android.inject
import unnamed.Analytics
import retrofit2.Call
import retrofit2.Callback
import unnamed.ApiClient
import retrofit2.Response
import unnamed.BaseModel
import unnamed.Country
import unnamed.CountryCodeProvider
import unnamed.CountryPreferences
import unnamed.DateUtils
import unnamed.DeviceToken
import unnamed.ErrorInfo
import unnamed.FragmentRegLoginDetailsBinding
import unnamed.LoadingDialogHelper
import unnamed.OtpSender
import unnamed.OtpVerifier
import unnamed.PrefsStore
import unnamed.TokenResult
import unnamed.RegistrationSession
import unnamed.ToastUtils
import androidx.databinding.DataBindingUtil

/**
 * The stepper callbacks here never invoke their own callback argument, so the step only advances
 * through the parent's moveToNextStep.
 */
class LoginDetailFragment : BaseFragment(), BlockingStep, View.OnClickListener {
    private lateinit var binding: FragmentRegLoginDetailsBinding
    /**
     * Filled in onViewCreated from stored preferences; while it is null, every submit stops at the
     * first check in validateInputs.
     */
    private var country: Country? = null
    val pushNotificationsManager by inject<PushNotificationsManager>()
    private val countryCodeProvider by inject<CountryCodeProvider>()

    /**
     * Checks run in a fixed order and return at the first failure, so only one field shows an
     * error at a time. The session is written only after every check passes.
     */
    private fun validateInputs(): Boolean {
        if (country == null) {
            ToastUtils.showMessage(getString(R.string.err_no_location))
            return false
        }

        // A missing EditText or text becomes "", which then fails the email check instead of
        // throwing.
        val email = binding.tilEmail.editText?.text?.toString()?.trim() ?: ""
        if (!DateUtils.isValidEmail(email)) {
            binding.tilEmail.error = getString(R.string.err_enter_valid_mail)
            return false
        }
        binding.tilEmail.error = null

        val password = binding.tilPassword.editText?.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(password)) {
            binding.tilPassword.error = getString(R.string.err_enter_pass)
            return false
        }
        binding.tilPassword.error = null
        // The length is taken after trimming, so "12345 " (length 5) shows err_min_character.
        if (password.length < 6) {
            binding.tilPassword.error = getString(R.string.err_min_character)
            return false
        }
        binding.tilPassword.error = null

        if (binding.isPhoneRegistration) {
            val number = binding.tilPhone.editText?.text?.toString()?.trim() ?: ""
            // A trimmed value of 8 characters is rejected and one of 9 is accepted; only the
            // length is checked, not the characters.
            if (number.isEmpty() || number.length < 9) {
                binding.tilPhone.error = getString(R.string.err_valid_phone)
                return false
            }
            binding.tilPhone.error = null
            // Stores the dialing code that the country-code field now holds.
            RegistrationSession.getInstance().regBean.customer.phoneCode =
                binding.etCountryCode.text.toString().trim()
            RegistrationSession.getInstance().regBean.customer.phoneNumber = number
            // Reads the same stored "countryCode" key that onViewCreated uses to look up the
            // country.
            RegistrationSession.getInstance().regBean.customer.profile.countryCode =
                PrefsStore["countryCode"]
        }

        // The email serves as both address and login; the OTP calls and checkPhoneAvailability
        // read emailAddress back from the session.
        RegistrationSession.getInstance().regBean.customer.emailAddress = email
        RegistrationSession.getInstance().regBean.customer.login = email
        return true
    }

    /**
     * Runs each time the stepper makes this step active.
     */
    override fun onSelected() {
        Analytics.logEvent("screen_registration_step_credentials", countryCodeProvider())
    }

    /**
     * An exception from the stepper is printed and the step stays where it is.
     */
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        try {
            callback.goToPrevStep()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Always returns null, so validation happens only in validateInputs when the user submits.
     */
    override fun verifyStep(): ErrorInfo? {
        return null
    }

    /**
     * The network check comes before the loader is shown, so an offline device leaves no dialog
     * open. The callback hides the loader on both outcomes.
     */
    fun sendEmailOtp(email: String) {
        if (!DateUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.showRes(R.string.net_unavail)
            return
        }
        LoadingDialogHelper.show(requireContext())
        OtpSender { code ->
            // "NIM-0" is the backend's success code
            if (code == "NIM-0") {
                Analytics.logEvent(
                    "cta_registration_step_email_otp_success",
                    countryCodeProvider()
                )
                // Showing the OTP field flips isOtpShown, so the next submitDetails verifies the
                // code instead of sending another one.
                binding.setOtpVisible(true)
                binding.etOtp.requestFocus()
                binding.tvOtpLabel.text = getString(R.string.otp_email_label, email)
            } else {
                Analytics.logEvent(
                    "cta_registration_step_email_otp_failure",
                    countryCodeProvider()
                )
            }
            LoadingDialogHelper.hide()
        }.send(email)
    }

    /**
     * Uses the same offline guard and loader handling as sendEmailOtp, but advances the stepper on
     * success.
     */
    fun verifyEmailOtp(email: String, otp: String) {
        if (!DateUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.showRes(R.string.net_unavail)
            return
        }
        LoadingDialogHelper.show(requireContext())
        OtpVerifier { code ->
            if (code == "NIM-0") {
                // With any other parent, a success code only hides the loader and the step does
                // not change.
                if (parentFragment != null && parentFragment is RegistrationBaseFragment) {
                    updateBrazeUser()
                    Analytics.logEvent(
                        "cta_registration_step_email_verified",
                        countryCodeProvider()
                    )
                    // Resets the OTP UI so that returning to this step starts again from the send
                    // round.
                    binding.setOtpVisible(false)
                    binding.etOtp.setText("")
                    binding.etOtp.clearFocus()
                    (parentFragment as RegistrationBaseFragment).moveToNextStep()
                }
            } else {
                Analytics.logEvent(
                    "cta_registration_step_email_unverified",
                    countryCodeProvider()
                )
            }
            LoadingDialogHelper.hide()
        }.verify(email, otp)
    }

    private fun saveDeviceToken(token: String) {
        // Pairs the push token with the push provider that issued it. The safe cast makes the step
        // change a no-op under any other parent.
        RegistrationSession.getInstance().regBean.customer.deviceToken =
            DeviceToken(token, pushNotificationsManager.getProviderName())
        (parentFragment as? RegistrationBaseFragment)?.moveToNextStep()
    }

    /**
     * The loader shown by checkPhoneAvailability stays up until this token callback runs. On
     * failure a toast is shown and the step stays put; any other result type only hides the
     * loader.
     */
    private fun moveToNextScreen() {
        try {
            pushNotificationsManager.requestToken { result ->
                if (result is TokenResult.Success) {
                    saveDeviceToken(result.token)
                } else if (result is TokenResult.Failure) {
                    ToastUtils.showRes(R.string.err_no_device_token)
                }
                LoadingDialogHelper.hide()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the current Braze user's id differs from the session email, the user is switched and
     * fetched again. The method returns when no user is available, and exceptions are printed so
     * the registration flow continues.
     */
    fun updateBrazeUser() {
        try {
            var appboyUser = App.braze.currentUser
            if (appboyUser != null) {
                if (appboyUser.userId != RegistrationSession.getInstance().regBean.customer.emailAddress) {
                    App.braze
                        .changeUser(RegistrationSession.getInstance().regBean.customer.emailAddress)
                    appboyUser = App.braze.currentUser ?: return
                }
                appboyUser.setEmail(RegistrationSession.getInstance().regBean.customer.emailAddress)
                appboyUser.setLanguage(App.language)
                appboyUser.setEmailNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED)
                appboyUser.setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED)
                if (binding.isPhoneRegistration) {
                    // Joins code and number with one space, e.g. phoneCode "+1" and phoneNumber
                    // "5550100" give "+1 5550100".
                    appboyUser.setPhoneNumber(
                        "${
                            RegistrationSession.getInstance().regBean.customer.phoneCode
                        } ${
                            RegistrationSession.getInstance().regBean.customer.phoneNumber
                        }"
                    )
                    // The two custom attributes hold the trimmed parts separately from the
                    // combined phone number.
                    appboyUser.setCustomUserAttribute(
                        "phone_code",
                        RegistrationSession.getInstance().regBean.customer.phoneCode.trim()
                    )
                    appboyUser.setCustomUserAttribute(
                        "phone_number",
                        RegistrationSession.getInstance().regBean.customer.phoneNumber.trim()
                    )
                    appboyUser.setCustomUserAttribute("customer_group_id", "sa_public")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Validation runs first because it fills the session fields that every branch below reads.
     */
    fun submitDetails() {
        try {
            if (validateInputs()) {
                if (!DateUtils.isNetworkAvailable(requireActivity())) {
                    Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG)
                        .show()
                    return
                }
                DateUtils.hideKeyboard(requireContext(), binding.etEmail)
                // Phone registrations skip email OTP entirely and go to the availability check.
                if (binding.isPhoneRegistration) {
                    checkPhoneAvailability()
                } else if (binding.isOtpShown) {
                    val otp = binding.etOtp.text?.toString()?.trim() ?: ""
                    // Codes shorter than 6 characters show the inline error and send no request.
                    if (otp.length < 6) {
                        binding.tvOtpError.visibility = View.VISIBLE
                        return
                    }
                    binding.tvOtpError.visibility = View.INVISIBLE
                    verifyEmailOtp(RegistrationSession.getInstance().regBean.customer.emailAddress, otp)
                } else {
                    sendEmailOtp(RegistrationSession.getInstance().regBean.customer.emailAddress)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the login, code and number that validateInputs just stored in the session.
     */
    fun checkPhoneAvailability() {
        val map = HashMap<String, Any>()
        map["login"] = RegistrationSession.getInstance().regBean.customer.emailAddress
        map["phone_code"] = RegistrationSession.getInstance().regBean.customer.phoneCode
        map["phone_number"] = RegistrationSession.getInstance().regBean.customer.phoneNumber
        LoadingDialogHelper.show(activity)
        ApiClient.getInstance().checkPhoneAvailability(map).enqueue(object : Callback<BaseModel> {
            override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                LoadingDialogHelper.hide()
                ToastUtils.showError(t)
                Analytics.logEvent("cta_registration_ph_no_available_failure")
            }

            override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                // Holds either the success body or an error body parsed with Gson; it stays null
                // if neither is available.
                var baseModel: BaseModel? = null
                try {
                    if (response.body() != null) {
                        baseModel = response.body()
                        // A success code with no RegistrationBaseFragment parent falls through to
                        // hide the loader below.
                        if (baseModel!!.code == "NIM-0") {
                            Analytics.logEvent("cta_registration_ph_no_available_success")
                            if (parentFragment != null && parentFragment is RegistrationBaseFragment) {
                                updateBrazeUser()
                                moveToNextScreen()
                                // the loader is hidden once the device token request finishes
                                return
                            }
                        } else {
                            // Any other code shows the server's message and then reaches the
                            // shared hide below.
                            ToastUtils.showMessage(baseModel.message)
                        }
                    } else {
                        if (response.errorBody() != null) {
                            // Gson needs the TypeToken subclass to get the BaseModel type for
                            // fromJson.
                            val type = ResponseTypeToken().type
                            try {
                                // If reading the error body throws IOException, baseModel stays
                                // null and the generic data_unavail message is shown.
                                baseModel = Gson().fromJson<BaseModel>(
                                    response.errorBody()!!.string(),
                                    type
                                )
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                        if (baseModel != null) {
                            ToastUtils.showMessage(baseModel.message)
                        } else {
                            ToastUtils.showRes(R.string.data_unavail)
                        }
                    }
                } catch (e: Exception) {
                    // Any other error, such as a JSON parse failure, also falls back to the
                    // generic message.
                    e.printStackTrace()
                    ToastUtils.showRes(R.string.data_unavail)
                }

                // Every outcome except success under a registration parent ends here; those
                // outcomes return early and leave the loader to the token callback.
                LoadingDialogHelper.hide()
                Analytics.logEvent("cta_registration_ph_no_available_failure")
            }
        })
    }

    override fun getScreenName(): String {
        return "LoginDetailFragment"
    }

    /**
     * Both onNextClicked and onCompleteClicked lead here, so the credentials event is logged on
     * every submit attempt, valid or not.
     */
    fun onStepNext() {
        Analytics.logEvent("cta_registration_step_credentials", countryCodeProvider())
        submitDetails()
    }

    /**
     * The listener goes on after the view exists. Any edit to the email hides and clears the OTP,
     * so the next submit sends a new code to the edited address.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (binding.isOtpShown) {
                    binding.etOtp.setText("")
                    binding.etOtp.clearFocus()
                    binding.tvOtpError.visibility = View.INVISIBLE
                    binding.setOtpVisible(false)
                }
            }
        })
    }

    /**
     * Always consumes the back press and hands it to a registration parent when one exists.
     */
    override fun onBackPressed(): Boolean {
        if (parentFragment != null && parentFragment is RegistrationBaseFragment) {
            (parentFragment as RegistrationBaseFragment).onBackPressed()
        }
        return true
    }

    /**
     * Resend uses the email field's current trimmed text rather than the session email, and skips
     * validateInputs.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_resend) {
            Analytics.logEvent(
                "cta_registration_step_email_resend",
                countryCodeProvider()
            )
            if (binding.etEmail.text != null) {
                binding.setOtpVisible(false)
                binding.etOtp.setText("")
                sendEmailOtp(binding.etEmail.text.toString().trim())
            } else {
                binding.tilEmail.error = getString(R.string.err_enter_valid_mail)
            }
        }
    }

    /**
     * Inflates the layout through data binding; the binding is kept for every later handler in the
     * fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_reg_login_details,
                container,
                false
        )
        // The OTP field starts hidden, so the first email submit always sends a code.
        binding.setOtpVisible(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the country from the stored "countryCode" preference; validateInputs reads the
        // result.
        country = CountryPreferences.getCountry(
            requireContext(), PrefsStore["countryCode"]
        )
        if (country != null) {
            // Lowercases the name using the device's default locale before testing whether it
            // contains "saudi".
            binding.setSaudi(country!!.name.lowercase(Locale.getDefault()).contains("saudi"))
            if (binding.isPhoneRegistration) {
                binding.groupPhone.visibility = View.VISIBLE
                binding.etPhone.imeOptions = EditorInfo.IME_ACTION_NEXT
                // countryIso is stored only when the phone group is shown.
                RegistrationSession.getInstance().regBean.customer.countryIso = country!!.code
            }
        } else {
            ToastUtils.showMessage(getString(R.string.err_no_location))
        }
        binding.btnResend.setOnClickListener(this)
    }

    /**
     * Next and Complete both lead to onStepNext, and neither passes the stepper callback on.
     */
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        onStepNext()
    }

    override fun onError(error: ErrorInfo) {}

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        onStepNext()
    }
}
