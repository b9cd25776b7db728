/*
 * Adapts one MaterialDynamicColors object into a java.util.function.Function that takes a
 * DynamicScheme and returns the result of the static MaterialDynamicColors.K1 call for it.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class ColorSchemeMapper implements Function {
   public final MaterialDynamicColors colors;

   public ColorSchemeMapper(MaterialDynamicColors colors) {
      this.colors = colors;
   }

   public Function andThen(Function function) {
      return Function.super.andThen(function);
   }

   @Override
   public final Object apply(Object scheme) {
      // The cast throws ClassCastException when the argument is not a DynamicScheme.
      return MaterialDynamicColors.K1(this.colors, (DynamicScheme)scheme);
   }

   public Function compose(Function function) {
      return Function.super.compose(function);
   }
}
