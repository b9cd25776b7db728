/*
 * Acts as a completion handler that resumes a suspended continuation once its job finishes,
 * handing over the job's final result: a failure carrying the stored cause if the job completed
 * exceptionally, otherwise the unboxed completion value.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContinuationResumeNode<T> extends JobBoundTask {

    @NotNull
    public final ResumableContinuation<T> continuation;

    public ContinuationResumeNode(@NotNull ResumableContinuation<? super T> continuation) {
        this.continuation = (ResumableContinuation<T>) continuation;
    }

    @Override
    public void resumeOnCompletion(@Nullable Throwable cause) {
        Object state = getJob().getState();
        if (state instanceof CompletedExceptionally) {
            Continuation<T> continuation = this.continuation;
            continuation.resumeWith(ResultKt.createFailure(((CompletedExceptionally) state).cause));
        } else {
            Continuation<T> continuation2 = this.continuation;
            continuation2.resumeWith(CoroutineResultHelpers.unboxState(state));
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is only cast and forwarded, and resumeOnCompletion ignores it: the outcome
        // comes from the job state instead.
        resumeOnCompletion((Throwable) obj);
        return Unit.INSTANCE;
    }
}
