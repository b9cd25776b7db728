/*
 * Records a failure cause together with a handled flag that concurrent callers can flip at most
 * once. The flag is a volatile int, 0 or 1, read and changed only through one shared field
 * updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.DebugStringsKt;

public class CompletedExceptionally {
    /**
     * The name string must match the volatile int field below, or building the updater fails when
     * the class loads.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled$volatile");
    @NotNull
    public final Throwable cause;
    private volatile int _handled$volatile;

    public CompletedExceptionally(@NotNull Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled$volatile = handled ? 1 : 0;
    }

    /**
     * Bit 2 of the mask set means handled was omitted, so it falls back to false; for example,
     * mask 2 gives handled false.
     */
    public CompletedExceptionally(Throwable cause, boolean handled, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(cause, (i & 2) != 0 ? false : handled);
    }

    public static final AtomicIntegerFieldUpdater getHandledUpdater() {
        return handledUpdater;
    }

    public final boolean isHandled() {
        return getHandledUpdater().get(this) != 0;
    }

    /**
     * Atomically moves the flag from 0 to 1, so only the first caller gets true and later callers
     * get false.
     */
    public final boolean tryHandle() {
        return getHandledUpdater().compareAndSet(this, 0, 1);
    }

    @Override
    @NotNull
    public String toString() {
        return DebugStringsKt.getClassSimpleName(this) + '[' + this.cause + ']';
    }
}
