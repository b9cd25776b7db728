/*
 * Collects a dial code and phone number in a registration step, asks the server to send a one-time
 * code, then sends the entered code back to be checked. The binding's otpSent flag splits the
 * screen into two phases: validateInputs builds phoneData from the fields, and validateAndVerify
 * requests a code while the flag is false and verifies once it is true. The companion-object
 * handlers receive the server response codes, dismiss the loading dialog, store the number on the
 * shared RegistrationSession customer and call moveToNextScreen. That method fetches a push token
 * before either going back or asking the parent RegistrationBaseFragment to advance.
 */
package ae.velvolix.fragments.registration

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.Customer
import ae.velvolix.utils.CountryPickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.appboy.AppboyUser
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import com.brilaren.extra.PushNotificationsManager
import org.koin.java.KoinJavaComponent
import unnamed.Analytics
import unnamed.BoolUtils
import unnamed.CountryCodeProvider
import unnamed.CountryPickerListener
import unnamed.Country2
import androidx.databinding.DataBindingUtil
import unnamed.AppUtils
import unnamed.LoadingDialogHelper
import unnamed.NavigationController
import unnamed.FragPhoneVerificationBinding
import unnamed.PrefsStore
import unnamed.RegistrationSession
import unnamed.ToastUtils
import unnamed.CountryPreferences
import unnamed.DeviceToken
import unnamed.SendOtpRequest
import unnamed.VerifyOtpRequest
import unnamed.TokenResult

