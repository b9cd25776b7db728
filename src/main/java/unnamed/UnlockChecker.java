package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public class UnlockChecker {

    /**
     * Kept in its own class so UserManager.isUserUnlocked is only referenced on API 24 or later.
     */
    public static class Api24Helper {
        public static boolean isUserUnlocked(Context context) {
            return context.getSystemService(UserManager.class).isUserUnlocked();
        }
    }

    // Before API 24 there is no locked user state, so the user counts as unlocked.
    public static boolean isUnlocked(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Api24Helper.isUserUnlocked(context);
        }
        return true;
    }
}
