/*
 * Registered from the application's onCreate, these callbacks act only in onActivityCreated,
 * before any screen content is laid out. Activities whose class name matches one of the listed
 * substrings get their window set to fit inside the system bars, a listener that pads the decor
 * view by the system-bar insets, and fixed bar icon colours. Every other callback only checks that
 * its arguments are non-null.
 */
package ae.velvolix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * ActivityLifecycleCallbacks that configure window insets handling for activities
 * whose class names contain "jaltezo", "sumsub", "SNS" or "GoSell".
 */
public final class EdgeToEdgeCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // The third argument makes each match case-insensitive, and the name is fully qualified,
        // so a package segment counts too; for example, any class whose name contains "sns" in any
        // case matches.
        if (StringsKt.contains(activity.getClass().getName(), "jaltezo", true)
                || StringsKt.contains(activity.getClass().getName(), "sumsub", true)
                || StringsKt.contains(activity.getClass().getName(), "SNS", true)
                || StringsKt.contains(activity.getClass().getName(), "GoSell", true)) {

            // With decor fitting turned on, the window keeps content out from under the status and
            // navigation bars.
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), true);
            // The listener runs whenever insets change, such as on rotation, so the padding
            // follows the current bar sizes.
            ViewCompat.setOnApplyWindowInsetsListener(activity.getWindow().getDecorView(),
                    (v, insets) -> applyInsetsPadding(v, insets));
            WindowInsetsControllerCompat controller =
                    new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
            // False asks for status bar icons suited to a dark bar, while true on the next line
            // asks for dark navigation bar icons on a light bar.
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(true);
        }
    }

    /**
     * Any padding the view already had is replaced, not added to: bar insets of 63 at the top and
     * 48 at the bottom give padding (0, 63, 0, 48). Returning the insets unchanged leaves them
     * unconsumed, so child views still receive them.
     */
    public static final WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(insets, "insets");

        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");

        // Apply the insets as the view's padding
        view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
        );

        return insets;
    }

    /**
     * The remaining callbacks do nothing beyond the null check, which throws if the activity is
     * null.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
