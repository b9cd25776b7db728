/*
 * Wraps the future in an ej and passes it to the continuation's e method.
 */
package unnamed;

import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

public final class FutureUtilsKt {
    public static final void attachFuture(@NotNull jj<?> continuation, @NotNull Future<?> future) {
        continuation.e(new ej(future));
    }
}
