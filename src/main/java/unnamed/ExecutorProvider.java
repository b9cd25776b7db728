package unnamed;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the executor to run work on; implementations must never return null.
 */
public interface ExecutorProvider {
    @NotNull
    Executor getExecutor();
}
