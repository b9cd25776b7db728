package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector that throws its stored exception on every emit instead of collecting the value.
 * The exception field must be set before the first emit.
 */
public final class ThrowingCollector implements FlowCollector<Object> {
   @NotNull
   public Throwable exception;

   @Override
   @Nullable
   public Object emit(@Nullable Object value, @NotNull Continuation<? super Unit> continuation) {
      throw rethrow(this.exception);
   }

   // Rethrows a checked exception without wrapping it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
