/*
 * Wraps MaterialDynamicColors.P as a java.util.function.Function. apply casts its argument to a
 * DynamicScheme and returns what P gives for the stored colors instance. andThen and compose only
 * forward to the interface defaults.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class DynamicColorMapper2 implements Function {

    public final MaterialDynamicColors colors;

    public DynamicColorMapper2(MaterialDynamicColors colors) {
        this.colors = colors;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object scheme) {
        // An argument that is not a DynamicScheme fails here with a ClassCastException.
        return MaterialDynamicColors.P(this.colors, (DynamicScheme)scheme);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
