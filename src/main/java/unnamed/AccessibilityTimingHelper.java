package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import j$.time.Duration;
import j$.time.TimeConversions;

public final class AccessibilityTimingHelper {
  public static void setContentChangeDelay(AccessibilityNodeInfo info, Duration delay) {
    // Converts the j$ Duration to the platform Duration the node API expects.
    info.setMinDurationBetweenContentChanges(TimeConversions.convert(delay));
  }
}
