/*
 * One page of a MaterialCalendarView: each week row gets seven consecutive day views, the page
 * shows one row (two when the inherited isChineseMode flag is set), and every day is treated as
 * selectable.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Collection;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

@SuppressLint("ViewConstructor")
public class CalendarWeekView extends CalendarPageView {

    public CalendarWeekView(MaterialCalendarView view, CalendarDay firstViewDay, DayOfWeek firstDayOfWeek, boolean showOtherDates) {
        super(view, firstViewDay, firstDayOfWeek, showOtherDates);
    }

    @Override
    public void addWeekToCollection(Collection<CalendarDayView> collection, LocalDate firstDateInWeek) {
        LocalDate date = firstDateInWeek;
        // Seven iterations cover one full week; starting on a Monday, the views span Monday to
        // Sunday.
        for (int i = 0; i < 7; i++) {
            addDayView(collection, date);
            date = date.plusDays(1);
        }
    }

    @Override
    public int getWeekCount() {
        return isChineseMode ? 2 : 1;
    }

    @Override
    public boolean isSelectable(CalendarDay day) {
        // No minimum or maximum date is checked here.
        return true;
    }
}
