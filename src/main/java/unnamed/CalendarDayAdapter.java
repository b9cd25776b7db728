/*
 * Declares a count, a lookup by position and a reverse lookup by CalendarDay.
 */
package unnamed;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface CalendarDayAdapter {
    int getCount();
    CalendarDay getItem(int position);
    int indexOf(CalendarDay day);
}
