/*
 * Holds a WorkManager logging tag, built once at class load by prefixing the tracker name; getTag
 * returns it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.Logger;

public final class BatteryTrackerTags {
    public static final @NotNull String TAG;

    public static final String getTag() {
        return TAG;
    }

    static {
        String tagWithPrefix = Logger.tagWithPrefix("BatteryChrgTracker");
        // Throws if the library returns null, so TAG keeps its NotNull promise.
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"BatteryChrgTracker\")");
        TAG = tagWithPrefix;
    }
}
