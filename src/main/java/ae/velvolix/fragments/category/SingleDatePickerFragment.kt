/*
 * Shows a bottom sheet with a date-and-time picker held between a minimum and a maximum, and
 * passes the confirmed date to a callback. setup and the other setters must run before
 * onActivityCreated, which pushes the stored bounds, label and starting date into the views found
 * in onCreateView. A change listener keeps selectedDate inside the bounds while the user scrolls.
 * The done button checks the range again in confirmSelection before calling the callback and
 * dismissing.
 */
package ae.velvolix.fragments.category

import ae.velvolix.R
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.Button
import android.widget.TextView
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.SECOND
import java.util.Calendar.getInstance
import java.util.Date
import unnamed.AppUtils
import unnamed.ToastUtils

/**
 * A bottom sheet dialog for time selection
 */
class SingleDatePickerFragment : BottomSheetDialogFragment() {
    /**
     * While this is null, the done button does nothing, not even dismiss.
     */
    private var onDateSelected: ((Date) -> Unit)? = null

    /**
     * Number of days after minDate used as the picker's upper bound when isKsa is false.
     */
    private var maxDays = 7
    private var sevenDayFlag = 0

    /**
     * Returns a new Date moved by Calendar arithmetic, so day and month rollovers are handled, and
     * negative hours move backwards.
     */
    fun addHours(date: Date, hours: Int): Date {
        val calendar = getInstance()
        calendar.time = date
        calendar.add(HOUR_OF_DAY, hours)
        return calendar.time
    }

    var timeLabel: TextView? = null
    var picker: SingleDateAndTimePicker? = null

    var label: String? = null
    var minDate: Date? = null
    var selectedDate: Date? = null
    var maxDate: Date? = null
    var isKsa = false
    /**
     * When selectDate is null, the starting selection falls back to minDate, and checkNotNull
     * throws IllegalStateException if both are null.
     */
    fun setup(isKsa: Boolean, label: String?, minDate: Date?, selectDate: Date?) {
        this.isKsa = isKsa
        this.label = label
        this.minDate = minDate
        if (selectDate == null) {
            checkNotNull(minDate) { "selectDate is null" }
            selectedDate = minDate
        } else {
            selectedDate = selectDate
        }
    }

    /**
     * False whenever minDate is null, otherwise true only for a selection on or after minDate.
     */
    private val isValidRange: Boolean
        get() = minDate?.let { selectedDate!! >= it } ?: false

    fun setOnDateSelected(ri: ((Date) -> Unit)?) {
        this.onDateSelected = ri
    }

    fun setMaxDays(maxDay: Int) {
        maxDays = maxDay
        sevenDayFlag = if (maxDay == 7) 1 else 0
    }

    var doneButton: Button? = null
    var cancelButton: Button? = null


    fun setMaxDate2(date: Date?) {
        this.maxDate = date
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clamps each scrolled value into the bounds: with minDate 09:00, a scroll to 08:30 stores
        // 09:00. The upper clamp uses only the maxDate field set through setMaxDate2.
        picker!!.addOnDateChangedListener { s: String?, date: Date ->
            var value = date
            if (minDate != null && minDate!!.after(date)) {
                value = minDate!!
            } else if (null != maxDate && maxDate!!.before(date)) {
                value = maxDate!!
            }
            selectedDate = value
        }
        // Confirmation runs 200 ms after the tap, through a Handler on the current thread's
        // looper.
        doneButton!!.setOnClickListener { view: View? ->
            Handler().postDelayed(
                { confirmSelection() },
                200
            )
        }
        cancelButton!!.setOnClickListener { view: View? -> dismiss() }

        if (!TextUtils.isEmpty(label)) timeLabel!!.text = label
        val calendar = getInstance()
        // With no minimum given, the current moment becomes the minimum, so isValidRange can pass
        // later.
        if (minDate == null) minDate = Date()
        calendar.time = minDate
        picker!!.setMinDate(minDate)
        // Outside KSA mode the upper bound is minDate plus maxDays. For example, Monday 10:00:45
        // with maxDays 7 gives next Monday 10:00:00. This bound goes only to the picker, not to
        // maxDate.
        if (!isKsa) {
            calendar.add(DAY_OF_YEAR, maxDays)
            calendar[SECOND] = 0
            calendar[MILLISECOND] = 0
            picker!!.setMaxDate(calendar.time)
        } else {
            if (null != maxDate) picker!!.setMaxDate(maxDate!!)
        }
        // The default date and today text are applied once, after the first layout pass.
        picker!!.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // the picker will be ready after the view is laid out
                    picker!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    picker!!.setDefaultDate(selectedDate)
                    picker!!.setTodayText(
                        AppUtils.format(selectedDate)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.single_date_picker_fragment, container, false)
        doneButton = view.findViewById(R.id.btn_done)
        cancelButton = view.findViewById(R.id.btn_cancel)

        timeLabel = view.findViewById(R.id.tv_time_picker_label)
        picker = view.findViewById(R.id.single_day_picker)
        picker!!.setStepMinutes(1)
        // Back presses and outside taps do not close the sheet, so only the two buttons do.
        isCancelable = false
        return view
    }

    /**
     * Calls the callback only for a valid selection and otherwise shows an error toast. Either
     * way, and also after a caught exception, the sheet is dismissed. A null maxDate leaves the
     * upper side open through Long.MAX_VALUE, and the KSA branch checks only the upper bound.
     */
    private fun confirmSelection() {
        if (null != onDateSelected) {
            try {
                if (isValidRange) {
                    if (!isKsa) {
                        val minTImeStamp = if (minDate != null) minDate!!.time else 0L
                        val machTime = if (maxDate != null) maxDate!!.time else Long.MAX_VALUE
                        val selectedDataTimeStamp = selectedDate!!.time
                        if (minTImeStamp <= selectedDataTimeStamp && selectedDataTimeStamp <= machTime) {
                            onDateSelected!!(selectedDate!!)
                        } else {
                            ToastUtils.showError(getString(R.string.err_no_valid_date))
                        }
                    } else {
                        if (maxDate != null && selectedDate!!.after(maxDate)) {
                            ToastUtils.showError(getString(R.string.err_no_valid_date))
                        } else {
                            onDateSelected!!(selectedDate!!)
                        }
                    }
                } else {
                    ToastUtils.showError(getString(R.string.err_no_valid_date))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            dismiss()
        }
    }

    companion object {
        private val TAG = SingleDatePickerFragment::class.java.name

        fun newInstance(): SingleDatePickerFragment {
            return SingleDatePickerFragment()
        }

        fun getTag(): String {
            return TAG
        }
    }
}
