/*
 * Sets a view's transition visibility: on API 28 it uses the inherited ViewTransitionHelper path,
 * and on any other level it calls View.setTransitionVisibility through Api29Impl. A
 * NoSuchMethodError clears canSetTransitionVisibility, after which calls on those levels do
 * nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class TransitionVisibilityImpl extends ViewTransitionHelper {

    /**
     * Static, so it is shared by all instances; once cleared, nothing in this class sets it back
     * to true.
     */
    public static boolean canSetTransitionVisibility = true;

    @SuppressLint("NewApi")
    @Override
    public void setTransitionVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // API 28 uses the inherited implementation
            super.setTransitionVisibility(view, visibility);
        } else if (canSetTransitionVisibility) {
            try {
                Api29Impl.setTransitionVisibility(view, visibility);
            } catch (NoSuchMethodError e) {
                // The platform method is missing; stop trying it
                canSetTransitionVisibility = false;
            }
        }
    }

    public static class Api29Impl {
        public static void setTransitionVisibility(View view, int visibility) {
            view.setTransitionVisibility(visibility);
        }
    }
}
