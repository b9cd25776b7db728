/*
 * Maps each fuel HTTP Method, indexed by its ordinal, to a case number from 1 to 8 so that code
 * can switch on a method through this table.
 */
package unnamed;

import com.github.kittinunf.fuel.core.Method;

public final class MethodSwitchMap {
    /**
     * Sized by Method.values(), so every ordinal has a slot; any constant the static block leaves
     * out keeps the int default 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$com$github$kittinunf$fuel$core$Method = new int[Method.values().length];

    static {
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.GET.ordinal()] = 1;
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.HEAD.ordinal()] = 2;
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.OPTIONS.ordinal()] = 3;
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.TRACE.ordinal()] = 4;
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.DELETE.ordinal()] = 5;
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.POST.ordinal()] = 6;
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.PUT.ordinal()] = 7;
        $SwitchMap$com$github$kittinunf$fuel$core$Method[Method.PATCH.ordinal()] = 8;
    }
}
