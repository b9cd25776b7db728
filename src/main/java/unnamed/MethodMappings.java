/*
 * Maps Fuel HTTP Method ordinals to switch case numbers: POST is 1, PATCH is 2, PUT is 3, and
 * every other method is left at 0.
 */
package unnamed;

import com.github.kittinunf.fuel.core.Method;

public final class MethodMappings {
    public static final int[] $SwitchMap$com$github$kittinunf$fuel$core$Method = new int[Method.values().length];

    static {
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.POST.ordinal()] = 1;
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.PATCH.ordinal()] = 2;
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.PUT.ordinal()] = 3;
    }
}
