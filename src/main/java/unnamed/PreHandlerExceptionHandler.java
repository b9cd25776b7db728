/*
 * Coroutine exception handler that forwards an exception to the thread pre-handler returned by
 * Thread's getUncaughtExceptionPreHandler, and only on API levels 26 and 27. It looks up the
 * method by reflection and caches the result in _preHandler. On other API levels handleException
 * does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineErrorHandler {

    // Holds "this" until the reflective lookup has run, then the looked-up method (or null).
    @Nullable
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(CoroutineErrorHandler.KEY);
        this._preHandler = this;
    }

    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) throws IllegalAccessException,
            InvocationTargetException {
        // O is inclusive and P is exclusive, which leaves API levels 26 and 27 only.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Method method = getPreHandler();
            UncaughtExceptionHandler handler = null;
            // invoke takes a null receiver because the lookup keeps only a static method, and no
            // arguments are passed. A null method, or a result that is not an
            // UncaughtExceptionHandler, skips the forwarding.
            Object preHandler = method != null ? method.invoke(null, (Object[])null) : null;
            if (preHandler instanceof UncaughtExceptionHandler) {
                handler = (UncaughtExceptionHandler)preHandler;
            }

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }

    }

    public final Method getPreHandler() {
        Object preHandler = this._preHandler;
        // Any value other than this, including a cached null from a failed lookup, is returned
        // directly, so a finished lookup is not repeated.
        if (preHandler != this) {
            return (Method)preHandler;
        } else {
            Method method;
            try {
                // Only a public static accessor on Thread is accepted.
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            } catch (Throwable e) {
                // Any failure, such as the method not existing, is treated as having no
                // pre-handler.
                method = null;
            }

            this._preHandler = method;
            return method;
        }
    }
}
