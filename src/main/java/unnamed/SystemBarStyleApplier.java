/*
 * Contract for applying status and navigation bar styles to a window and view, with flags that say
 * whether each bar is dark.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

import org.jetbrains.annotations.NotNull;

public interface SystemBarStyleApplier {
   void apply(@NotNull SystemBarStyle statusBarStyle, @NotNull SystemBarStyle navigationBarStyle, @NotNull Window window, @NotNull View view, boolean statusBarDark, boolean navigationBarDark);
}
