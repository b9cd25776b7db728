/*
 * Adapts a MaterialDynamicColors instance to a raw java.util.function.Function. apply casts its
 * argument to DynamicScheme and returns MaterialDynamicColors.h applied to the stored instance and
 * that scheme, while andThen and compose keep the interface defaults.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class ColorSchemeFunction implements Function {
    public final MaterialDynamicColors dynamicColors;

    public ColorSchemeFunction(MaterialDynamicColors materialDynamicColors) {
        this.dynamicColors = materialDynamicColors;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        // Any argument that is not a DynamicScheme makes the cast throw ClassCastException.
        return MaterialDynamicColors.h(this.dynamicColors, (DynamicScheme) obj);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
