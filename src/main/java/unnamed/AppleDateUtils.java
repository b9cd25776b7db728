/*
 * Converts a Date to seconds counted from 1904 and back; milliseconds are dropped, so 1500 ms
 * after 1970 maps to 2082844801.
 */
package unnamed;

import java.util.Date;

public class AppleDateUtils {

    public static long toNsTime(Date date) {
        long unixTime = date.getTime();
        return unixTime / 1000 + 2082844800; // seconds between January 1, 1904 and January 1, 1970
    }

    public static Date fromNsTime(long nsTime) {
        long unixTime = (nsTime - 2082844800) * 1000;
        return new Date(unixTime);
    }
}
