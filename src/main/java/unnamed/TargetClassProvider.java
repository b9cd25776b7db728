/*
 * A ModelProvider that also reports a non-null target Class.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TargetClassProvider extends ModelProvider {

    @NotNull
    public Class<?> getTargetClass();
}
