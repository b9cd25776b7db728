/*
 * Base for a suspending value emitter: subclasses supply emit for one value and emitAll for an
 * iterator, and collectAll feeds a whole Sequence through emitAll.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.Sequence;

public abstract class ValueEmitter<T> {
   @Nullable
   public abstract Object emit(T value, @NotNull Continuation<? super Unit> $completion);

   @Nullable
   public abstract Object emitAll(@NotNull Iterator<? extends T> iterator, @NotNull Continuation<? super Unit> $completion);

   @Nullable
   public final Object collectAll(@NotNull Sequence<? extends T> sequence, @NotNull Continuation<? super Unit> $completion) {
      Object result = this.emitAll(sequence.iterator(), $completion);
      // If emitAll suspended, the suspend marker is passed up; otherwise completion is reported as
      // Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
