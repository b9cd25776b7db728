package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Empty default implementations of the {@link LifecycleCallbacks} hooks.
 */
public final class LifecycleHooksKt {

    /**
     * Every hook here is empty. Both arguments are ignored, so calling a hook has no effect.
     */
    public static void onCreate(LifecycleCallbacks observer, @NotNull LifecycleProvider owner) {
    }

    public static void onStart(LifecycleCallbacks observer, @NotNull LifecycleProvider owner) {
    }

    public static void onResume(LifecycleCallbacks observer, @NotNull LifecycleProvider owner) {
    }

    public static void onPause(LifecycleCallbacks observer, @NotNull LifecycleProvider owner) {
    }

    public static void onStop(LifecycleCallbacks observer, @NotNull LifecycleProvider owner) {
    }

    public static void onDestroy(LifecycleCallbacks observer, @NotNull LifecycleProvider owner) {
    }
}
