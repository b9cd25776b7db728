/*
 * Sets the minimum time the platform waits between content-change accessibility events for the
 * given node.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public final class AccessibilityTimingHelper {
  public static void setContentChangeDelay(AccessibilityNodeInfo info, Duration delay) {
    info.setMinDurationBetweenContentChanges(delay);
  }
}
