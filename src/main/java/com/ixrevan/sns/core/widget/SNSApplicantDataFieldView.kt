package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.ixrevan.sns.core.R

/**
 * A text field of the applicant's data form: its label, the input and an example under it.
 */
open class SNSApplicantDataFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.sns_applicantDataFieldViewStyle
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr) {

    override var label: CharSequence
        get() = tvLabel?.text ?: ""
        set(value) {
            tvLabel?.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.sns_layout_applicant_data_field, this, true)
        inputLayout = findViewById(R.id.sns_input)
    }
}
