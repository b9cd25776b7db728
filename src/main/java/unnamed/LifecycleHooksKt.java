/*
 * Static lifecycle hooks that take an observer and a LifecycleProvider; every method body is
 * empty, so calling any of them has no effect.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Empty default implementations of the {@link DefaultLifecycleObserver} hooks.
 */
public final class LifecycleHooksKt {

    /**
     * Neither argument is read here, so a null observer causes no error in these hooks.
     */
    public static void onCreate(DefaultLifecycleObserver observer, @NotNull LifecycleProvider owner) {
    }

    public static void onStart(DefaultLifecycleObserver observer, @NotNull LifecycleProvider owner) {
    }

    public static void onResume(DefaultLifecycleObserver observer, @NotNull LifecycleProvider owner) {
    }

    public static void onPause(DefaultLifecycleObserver observer, @NotNull LifecycleProvider owner) {
    }

    public static void onStop(DefaultLifecycleObserver observer, @NotNull LifecycleProvider owner) {
    }

    public static void onDestroy(DefaultLifecycleObserver observer, @NotNull LifecycleProvider owner) {
    }
}
