/*
 * Produces ManagedScope objects, either wrapping an existing CoroutineScope or building a default
 * one from the main immediate dispatcher plus a handler from CoroutineExceptionHandler.create;
 * without a main dispatcher the handler is added to an empty context instead.
 */
package unnamed;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineScopesKt {
    @NotNull
    public static final ManagedScope asScope(@NotNull CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return new ManagedScope(scope);
    }

    @NotNull
    public static final ManagedScope createDefaultScope() {
        CoroutineContext dispatcher;

        // Falls back to an empty context when no main dispatcher is available
        try {
            dispatcher = Dispatchers.getMain().getImmediate();
        } catch (NotImplementedError | IllegalStateException e) {
            dispatcher = EmptyCoroutineContext.INSTANCE;
        }

        return new ManagedScope(dispatcher.plus(CoroutineExceptionHandler.create(null, 1, null)));
    }
}
