/*
 * Unwraps an Outcome by throwing the exception held by a FailedOutcome exactly as it is, checked
 * exceptions included. Any other outcome returns normally.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DeferredUnwrapKt {
   public static final void throwOnFailure(@NotNull Outcome<?, ?> outcome) {
      try {
         if (outcome instanceof FailedOutcome) {
            throw ((FailedOutcome) outcome).exception;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to the inferred T lets a checked Throwable escape without being
      // declared or wrapped.
      throw (T) thrown;
   }
}
