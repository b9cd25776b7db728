/*
 * Drawer screen that asks for a national ID and a yes/no reentry answer before it moves on to
 * DrivingLicenseFragment. Its texts, toolbar title, error message and support phone number all
 * come from RemoteConfigReader, and a missing config leaves the layout's own text or an empty
 * string. The text watcher and the radio group listener share iqamaSelected and switch the same
 * three views. When the yes option is chosen and the ID starts with 1, the reentry message and its
 * own button replace the normal next button. Submitting checks the ID's length, then passes the ID
 * and the flag to the next screen.
 */
package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.utils.hideKeyboard
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import unnamed.FragmentIqamaIdCheckBinding
import unnamed.RemoteConfigReader

class IqamaIdCheckFragment : DrawerItemBaseFragment() {
    private lateinit var binding: FragmentIqamaIdCheckBinding
    /**
     * Set only by the radio group: true after radioYes and false after radioNo. The text watcher
     * reads it, and it is passed on with the ID.
     */
    private var iqamaSelected = false

    override fun getScreenName() = "IqamaIdCheckFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIqamaIdCheckBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
    }

    override fun onBackPressed(): Boolean = false

    private fun setupToolbar() {
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        val actionBar = activity.supportActionBar

        // The title is replaced only when both the config and its title are present; otherwise the
        // action bar keeps its current title.
        actionBar?.apply {
            // Get title from Yakeen config
            val yakeenConfig = RemoteConfigReader.INSTANCE.getYakeenVerification()
            yakeenConfig?.getNationalIdTitle()?.let {
                title = it
            }
            setDisplayHomeAsUpEnabled(true)
        }
        // Up navigation goes through the activity's back dispatcher, so it takes the same path as
        // a system back press.
        binding.toolbar.setNavigationOnClickListener { view: View? -> navigateBack(view) }
    }

    private fun navigateBack(view: View?) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun setupViews() {
        binding.nextButton.setOnClickListener { view: View? -> onSubmitClicked(view) }
        binding.reentryRadioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int -> onOptionChanged(checkedId) }

        // Get configuration from Yakeen
        val yakeenConfig = RemoteConfigReader.INSTANCE.getYakeenVerification()

        // Populate Iqama screen texts from yakeen_index
        yakeenConfig?.let { yakeen ->
            // Set "no" answer text
            binding.radioNo.text = yakeen.getReentryNoAnswer().orEmpty()

            // Set button text
            binding.nextButton.text = yakeen.getNextCta().orEmpty()

            // Set reentry texts
            binding.radioYes.setText(yakeen.getReentryYesAnswer().orEmpty())

            // Set Iqama specific texts
            binding.nationalIdInputLayout.hint = yakeen.getNationalIdLabel().orEmpty()
            binding.reentryNextButton.text = yakeen.getNextCta().orEmpty()
            // This plain text is replaced by setupSupportPhoneLink just below whenever the message
            // is not blank.
            binding.reentryMessageText.text = yakeen.getReentryMessage().orEmpty()

            // Set description and question from yakeen_index
            binding.descriptionText.text = yakeen.getNationalIdDescription().orEmpty()
            binding.reentryQuestionText.text = yakeen.getReentryQuestion().orEmpty()
        }

        // Setup support phone link with first 3 words of message
        setupSupportPhoneLink()

        // Typing re-runs the same visibility rule as the radio group, so the reentry block follows
        // the ID as it is edited.
        binding.nationalIdEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (charSequence != null) {
                    // Any edit clears an error shown by an earlier submit.
                    binding.nationalIdInputLayout.error = ""
                    // The block shows only while yes is chosen and the ID begins with 1. For
                    // example, typing 1234 after choosing yes shows it, and 2234 hides it.
                    if (charSequence.isNotEmpty() && charSequence.startsWith("1") && iqamaSelected) {
                        binding.reentryLayout.visibility = View.VISIBLE
                        binding.reentryNextButton.visibility = View.VISIBLE
                        binding.nextButton.visibility = View.GONE
                    } else {
                        binding.reentryLayout.visibility = View.GONE
                        binding.reentryNextButton.visibility = View.GONE
                        binding.nextButton.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun onSubmitClicked(view: View?) {
        val nationalIdInput = binding.nationalIdEditText.text.toString().trim()
        // A trimmed ID shorter than 10 characters, such as 9, keeps focus on the field; the error
        // is shown only if the config supplies a message.
        if (nationalIdInput.isEmpty() || nationalIdInput.length < 10) {
            // Read error message from yakeen_index
            val yakeenConfig = RemoteConfigReader.INSTANCE.getYakeenVerification()
            yakeenConfig?.getNationalIdErrorMessage()?.let {
                binding.nationalIdInputLayout.error = it
            }
            binding.nationalIdEditText.requestFocus()
        } else {
            binding.nationalIdInputLayout.error = ""
            // Passes the raw field text and the current iqamaSelected value to
            // DrivingLicenseFragment through the host activity.
            hostActivityInterface.onFragmentAttached(
                DrivingLicenseFragment.newInstance(binding.nationalIdEditText.text.toString(), iqamaSelected),
                true
            )
        }
    }

    /**
     * Collapses runs of whitespace and keeps at most three words; for example, "  Call our support
     * team " gives "Call our support", and null or blank input gives an empty string.
     */
    fun limitWords(text: String?): String {
        return text?.trim()?.split(Regex("\\s+"))?.take(3)?.joinToString(" ") ?: ""
    }

    /**
     * Setup support phone link by making the first 3 words of reentry message clickable
     */
    private fun setupSupportPhoneLink() {
        // Read reentry message from Remote Config index
        val yakeenConfig = RemoteConfigReader.INSTANCE.getYakeenVerification()
        val supportMessage = yakeenConfig?.getReentryMessage() ?: ""

        // If no message, return early
        if (supportMessage.isBlank()) return

        val spannableString = SpannableString(supportMessage)

        // Get first 3 words
        val linkText = limitWords(supportMessage)

        // The search runs on the untrimmed message, so the link is placed after any leading
        // spaces. If the words are split by more than one space, as in "Call  our support", the
        // rejoined text is not found and the plain-text fallback is used.
        val startIndex = supportMessage.indexOf(linkText)
        if (startIndex >= 0 && linkText.isNotBlank()) {
            val endIndex = startIndex + linkText.length

            // Make first 3 words bold and blue
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ekar_blue)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Make it clickable to open phone dialer
            spannableString.setSpan(
                object : ClickableSpan() {
                    // The phone number is read when the link is tapped, not when it is set up. A
                    // blank number does nothing, and an exception from starting the dialer, such
                    // as no app to handle it, is only printed.
                    override fun onClick(widget: View) {
                        try {
                            val phoneNumber = RemoteConfigReader.INSTANCE.getAboutConfig()?.getContactUs() ?: ""
                            if (phoneNumber.isNotBlank()) {
                                val intent = Intent(Intent.ACTION_DIAL).apply {
                                    data = Uri.parse("tel:$phoneNumber")
                                }
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                },
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.reentryMessageText.text = spannableString
            // LinkMovementMethod is what lets the ClickableSpan receive taps on this TextView.
            binding.reentryMessageText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // Fallback: just set the text if linkText not found
            binding.reentryMessageText.text = supportMessage
        }
    }

    /**
     * On yes, this checks only the current text and not iqamaSelected, and it hides the keyboard
     * when the reentry block appears. On no, the block is always hidden.
     */
    private fun onOptionChanged(checkedId: Int) {
        when (checkedId) {
            R.id.radioYes -> {
                val charSequence = binding.nationalIdEditText.text
                if (charSequence != null) {
                    if (charSequence.isNotEmpty() && charSequence.startsWith("1")) {
                        hideKeyboard()
                        binding.reentryLayout.visibility = View.VISIBLE
                        binding.reentryNextButton.visibility = View.VISIBLE
                        binding.nextButton.visibility = View.GONE
                    } else {
                        binding.reentryLayout.visibility = View.GONE
                        binding.reentryNextButton.visibility = View.GONE
                        binding.nextButton.visibility = View.VISIBLE
                    }
                }
                // Set after the visibility check so that later edits seen by the text watcher use
                // the new choice.
                iqamaSelected = true
            }

            R.id.radioNo -> {
                binding.reentryLayout.visibility = View.GONE
                binding.reentryNextButton.visibility = View.GONE
                binding.nextButton.visibility = View.VISIBLE
                iqamaSelected = false
            }
        }
    }
}
