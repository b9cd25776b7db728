/*
 * Helpers that add a suppressed exception through reflection, create a Random, and rethrow
 * throwables unchecked. The nested holder looks up Throwable's addSuppressed and getSuppressed
 * once, in its static initializer, and stores null for either one that is missing. Callers check
 * that field instead of calling the method directly.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThrowableUtils {

    /**
     * Attaches [exception] to [cause] as a suppressed exception when
     * Throwable.addSuppressed is available, otherwise does nothing.
     */
    public void addSuppressedSafely(@NotNull Throwable cause, @NotNull Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");

            Method addMethod = SuppressedMethods.addSuppressedMethod;
            if (addMethod != null) {
                addMethod.invoke(cause, exception);
            }
        } catch (Throwable throwable) {
            // Any failure is rethrown unchanged without being declared, including the
            // InvocationTargetException that reflection wraps around errors from the target.
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    public Random createRandom() {
        return new RandomProvider();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable keeps its own type. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }


    public static final class SuppressedMethods {
        @NotNull
        public static final SuppressedMethods INSTANCE = new SuppressedMethods();
        @Nullable
        public static final Method addSuppressedMethod;
        @Nullable
        public static final Method getSuppressedMethod;

        static {
            // getMethods lists public methods, including inherited ones. The scan runs once, when
            // the holder class is first initialized.
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            Method addSuppressed = null;
            for (Method method : methods) {
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // Only an overload with exactly one Throwable parameter qualifies.
                    // singleOrNull gives null for any other number of parameters.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        addSuppressed = method;
                        break;
                    }
                }
            }

            addSuppressedMethod = addSuppressed;

            Method getSuppressed = null;
            // getSuppressed is matched by name alone, and the first match wins.
            for (Method method : methods) {
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    getSuppressed = method;
                    break;
                }
            }

            getSuppressedMethod = getSuppressed;
        }

    }

}
