// Stand-in for the Appboy (Braze) SDK's month values used for a date of birth.
package com.appboy.enums;

/** Months in calendar order; the value is the 0-based index used by java.util.Calendar. */
public enum Month {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE,
    JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER;

    public int getValue() {
        return ordinal();
    }

    /** The month for a 0-based Calendar.MONTH value, or null outside 0..11. */
    public static Month getMonth(int calendarMonth) {
        Month[] all = values();
        return calendarMonth >= 0 && calendarMonth < all.length ? all[calendarMonth] : null;
    }
}
