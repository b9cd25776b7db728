/*
 * Supplies the main-thread executor and a serial task executor, and runs tasks through
 * executeTask.
 */
package unnamed;

import java.util.concurrent.Executor;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

public interface WorkTaskExecutor {
    Executor getMainThreadExecutor();

    SerialExecutor getSerialTaskExecutor();

    void executeTask(Runnable runnable);
}
