/*
 * AppException built from a required message and an optional second string, passing null as the
 * third argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageException extends AppException {
   public MessageException(@NotNull String str, @Nullable String str2) {
      super(str, str2, null);
   }
}
