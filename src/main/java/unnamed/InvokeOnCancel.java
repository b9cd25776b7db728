/*
 * Cancel handler that forwards the cancellation cause to a wrapped function. invoke, the generic
 * single-argument entry point, casts its argument to Throwable, calls handle, and returns
 * UnitResult.INSTANCE. The cause may be null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function1;

public final class InvokeOnCancel extends CancelHandlerBase {
    @NotNull
    public final Function1<Throwable, UnitResult> handler;

    public InvokeOnCancel(@NotNull Function1<? super Throwable, UnitResult> handler) {
        super();
        this.handler = (Function1<Throwable, UnitResult>) handler;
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
        // Built from the handler's class name and this object's hex address, which helps tell
        // handlers apart in debug output.
        return "InvokeOnCancel[" + Debug.classSimpleName((Object)this.handler) + '@' + Debug.hexAddress((Object)this) + ']';
    }
}
