/*
 * Declares how to register and unregister a Consumer of Configuration values; implementations
 * decide when consumers are called.
 */
package unnamed;

import android.content.res.Configuration;

import org.jetbrains.annotations.NotNull;

public interface ConfigurationChangeNotifier {
    void addOnConfigurationChangedListener(@NotNull Consumer<Configuration> consumer);

    void removeOnConfigurationChangedListener(@NotNull Consumer<Configuration> consumer);
}
