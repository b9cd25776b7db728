/*
 * Sends an uncaught coroutine exception to the ErrorHandler found in the context. If no handler is
 * present, or if the handler itself throws, it falls back to the kotlinx default handling, and in
 * the throwing case both exceptions are kept.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

public final class CoroutineExceptionHandling {
    public static final void handleUncaught(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        try {
            ErrorHandler handler = context.get(ErrorHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable throwable) {
            // The default path receives a wrapper whose cause is the handler's throwable, with the
            // original exception attached as suppressed.
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, combineExceptions(exception, throwable));
            return;
        }

        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }

    @NotNull
    public static final Throwable combineExceptions(@NotNull Throwable originalException, @NotNull Throwable thrownException) {
        // This identity check keeps an exception from being wrapped in itself when the handler
        // rethrew the same object.
        if (originalException == thrownException) {
            return originalException;
        } else {
            RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
            ExceptionsKt.addSuppressed(runtimeException, originalException);
            return runtimeException;
        }
    }
}
