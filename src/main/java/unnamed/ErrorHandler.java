/*
 * Defines a coroutine context element that receives an exception together with the context it came
 * from. The nested ErrorKey singleton is the key that finds such a handler in a CoroutineContext.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public interface ErrorHandler extends CoroutineContext.Element {
    /**
     * Key is the same object as ErrorKey.INSTANCE, so a lookup through either one finds the same
     * element.
     */
    @NotNull
    ErrorHandler.ErrorKey Key = ErrorHandler.ErrorKey.INSTANCE;

    void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) throws IllegalAccessException,
            InvocationTargetException;

    public static final class ErrorKey implements CoroutineContext.Key<ErrorHandler> {
        public static final ErrorHandler.ErrorKey INSTANCE;

        static {
            ErrorHandler.ErrorKey key = new ErrorHandler.ErrorKey();
            INSTANCE = key;
        }
    }
}
