/*
 * Turns an applicant data field into a date picker: keyboard input is removed, and focusing or
 * tapping the edit text opens a Material date picker. The current value is parsed with dateFormat,
 * or with the default-locale date format, to preselect a day. The picked day is formatted back
 * into value with that same format, so parsing and writing stay symmetric. When constraints is
 * set, it limits the range of days the picker offers.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.ixrevan.sns.core.R
import com.ixrevan.sns.core.common.CoreServices
import com.ixrevan.sns.core.data.listener.SNSIconHandler

import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone

class SNSApplicantDataCalendarFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.sns_applicantDataFieldViewStyle
) : SNSApplicantDataFieldView(context, attrs, defStyleAttr) {

    private var dateFormat: DateFormat? = null
    var constraints: CalendarConstraints? = null

    init {
        // Making the field itself focusable lets focus land here instead of only on the read-only
        // edit text.
        isFocusable = true
        isFocusableInTouchMode = true

        inputLayout?.editText?.apply {
            onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    showCalendar()
                }
            }

            setOnClickListener {
                showCalendar()
            }
        }

        inputLayout?.endIconDrawable = CoreServices.instance.iconHandler.onResolveIcon(
            context,
            SNSIconHandler.SNSCommonIcons.MORE.imageName
        )
        // With no key listener the keyboard cannot edit the text, so value changes only through
        // the picker.
        inputLayout?.editText?.keyListener = null
    }

    private fun showCalendar() {
        // MaterialDatePicker selections are UTC millisecond timestamps. The calendar and the
        // format both use UTC so that converting does not shift the day.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        val dateFormat = (dateFormat ?: DateFormat.getDateInstance()).apply {
            timeZone = calendar.timeZone
        }

        // An empty or unparsable value is ignored, and the calendar keeps the current moment as
        // the preselected day.
        runCatching { dateFormat.parse(value)?.let { calendar.time = it } }
        MaterialDatePicker.Builder.datePicker()
            .setSelection(calendar.timeInMillis)
            .apply { constraints?.let { setCalendarConstraints(it) } }
            .run { build() }
            .apply {
                addOnPositiveButtonClickListener {
                    calendar.timeInMillis = it
                    value = dateFormat.format(calendar.time)
                }
            }
            .also { it.show((context as FragmentActivity).supportFragmentManager, null) }
    }

}
