/*
 * Wraps a MaterialDynamicColors instance as a java.util.function.Function that passes it and the
 * given DynamicScheme to MaterialDynamicColors.l. andThen and compose defer to the interface
 * defaults.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class MaterialColorFunction implements Function {
    public final MaterialDynamicColors colors;

    public MaterialColorFunction(MaterialDynamicColors materialDynamicColors) {
        this.colors = materialDynamicColors;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        // Raw Function: the cast throws a ClassCastException for any input that is not a
        // DynamicScheme.
        return MaterialDynamicColors.l(this.colors, (DynamicScheme) obj);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
