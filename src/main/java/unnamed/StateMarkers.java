/*
 * Three distinct shared sentinel objects; the names given to each Symbol only label them.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.internal.Symbol;

public final class StateMarkers {
    @NotNull
    public static final Symbol NULL_STATE = new Symbol("NULL");
    @NotNull
    public static final Symbol UNINITIALIZED_STATE = new Symbol("UNINITIALIZED");
    @NotNull
    public static final Symbol DONE_STATE = new Symbol("DONE");
}
