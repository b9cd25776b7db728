/*
 * Answers whether the current call runs on the main thread, by asking the shared ArchTaskExecutor
 * instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import androidx.arch.core.executor.ArchTaskExecutor;

public final class AdvancedModeUtils {

    @SuppressLint(value = {"RestrictedApi"})
    public static final boolean isAdvancedModeEnabled() {
        ArchTaskExecutor taskExecutor = ArchTaskExecutor.getInstance();
        return taskExecutor.isMainThread();
    }
}
