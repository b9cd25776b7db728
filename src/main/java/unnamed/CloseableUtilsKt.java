/*
 * Closes a possibly null resource after a block, so a failure while closing is attached to an
 * earlier exception instead of replacing it.
 */
package unnamed;

import java.io.Closeable;

import org.jetbrains.annotations.Nullable;

public final class CloseableUtilsKt {
   public static final void closeFinally(@Nullable Closeable closeable, @Nullable Throwable cause) {
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable closeException) {
                  // The original cause stays the primary error, and the close error is only
                  // recorded as suppressed.
                  kotlin.ExceptionsKt.addSuppressed(cause, closeException);
               }
            }

         }
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Rethrows a checked exception without wrapping it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
