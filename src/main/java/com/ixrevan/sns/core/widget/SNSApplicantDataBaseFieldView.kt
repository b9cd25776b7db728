/*
 * Provides the shared behaviour of an applicant data field: a text input held in a
 * TextInputLayout, with error, hint, value and an optional example line. Subclasses must assign
 * inputLayout and implement label. Until inputLayout is set, editText, error and the hint read
 * null, value reads empty, and their setters do nothing. The example view is found by its own id
 * and works without inputLayout.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.sns.core.R

abstract class SNSApplicantDataBaseFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.sns_applicantDataFieldViewStyle,
    defStyleRes: Int = R.style.Widget_SNSApplicantDataFieldView
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until a subclass assigns it. Error, hint, value and editText all go through it.
     */
    internal var inputLayout: TextInputLayout? = null
    /**
     * Looked up by the sns_label id on every access, so it is null if the inflated layout has no
     * such view.
     */
    internal val tvLabel: TextView? get() = findViewById(R.id.sns_label)

    val editText: EditText?
        get() = inputLayout?.editText

    var onSubmitForm: Runnable? = null

    var error: CharSequence?
        get() = inputLayout?.error
        set(value) {
            inputLayout?.error = value
        }

    abstract var label: CharSequence

    fun getHint(): CharSequence? {
        return inputLayout?.editText?.hint
    }

    open var value: String
        get() {
            // Never null: an empty string stands in when the layout, its edit text or its text is
            // missing.
            return inputLayout?.editText?.text?.toString() ?: ""
        }
        set(value) {
            inputLayout?.editText?.setText(value)
        }

    fun setHint(hint: CharSequence?) {
        inputLayout?.editText?.hint = hint
    }

    fun getExample(): CharSequence? {
        return findViewById<TextView>(R.id.sns_example)?.text
    }

    fun setExample(example: CharSequence?) {
        val view = findViewById<TextView>(R.id.sns_example)
        // A null, empty or whitespace-only example hides the view with GONE, so it takes no space.
        if (example.isNullOrBlank()) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
            view?.text = example
        }
    }

}
