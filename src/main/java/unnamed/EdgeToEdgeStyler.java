/*
 * Lays a window out edge to edge. The decor stops fitting system windows, and the status and
 * navigation bar colors come from the two SystemBarStyle objects, each given its matching dark
 * flag. An InsetsAppearanceController on the window and view then sets the bar appearance. A dark
 * flag also turns light bars off for that bar.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class EdgeToEdgeStyler implements SystemBarStyler {

    @Override
    public void setUp(
        @NotNull SystemBarStyle statusBarStyle,
        @NotNull SystemBarStyle navigationBarStyle,
        @NotNull Window window,
        @NotNull View view,
        boolean statusBarIsDark,
        boolean navigationBarIsDark
    ) {
        Intrinsics.checkNotNullParameter(statusBarStyle, "statusBarStyle");
        Intrinsics.checkNotNullParameter(navigationBarStyle, "navigationBarStyle");
        Intrinsics.checkNotNullParameter(window, "window");
        Intrinsics.checkNotNullParameter(view, "view");
        Window window2 = window;
        WindowCompatHelper.setDecorFitsSystemWindows(window2, false);
        window2.setStatusBarColor(statusBarStyle.e(statusBarIsDark));
        window2.setNavigationBarColor(navigationBarStyle.e(navigationBarIsDark));
        // Contrast enforcement is always off for the status bar; for the navigation bar it is on
        // only when navigationBarStyle.c() returns 0.
        window2.setStatusBarContrastEnforced(false);
        window2.setNavigationBarContrastEnforced(navigationBarStyle.c() == 0);

        InsetsAppearanceController insetsController = new InsetsAppearanceController(window2, view);
        // XOR with true negates the flag, so light bars are requested only when the bar is not
        // dark.
        insetsController.setLightStatusBars(statusBarIsDark ^ true);
        insetsController.setLightNavigationBars(navigationBarIsDark ^ true);
    }
}
