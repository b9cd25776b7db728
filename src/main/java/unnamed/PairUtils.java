/*
 * Builds a Kotlin Pair from two values of any types, nulls included.
 */
package unnamed;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class PairUtils {
    @NotNull
    public static final <A, B> Pair<A, B> of(A a, B b) {
        return new Pair<>(a, b);
    }
}
