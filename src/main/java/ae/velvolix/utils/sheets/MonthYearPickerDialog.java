package ae.velvolix.utils.sheets;

import ae.velvolix.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends AlertDialog and includes a MonthYearPickerHelper.
 *
 */
public final class MonthYearPickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        MonthYearPickerHelper.OnMonthYearChangeListener {
    /**
     * Bundle keys for the selected year and month; the min and max dates are not saved.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";

    @Nullable
    public final OnDateSetListener callback;
    @NotNull
    public final MonthYearPickerHelper picker;

    /**
     * @param context  the parent context
     * @param themeId  the resource ID of the theme against which to inflate
     *                 this dialog, or `0` to use the parent `context`'s
     *                 default alert dialog theme
     * @param callback how parent is notified.
     * @param year     the initial selected year.
     * @param monthOfYear   the initial selected month.
     */
    @SuppressLint("InflateParams")
    public MonthYearPickerDialog(
            @Nullable Context context,
            int themeId,
            @Nullable OnDateSetListener callback,
            int year,
            int monthOfYear
    ) {
        super(context, themeId);
        this.callback = callback;
        Context themeContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(themeContext);
        // Inflated with no parent because setView attaches the layout to the dialog.
        View dialogView = inflater.inflate(R.layout.month_year_picker, null);
        setView(dialogView);

        // initialize state
        setButton(BUTTON_POSITIVE, themeContext.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, themeContext.getString(android.R.string.cancel), this);
        // The helper needs the inflated view, which must contain the month and year pickers it
        // looks up.
        picker = new MonthYearPickerHelper(dialogView);
        // The dialog registers itself as listener, but the callback fires only from the OK button,
        // not on each scroll.
        picker.setDate(year, monthOfYear, this);
    }

    /**
     * @param context  the parent context
     * @param callback how parent is notified.
     * @param year     the initial selected year.
     * @param monthOfYear   the initial selected month.
     */
    public MonthYearPickerDialog(
            @Nullable Context context,
            @Nullable OnDateSetListener callback,
            int year,
            int monthOfYear
    ) {
        this(context, 0, callback, year, monthOfYear);
    }

    /**
     * Intermediate changes are ignored; the selection is read only when OK is tapped.
     */
    @Override
    public void onMonthYearChanged(int selectedYear, int selectedMonth) {
        // nothing to do here
    }

    /**
     * Sets the max date of Month and Year.
     *
     * @param maxDate max date to be set
     */
    public final void setMaxDate(long maxDate) {
        picker.setMaxDate(maxDate);
    }

    /**
     * Sets the min date of Month and Year.
     *
     * @param minDate min date to be set
     */
    public final void setMinDate(long minDate) {
        picker.setMinDate(minDate);
    }

    /**
     * Notifies the listener, if present, that our "OK" button was tapped.
     */
    @Override
    public void onClick(@NotNull DialogInterface dialog, int which) {
        if (which == BUTTON_NEGATIVE) {
            // Going through cancel() lets any cancel listener set on the dialog run.
            cancel();
        } else if (which == BUTTON_POSITIVE) {
            if (callback != null) {
                // The month is 0-based, as Calendar returns it.
                callback.onDateSet(picker.getYear(), picker.getMonth());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as 0; setDate then clamps the result to the current min and max
        // dates.
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        picker.setDate(year, month, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NotNull
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, picker.getYear());
        state.putInt(MONTH, picker.getMonth());
        return state;
    }

    /**
     * The callback used to indicate the user is done filling in
     * the date (they clicked on the 'Set' button).
     */
    public interface OnDateSetListener {
        /**
         * @param year  the selected year.
         * @param month the selected month (0-11 for compatibility with {Calendar}.
         */
        void onDateSet(int year, int month);
    }
}
