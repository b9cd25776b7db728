/*
 * Provides a single shared coroutine dispatcher, reported as "Dispatchers.IO". It forwards every
 * task to a parallelism-limited view of the unlimited I/O scheduler. It also serves as a plain
 * Executor by dispatching with an empty coroutine context, and it refuses to be closed because it
 * is shared.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.scheduling.UnlimitedIoScheduler;

import org.jetbrains.annotations.NotNull;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {

    @NotNull
    public static final IoDispatcher INSTANCE;

    @NotNull
    public static final CoroutineDispatcher dispatcher;

    static {
        IoDispatcher ioDispatcher = new IoDispatcher();
        INSTANCE = ioDispatcher;
        // The limit is read from the "kotlinx.coroutines.io.parallelism" system property and
        // defaults to the larger of 64 and the processor count: 8 cores gives 64, and 128 cores
        // gives 128.
        dispatcher = UnlimitedIoScheduler.INSTANCE.limitedParallelism(SystemPropsKt.systemProp$default("kotlinx.coroutines.io.parallelism", RangesKt.coerceAtLeast(64, SystemPropsKt.getAVAILABLE_PROCESSORS()), 0, 0, 12, null));
    }

    @Override
    public void dispatch(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
        dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public void execute(@NotNull Runnable runnable) {
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    @NotNull
    public String toString() {
        return "Dispatchers.IO";
    }
}
