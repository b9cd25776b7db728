/*
 * Starts a WindowInsets.Builder from existing insets; that constructor needs API level 30.
 */
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsBuilders {

    public static WindowInsets.Builder createBuilder(
        WindowInsets insets
    ) {
        return new WindowInsets.Builder(insets);
    }
}
