package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton Dispatchers.IO that passes all work to a shared delegate dispatcher.
 */
public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {

    @NotNull
    public static final IoDispatcher INSTANCE;

    @NotNull
    public static final CoroutineDispatcher dispatcher;

    static {
        IoDispatcher ioDispatcher = new IoDispatcher();
        INSTANCE = ioDispatcher;
        // The delegate is configured with the "kotlinx.coroutines.io.parallelism" key and 64.
        dispatcher = DispatcherHolder.INSTANCE.X(hj2.g("kotlinx.coroutines.io.parallelism", y12.c(64, hj2.a()), 0, 0, 12, null));
    }

    @Override
    public void dispatch(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
        dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public void close() {
        // Closing always throws, so the shared instance stays open for every user.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public void execute(@NotNull Runnable runnable) {
        // Plain Executor tasks run with an empty coroutine context.
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    @NotNull
    public String toString() {
        return "Dispatchers.IO";
    }
}
