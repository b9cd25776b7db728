// Stand-in for the alhazmy13 hijridatepicker library's Hijri (Umm al-Qura) date dialog (a platform DialogFragment).
package net.alhazmy13.hijridatepicker.date.hijri;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Day, month and year wheels in the Umm al-Qura calendar, limited to the years
 * [minYear, maxYear] and to [minDate, maxDate]. The listener gets the Hijri year, the 0-based
 * Hijri month and the day.
 */
@SuppressWarnings("deprecation")
public class HijriDatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(HijriDatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String KEY_YEAR = "hijri_year";
    private static final String KEY_MONTH = "hijri_month";
    private static final String KEY_DAY = "hijri_day";

    private OnDateSetListener listener;
    private DialogInterface.OnCancelListener cancelListener;
    private int year;
    private int month;
    private int day;
    private int minYear = 1356;
    private int maxYear = 1500;
    private int[] minDate;
    private int[] maxDate;
    private TimeZone timeZone = TimeZone.getDefault();
    private Locale locale = Locale.getDefault();

    private NumberPicker dayPicker;
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;

    public HijriDatePickerDialog() {
        UmmalquraCalendar today = new UmmalquraCalendar();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    public void initialize(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        this.listener = listener;
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    public int getMinYear() {
        return minYear;
    }

    public void setMinYear(int year) {
        minYear = year;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(int year) {
        maxYear = year;
    }

    public void setMinDate(UmmalquraCalendar calendar) {
        minDate = calendar == null ? null : fields(calendar);
    }

    public void setMaxDate(UmmalquraCalendar calendar) {
        maxDate = calendar == null ? null : fields(calendar);
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    public Locale getLocale() {
        return locale;
    }

    /** Month names are shown in this locale. */
    public void setLocale(Locale locale) {
        this.locale = locale == null ? Locale.getDefault() : locale;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(KEY_YEAR, year);
            month = savedInstanceState.getInt(KEY_MONTH, month);
            day = savedInstanceState.getInt(KEY_DAY, day);
        }
        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        dayPicker = wheel(wheels);
        monthPicker = wheel(wheels);
        yearPicker = wheel(wheels);
        NumberPicker.OnValueChangeListener onWheel = (picker, oldValue, newValue) -> {
            readWheels();
            fitWheels();
        };
        dayPicker.setOnValueChangedListener(onWheel);
        monthPicker.setOnValueChangedListener(onWheel);
        yearPicker.setOnValueChangedListener(onWheel);
        fitWheels();
        return new AlertDialog.Builder(getActivity())
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    readWheels();
                    if (listener != null) {
                        listener.onDateSet(this, year, month, day);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, year);
        outState.putInt(KEY_MONTH, month);
        outState.putInt(KEY_DAY, day);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    private void readWheels() {
        year = yearPicker.getValue();
        month = monthPicker.getValue();
        day = dayPicker.getValue();
    }

    /** Clamps the date into the bounds and sets each wheel's range for the chosen year and month. */
    private void fitWheels() {
        int[] low = {minYear, 0, 1};
        int[] high = {maxYear, 11, UmmalquraCalendar.lengthOfMonth(maxYear, 11)};
        if (minDate != null && compare(minDate, low) > 0) {
            low = minDate;
        }
        if (maxDate != null && compare(maxDate, high) < 0) {
            high = maxDate;
        }
        if (compare(low, high) > 0) {
            high = low;
        }
        int[] date = {year, month, Math.min(day, UmmalquraCalendar.lengthOfMonth(year, month))};
        if (compare(date, low) < 0) {
            date = low.clone();
        } else if (compare(date, high) > 0) {
            date = high.clone();
        }
        year = date[0];
        month = date[1];
        day = date[2];

        setRange(yearPicker, low[0], high[0], null);
        int firstMonth = year == low[0] ? low[1] : 0;
        int lastMonth = year == high[0] ? high[1] : 11;
        String[] names = new String[lastMonth - firstMonth + 1];
        UmmalquraCalendar named = new UmmalquraCalendar(year, firstMonth, 1);
        for (int m = firstMonth; m <= lastMonth; m++) {
            named.set(Calendar.MONTH, m);
            String name = named.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
            names[m - firstMonth] = name != null ? name : String.valueOf(m + 1);
        }
        setRange(monthPicker, firstMonth, lastMonth, names);
        boolean lowMonth = year == low[0] && month == low[1];
        boolean highMonth = year == high[0] && month == high[1];
        setRange(dayPicker, lowMonth ? low[2] : 1,
                highMonth ? high[2] : UmmalquraCalendar.lengthOfMonth(year, month), null);
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        dayPicker.setValue(day);
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void setRange(NumberPicker picker, int min, int max, String[] labels) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
    }

    private static int[] fields(UmmalquraCalendar calendar) {
        return new int[] {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }
}
