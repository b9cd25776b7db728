/*
 * Collects a dial code and phone number, asks the view model to send a one-time code, then reads
 * that code and asks the view model to verify it. The binding's otpSent flag switches the single
 * action button between sending and verifying. Editing the number, picking a country or pressing
 * resend sets that flag back to false. Inputs are checked locally before any request, and the view
 * model's loading, error, sent and result events drive the screen. A verified or phone-in-use
 * result shows a message and opens the home screen.
 */
package ae.velvolix.fragments.profile.phone

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.datamodel.nimbus.PhoneNumber
import ae.velvolix.utils.Analytics
import ae.velvolix.utils.CountryPickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import unnamed.Country
import unnamed.CountryCodeProvider
import unnamed.CountryPickerListener
import unnamed.DimensionUtils
import unnamed.KeyValuePair
import unnamed.PhoneVerifyBinding
import unnamed.PrefsStore
import unnamed.ProductTypeFormatter
import unnamed.ViewUtils

class PhoneVerifyFragment : BaseBindingFragment<PhoneVerifyBinding>(), View.OnClickListener,
        CountryPickerListener {

    private val appboy: Appboy by inject()
    private val countryCodeProvider: CountryCodeProvider by inject()

    /**
     * The view model's saved state is seeded from the fragment arguments, so requireArguments()
     * throws if the fragment was created without any.
     */
    val viewModel: PhoneVerifyVM by stateViewModel(state = { requireArguments() })

    override fun getScreenName(): String = "PhoneVerifyFragment"

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Stops at the first failing field, so a missing country code leaves the phone field's error
     * as it was. viewModel.phoneNumber is set only when both checks pass.
     */
    private fun submitPhoneNumber(): Boolean {
        val cod = if (binding.countryCodeInput.text != null)
            binding.countryCodeInput.text.toString().trim()
        else
            ""

        if (TextUtils.isEmpty(cod)) {
            binding.countryCodeLayout.error = getString(R.string.err_select_country_code)
            return false
        } else {
            binding.countryCodeLayout.error = null
        }

        val p = if (binding.phoneInput.text != null)
            binding.phoneInput.text.toString().trim()
        else
            ""

        // Only the trimmed length is checked, so spaces or dashes count toward the nine. For
        // example, "501234567" passes, while "50123456" (eight characters) shows err_valid_phone.
        if (p.length < 9) {
            binding.phoneLayout.error = getString(R.string.err_valid_phone)
            return false
        } else {
            binding.phoneLayout.error = null
        }

        viewModel.phoneNumber = PhoneNumber(cod, p)

        return true
    }

    private fun observeViewModel() {
        val context = requireContext()

        viewModel.isLoading.observe(viewLifecycleOwner, { DimensionUtils.toggleProgress(context, it) })

        viewModel.errorEvent.observe(viewLifecycleOwner, { DimensionUtils.genericToast(context, it) })

        // Puts the screen into code-entry mode, clearing any earlier code and moving focus from
        // the number to the code field.
        viewModel.otpSentEvent.observe(viewLifecycleOwner, {
            binding.otpSent = true
            binding.otpInput.setText("")
            binding.phoneInput.clearFocus()
            binding.otpInput.requestFocus()
        })

        // Handled exactly like verifiedEvent: showError is used to raise the details_updated
        // message before the home screen opens.
        viewModel.phoneInUseEvent.observe(viewLifecycleOwner, {
            viewModel.showError(getString(R.string.details_updated))
            HomeActivity.start(requireActivity(), null)
        })

        viewModel.verifiedEvent.observe(viewLifecycleOwner, {
            viewModel.showError(getString(R.string.details_updated))
            HomeActivity.start(requireActivity(), null)
        })
    }

    override fun createBinding(inflater: LayoutInflater): PhoneVerifyBinding =
            PhoneVerifyBinding.inflate(inflater)


    /**
     * Returns null after showing otpError when fewer than six characters remain after trimming,
     * and onClick then sends nothing. For example, "12345" gives null, while " 123456 " gives
     * "123456". Longer codes are returned unchanged.
     */
    fun readOtp(): String? {
        val code = if (binding.otpInput.text != null)
            binding.otpInput.text.toString().trim()
        else
            ""
        if (code.length < 6) {
            binding.otpError.visibility = View.VISIBLE
            return null
        }

        binding.otpError.visibility = View.INVISIBLE
        return code
    }


    /**
     * Acts only for type 2, the type onClick passes when it opens the picker. Choosing a country
     * returns the screen to number-entry mode and empties the code field.
     */
    override fun onCountrySelected(country: Country, type: Int) {
        if (type == 2) {
            if (binding.otpSent) {
                binding.otpSent = false
            }
            binding.countryCodeInput.setText(country.dialCode)
            binding.otpInput.setText("")
            binding.phoneInput.clearFocus()
            binding.otpInput.clearFocus()
        }
    }


    /**
     * phoneAvailable is copied from the view model once here and is not updated afterwards.
     */
    fun setupViews() = binding.run {
        otpSent = false
        phoneAvailable = viewModel.phoneAvailable

        countryCodeContainer.setOnClickListener(this@PhoneVerifyFragment)
        resendButton.setOnClickListener(this@PhoneVerifyFragment)
        addPhoneNumberButton.setOnClickListener(this@PhoneVerifyFragment)

        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            // Any edit after a code was sent resets to number entry and drops the stored number,
            // so the next button press sends a fresh code instead of verifying against the old
            // number.
            override fun afterTextChanged(editable: Editable) {
                if (otpSent) {
                    otpSent = false
                    otpInput.setText("")
                    otpInput.clearFocus()
                    otpError.visibility = View.INVISIBLE
                    viewModel.phoneNumber = null
                }
            }
        })

        // Prefills the dial code of the country whose code matches the stored "countryCode"
        // preference. If none matches, the field stays empty and submitPhoneNumber will report
        // err_select_country_code.
        ProductTypeFormatter.loadCountries(requireContext()).firstOrNull { it.code == PrefsStore.getString("countryCode") }?.let {
            countryCodeInput.setText(it.dialCode)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The analytics event is logged before any validation, so it is recorded even when
            // readOtp or submitPhoneNumber rejects the input.
            R.id.btn_add_phone_number -> {
                binding.run {
                    if (otpSent) {
                        Analytics.logEvent(appboy, "cta_verify_ph_no_otp",
                                KeyValuePair.of("country_code", countryCodeProvider().toString()))
                        readOtp()?.let { viewModel.verifyOtp(it) }
                    } else {
                        Analytics.logEvent(appboy, "cta_send_ph_no_otp",
                                KeyValuePair.of("country_code", countryCodeProvider().toString()))
                        if (submitPhoneNumber()) {
                            viewModel.sendVerifyOtp()
                        }
                    }
                }
            }
            // Resets to number entry first, so submitPhoneNumber validates the current fields
            // again and stores them before a new code is requested.
            R.id.btn_resend -> {
                Analytics.logEvent(appboy, "cta_resend_ph_no_otp",
                        KeyValuePair.of("country_code", countryCodeProvider().toString()))
                binding.run {
                    otpSent = false
                    viewModel.phoneNumber = null
                    otpInput.setText("")
                    ViewUtils.hideKeyboard(phoneInput, false)
                    if (submitPhoneNumber()) {
                        viewModel.sendVerifyOtp()
                    }
                }
            }
            R.id.ll_country_code -> {
                CountryPickerDialog.newInstance().run {
                    setListener(this@PhoneVerifyFragment)
                    setType(2)
                    show(childFragmentManager, "CountryPickerDialog")
                }
            }
        }
    }

    /**
     * Observers are attached after setupViews, so any event they deliver is applied after otpSent
     * has been reset to false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreen(appboy, "screen_verify_ph_no")
        setupViews()
        observeViewModel()
    }
}
