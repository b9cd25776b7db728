/*
 * Shows a bottom sheet that either details one referral credit or explains earnings or credit,
 * picking its layout and texts by a type string. create() packs the values into the arguments
 * Bundle, and onCreate copies them into fields. onViewCreated then sets the rounded background and
 * calls bindContent, which fills the views from MaintenanceModeManager.referralInfo. It uses
 * applyPlaceholders and setLabelValue to bold parts of that text.
 */
package ae.velvolix.utils

import ae.velvolix.R
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.BottomSheetExplainTextBinding
import unnamed.CustomTypefaceSpan
import unnamed.FontLoader
import unnamed.MaintenanceModeManager
import unnamed.PrefsStore

/**
 * create() keeps its values in the arguments Bundle, and onCreate reads them into the fields, so a
 * fragment the system re-creates shows the same content.
 */
class BottomSheetExplainText : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and read from onViewCreated onward; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetExplainTextBinding
    /**
     * "credit_details" and "credit_details_pending" pick the credit layout;
     * "about_earning_history" picks the earning texts; any other value, null included, picks the
     * credit explanation texts.
     */
    private var bottomSheetType: String? = null
    private var referredUserName: String? = null
    private var referredUserPhone: String? = null
    private var joiningDate: String? = null
    private var totalCredit: Int? = null
    private var totalSpend: Int? = null
    private var amount: Int? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bottomSheetType = it.getString("bottomSheetType")
            referredUserName = it.getString("referredUserName")
            referredUserPhone = it.getString("referredUserPhone")
            joiningDate = it.getString("joiningDate")
            // A number left out by create() stays null.
            totalCredit = if (it.containsKey("totalCredit")) it.getInt("totalCredit") else null
            totalSpend = if (it.containsKey("totalSpend")) it.getInt("totalSpend") else null
            amount = if (it.containsKey("amount")) it.getInt("amount") else null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetExplainTextBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rounded background is set here in code on the root view.
        binding.root.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_bottom_sheet)

        bindContent()
    }

    private fun bindContent() {
        if (bottomSheetType == "credit_details" || bottomSheetType == "credit_details_pending") {
            binding.layoutCreditDetails.visibility = View.VISIBLE
            binding.layoutExplanation.visibility = View.GONE

            referredUserName?.let {
                binding.tvReferredUserName.text = it
            } ?: run {
                binding.tvReferredUserName.visibility = View.GONE
            }
            referredUserPhone?.let {
                binding.tvReferredUserPhone.text = it
            } ?: run {
                binding.tvReferredUserPhone.visibility = View.GONE
            }
            // When referralInfo is null, only visibility and the name and phone are set, and the
            // other views keep their layout text.
            MaintenanceModeManager.referralInfo?.let { data ->
                val formatted: String
                if (bottomSheetType == "credit_details_pending") {
                    binding.tvJoiningDate.visibility = View.VISIBLE
                    joiningDate?.let { date ->
                        // Wrap the date in left-to-right embedding marks
                        binding.tvJoiningDate.text = data.pendingCreditTitle + " \u202a$date\u202c"
                    }
                    binding.tvDescription.text = data.description
                    // The pending sheet shows amount, and the other credit sheet shows
                    // totalCredit; a missing number gives an empty string, so the shown text
                    // starts with a space before the currency.
                    formatted = amount?.toString() ?: ""
                } else {
                    formatted = totalCredit?.toString() ?: ""
                }
                binding.tvDescription.text = data.description
                binding.tvAmount.text = data.amountText
                binding.tvSubtitle.text = data.subtitle
                // For totalCredit 50, finalText is "50 " followed by data.currency, and finalText2
                // is "50 " followed by the stored content currency.
                val finalText = "$formatted ${data.currency}"
                val contentCurrency = PrefsStore.getString("key_content_currency")
                val finalText2 = "$formatted $contentCurrency"
                // The first "%@" in amountText takes finalText and the second takes finalText2,
                // each set in bold.
                binding.tvAmount.text = applyPlaceholders(
                    binding.tvAmount,
                    data.amountText, finalText, finalText2
                )
            }
        } else {
            binding.layoutCreditDetails.visibility = View.GONE
            binding.layoutExplanation.visibility = View.VISIBLE
            MaintenanceModeManager.referralInfo?.let { data ->
                if (bottomSheetType == "about_earning_history") {
                    binding.tvDescription.text = data.aboutEarningHistory
                    setLabelValue(binding.tvFirstDetail, data.earningHistoryTitle)
                    setLabelValue(binding.tvSecondDetail, data.earningHistoryDetails)
                } else {
                    binding.tvDescription.text = data.aboutCredit
                    setLabelValue(binding.tvFirstDetail, data.creditTitle)
                    setLabelValue(binding.tvSecondDetail, data.creditDetails)
                }
            }
        }
    }

    fun applyPlaceholders(
        textView: TextView,
        text: String,
        replacementOne: String,
        replacementTwo: String
    ): SpannableString {
        val bold: Typeface? = FontLoader.getFont(textView.context, R.font.plus_jakarta_sans_bold)
        val replacements = listOf(replacementOne, replacementTwo)

        // Placeholders are replaced left to right, one per replacement: "%@ / %@" with "50 A" and
        // "50 B" gives "50 A / 50 B". Replacements beyond the number of placeholders are dropped.
        val finalText = replacements.fold(text) { acc, rep -> acc.replaceFirst("%@", rep, ignoreCase = false) }

        val spannable = SpannableString(finalText)
        replacements.forEach { replacement ->
            val start = spannable.indexOf(replacement)
            // A replacement that is not in the text, for example when amountText has no
            // placeholder, gets no span.
            if (start != -1) {
                spannable.setSpan(
                    CustomTypefaceSpan(bold),
                    start,
                    start + replacement.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    fun setLabelValue(textView: TextView, fullText: String) {
        // For "Title: details", the colon sits at 5, so 0–5 is bold and 6–14 is regular and
        // coloured; the colon itself gets neither span.
        val colonIndex = fullText.indexOf(":")
        // Without a colon the text is set plain, with no font or colour spans.
        if (colonIndex == -1) {
            textView.text = fullText
            return
        }
        val spannable = SpannableString(fullText)
        val boldFont: Typeface? = FontLoader.getFont(textView.context, R.font.plus_jakarta_sans_bold)
        spannable.setSpan(
            CustomTypefaceSpan(boldFont),
            0,
            colonIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val textFont: Typeface? = FontLoader.getFont(textView.context, R.font.plus_jakarta_sans_regular)
        spannable.setSpan(
            CustomTypefaceSpan(textFont),
            colonIndex + 1,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // requireContext throws if the fragment is detached; bindContent calls this only from
        // onViewCreated, while the fragment is attached.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_secondary_1)),
            colonIndex + 1,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }


    companion object {
        /**
         * This is the only place the arguments are filled, and it must run before the sheet is shown.
         */
        fun create(
            bottomSheetType: String,
            referredUserName: String? = null,
            referredUserPhone: String? = null,
            joiningDate: String? = null,
            totalCredit: Int? = null,
            totalSpend: Int? = null,
            amount: Int? = null
        ): BottomSheetExplainText {
            // The keys must match the ones onCreate reads. Null strings are stored as null values
            // under their keys.
            val bottomSheet = BottomSheetExplainText()
            bottomSheet.arguments = Bundle().apply {
                putString("bottomSheetType", bottomSheetType)
                putString("referredUserName", referredUserName)
                putString("referredUserPhone", referredUserPhone)
                putString("joiningDate", joiningDate)
                // A Bundle int cannot be null, so a left-out key stands for null, and onCreate
                // checks containsKey to restore it.
                totalCredit?.let { putInt("totalCredit", it) }
                totalSpend?.let { putInt("totalSpend", it) }
                amount?.let { putInt("amount", it) }
            }
            return bottomSheet
        }
    }
}
