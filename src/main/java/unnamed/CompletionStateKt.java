/*
 * Converts between coroutine completion states and kotlin.Result values. recoverResult turns a
 * stored CompletedExceptionally state back into a Result failure that carries its cause. The two
 * toState variants go the other way: a Result.Failure becomes a CompletedExceptionally, and a
 * success value is kept as it is. The variant that takes a Function1 also wraps a success value
 * with its cancellation callback. toState$default lets a caller omit that callback.
 */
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
    public static final <T> Object recoverResult(@Nullable Object state, @NotNull Continuation<? super T> resumable) {
        // Only CompletedExceptionally is unwrapped, into a failure that holds its cause. Every
        // other state, null included, is returned unchanged as the success value.
        if (state instanceof CompletedExceptionally) {
            return kotlin.ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    @Nullable
    public static final <T> Object toState(@NotNull Object result, @NotNull CancellableContinuation<?> caller) {
        // A Result.Failure yields its exception. Any other object, null included, counts as a
        // success.
        Throwable failure = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        return failure != null ? new CompletedExceptionally(failure, false, 2, null) : result;
    }

    public static Object toState$default(Object result, Function1 onCancellation, int mask, Object unused) {
        // Bit 1 of mask marks the callback as omitted, and it then defaults to null.
        if ((mask & 1) != 0) {
            onCancellation = null;
        }
        return toState(result, onCancellation);
    }

    @Nullable
    public static final <T> Object toState(@NotNull Object result, @Nullable Function1<? super Throwable, Unit> onCancellation) {
        Object state;
        Throwable failure = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (failure != null) {
            state = new CompletedExceptionally(failure, false, 2, null);
        } else {
            state = result;
            // A callback is attached only on success. For a failure, onCancellation is dropped and
            // the state is a plain CompletedExceptionally.
            if (onCancellation != null) {
                state = new CompletedWithCancellation(result, onCancellation);
            }
        }
        return state;
    }
}