class PhoneVerificationFragment() : BaseFragment(), BlockingStep,
    View.OnClickListener, CountryPickerListener {

    private val pushNotificationsManager: PushNotificationsManager =
        KoinJavaComponent.get(PushNotificationsManager::class.java)

    private var binding: FragPhoneVerificationBinding? = null

    /**
     * Holds the request fields "phone_code", "phone_number" and, once a code was sent, "code". It
     * is null after a failed country or phone check, which makes validateAndVerify send nothing; a
     * too-short code leaves it filled but without "code".
     */
    private var phoneData: HashMap<String, String>? = null

    /**
     * Set from the "from_profile_complete_screen" argument. When true, back presses are not
     * handled here, and a verified number leads to goBack instead of the next registration step.
     */
    private var fromProfileComplete = false
    private val paramsProvider = KoinJavaComponent.get<CountryCodeProvider>(
        CountryCodeProvider::class.java
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.frag_phone_verification, container, false)
        // The screen starts in the request phase, so the first submit asks for a code.
        binding!!.setOtpSent(false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val countryPreferences = CountryPreferences.getCountry(
            requireContext(),
            PrefsStore.getString("countryCode")
        )
        fromProfileComplete = BoolUtils.isTrue((arguments?.getBoolean("from_profile_complete_screen")))
        if (countryPreferences != null) {
            // The dial code from preferences is written only into an empty field, so text already
            // in it is kept.
            if (binding!!.etCountryCode.getText().toString().trim().length == 0) {
                binding!!.etCountryCode.setText(countryPreferences.getDialCode())
            }
            // The phone hint is hidden for the "TH" country code and shown for every other one.
            binding!!.tvPhoneHint.setVisibility(if (countryPreferences.code == "TH") View.GONE else View.VISIBLE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding!!.llCountryCode.setOnClickListener(this)
        binding!!.btnResend.setOnClickListener(this)
        binding!!.btnAddPhoneNumber.setOnClickListener(this)
        binding!!.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Any edit to the number after a code was sent drops back to the request phase and
            // clears the code and its error. The next submit then asks for a new code for the
            // edited number instead of verifying the old one.
            override fun afterTextChanged(s: Editable) {
                if (binding!!.getOtpSent()) {
                    binding!!.setOtpSent(false)
                    binding!!.etOtp.setText("")
                    binding!!.etOtp.clearFocus()
                    binding!!.tvOtpError.setVisibility(View.INVISIBLE)
                }
            }
        })
    }

    fun isFromProfileComplete(): Boolean {
        return fromProfileComplete
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {}

    /**
     * Validation runs first and sets or clears phoneData. With a code already sent, verifyCode
     * runs only if validateInputs stored "code", that is, if the entered code had at least six
     * characters.
     */
    private fun validateAndVerify() {
        validateInputs()
        if (phoneData != null) {
            if (binding!!.getOtpSent()) {
                if (phoneData!!.containsKey("code")) {
                    verifyCode()
                }
            } else {
                requestOtp()
            }
        }
    }

    /**
     * Returning null lets the stepper call onNextClicked. The callback given there is not used;
     * the step advances only through the parent's moveToNextStep after the asynchronous requests
     * succeed.
     */
    override fun verifyStep(): VerificationError? {
        return null
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        Analytics.logEvent("cta_registration_step_ph_no_verification", paramsProvider.invoke())
        AppUtils.hideKeyboard(requireContext(), binding!!.etPhoneNumber)
        validateAndVerify()
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }

    override fun getScreenName(): String {
        return "PhoneVerificationFragment"
    }

    override fun onError(error: VerificationError) {}
    /**
     * From the profile screen this returns false, so the press is not consumed here. Otherwise the
     * parent RegistrationBaseFragment steps back and true marks the press as handled.
     */
    override fun onBackPressed(): Boolean {
        if (fromProfileComplete) {
            return false
        }
        val fragment = parentFragment
        if (fragment is RegistrationBaseFragment) {
            fragment.onBackPressed()
        }
        return true
    }

    override fun onSelected() {
        Analytics.logEvent("screen_registration_step_ph_verification", paramsProvider.invoke())
    }

    override fun onClick(v: View) {
        try {
            when (v.id) {
                R.id.btn_add_phone_number -> validateAndVerify()
                R.id.ll_country_code -> {
                    val f = CountryPickerDialog.newInstance()
                    f.setListener(this)
                    // Type 2 is matched again in onCountrySelected, which ignores selections
                    // carrying any other type.
                    f.setType(2)
                    f.show(childFragmentManager, "CountryPickerDialog")
                }
                R.id.btn_resend -> {
                    Analytics.logEvent(
                        "cta_registration_step_phno_verify_resend",
                        paramsProvider.invoke()
                    )
                    binding!!.etOtp.setText("")
                    AppUtils.hideKeyboard(requireContext(), binding!!.etPhoneNumber)
                    // Resend clears the code and returns to the request phase; handleSendOtpResult
                    // sets the flag back to true only on "NIM-0".
                    binding!!.setOtpSent(false)
                    requestOtp()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCountrySelected(country: Country2, type: Int) {
        if (type == 2) {
            // A new dial code invalidates any code already sent, so the flow returns to requesting
            // one.
            if (binding!!.getOtpSent()) {
                binding!!.setOtpSent(false)
            }
            binding!!.etCountryCode.setText(country.getDialCode())
            binding!!.etOtp.setText("")
            binding!!.etPhoneNumber.clearFocus()
            binding!!.etOtp.clearFocus()
        }
    }

    fun requestOtp() {
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.show(R.string.net_unavail)
            return
        }
        LoadingDialogHelper.show(requireActivity())
        // The lambda passes this fragment and the response code to handleSendOtpResult. The
        // loading dialog shown above is dismissed there.
        SendOtpRequest { responseCode -> handleSendOtpResult(this, responseCode) }.send(phoneData)
    }

    fun verifyCode() {
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.show(R.string.net_unavail)
            return
        }
        LoadingDialogHelper.show(requireActivity())
        // Sends phoneData including "code"; handleVerifyResult dismisses the dialog and decides
        // the outcome.
        VerifyOtpRequest { responseCode -> handleVerifyResult(this, responseCode) }.send(phoneData)
    }

    /**
     * Example: dial code "+971" with phone "50123456" (8 characters) fails the minimum of 9, shows
     * the phone error and nulls phoneData, while "501234567" passes. With a code already sent,
     * "12345" shows the code error and leaves phoneData without "code".
     */
    fun validateInputs() {
        val str_code =
            if (binding!!.etCountryCode.text != null) binding!!.etCountryCode.text.toString().trim() else ""
        if (str_code.isEmpty()) {
            binding!!.tilCountryCode.error = getString(R.string.err_select_country_code)
            phoneData = null
            return
        } else {
            binding!!.tilCountryCode.error = null
        }
        val str_phone =
            if (binding!!.etPhoneNumber.text != null) binding!!.etPhoneNumber.text.toString().trim() else ""
        if (str_phone.length < 9) {
            binding!!.tilPhoneNumber.error = getString(R.string.err_valid_phone)
            phoneData = null
            return
        } else {
            binding!!.tilPhoneNumber.error = null
        }
        phoneData = HashMap()
        phoneData!!["phone_code"] = str_code
        phoneData!!["phone_number"] = str_phone
        if (binding!!.getOtpSent()) {
            val str_phone_token =
                if (binding!!.etOtp.text != null) binding!!.etOtp.text.toString().trim() else ""
            if (str_phone_token.length < 6) {
                binding!!.tvOtpError.visibility = View.VISIBLE
                return
            } else {
                binding!!.tvOtpError.visibility = View.INVISIBLE
            }
            phoneData!!["code"] = str_phone_token
        }
    }

    companion object {
        private fun forwardToken(fragment: PhoneVerificationFragment, token: String) {
            fragment.saveTokenAndAdvance(token)
        }

        /**
         * Only "NIM-0" counts as verified, and only while the parent is a RegistrationBaseFragment
         * and phoneData still has both phone fields. In that case the number is copied to the
         * session customer and navigation continues. Every other code, missing field or caught
         * exception falls through to reporting failure.
         */
        private fun handleVerifyResult(fragment: PhoneVerificationFragment, responseCode: String) {
            LoadingDialogHelper.dismiss()
            if (responseCode == "NIM-0") {
                try {
                    if (fragment.parentFragment != null && fragment.parentFragment is RegistrationBaseFragment) {
                        if (fragment.phoneData != null && fragment.phoneData!!.containsKey("phone_code") && fragment.phoneData!!.containsKey(
                                "phone_number"
                            )
                        ) {
                            fragment.reportVerification(true)
                            RegistrationSession.getInstance().regBean.getCustomer().setPhoneCode(
                                fragment.phoneData!!["phone_code"]
                            )
                            RegistrationSession.getInstance().regBean.getCustomer().setPhoneNumber(
                                fragment.phoneData!!["phone_number"]
                            )
                            fragment.moveToNextScreen()
                            return
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            fragment.reportVerification(false)
        }

        private fun getNavigator(fragment: PhoneVerificationFragment): NavigationController {
            return fragment.getNavigationController()
        }

        /**
         * "NIM-0" switches to code entry and moves focus to the code field. "NIM-74" skips
         * verification: it reports the number as unverified, still saves it on the session
         * customer and moves on. Any other code only logs a failure and leaves the request phase,
         * so the user can retry. The dialog is dismissed after all three branches.
         */
        private fun handleSendOtpResult(fragment: PhoneVerificationFragment, responseCode: String) {
            if (responseCode == "NIM-0") {
                Analytics.logEvent(
                    "cta_registration_step_ph_no_otp_success",
                    fragment.paramsProvider.invoke()
                )
                fragment.binding!!.setOtpSent(true)
                fragment.binding!!.etPhoneNumber.clearFocus()
                fragment.binding!!.etOtp.requestFocus()
            } else if (responseCode == "NIM-74") {
                fragment.binding!!.etPhoneNumber.clearFocus()
                Analytics.logEvent(
                    "cta_registration_step_ph_no_otp_skip",
                    fragment.paramsProvider.invoke()
                )
                fragment.reportVerification(false)

                val session = RegistrationSession.getInstance()

                val regBean = session.regBean
                val customer: Customer = regBean.getCustomer()
                customer.setPhoneCode(
                    fragment.phoneData?.get("phone_code"),
                )
                val session1 = RegistrationSession.getInstance()
                val regBean1 = session1.regBean
                val customer1: Customer = regBean1.getCustomer()
                customer1.setPhoneNumber(
                    fragment.phoneData?.get("phone_number")
                )
                fragment.moveToNextScreen()
            } else {
                Analytics.logEvent(
                    "cta_registration_step_ph_no_otp_failure",
                    fragment.paramsProvider.invoke()
                )
            }
            LoadingDialogHelper.dismiss()
        }
    }

    /**
     * Only a successful result with both phone fields present copies them as custom attributes
     * onto the current user from App.braze. An analytics event is logged for either outcome.
     */
    private fun reportVerification(status: Boolean) {
        if (status) {
            if (phoneData != null && phoneData!!.containsKey("phone_code") && phoneData!!.containsKey(
                    "phone_number"
                )
            ) {
                val user: AppboyUser? = App.braze.currentUser
                if (user != null) {
                    user.setCustomUserAttribute("phone_code", phoneData!!["phone_code"])
                    user.setCustomUserAttribute("phone_number", phoneData!!["phone_number"])
                }
            }
        }
        val event = if (status) "cta_registration_step_ph_no_verified" else "cta_registration_step_ph_no_unverified"
        Analytics.logEvent(event, paramsProvider.invoke())
    }

    /**
     * A Failure result shows a toast and stops, and any other non-Success result does nothing. On
     * success, the profile-complete path goes back without storing the token, and the registration
     * path stores it and advances.
     */
    private fun moveToNextScreen() {
        try {
            pushNotificationsManager.requestToken { event  ->
                if (event !is TokenResult.Success) {
                    if (event is TokenResult.Failure) {
                        ToastUtils.show(R.string.err_no_device_token)
                    }
                }
                else {
                    val token = event.getToken()
                    if (isFromProfileComplete()) {
                        val navigator = getNavigator(this@PhoneVerificationFragment)
                        navigator.goBack()
                    } else forwardToken(this@PhoneVerificationFragment, token)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The token is stored with the push provider's name. The code state is reset so the step
     * starts clean if the user returns to it; only a RegistrationBaseFragment parent is asked to
     * advance.
     */
    private fun saveTokenAndAdvance(token: String) {
        val session = RegistrationSession.getInstance()
        val data = session.regBean
        data.getCustomer().setDeviceToken(DeviceToken(token, pushNotificationsManager.getProviderName()))
        binding!!.setOtpSent(false)
        binding!!.etOtp.setText("")
        binding!!.etOtp.clearFocus()
        val parent = parentFragment
        if (parent != null && parent is RegistrationBaseFragment) {
            parent.moveToNextStep()
        }
    }
}
