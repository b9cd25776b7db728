/*
 * Appends the shared gj2.b value to the builder and returns that same builder for chaining.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class TextBuilderUtils extends ug2 {
   @NotNull
   public static StringBuilder appendNewline(@NotNull StringBuilder builder) {
      builder.append(gj2.b);
      return builder;
   }
}
