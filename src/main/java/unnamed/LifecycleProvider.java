/*
 * Interface for any object that exposes a non-null androidx Lifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import org.jetbrains.annotations.NotNull;

public interface LifecycleProvider {
    @NotNull
    Lifecycle getLifecycle();
}
