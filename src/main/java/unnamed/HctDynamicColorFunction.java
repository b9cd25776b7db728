/*
 * Adapts an Hct colour into a java.util.function.Function that maps a DynamicScheme to the result
 * of DynamicColor.a for that colour and scheme. andThen and compose just defer to the interface
 * defaults.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;


import java.util.function.Function;

public final class HctDynamicColorFunction implements Function {
    public final Hct hct;

    public HctDynamicColorFunction(Hct hct) {
        this.hct = hct;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        Hct hct2 = this.hct;
        // Raw Function, so apply receives Object; any argument that is not a DynamicScheme fails
        // this cast with a ClassCastException.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        return DynamicColor.a(hct2, dynamicScheme);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
