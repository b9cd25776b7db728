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
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.PhoneVerificationBinding
import unnamed.RemoteConfigReader
import unnamed.SharedPrefs

class PhoneVerificationBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    private var _binding: PhoneVerificationBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: PhoneOtpViewModel by inject()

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
        // Posting waits until the field is attached, so focus and the soft keyboard take effect.
        binding.etPhoneNumber.post {
            showKeyboard() // Call the method to show the keyboard
        }
    }

    private fun showKeyboard() {
        binding.etPhoneNumber.requestFocus() // Focus the EditText

        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etPhoneNumber, InputMethodManager.SHOW_IMPLICIT)
    }


    private fun generatePhoneBaseOtp() {

        // The field holds text like "AE +971": splitting on a space gives ["AE", "+971"], so
        // "+971" is sent. Text without a space yields an empty code.
        val countryCode = binding.etCountryCode.text.toString().split(" ").let {
            if (it.size > 1) it[1] else ""
        }
        val phoneNumber = PhoneNumber(
            phoneNo = binding.etPhoneNumber.text.toString(),
            countryCode = countryCode
        )
        lifecycleScope.launch {
            viewModel.generatePhoneBaseOtp(phoneNumber).collect { response ->
                if (response.isSuccess()) {
                    // The OTP sheet gets the whole country-code text, such as "AE +971", not just
                    // the dialing part.
                    VerifyOtpBottomSheet.newInstance(
                        phone = binding.etPhoneNumber.text.toString(),
                        key = binding.etCountryCode.text.toString(),
                        otpId = response.data?.id,
                        onActionDone = { isOtpVerified ->
                            if (isOtpVerified) {
                                // The caller is notified before this sheet closes, and only on a
                                // verified OTP; false is never passed from here.
                                onActionDone?.invoke(true)
                                // dismiss() throws once the fragment's state is saved, so that
                                // case falls back to dismissAllowingStateLoss().
                                if ((isAdded && !isStateSaved)) {
                                    dismiss()
                                } else {
                                    requireActivity().runOnUiThread { dismissAllowingStateLoss() }
                                }
                            }
                        }).show(requireActivity().supportFragmentManager, "VerifyOtpBottomSheet")
                } else {
                    // A null message is replaced first so the non-null check below cannot throw.
                    if (response.message == null) response.message = getString(R.string.data_unavail)
                    // Messages mentioning HTTP are replaced by the generic unavailable text rather
                    // than shown raw.
                    if (response.message!!.contains("HTTP")) {
                        binding.tilPhoneNumber.error = getString(R.string.data_unavail)
                    } else {
                        binding.tilPhoneNumber.error = response.message
                    }
                }
                // Runs after every emission, success or failure, so the spinner shown in onClick
                // always clears.
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun validateInputs(): Boolean {
        val countryCode = if (binding.etCountryCode.text != null) binding.etCountryCode.text.toString().trim() else ""
        if (TextUtils.isEmpty(countryCode)) {
            binding.tilPhoneNumber.error = getString(R.string.err_select_country_code)
            return false
        }
        binding.tilPhoneNumber.error = null
        val mobileNumber = if (binding.etPhoneNumber.text != null) binding.etPhoneNumber.text.toString().trim() else ""
        // The trimmed number must be 9 to 12 characters. Both bounds show the same remote-config
        // message.
        if (mobileNumber.length < 9) {
            binding.tilPhoneNumber.error = RemoteConfigReader.otpContentData?.phoneOtpInvalidNumberMessage
            return false
        } else {
            binding.tilPhoneNumber.error = null
            if (mobileNumber.length > 12) {
                binding.tilPhoneNumber.error = RemoteConfigReader.otpContentData?.phoneOtpInvalidNumberMessage
                return false
            } else
                binding.tilPhoneNumber.error = null
        }
        return true
    }

    private fun setupViews() {
        binding.btnGetOtp.setOnClickListener(this)
        binding.etCountryCode.setOnClickListener(this)
        // Done action with a numeric key layout for phone entry.
        binding.etPhoneNumber.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.etPhoneNumber.setRawInputType(Configuration.KEYBOARD_12KEY)
        RemoteConfigReader.otpContentData?.phoneOtpDescription?.let { binding.tvDescription.text = it }
        RemoteConfigReader.otpContentData?.phoneOtpPlaceholder?.let { binding.tilPhoneNumber.hint = it }
        RemoteConfigReader.otpContentData?.otpGetCta?.let { binding.btnGetOtp.text = it }
        // Only SA gets +966; any other or missing stored code defaults to AE +971.
        if (SharedPrefs.getString("countryCode").equals("AE", ignoreCase = true)) {
            binding.etCountryCode.setText("AE +971")
        } else if (SharedPrefs.getString("countryCode").equals(
                "SA", ignoreCase = true)) {
            binding.etCountryCode.setText("SA +966")
        } else {
            binding.etCountryCode.setText("AE +971")
        }
        focusInputField()
        with(binding.etCountryCode) {
            setFocusable(false)
            setClickable(false)
            setFocusableInTouchMode(false)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.btnGetOtp.id -> {
               if(validateInputs()){
                   hideKeyboard()
                   binding.progressBar.visibility = View.VISIBLE
                   generatePhoneBaseOtp()
               }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = PhoneVerificationBinding.inflate(inflater, container, false)
        // The dialog already exists here, so the listener is in place before it shows. It opens
        // the sheet fully expanded.
        dialog?.setOnShowListener { di -> expandBottomSheet(di) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_bottom_sheet)
        setupViews()
    }   

    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        val bottomSheetInternal =
            d.findViewById<View>(ae.velvolix.R.id.design_bottom_sheet)
        bottomSheetInternal?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
