/*
 * Executor that can also report whether it is currently busy.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
    boolean isBusy();
}
