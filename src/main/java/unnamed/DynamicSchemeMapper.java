/*
 * A raw java.util.function.Function that passes each DynamicScheme to MaterialDynamicColors.B0,
 * together with the colors instance fixed at construction, and returns that result.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class DynamicSchemeMapper implements Function {
    public final MaterialDynamicColors colors;

    public DynamicSchemeMapper(MaterialDynamicColors materialDynamicColors) {
        this.colors = materialDynamicColors;
    }

    public Function andThen(Function function) {
        // andThen and compose delegate to the interface defaults, so chaining works as for any
        // Function.
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        // The cast throws ClassCastException if apply receives anything other than a
        // DynamicScheme.
        return MaterialDynamicColors.B0(this.colors, (DynamicScheme) dynamicScheme);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
