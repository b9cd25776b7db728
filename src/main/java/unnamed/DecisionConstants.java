/*
 * Holds one shared Symbol instance, exposed as a sentinel marker value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.internal.Symbol;

public final class DecisionConstants {
    @NotNull
    public static final Object NO_DECISION = new Symbol("NO_DECISION");
}
