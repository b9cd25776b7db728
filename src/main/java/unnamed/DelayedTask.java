package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class DelayedTask implements Runnable {
    public long delayMillis;
    public @NotNull SchedulerContext scheduler;

    /**
     * Defaults to a delay of 0 ms on TaskContexts.defaultContext.
     */
    public DelayedTask() {
        this(0L, TaskContexts.defaultContext);
    }

    public DelayedTask(long delayMillis, @NotNull SchedulerContext scheduler) {
        this.delayMillis = delayMillis;
        this.scheduler = scheduler;
    }
}
