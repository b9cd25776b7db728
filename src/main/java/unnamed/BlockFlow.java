/*
 * Adapts a suspending block into a Kotlin Flow: each collection runs the stored function with the
 * collector and the continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.AbstractFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class BlockFlow<T> extends AbstractFlow<T> {
    @NotNull
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public BlockFlow(@NotNull Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // The cast drops the wildcard bounds so the block can be stored under the field's concrete
        // type arguments.
        this.block = (Function2) block;
    }

    @Override
    @Nullable
    public Object collectSafely(@NotNull FlowCollector<? super T> flowCollector, @NotNull Continuation<? super Unit> continuation) {
        Object result = this.block.invoke(flowCollector, continuation);
        // If the block suspended, the COROUTINE_SUSPENDED marker is passed up so the caller is
        // resumed later; otherwise the block finished and Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
