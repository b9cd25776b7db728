/*
 * Collects a country code and phone number, checks them, and asks PhoneOtpViewModel for an OTP. On
 * success it opens VerifyOtpBottomSheet. When that sheet reports true, this sheet passes true to
 * onActionDone and dismisses itself. Taps go through onClick: the country field opens a picker,
 * and the submit button runs validateInputs. When that passes, the progress bar is shown and
 * generatePhoneBaseOtp starts the request.
 */
package ae.velvolix.utils

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.PhoneNumber
import ae.velvolix.viewmodels.PhoneOtpViewModel
import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import kotlinx.coroutines.launch
import unnamed.OtpContentManager
import unnamed.PhoneVerificationSheetBinding
import unnamed.PrefsStore
import unnamed.dismissKeyboard
import androidx.core.content.ContextCompat

class PhoneVerificationBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * The callback is kept only in a field, so a fragment the system recreates has none, and
         * the later invoke calls do nothing.
         */
        fun newInstance(onActionDone: (Boolean) -> Unit): PhoneVerificationBottomSheet {
            val fragment = PhoneVerificationBottomSheet()
            fragment.onActionDone = onActionDone
            return fragment
        }

        /**
         * Finds the Material sheet container and sets it to expanded so the sheet opens fully. If
         * the container is missing, nothing changes.
         */
        private fun expandSheet(di: DialogInterface) {
            val d = di as BottomSheetDialog
            val bottomSheetInternal =
                d.findViewById<View>(R.id.design_bottom_sheet)

            bottomSheetInternal?.let {
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private var _binding: PhoneVerificationSheetBinding? = null
    private val binding get() = _binding!!
    private var onActionDone: ((Boolean) -> Unit)? = null

    private val viewModel: PhoneOtpViewModel by inject()

    /**
     * Posting waits until the input is attached, so the focus and keyboard requests take effect.
     */
    private fun requestPhoneFocus() {
        binding.phoneInput.post {
            showKeyboard()
        }
    }

    private fun showKeyboard() {
        binding.phoneInput.requestFocus()
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.phoneInput, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = PhoneVerificationSheetBinding.inflate(inflater, container, false)
        // The dialog already exists by onCreateView, so expandSheet runs each time the dialog is
        // shown.
        dialog?.setOnShowListener { di -> expandSheet(di) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.rounded_bottom_sheet)
        setupViews()
    }

    private fun generatePhoneBaseOtp() {
        // Takes the part after the first space as the dial code. For example, "AE +971" gives
        // "+971", and text with no space gives "".
        val stringList = binding.countryCodeInput.text.toString().split(" ")
        val countryCode = if (stringList.size > 1) stringList[1] else ""
        val phoneNumber = PhoneNumber(countryCode, binding.phoneInput.text.toString())

        lifecycleScope.launch {
            viewModel.generateOtp(phoneNumber).collect { response ->
                if (response.isSuccess) {
                    val mobile = binding.countryCodeInput.text.toString()
                    val phone = binding.phoneInput.text.toString()
                    // Receives the phone text and the full country field text (held in mobile),
                    // plus the failed-attempt count from the response.
                    VerifyOtpBottomSheet.newInstance(
                        phone, mobile, failedAttemptCount = response.otpData?.failedAttemptCount
                    ) { result ->
                        if (result) {
                            this@PhoneVerificationBottomSheet.onActionDone?.invoke(true)

                            // dismiss throws once state is saved. In that case, or when the
                            // fragment is detached, it falls back to dismissAllowingStateLoss on
                            // the UI thread.
                            if (isAdded && !isStateSaved) {
                                dismiss()
                            } else {
                                activity?.runOnUiThread {
                                    dismissAllowingStateLoss()
                                }
                            }
                        }
                    }.show(requireActivity().supportFragmentManager, "VerifyOtpBottomSheet")
                } else {
                    // A missing message is replaced with data_unavail. Messages containing "HTTP"
                    // also show data_unavail rather than the raw text.
                    if (response.message == null) {
                        response.message = getString(R.string.data_unavail)
                    }

                    if (response.message?.contains("HTTP") == true) {
                        binding.phoneInputLayout.error = getString(R.string.data_unavail)
                    } else {
                        binding.phoneInputLayout.error = response.message
                    }
                }

                // Runs after every emission, success or failure, so the progress bar is always
                // hidden again.
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Both checks write their error to phoneInputLayout and stop at the first failure. The trimmed
     * phone must be 9 to 12 characters long: 8 fails, 12 passes, 13 fails.
     */
    private fun validateInputs(): Boolean {
        val phone = if (binding.countryCodeInput.text != null) binding.countryCodeInput.text.toString().trim() else ""
        if (TextUtils.isEmpty(phone)) {
            binding.phoneInputLayout.error = getString(R.string.err_select_country_code)
            return false
        } else binding.phoneInputLayout.error = null

        val value = if (binding.phoneInput.text != null) binding.phoneInput.text.toString().trim() else ""
        if (value.length < 9) {
            binding.phoneInputLayout.error = OtpContentManager.otpContentData.invalidPhoneError
            return false
        } else binding.phoneInputLayout.error = null

        if (value.length > 12) {
            binding.phoneInputLayout.error = OtpContentManager.otpContentData.invalidPhoneError
            return false
        } else binding.phoneInputLayout.error = null

        return true
    }

    private fun setupViews() {
        binding.submitButton.setOnClickListener(this)
        binding.countryCodeInput.setOnClickListener(this)
        binding.phoneInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.phoneInput.setRawInputType(InputType.TYPE_CLASS_PHONE)
        OtpContentManager.otpContentData?.title?.let { binding.titleText.text = it }
        OtpContentManager.otpContentData?.phoneHint?.let { binding.phoneInputLayout.hint = it }
        OtpContentManager.otpContentData?.buttonText?.let { binding.submitButton.text = it }

        // "ae" in any case picks the UAE code. Any other stored value, including none, picks Saudi
        // Arabia.
        val countryCode = PrefsStore.getString("countryCode")
        if (countryCode.equals("AE", true)) binding.countryCodeInput.setText(
            "AE +971"
        )
        else binding.countryCodeInput.setText("SA +966")
        requestPhoneFocus()

        // The field is clickable but not focusable, so a tap opens the picker instead of the
        // keyboard.
        binding.countryCodeInput.isFocusable = false
        binding.countryCodeInput.isClickable = true
        binding.countryCodeInput.isFocusableInTouchMode = false
    }

    override fun onClick(v: View?) {
        val currentId = v?.id
        if (currentId != null && currentId == binding.countryCodeInput.id) {
            // The picked entry is formatted with country_code_format. generatePhoneBaseOtp later
            // reads the second space-separated piece of this text as the dial code.
            showCountryCodeSheet(requireContext()) {
                binding.countryCodeInput.setText(
                    getString(
                        R.string.country_code_format, it.isoCode, it.dialCode
                    )
                )
            }
        } else if (currentId != null && currentId == binding.submitButton.id && validateInputs()) {
            dismissKeyboard(this)
            binding.progressBar.visibility = View.VISIBLE
            generatePhoneBaseOtp()
        }
    }

    override fun getTheme(): Int = R.style.FeedbackBottomSheetDialog
}
