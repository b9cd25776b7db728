/*
 * Contract for receiving an Activity once it is ready for use.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityReady(Activity activity);
}
