/*
 * Singleton kotlin.time source whose readings come from System.nanoTime(), a monotonic counter
 * unrelated to wall-clock time.
 */
package unnamed;

import kotlin.time.AbstractLongTimeSource;
import org.jetbrains.annotations.NotNull;

public final class NanoClock extends AbstractLongTimeSource {
   @NotNull
   public static final NanoClock INSTANCE = new NanoClock();

   @Override
   public long read() {
      return System.nanoTime();
   }
}
