/*
 * Resumes a continuation while managing thread-context elements, keeping a context and its saved
 * value in a per-thread slot so that afterResume can restore them. The constructor records that
 * pair only when the continuation's interceptor is not a CoroutineDispatcher. afterResume first
 * restores and clears any recorded pair, then resumes the continuation with the thread context
 * updated for it. Afterwards it restores the context unless needsContextRestore reports that the
 * slot was already cleared.
 */
package unnamed;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public final class ThreadLocalDispatchedContinuation<T> extends ScopedCoroutine<T> {
    @NotNull
    public final ThreadLocal<Pair<kotlin.coroutines.CoroutineContext, Object>> threadLocal = new ThreadLocal();
    /**
     * volatile makes the flag visible across threads, but the pair lives in the ThreadLocal, so
     * afterResume finds it only on the thread that stored it.
     */
    private volatile boolean threadLocalIsSet;

    public ThreadLocalDispatchedContinuation(@NotNull kotlin.coroutines.CoroutineContext context, @NotNull Continuation<? super T> continuation) {

        // Adds EmptyContext.INSTANCE only when it is absent, so the element is never present
        // twice.
        super(context.get(EmptyContext.INSTANCE) == null ? context.plus(EmptyContext.INSTANCE) : context, continuation);
        if (!(continuation.getContext().get(kotlin.coroutines.ContinuationInterceptor.Key) instanceof CoroutineDispatcher)) {
            // Updating and then restoring at once captures the value that updateThreadContext
            // produces without leaving it applied.
            Object value = ThreadContextKt.updateThreadContext(context, null);
            ThreadContextKt.restoreThreadContext(context, value);
            setThreadLocalContext(context, value);
        }
    }

    @Override
    public void afterResume(@Nullable Object state) {
        if (this.threadLocalIsSet) {
            Pair pair = (Pair) this.threadLocal.get();
            if (pair != null) {
                ThreadContextKt.restoreThreadContext((kotlin.coroutines.CoroutineContext) pair.getFirst(), pair.getSecond());
            }

            this.threadLocal.remove();
        }

        Object e = ResumeResults.resumeResult(state, this.continuation);
        Continuation oldContinuation = this.continuation;
        kotlin.coroutines.CoroutineContext context = oldContinuation.getContext();
        Object value = ThreadContextKt.updateThreadContext(context, null);
        ThreadLocalDispatchedContinuation oldValue = null;
        // NO_THREAD_ELEMENTS means the context had nothing to update, so no completion lookup is
        // made and the finally block restores nothing of substance.
        if (value != ThreadContextKt.NO_THREAD_ELEMENTS) {
            oldValue = CoroutineContextKt.updateUndispatchedCompletion(oldContinuation, context, value);
        }

        try {
            this.continuation.resumeWith(e);
        } finally {
            if (oldValue == null || oldValue.needsContextRestore()) {
                ThreadContextKt.restoreThreadContext(context, value);
            }

        }
    }

    public final boolean needsContextRestore() {
        // Example: the flag is set and the slot is empty, as after afterResume's first block, so
        // this returns false and the caller skips its restore; the slot is cleared in every case.
        boolean wasCleared = this.threadLocalIsSet && this.threadLocal.get() == null;
        this.threadLocal.remove();
        return !wasCleared;
    }

    public final void setThreadLocalContext(@NotNull kotlin.coroutines.CoroutineContext context, @Nullable Object value) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(PairUtils.of(context, value));
    }
}
