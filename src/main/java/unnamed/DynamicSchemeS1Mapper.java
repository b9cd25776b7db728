/*
 * Adapts a MaterialDynamicColors instance into a java.util.Function that takes a DynamicScheme and
 * returns MaterialDynamicColors.S1 for it; andThen and compose only defer to the interface
 * defaults.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class DynamicSchemeS1Mapper implements Function {
   public final MaterialDynamicColors colors;

   public DynamicSchemeS1Mapper(MaterialDynamicColors colors) {
      this.colors = colors;
   }

   public Function andThen(Function function) {
      return Function.super.andThen(function);
   }

   @Override
   public final Object apply(Object dynamicScheme) {
      // The argument must be a DynamicScheme, or the cast throws ClassCastException.
      return MaterialDynamicColors.S1(this.colors, (DynamicScheme)dynamicScheme);
   }

   public Function compose(Function function) {
      return Function.super.compose(function);
   }
}
