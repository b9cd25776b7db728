/*
 * Wraps a cancellation callback as a JobBoundTask: both onCancellation and the function-style
 * invoke pass the cause, which may be null, to the stored handler.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelHandlerJob extends JobBoundTask {
    @NotNull
    public final Function1<Throwable, Unit> handler;

    public CancelHandlerJob(@NotNull Function1<? super Throwable, Unit> handler) {
        // A handler that accepts any supertype of Throwable also accepts every Throwable, so the
        // narrower stored type holds.
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public void onCancellation(@Nullable Throwable cause) {
        this.handler.invoke(cause);
    }

    @Override
    public Object invoke(Object cause) {
        // A non-Throwable argument fails here with ClassCastException; the result is always Unit.
        onCancellation((Throwable) cause);
        return Unit.INSTANCE;
    }
}
