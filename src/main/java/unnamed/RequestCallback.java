/*
 * Callback with two outcomes: onSuccess receives a non-null result, and onError receives a message
 * plus optional details.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestCallback {
    public void onSuccess(@NotNull Object result);
    public void onError(@NotNull String message, @Nullable Object details);
}
