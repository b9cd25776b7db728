// Stand-in for the florent37 SingleDateAndTimePicker view: day, hour and minute wheels kept within a min/max date.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Three wheels: day, hour (0-23) and minute (in steps). The chosen date never leaves
 * [minDate, maxDate]; listeners hear every change the user makes, with the date as shown.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private static final int DAYS_WITHOUT_BOUND = 365;

    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final Calendar selected = Calendar.getInstance();
    private final Calendar firstDay = Calendar.getInstance();
    private Date minDate;
    private Date maxDate;
    private int stepMinutes = 5;
    private String todayText = "Today";

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dayPicker = wheel(context, 2f);
        hourPicker = wheel(context, 1f);
        minutePicker = wheel(context, 1f);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        rebuildMinutes();
        rebuildDays();
        showSelected();
        NumberPicker.OnValueChangeListener onWheel = (picker, oldValue, newValue) -> onWheelsMoved();
        dayPicker.setOnValueChangedListener(onWheel);
        hourPicker.setOnValueChangedListener(onWheel);
        minutePicker.setOnValueChangedListener(onWheel);
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnDateChangedListener(OnDateChangedListener listener) {
        listeners.remove(listener);
    }

    /** Minutes move in this step (1-30); the shown minute is rounded down to it. */
    public void setStepMinutes(int minutes) {
        stepMinutes = Math.max(1, Math.min(30, minutes));
        rebuildMinutes();
        showSelected();
    }

    public void setMinDate(Date date) {
        minDate = date == null ? null : new Date(date.getTime());
        rebuildDays();
        clamp();
        showSelected();
    }

    public void setMaxDate(Date date) {
        maxDate = date == null ? null : new Date(date.getTime());
        rebuildDays();
        clamp();
        showSelected();
    }

    /** Puts the wheels on this date (kept within the bounds) without telling the listeners. */
    public void setDefaultDate(Date date) {
        if (date == null) {
            return;
        }
        selected.setTime(date);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        rebuildDays();
        clamp();
        showSelected();
    }

    /** The label of today's row on the day wheel. */
    public void setTodayText(String text) {
        todayText = text != null ? text : "Today";
        rebuildDays();
        showSelected();
    }

    public Date getDate() {
        return selected.getTime();
    }

    private void onWheelsMoved() {
        Calendar day = (Calendar) firstDay.clone();
        day.add(Calendar.DAY_OF_YEAR, dayPicker.getValue());
        selected.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
                hourPicker.getValue(), minutePicker.getValue() * stepMinutes, 0);
        selected.set(Calendar.MILLISECOND, 0);
        if (clamp()) {
            showSelected();
        }
        Date date = getDate();
        String displayed = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault()).format(date);
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDateChanged(displayed, date);
        }
    }

    /** Pulls the selection into the bounds; true if it moved. */
    private boolean clamp() {
        long time = selected.getTimeInMillis();
        if (minDate != null && time < minDate.getTime()) {
            selected.setTime(minDate);
            return true;
        }
        if (maxDate != null && time > maxDate.getTime()) {
            selected.setTime(maxDate);
            return true;
        }
        return false;
    }

    private void rebuildDays() {
        Calendar start;
        Calendar end;
        if (minDate != null) {
            start = midnight(minDate);
            end = maxDate != null ? midnight(maxDate) : plusDays(start, DAYS_WITHOUT_BOUND);
        } else if (maxDate != null) {
            end = midnight(maxDate);
            start = plusDays(end, -DAYS_WITHOUT_BOUND);
        } else {
            start = plusDays(midnight(selected.getTime()), -DAYS_WITHOUT_BOUND);
            end = plusDays(start, 2 * DAYS_WITHOUT_BOUND);
        }
        if (end.before(start)) {
            end = (Calendar) start.clone();
        }
        firstDay.setTimeInMillis(start.getTimeInMillis());
        List<String> labels = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        Calendar today = midnight(new Date());
        for (Calendar day = (Calendar) start.clone(); !day.after(end); day.add(Calendar.DAY_OF_YEAR, 1)) {
            labels.add(sameDay(day, today) ? todayText : format.format(day.getTime()));
        }
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(labels.size() - 1);
        dayPicker.setDisplayedValues(labels.toArray(new String[0]));
    }

    private void rebuildMinutes() {
        int slots = (59 / stepMinutes) + 1;
        String[] labels = new String[slots];
        for (int i = 0; i < slots; i++) {
            labels[i] = String.format(Locale.getDefault(), "%02d", i * stepMinutes);
        }
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(slots - 1);
        minutePicker.setDisplayedValues(labels);
    }

    private void showSelected() {
        Calendar day = midnight(selected.getTime());
        long days = Math.round((day.getTimeInMillis() - firstDay.getTimeInMillis()) / 86_400_000d);
        dayPicker.setValue((int) Math.max(dayPicker.getMinValue(), Math.min(dayPicker.getMaxValue(), days)));
        hourPicker.setValue(selected.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(Math.min(minutePicker.getMaxValue(), selected.get(Calendar.MINUTE) / stepMinutes));
    }

    private NumberPicker wheel(Context context, float weight) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    private static Calendar midnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar plusDays(Calendar from, int days) {
        Calendar calendar = (Calendar) from.clone();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
