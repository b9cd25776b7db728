package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cancel handler that passes the cancellation cause, possibly null, to the wrapped callback.
 */
public final class InvokeOnCancel extends CancelHandlerBase {
    @NotNull
    public final Callback1<Throwable, UnitResult> handler;

    public InvokeOnCancel(@NotNull Callback1<? super Throwable, UnitResult> handler) {
        super();
        this.handler = (Callback1<Throwable, UnitResult>) handler;
    }

    @Override
    public void handle(@Nullable Throwable cause) {
        this.handler.invoke(cause);
    }

    @Override
    public Object invoke(Object p1) {
        this.handle((Throwable)p1);
        return UnitResult.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "InvokeOnCancel[" + Debug.classSimpleName((Object)this.handler) + '@' + Debug.hexAddress((Object)this) + ']';
    }
}
