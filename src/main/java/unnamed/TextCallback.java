/*
 * Two-method callback: onClear takes no argument and onText receives a non-null String.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TextCallback {
    void onClear();
    void onText(@NotNull String message);
}
