/*
 * Collects an email address in an expanded bottom sheet, requests an OTP for it, and hands off to
 * VerifyOtpBottomSheet to check the code. The submit button runs validateEmail, hides the
 * keyboard, shows the progress bar and calls generateEmailBaseOtp, which collects the view model's
 * flow inside lifecycleScope. A successful verification calls the callback given to newInstance
 * with true and closes this sheet. A failed request shows its message under the email field
 * instead. The title, hint, button text and validation error come from OtpContentManager when it
 * supplies them.
 */
package ae.velvolix.utils

import ae.velvolix.R
import ae.velvolix.datamodel.GenerateOtpEmailBody
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AppUtils
import unnamed.EmailBottomSheetBinding
import unnamed.EmailVerificationViewModel
import unnamed.OtpContentManager
import ae.velvolix.utils.hideKeyboard
import java.util.Locale

class EmailVerificationBottomSheet : BottomSheetDialogFragment() {
    
    private var _binding: EmailBottomSheetBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: EmailVerificationViewModel by inject()
    /**
     * Set only through newInstance; invoked with true after the follow-up OTP sheet reports
     * success.
     */
    private var actionDoneCallback: ((Boolean) -> Unit)? = null

    companion object {
        fun newInstance(onActionDone: (Boolean) -> Unit) = EmailVerificationBottomSheet().apply {
            actionDoneCallback = onActionDone
        }
    }

    override fun getTheme(): Int {
        return R.style.FeedbackBottomSheetDialog
    }

    private fun requestEmailFocus() {
        // Deferred to the input's message queue so focus and the keyboard are requested after
        // onViewCreated returns.
        binding.emailInput.post {
            showKeyboard()
        }
    }

    private fun generateEmailBaseOtp() {
        val input = GenerateOtpEmailBody()
        // Lowercased with Locale.ENGLISH so the address sent and the one passed to the OTP sheet
        // match, regardless of device language.
        val email = binding.emailInput.text.toString().lowercase(Locale.ENGLISH)
        input.setEmail(email)
        lifecycleScope.launch {
            viewModel.generateEmailOtp(input).collect { response ->
                if (response.isSuccess()) {
                    VerifyOtpBottomSheet.newInstance(
                        email = email,
                        phone = response.phoneNumberInfo()?.phone()
                    ) { success ->
                        if (success) {
                            actionDoneCallback?.invoke(true)
                            // dismiss throws once the fragment state is saved, so the fallback
                            // dismisses allowing state loss on the UI thread.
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
                    // A missing message is replaced with the generic unavailable text, and any
                    // message mentioning HTTP is shown as that generic text rather than raw.
                    if (response.error().message() == null)
                        response.error().setMessage(getString(R.string.data_unavail))
                    if (response.error().message()?.contains("HTTP") == true) {
                        binding.emailLayout.error =
                                getString(R.string.data_unavail)
                    } else {
                        binding.emailLayout.error =
                                response.error().message()
                    }
                }
                // Hidden after every emitted response, success or failure, undoing the VISIBLE
                // state set by the submit click.
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun showKeyboard() {
        binding.emailInput.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.showSoftInput(binding.emailInput, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as com.google.android.material.bottomsheet.BottomSheetDialog
        val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Opens the sheet fully when shown, instead of at its default peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EmailBottomSheetBinding.inflate(inflater, container, false)
        
        // Registered here, before the dialog is shown, so expandBottomSheet runs on the first
        // show.
        dialog?.setOnShowListener { dialog ->
            expandBottomSheet(dialog)
        }
        
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_bottom_sheet)
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            // Any edit clears an earlier validation or server error from the field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.emailLayout.isErrorEnabled = false
                binding.emailLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // Each text is replaced only when the content and that field are non-null; otherwise the
        // layout's defaults remain.
        OtpContentManager.getOtpContentData()?.let { content ->
            content.title()?.let { binding.titleText.text = it }
        }

        OtpContentManager.getOtpContentData()?.let { content ->
            content.hint()?.let { binding.emailLayout.hint = it }
        }

        OtpContentManager.getOtpContentData()?.let { content ->
            content.buttonText()?.let {
                binding.submitButton.text = it
            }
        }
        
        binding.emailInput.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)

        // The raw input type gives an email keyboard layout without changing how the text is
        // displayed.
        binding.emailInput.setRawInputType(android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        requestEmailFocus()
        binding.submitButton.setOnClickListener {
            if (validateEmail()) {
                hideKeyboard()
                binding.progressBar.visibility = View.VISIBLE
                generateEmailBaseOtp()
            }
        }
    }

    private fun validateEmail(): Boolean {
        val email = binding.emailInput.text.toString()
        val isValid = AppUtils.isValidEmail(email)

        if (!isValid) {
            // An invalid address shows the OtpContentManager error text and stops submission
            // before any request is made.
            binding.emailLayout.error = OtpContentManager.getOtpContentData().errorMessage()
            return false
        }

        binding.emailLayout.error = null
        return true
    }
}
