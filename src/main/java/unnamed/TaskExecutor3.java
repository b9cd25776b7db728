package unnamed;

import java.util.concurrent.Executor;

/**
 * Gives access to the main-thread executor, a serial executor and direct task submission.
 */
public interface TaskExecutor3 {
    Executor getMainThreadExecutor();

    SerialTaskExecutor getSerialTaskExecutor();

    void executeTask(Runnable runnable);
}
