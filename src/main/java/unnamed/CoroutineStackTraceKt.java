/*
 * Builds a synthetic StackTraceElement for a coroutine, reusing the file name and line number from
 * a throwable's top frame.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CoroutineStackTraceKt {
    @NotNull
    public static final String COROUTINE_SUFFIX;

    static {
        COROUTINE_SUFFIX = "_COROUTINE";
    }

    public static final StackTraceElement stackTraceElement(Throwable throwable, String methodName) {
        return createStackTraceElement(throwable, methodName);
    }

    public static final StackTraceElement createStackTraceElement(Throwable throwable, String methodName) {
        // Only frame 0 is read, so an empty stack trace throws ArrayIndexOutOfBoundsException.
        StackTraceElement stackTraceElement = throwable.getStackTrace()[0];
        // For methodName "resume" the class becomes "_COROUTINE.resume" and the method name
        // becomes "_".
        return new StackTraceElement(COROUTINE_SUFFIX + "." + methodName, "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
    }
}
