/*
 * Function that maps a DynamicScheme to MaterialDynamicColors.C0 called with the stored colors.
 * apply casts its raw argument, so a value that is not a DynamicScheme throws ClassCastException.
 * andThen and compose simply use the interface defaults.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class PrimaryColorMapper implements Function {
    public final MaterialDynamicColors colors;

    public PrimaryColorMapper(MaterialDynamicColors materialDynamicColors) {
        colors = materialDynamicColors;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.C0(colors, (DynamicScheme) obj);
    }

    @Override
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
