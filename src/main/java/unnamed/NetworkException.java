package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NetworkException extends AppException {
   /**
    * The message is kept as given; the default text comes only from the mask constructor.
    */
   public NetworkException(@NotNull String message) {
      super(null, message, 1, null);
   }

   // Default-argument constructor: bit 0 of the mask selects the default message
   public NetworkException(String message, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? "Network error. Check your connection or the endpoint URL" : message);
   }
}
