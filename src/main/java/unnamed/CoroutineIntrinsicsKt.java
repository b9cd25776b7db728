package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import org.jetbrains.annotations.NotNull;

public class CoroutineIntrinsicsKt extends IntrinsicsKt__IntrinsicsJvmKt {
    @NotNull
    public static Object coroutineSuspended() {
        // Returns the same singleton on every call, so callers can compare it with ==.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
