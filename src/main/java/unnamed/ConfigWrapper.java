/*
 * Holds a single UiState in a final field set once by the constructor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ConfigWrapper {
    @NotNull
    public final UiState config;

    public ConfigWrapper(@NotNull UiState config) {
        this.config = config;
    }
}
