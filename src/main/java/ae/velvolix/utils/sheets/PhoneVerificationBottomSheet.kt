/*
 * Collects a phone number in a bottom sheet, checks it and asks PhoneOtpViewModel to send an OTP.
 * On success it opens VerifyOtpBottomSheet and passes its verified result to the caller's
 * callback. onCreateView inflates the binding and sets the sheet to expand when shown.
 * onViewCreated calls setupViews, which fills texts from remote config, presets the country code
 * and focuses the number field. A Get OTP click runs validateInputs, then shows the loader and
 * runs generatePhoneBaseOtp, which hides the loader again once a response arrives.
 */
package ae.velvolix.utils.sheets

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.PhoneNumber
import ae.velvolix.utils.hideKeyboard
import ae.velvolix.viewmodels.PhoneOtpViewModel
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.BottomSheetPhoneVerifyBinding
import unnamed.RemoteConfigReader
import unnamed.SharedPrefs

class PhoneVerificationBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    private var _binding: BottomSheetPhoneVerifyBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: PhoneOtpViewModel by inject()

    /**
     * Set only through newInstance and not stored in the fragment arguments, so an instance that
     * the system recreates holds null here and the invoke calls do nothing.
     */
    private var onActionDone: ((Boolean) -> Unit)? = null

    companion object {
        fun newInstance(onActionDone: (Boolean) -> Unit): PhoneVerificationBottomSheet {
            val fragment = PhoneVerificationBottomSheet().apply {
                this.onActionDone = onActionDone
            }
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.FeedbackBottomSheetDialog
    } // Apply the custom theme


    private fun focusInputField() {
        // Posting waits until the field is attached, so requestFocus and showSoftInput act on a
        // view that is already in the window.
        binding.phoneEditText.post {
            showKeyboard() // Call the method to show the keyboard
        }
    }

    private fun showKeyboard() {
        binding.phoneEditText.requestFocus() // Focus the EditText

        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.phoneEditText, InputMethodManager.SHOW_IMPLICIT)
    }


    private fun generatePhoneBaseOtp() {

        // The field holds text like "AE +971", which splits on the space into ["AE", "+971"], so
        // the code becomes "+971". Text with no space gives an empty code.
        val countryCode = binding.editTextCountryCode.text.toString().split(" ").let {
            if (it.size > 1) it[1] else ""
        }
        val phoneNumber = PhoneNumber(
            countryCode,
            binding.phoneEditText.text.toString()
        )
        lifecycleScope.launch {
            // Every value the LiveData emits is handled here, and each one ends by hiding the
            // loader that onClick showed.
            viewModel.verifyProfilePhoneNumberOtp(phoneNumber).asFlow().collect { response ->
                if (response.isSuccess()) {
                    VerifyOtpBottomSheet.newInstance(
                        phone = binding.phoneEditText.text.toString(),
                        phoneCode = binding.editTextCountryCode.text.toString(),
                        otpResendInterval = response.data?.resendInterval,
                        onActionDone = { isOtpVerified ->
                            if (isOtpVerified) {
                                onActionDone?.invoke(true)
                                // A plain dismiss is used only while the fragment is attached and
                                // its state is not saved. Otherwise the state-loss variant avoids
                                // the IllegalStateException that a commit after
                                // onSaveInstanceState would raise.
                                if ((isAdded && !isStateSaved)) {
                                    dismiss()
                                } else {
                                    activity?.runOnUiThread { dismissAllowingStateLoss() }
                                }
                            }
                        }).show(requireActivity().supportFragmentManager, "VerifyOtpBottomSheet")
                } else {
                    // A missing message falls back to the generic text. Messages that mention
                    // "HTTP" are also replaced, so raw transport errors are not shown in the
                    // field.
                    if (response.message == null) response.message = getString(R.string.data_unavail)
                    if (response.message!!.contains("HTTP")) {
                        binding.textInputLayoutPhone.error = getString(R.string.data_unavail)
                    } else {
                        binding.textInputLayoutPhone.error = response.message
                    }
                }
                binding.pbLoader.visibility = View.GONE
            }
        }
    }

    /**
     * Passes only when the trimmed country code is non-empty and the trimmed number has 9 to 12
     * characters. For example "50123456" (8 characters) fails, "501234567" (9) passes, and 13
     * characters fail. If remote config has no message, the error is set to null but the result is
     * still false.
     */
    private fun validateInputs(): Boolean {
        val countryCode = if (binding.editTextCountryCode.text != null) binding.editTextCountryCode.text.toString().trim() else ""
        if (TextUtils.isEmpty(countryCode)) {
            binding.textInputLayoutPhone.error = getString(R.string.err_select_country_code)
            return false
        }
        binding.textInputLayoutPhone.error = null
        val mobileNumber = if (binding.phoneEditText.text != null) binding.phoneEditText.text.toString().trim() else ""
        if (mobileNumber.length < 9) {
            binding.textInputLayoutPhone.error = RemoteConfigReader.INSTANCE.otpContentData?.phoneOtpInvalidNumberMessage
            return false
        } else {
            binding.textInputLayoutPhone.error = null
            if (mobileNumber.length > 12) {
                binding.textInputLayoutPhone.error = RemoteConfigReader.INSTANCE.otpContentData?.phoneOtpInvalidNumberMessage
                return false
            } else
                binding.textInputLayoutPhone.error = null
        }
        return true
    }

    private fun setupViews() {
        binding.btnGetOtp.setOnClickListener(this)
        binding.editTextCountryCode.setOnClickListener(this)
        binding.phoneEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.phoneEditText.setRawInputType(Configuration.KEYBOARD_12KEY)
        RemoteConfigReader.INSTANCE.otpContentData?.phoneOtpDescription?.let { binding.tvSubtitle.text = it }
        RemoteConfigReader.INSTANCE.otpContentData?.phoneOtpPlaceholder?.let { binding.textInputLayoutPhone.hint = it }
        RemoteConfigReader.INSTANCE.otpContentData?.otpGetCta?.let { binding.btnGetOtp.text = it }
        // A stored "SA" (any case) selects "SA +966". Every other value, "AE" included, selects
        // "AE +971".
        if (SharedPrefs.getString("countryCode").equals("AE", ignoreCase = true)) {
            binding.editTextCountryCode.setText("AE +971")
        } else if (SharedPrefs.getString("countryCode").equals(
                "SA", ignoreCase = true)) {
            binding.editTextCountryCode.setText("SA +966")
        } else {
            binding.editTextCountryCode.setText("AE +971")
        }
        focusInputField()
        // Makes the country code field read-only, so it keeps the preset value.
        with(binding.editTextCountryCode) {
            setFocusable(false)
            setClickable(false)
            setFocusableInTouchMode(false)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the Get OTP button is acted on. Clicks from any other view, including the
            // country code field, do nothing.
            binding.btnGetOtp.id -> {
               if(validateInputs()){
                   hideKeyboard()
                   binding.pbLoader.visibility = View.VISIBLE
                   generatePhoneBaseOtp()
               }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetPhoneVerifyBinding.inflate(inflater, container, false)
        // The dialog already exists when the view is created, so the listener is attached before
        // the sheet first shows.
        dialog?.setOnShowListener { di -> expandBottomSheet(di) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_bottom_sheet)
        setupViews()
    }   

    /**
     * Finds the sheet's container view and forces it fully open, so it does not stop at the peek
     * height. If the container is not found, nothing changes.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        val bottomSheetInternal =
            d.findViewById<View>(ae.velvolix.R.id.design_bottom_sheet)
        bottomSheetInternal?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
