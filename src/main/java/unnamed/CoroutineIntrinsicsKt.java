/*
 * Returns the Kotlin marker object a suspending function returns to signal that it has suspended.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

public class CoroutineIntrinsicsKt {
    @NotNull
    public static Object coroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
