/*
 * Adds the mutability flag that the running Android version accepts, then builds activity
 * PendingIntents with the result.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntentFlags {
    public static int withMutabilityFlag(boolean mutable, int flags) {
        if (mutable) {
            // FLAG_MUTABLE is added only on API 31 (S) and above, and FLAG_IMMUTABLE only on API
            // 23 (M) and above. On older versions the flags pass through unchanged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                return flags;
            }
            return flags | PendingIntent.FLAG_MUTABLE;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return flags;
        } else {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
    }

    public static PendingIntent getActivityPendingIntent(Context context, int requestCode, Intent intent, int flags, boolean mutable) {
        return PendingIntent.getActivity(context, requestCode, intent, withMutabilityFlag(mutable, flags));
    }
}
