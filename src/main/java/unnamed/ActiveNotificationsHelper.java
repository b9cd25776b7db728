/*
 * Returns the notifications this app currently has posted, typed as a plain Parcelable array.
 */
package unnamed;

import android.app.NotificationManager;
import android.os.Parcelable;

public class ActiveNotificationsHelper {
    public static Parcelable[] getActiveNotifications(NotificationManager manager) {
        return manager.getActiveNotifications();
    }
}
