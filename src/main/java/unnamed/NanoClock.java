package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NanoClock extends u82 {
   @NotNull
   public static final NanoClock INSTANCE = new NanoClock();

   /**
    * Monotonic nanoseconds; only differences between readings are meaningful.
    */
   @Override
   public long a() {
      return System.nanoTime();
   }
}
