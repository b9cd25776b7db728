package unnamed;

import kotlin.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CompletedWithCancellation;

public final class CompletionStateKt {
    @NotNull
    public static final <T> Object recoverResult(@Nullable Object obj, @NotNull Continuation<? super T> resumable) {
        if (obj instanceof CompletedExceptionally) {
            return kotlin.ResultKt.createFailure(((CompletedExceptionally) obj).cause);
        }
        return obj;
    }

    @Nullable
    public static final <T> Object toState(@NotNull Object obj, @NotNull CancellableContinuation<?> caller) {
        Throwable failure = (obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null);
        // The reverse mapping: a failed Result becomes CompletedExceptionally, and a success value
        // is returned unchanged.
        return failure != null ? new CompletedExceptionally(failure, false, 2, null) : obj;
    }

    public static Object toState$default(Object obj, Function1 onCancellation, int mask, Object unused) {
        // Bit 1 of mask marks the callback as omitted, and it then defaults to null.
        if ((mask & 1) != 0) {
            onCancellation = null;
        }
        return toState(obj, onCancellation);
    }

    @Nullable
    public static final <T> Object toState(@NotNull Object obj, @Nullable Function1<? super Throwable, Unit> onCancellation) {
        Object state;
        Throwable failure = (obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null);
        if (failure != null) {
            state = new CompletedExceptionally(failure, false, 2, null);
        } else {
            state = obj;
            // A success value is wrapped only when a callback is given.
            if (onCancellation != null) {
                state = new CompletedWithCancellation(obj, onCancellation);
            }
        }
        return state;
    }
}
