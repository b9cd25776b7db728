/*
 * Callbacks for fleet loading state and fleet selection, both no-ops by default, so implementers
 * override only what they need. DefaultImpls repeats those no-ops as static methods, and only the
 * selection one null-checks its fleet.
 */
package unnamed;

import ae.velvolix.datamodel.nimbus.Fleet;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public interface FleetListener {
    
    default void onLoadingChanged(boolean isLoading) {}

    default void onFleetSelected(@NotNull Fleet fleet) {}

    // Static fallbacks used by implementations that do not override these callbacks.
    final class DefaultImpls {
        public static void onLoadingChanged(@NotNull FleetListener listener, boolean isLoading) {
        }

        public static void onFleetSelected(@NotNull FleetListener listener, @NotNull Fleet fleet) {
            Intrinsics.checkNotNullParameter(fleet, "fleet");
        }
    }
}
