package ae.velvolix.utils.sheets;

import ae.velvolix.R;

import android.view.View;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Keeps a month picker and a year picker in step with one Calendar, clamped between a min and max
 * date. Month values are Calendar-based, so January is 0.
 */
public class MonthYearPickerHelper {
    public final NumberPicker monthPicker;
    public final NumberPicker yearPicker;
    public String[] monthNames;
    public int monthCount;
    public Calendar minCalendar;
    public Calendar maxCalendar;
    public OnMonthYearChangeListener listener;

    public Calendar tempCalendar;

    public Calendar currentCalendar;
    public Locale locale;

    public MonthYearPickerHelper(View view) {
        // initialization based on locale
        updateLocale(Locale.getDefault());
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Start from the current date so only the changed field moves; the day of month
                // and time come along unchanged.
                tempCalendar.setTimeInMillis(currentCalendar.getTimeInMillis());
                if (picker == monthPicker) {
                    // The wheel wrapped forward from December to January, so step one month and
                    // let the year roll over instead of going back 11 months.
                    if (oldVal == 11 && newVal == 0) {
                        tempCalendar.add(Calendar.MONTH, 1);
                    } else if (oldVal == 0 && newVal == 11) {
                        // The wheel wrapped backward from January to December, so step back one
                        // month into the previous year.
                        tempCalendar.add(Calendar.MONTH, -1);
                    } else {
                        tempCalendar.add(Calendar.MONTH, newVal - oldVal);
                    }
                } else if (picker == yearPicker) {
                    // Only the year changes; setYearMonth clamps the result if it leaves the
                    // min/max range.
                    tempCalendar.add(Calendar.YEAR, newVal - oldVal);
                } else {
                    throw new IllegalArgumentException();
                }

                // apply changed values capped to min/max
                setYearMonth(
                        tempCalendar.get(Calendar.YEAR),
                        tempCalendar.get(Calendar.MONTH)
                );

                // Update pickers, then notify the listener
                refreshPickers();
                // Runs after refreshPickers so the listener sees the clamped values already shown.
                notifyDateChanged();
            }
        };

        // month
        monthPicker = (NumberPicker) view.findViewById(R.id.month);
        monthPicker.setMinValue(0);
        // Temporary range; refreshPickers replaces it once the min and max dates are set.
        monthPicker.setMaxValue(monthCount - 1);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setOnLongPressUpdateInterval(200L);
        monthPicker.setOnValueChangedListener(changeListener);

        // year
        yearPicker = (NumberPicker) view.findViewById(R.id.year);
        yearPicker.setOnLongPressUpdateInterval(100L);
        yearPicker.setOnValueChangedListener(changeListener);

        // init for year ~ month
        tempCalendar.clear();
        tempCalendar.set(1900, Calendar.JANUARY, 1);
        // The pickers must already be assigned here, since setMinDate and setMaxDate call
        // refreshPickers.
        setMinDate(tempCalendar.getTimeInMillis());

        tempCalendar.clear();
        tempCalendar.set(2100, Calendar.DECEMBER, 31);
        setMaxDate(tempCalendar.getTimeInMillis());

        // set init date to today
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        // Passing null leaves no listener, so setup fires no change callback.
        setDate(
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                null
        );
    }

    /**
     * return month depending on current locale. January is 0!
     */
    public int getMonth() {
        return currentCalendar.get(Calendar.MONTH);
    }

    public int getYear() {
        return currentCalendar.get(Calendar.YEAR);
    }

    public void setDate(
            int year,
            int monthOfYear,
            OnMonthYearChangeListener listener
    ) {
        // The listener is replaced only after the date is applied, and setDate itself never
        // notifies it.
        setYearMonth(year, monthOfYear);
        refreshPickers();
        this.listener = listener;
    }

    /**
     * Notifies registered listener about a change.
     */
    public final void notifyDateChanged() {
        OnMonthYearChangeListener listener = this.listener;
        if (listener != null) {
            listener.onMonthYearChanged(getYear(), getMonth());
        }
    }

    public void updateLocale(Locale locale) {
        if (!locale.equals(this.locale)) {
            this.locale = locale;
        }
        // All four calendars are rebuilt on every call and keep their instants; a null one starts
        // at the current time.
        tempCalendar = copyCalendar(
                tempCalendar,
                locale
        );
        minCalendar = copyCalendar(
                minCalendar,
                locale
        );
        maxCalendar = copyCalendar(
                maxCalendar,
                locale
        );
        currentCalendar = copyCalendar(
                currentCalendar,
                locale
        );
        // Taken from the calendar, e.g. 11 + 1 = 12 for a Gregorian calendar.
        monthCount = tempCalendar.getActualMaximum(Calendar.MONTH) + 1;
        monthNames = new DateFormatSymbols().getShortMonths();
        // Use plain month numbers if the month names are digits
        if (usesDigitMonthNames()) {
            monthNames = new String[monthCount];
            for (int i = 0; i < monthCount; i++) {
                monthNames[i] = String.format("%d", i + 1);
            }
        }
    }

    /**
     * Sets the currentYear and currentMonth and ensures that result is between minDate and maxDate
     */
    public final void setYearMonth(int year, int month) {
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        currentCalendar.set(Calendar.YEAR, year);
        currentCalendar.set(Calendar.MONTH, month);
        currentCalendar.set(Calendar.DAY_OF_MONTH,
                Math.min(day, currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // When clamped, the calendar takes the bound's exact instant, which is what lets
        // refreshPickers detect that it sits on the min or max.
        if (currentCalendar.before(minCalendar)) {
            currentCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
        } else if (currentCalendar.after(maxCalendar)) {
            currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
        }
    }

    /**
     * Sets the max date of Month and Year.
     *
     * @param maxDate max date to be set
     */
    public void setMaxDate(long maxDate) {
        tempCalendar.setTimeInMillis(maxDate);
        // A new max on the same day of the same year as the current max is ignored.
        if (tempCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR) && tempCalendar.get(Calendar.DAY_OF_YEAR) == maxCalendar.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        maxCalendar.setTimeInMillis(maxDate);
        if (currentCalendar.after(maxCalendar)) {
            currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
        }
        refreshPickers();
    }

    /**
     * Sets the min date of Month and Year.
     *
     * @param minDate min date to be set
     */
    public void setMinDate(long minDate) {
        tempCalendar.setTimeInMillis(minDate);
        // A new min on the same day of the same year as the current min is ignored.
        if (tempCalendar.get(Calendar.YEAR) == minCalendar.get(Calendar.YEAR) && tempCalendar.get(Calendar.DAY_OF_YEAR) == minCalendar.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        minCalendar.setTimeInMillis(minDate);
        if (currentCalendar.before(minCalendar)) {
            currentCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
        }
        refreshPickers();
    }

    /**
     * Refreshes the pickers after the min, max or current date changed.
     */
    public final void refreshPickers() {
        // Equality is exact, time included, so only a date clamped onto the min instant hides the
        // months before it.
        if (currentCalendar.equals(minCalendar)) {
            // Displayed values are cleared before the range changes so the old array never has to
            // match the new bounds.
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(currentCalendar.get(Calendar.MONTH));
            monthPicker.setMaxValue(currentCalendar.getActualMaximum(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else if (currentCalendar.equals(maxCalendar)) {
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(currentCalendar.getActualMinimum(Calendar.MONTH));
            monthPicker.setMaxValue(currentCalendar.get(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else {
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setWrapSelectorWheel(true);
        }
        // Show only the month names within the picker's range
        String[] displayedMonthNames =
                Arrays.copyOfRange(monthNames, monthPicker.getMinValue(), monthPicker.getMaxValue() + 1);
        monthPicker.setDisplayedValues(displayedMonthNames);
        yearPicker.setMinValue(minCalendar.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxCalendar.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        // Year first, then month, and only after both ranges are final.
        yearPicker.setValue(currentCalendar.get(Calendar.YEAR));
        monthPicker.setValue(currentCalendar.get(Calendar.MONTH));
    }

    /**
     * Tests whether the month names use digits.
     *
     * @return whether digits are used
     */
    public final boolean usesDigitMonthNames() {
        // Looks only at the first character of the first name; an empty name there throws
        // StringIndexOutOfBoundsException.
        return Character.isDigit(monthNames[0].charAt(0));
    }

    /**
     * Returns a new Calendar in the specific locale with time in milliseconds set to the same as the specified calendar.
     * @param calendar Calendar to copy
     * @param locale Locale to create new Calendar in
     * @return Copied and localized calendar instance
     */
    public final Calendar copyCalendar(Calendar calendar, Locale locale) {
        if (calendar == null) {
            return Calendar.getInstance(locale);
        }
        long millis = calendar.getTimeInMillis();
        // Only the instant is copied; every other setting comes from the locale's default
        // calendar.
        Calendar newCalendar = Calendar.getInstance(locale);
        newCalendar.setTimeInMillis(millis);
        return newCalendar;
    }

    /**
     * The callback used to indicate the user changes the date.
     */
    public interface OnMonthYearChangeListener {
        /**
         * Called upon a date change.
         *
         * @param selectedYear selected year.
         * @param selectedMonth selected month.
         */
        void onMonthYearChanged(int selectedYear, int selectedMonth);
    }
}
