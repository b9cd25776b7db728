/*
 * Wraps an Android ActivityManager in a holder whose reference is fixed at construction.
 */
package unnamed;

import android.app.ActivityManager;

public final class ActivityManagerHolder
{
    public final ActivityManager activityManager;

    public ActivityManagerHolder(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }
}
