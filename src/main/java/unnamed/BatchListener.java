/*
 * Callback receiving WorkItem batches as non-null Iterables, plus an argument-free finished
 * signal.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface BatchListener {
    void onFinished();

    void onBatch(@NotNull Iterable<WorkItem> sequence);
}
