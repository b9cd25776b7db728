package unnamed;

import kotlin.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CompletedWithCancellation;

public final class po {
    @NotNull
    public static final <T> Object a(@Nullable Object obj, @NotNull Continuation<? super T> resumable) {
        if (obj instanceof CompletedExceptionally) {
            Result.Companion companion = Result.Companion;
            return kotlin.ResultKt.createFailure(((CompletedExceptionally) obj).cause);
        }
        return obj;
    }

    @Nullable
    public static final <T> Object b(@NotNull Object obj, @NotNull CancellableContinuation<?> caller) {
        Throwable failure = (obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null);
        // The reverse mapping: a failed Result becomes CompletedExceptionally, and a success value
        // is returned unchanged.
        return failure != null ? new CompletedExceptionally(failure, false, 2, null) : obj;
    }

    public static Object d(Object obj, Function1 callback1, int i, Object obj2) {
        // Bit 1 of i marks the callback as omitted, and it then defaults to null.
        if ((i & 1) != 0) {
            callback1 = null;
        }
        return c(obj, callback1);
    }

    @Nullable
    public static final <T> Object c(@NotNull Object obj, @Nullable Function1<? super Throwable, Unit> callback1) {
        Object state;
        Throwable failure = (obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null);
        if (failure != null) {
            state = new CompletedExceptionally(failure, false, 2, null);
        } else {
            state = obj;
            // A success value is wrapped only when a callback is given.
            if (callback1 != null) {
                state = new CompletedWithCancellation(obj, callback1);
            }
        }
        return state;
    }
}
