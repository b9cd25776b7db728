/*
 * Tints the day labels of a calendar range: the calendar calls shouldDecorate for each day, and
 * for each match decorate adds a ForegroundColorSpan in the stored color.
 */
package unnamed;

import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public final class DateRangeDecorator implements DayViewDecorator {

    @NotNull
    public final CalendarDay endDate;
    /**
     * A color value rather than a resource id, since it goes straight into ForegroundColorSpan.
     */
    public final int color;

    @NotNull
    public final CalendarDay startDate;

    public DateRangeDecorator(@NotNull CalendarDay startDate, @NotNull CalendarDay endDate, int color) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        this.startDate = startDate;
        this.endDate = endDate;
        this.color = color;
    }

    // Matches only the days strictly between the start and end dates
    @Override
    public boolean shouldDecorate(@NotNull CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        // With start on the 3rd and end on the 6th, the equality checks drop the 3rd and 6th and
        // the range checks drop days outside, leaving the 4th and 5th; if start equals or follows
        // end, no day matches.
        return !Intrinsics.areEqual(day, this.startDate)
                && !Intrinsics.areEqual(day, this.endDate)
                && !day.isBefore(this.startDate)
                && !day.isAfter(this.endDate);
    }

    @Override
    public void decorate(@NotNull DayViewFacade view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.addSpan(new ForegroundColorSpan(this.color));
    }
}
