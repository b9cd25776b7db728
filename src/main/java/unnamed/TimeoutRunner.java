/*
 * Runs a block on the shared executor and waits at most a given number of milliseconds, returning
 * a Kotlin Result value: the block's return value on success, or a failure holding the exception
 * raised while submitting or waiting. The worker records its thread in an AtomicReference, so that
 * on timeout the caller can capture that thread's current stack and wrap it with the
 * TimeoutException. With cancelOnTimeout the future is cancelled after any failure, and the worker
 * is interrupted when interruptible is set.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

/**
 * Utility that runs a function with an optional timeout and
 * returns a [Result] containing either the function result or timeout exception.
 */
public abstract class TimeoutRunner {
    public static final Object runWithTimeout(long timeoutMillis, boolean cancelOnTimeout, boolean interruptible, Function0 block) {
        // A non-positive timeout with cancellation requested fails at once with an empty stack
        // trace, without submitting the block.
        if (cancelOnTimeout && timeoutMillis <= 0) {
            TimeoutException t = new TimeoutException();
            List<StackTraceElement> log = CollectionsKt.emptyList();
            return kotlin.ResultKt.createFailure(new com.zalmeza.android.fpjs_pro_internal.c1(log, t));
        }

        // Set by the worker when it starts; it stays null if the task had not begun running when
        // the timeout hit, and then no stack is captured.
        AtomicReference<Thread> threadRef = new AtomicReference<>(null);

        Boolean flagValue = (Boolean) ThreadLocalHolder.flag.get();

        Object submitted;
        try {
            // Submission itself can throw, e.g. when the executor rejects the task, and that error
            // becomes the returned failure.
            Future future = SharedExecutor.executor.submit(() -> runWithThreadTracking(interruptible, threadRef, block));
            submitted = future;
        } catch (Throwable e) {
            submitted = kotlin.ResultKt.createFailure(e);
        }
        Throwable throwable = (submitted instanceof Result.Failure ? ((Result.Failure) submitted).exception : null);
        if (throwable == null) {
            Future future = (Future) submitted;
            Object outcome;
            try {
                // Any exception from get becomes a failure: TimeoutException on timeout,
                // ExecutionException when the block threw, InterruptedException if this thread is
                // interrupted.
                outcome = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                outcome = kotlin.ResultKt.createFailure(e);
            }

            Throwable failure = (outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null);
            if (failure != null) {
                try {
                    // Non-timeout failures are rethrown only to be caught below, leaving the same
                    // exception in outcome.
                    if (!(failure instanceof TimeoutException)) {
                        throw failure;
                    }

                    TimeoutException t = (TimeoutException) failure;
                    Thread thread = threadRef.get();
                    List stackTrace;
                    if (thread != null) {
                        // The stack is read while the worker may still be running, so it shows
                        // where the block was when time ran out.
                        StackTraceElement[] stack = thread.getStackTrace();
                        if (stack != null) {
                            stackTrace = ArrayUtils.asList(stack);
                        } else {
                            stackTrace = null;
                        }
                    } else {
                        stackTrace = null;
                    }

                    throw new com.zalmeza.android.fpjs_pro_internal.c1(stackTrace, t);
                } catch (Throwable e) {
                    outcome = kotlin.ResultKt.createFailure(e);
                }
            }

            // Any failure, not only a timeout, cancels the task when cancelOnTimeout is set; an
            // error from cancel is discarded.
            if ((outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null) != null && cancelOnTimeout) { // cancel the task
                try {
                    future.cancel(interruptible);
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
            }
            return outcome;
        } else {
            return kotlin.ResultKt.createFailure(throwable);
        }
    }

    public static Object runWithDefaultTimeout(Function0 block) {
        // Defaults are one second, cancel on timeout, and interrupt the worker when cancelling.
        return runWithTimeout(1000L, true, true, block);
    }

    public static final Object runWithThreadTracking(boolean interruptible, AtomicReference<Thread> threadRef, Function0 block) {
        if (interruptible) {
            // Marks the worker thread as interruptible for code that reads ThreadLocalHolder.flag
            // during the block.
            ThreadLocalHolder.flag.set(Boolean.TRUE);
        }
        threadRef.set(Thread.currentThread());

        Object result;
        try {
            result = block.invoke();
        } finally {
            // The flag is removed in finally because executor threads are reused, and a stale TRUE
            // would carry over into the next task.
            ThreadLocalHolder.flag.remove();
        }

        return result;
    }
}
