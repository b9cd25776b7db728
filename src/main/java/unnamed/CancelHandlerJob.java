package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs the handler on cancellation. The cause passed to it may be null.
 */
public final class CancelHandlerJob extends JobBoundTask {
    @NotNull
    public final Callback1<Throwable, Unit> handler;

    public CancelHandlerJob(@NotNull Callback1<? super Throwable, Unit> handler) {
        this.handler = (Callback1<Throwable, Unit>) handler;
    }

    @Override
    public void onCancellation(@Nullable Throwable cause) {
        this.handler.invoke(cause);
    }

    @Override
    public Object invoke(Object cause) {
        onCancellation((Throwable) cause);
        return Unit.INSTANCE;
    }
}
