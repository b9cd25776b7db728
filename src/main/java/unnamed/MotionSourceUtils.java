/*
 * True only when every bit of source is set in the event's source; for example, source 6 matches
 * event source 7 but not 5.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionSourceUtils {
   public static boolean hasSource(MotionEvent event, int source) {
      int eventSource = event.getSource();
      return (eventSource & source) == source;
   }
}
