/*
 * Calendar title formatter that shows a caller-supplied month label, then a space and the year.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

public class MonthLabelFormatter implements TitleFormatter {

    public final CharSequence[] labels;

    public MonthLabelFormatter(CharSequence[] labels){
        if(labels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        // Twelve labels are required because format indexes the array by month.
        if(labels.length < 12){
            throw new IllegalArgumentException("Label array is too short");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        // getMonth is treated as 1-based here, so month 3 reads labels[2], followed by a space and
        // the year digits.
        return new SpannableStringBuilder()
                .append(labels[day.getMonth()-1])
                .append(" ")
                .append(String.valueOf(day.getYear()));
    }
}
