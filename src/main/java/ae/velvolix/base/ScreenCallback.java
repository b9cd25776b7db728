package ae.velvolix.base;

import android.location.Location;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implemented by screens that report a name and may consume the back press. Location updates are a
 * no-op unless overridden.
 */
public interface ScreenCallback {
    /**
     * The name of the implementing screen
     * @return The screen name
     */
    @NotNull
    String getScreenName();

    /**
     * Handle the back button
     *
     * @return true if handled, false otherwise
     */
    boolean onBackPressed();

    /**
     * Default implementations
     */
    final class Defaults {
        /**
         * Location updates; ignored by default
         *
         * @param location location info
         */
        public static void onLocationChanged(@NotNull ScreenCallback screenCallback, @Nullable Location location) {
        }
    }
}
