/*
 * Adapts MaterialDynamicColors.u1 to a raw java.util.function.Function. apply casts its argument
 * to DynamicScheme, so any other type throws ClassCastException, and it returns whatever u1 gives
 * for the stored colors.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Function that applies {@code MaterialDynamicColors.u1} to a {@link DynamicScheme}.
 */
public final class DynamicColorMapper implements Function {
    public final MaterialDynamicColors colors;

    public DynamicColorMapper(MaterialDynamicColors colors) {
        this.colors = colors;
    }

    @Override
    public final Object apply(Object scheme) {
        return MaterialDynamicColors.u1(colors, (DynamicScheme) scheme);
    }
}
