/*
 * Extends the lifecycle-providing contract with access to the host's back-press dispatcher.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

import org.jetbrains.annotations.NotNull;

public interface ActivityHost extends LifecycleProvider {
    @NotNull
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
