package unnamed;

import ae.velvolix.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import androidx.core.content.res.ResourcesCompat;

/**
 * Decorator for the start and end dates of a range.
 *
 * This decorator applies an extra bold font and a white foreground color to the start and end dates.
 */
public final class EdgeDayDecorator implements DayViewDecorator {

    /**
     * The start date of the range.
     */
    @NotNull
    public final CalendarDay startDate;

    /**
     * The end date of the range.
     */
    @NotNull
    public final CalendarDay endDate;

    /**
     * The context used to load the font.
     */
    @NotNull
    public final Context context;

    /**
     * Stores the two edge days and the context as given; none is copied or checked for null here.
     */
    public EdgeDayDecorator(@NotNull CalendarDay startDate, @NotNull CalendarDay endDate, @NotNull Context context) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.context = context;
    }

    /**
     * Decorates the given day with the extra bold font and a white foreground color.
     *
     * @param view the day view to decorate
     */
    @Override
    public void decorate(@NotNull DayViewFacade view) {
        Typeface boldtypeFace = ResourcesCompat.getFont(context, R.font.plus_jakarta_sans_extra_bold);
        // getFont can return null, so a missing font fails here instead of inside the span.
        Objects.requireNonNull(boldtypeFace);
        view.addSpan(new CustomTypefaceSpan(boldtypeFace));
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }

    /**
     * Checks whether the decorator should be applied to the given date.
     *
     * @param day the date to check
     * @return true if the given date is the start or end date, false otherwise
     */
    @Override
    public boolean shouldDecorate(@NotNull CalendarDay day) {
        // Either edge matches. When start equals end, the single day is still decorated once.
        return Objects.equals(day, startDate) || Objects.equals(day, endDate);
    }


}
