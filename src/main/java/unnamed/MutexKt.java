package unnamed;

import kotlinx.coroutines.sync.MutexImpl;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.internal.Symbol;

public final class MutexKt {
    @NotNull
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");

    @NotNull
    public static final Mutex createMutex(boolean z) {
        return new MutexImpl(z);
    }

    // Default-argument bridge: bit 0 of the mask selects the default value of z.
    public static Mutex createMutex$default(boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        return createMutex(z);
    }

    public static final Symbol getNoOwner() {
        return NO_OWNER;
    }

    @NotNull
    public static final Symbol ALREADY_LOCKED_BY_OWNER = new Symbol("ALREADY_LOCKED_BY_OWNER");
}
