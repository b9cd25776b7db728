/*
 * Phone-number variant of the field. It inflates its own layout, which the
 * sns_applicantDataPhoneFieldLayout style attribute can override, and takes the view with id
 * sns_phone as inputLayout. The label lives in the sns_label text view. Input uses the phone
 * keyboard type and is filtered to digits and '+'. Any shown error is cleared as soon as the text
 * changes.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.widget.addTextChangedListener

import com.ixrevan.sns.core.R

class SNSApplicantDataPhoneFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.sns_applicantDataPhoneFieldLayout,
    defStyleRes: Int = R.style.Widget_SNSApplicantDataFieldView_Phone,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr) {

    /**
     * Throws if inputLayout is null or is not an SNSFlaggedInputLayout.
     */
    val phoneInputLayout get() = inputLayout as SNSFlaggedInputLayout

    override var label: CharSequence
        get() {
            // Reads as empty when the label view is absent, and setting it then has no effect.
            return tvLabel?.text ?: ""
        }
        set(value) {
            tvLabel?.text = value
        }

    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.SNSApplicantDataPhoneFieldView,
            defStyleAttr,
            defStyleRes
        )
        LayoutInflater.from(context).inflate(
            ta.getResourceId(
                R.styleable.SNSApplicantDataPhoneFieldView_sns_applicantDataPhoneFieldLayout,
                R.layout.sns_layout_applicant_data_phone_field
            ),
            this, true
        )
        // Recycled only after the layout resource id has been read from it.
        ta.recycle()
        // Must come after inflation, because sns_phone exists only once the layout is attached to
        // this view.
        inputLayout = findViewById(R.id.sns_phone)
        editText?.inputType = InputType.TYPE_CLASS_PHONE
        // Only digits and '+' are accepted
        editText?.filters = arrayOf(object : InputFilter {
            // Rebuilds the inserted range, keeping only characters for which Char.isDigit is true,
            // plus '+'. For example, pasting "+1 (555) 01" inserts "+155501". Char.isDigit also
            // accepts non-ASCII digits.
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence {
                val stringBuilder = StringBuilder()
                for (i in start until end) {
                    val c = source[i]
                    if (c.isDigit() || c == '+') {
                        stringBuilder.append(c)
                    }
                }
                return stringBuilder
            }
        })

        // Every edit clears the error and turns off the error area, so a validation message
        // disappears as soon as the user types.
        inputLayout?.editText?.addTextChangedListener(onTextChanged = { _, _, _, _ ->

        }, afterTextChanged = {
            inputLayout?.error = null
            inputLayout?.isErrorEnabled = false
        }, beforeTextChanged = { _, _, _, _ ->

        })

    }

}
