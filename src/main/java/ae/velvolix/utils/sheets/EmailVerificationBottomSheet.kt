/*
 * Collects an email address, asks the server for an email OTP and hands over to
 * VerifyOtpBottomSheet. The sheet opens fully expanded with focus and the keyboard on the email
 * field. The button validates the address, shows the loading bar and calls sendOtp, which observes
 * the view model's LiveData as a flow. On a successful response the verification sheet opens, and
 * when that sheet reports success this one passes true to the caller's callback and closes itself.
 * On a failed response the error appears under the field. Texts come from remote config when
 * present, and the view binding exists only between onCreateView and onDestroyView.
 */
package ae.velvolix.utils.sheets

import ae.velvolix.R
import ae.velvolix.datamodel.GenerateOtpEmailBody
import ae.velvolix.utils.hideKeyboard
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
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
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.EmailVerifyBottomSheetBinding
import unnamed.FormatHelper
import unnamed.EmailOtpViewModel
import unnamed.RemoteConfigReader

class EmailVerificationBottomSheet : BottomSheetDialogFragment() {

    private var _binding: EmailVerifyBottomSheetBinding? = null
    /**
     * Throws if it is used before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Set only by newInstance and kept in no arguments bundle, so an instance the system
     * re-creates has null here and every callback call becomes a no-op.
     */
    private var onActionDone: ((Boolean) -> Unit)? = null
    private val otpRepository: EmailOtpViewModel by inject()

    companion object {

        fun newInstance(onActionDone: (Boolean) -> Unit): EmailVerificationBottomSheet {

            return EmailVerificationBottomSheet().apply {
                this.onActionDone = onActionDone
            }


        }


    }

    private fun focusEmailInput() {
        // Posting waits until the field is attached, so the focus request and the soft keyboard
        // request both run on a laid-out view.
        binding.emailField.post {
            binding.emailField.requestFocus()
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.emailField, InputMethodManager.SHOW_IMPLICIT)
        }
    }


    override fun getTheme(): Int = R.style.FeedbackBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = EmailVerifyBottomSheetBinding.inflate(inflater, container, false)


        // The dialog already exists by the time onCreateView runs, so the listener can force the
        // sheet to open fully expanded instead of at its peek height.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(it)
                behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.rounded_bottom_sheet)

        binding.emailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit clears the error left by validation or by a failed request.
                binding.emailLayout.isErrorEnabled = false
                binding.emailLayout.error = null
            }


            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Each remote config text replaces the layout default only when it is non-null.
        RemoteConfigReader.INSTANCE.getOtpContentData()?.emailOtpDescription?.let {
            binding.titleText.text = it
        }
        RemoteConfigReader.INSTANCE.getOtpContentData()?.emailOtpPlaceholder?.let {
            binding.emailLayout.hint = it
        }
        RemoteConfigReader.INSTANCE.getOtpContentData()?.otpGetCta?.let {
            binding.verifyButton.text = it
        }
        binding.emailField.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.emailField.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        focusEmailInput()
        binding.verifyButton.setOnClickListener {
            // An invalid address leaves the keyboard up and sends no request; validateEmail has
            // already set the error.
            if (validateEmail()) {
                hideKeyboard()
                binding.loadingBar.visibility = View.VISIBLE
                sendOtp()

            }
        }

    }

    private fun sendOtp() {
        val generateOtpEmailBody = GenerateOtpEmailBody()
        val email = binding.emailField.text.toString().lowercase(Locale.ENGLISH)

        generateOtpEmailBody.email = email

        // Every emission of the converted LiveData is handled, and the loading bar is hidden after
        // each response, whether it succeeded or failed.
        lifecycleScope.launch {
            otpRepository.generateEmailOtp(generateOtpEmailBody).asFlow()
                .collect { response ->

                    if (response.isSuccess) {
                        // resendInterval may be null when the response has no data.
                        VerifyOtpBottomSheet.newInstance(
                            email = email,
                            otpResendInterval = response.data?.resendInterval, onActionDone = { success ->
                                if (success) {
                                    onActionDone?.invoke(true)

                                    // Calling dismiss() after the state is saved would throw, so
                                    // that case falls back to dismissAllowingStateLoss on the UI
                                    // thread.
                                    if (isAdded && !isStateSaved)
                                        dismiss()
                                    else
                                        activity?.runOnUiThread {
                                            dismissAllowingStateLoss()
                                        }

                                }
                            }).show(
                            requireActivity().supportFragmentManager,
                            "VerifyOtpBottomSheet"
                        )
                    } else {

                        // The default text is written back into response.error, so the checks
                        // below always see a message.
                        if (response.error.message == null) {
                            response.error.message = getString(R.string.data_unavail)
                        }
                        // Raw HTTP errors are replaced by a generic message
                        if (response.error.message?.contains("HTTP") == true) {
                            binding.emailLayout.error = getString(R.string.data_unavail)
                        } else {
                            binding.emailLayout.error = response.error.message
                        }

                    }
                    binding.loadingBar.visibility = View.GONE

                }

        }
    }

    private fun validateEmail(): Boolean {
        // The check runs on the raw text, before lowercasing. If remote config has no message, the
        // error is set to null and nothing shows, but the method still returns false.
        if (!FormatHelper.isValidEmail(binding.emailField.text.toString())) {
            binding.emailLayout.error =
                RemoteConfigReader.INSTANCE.getOtpContentData()?.emailOtpInvalidNumberMessage
            return false
        }
        // Clears any earlier error so that a valid address starts the request with a clean field.
        binding.emailLayout.error = null
        return true
    }

}
