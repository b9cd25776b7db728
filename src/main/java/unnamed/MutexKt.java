/*
 * Factory for coroutine mutexes, plus two marker symbols. createMutex builds a MutexImpl that may
 * start locked, and createMutex$default fills in unlocked when bit 0 of the mask shows the
 * argument was omitted.
 */
package unnamed;

import kotlinx.coroutines.sync.MutexImpl;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.internal.Symbol;

public final class MutexKt {
    /**
     * getNoOwner returns this same instance, so the marker can be compared by identity.
     */
    @NotNull
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");

    @NotNull
    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }

    // Default-argument bridge: bit 0 of the mask selects the default value of locked.
    public static Mutex createMutex$default(boolean locked, int mask, Object unused) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }

    public static final Symbol getNoOwner() {
        return NO_OWNER;
    }

    @NotNull
    public static final Symbol ALREADY_LOCKED_BY_OWNER = new Symbol("ALREADY_LOCKED_BY_OWNER");
}
