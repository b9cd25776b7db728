/*
 * Lists the trip states, each paired with the lowercase text used for it. Companion.fromValue
 * turns that text back into a constant, ignoring case, and returns null when nothing matches.
 */
package ae.velvolix.fragments.tripview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum TripState {
    CREATED("created"),
    USAGE_STARTED("usage_started"),
    ONBOARDED("onboarded"),
    OFFBOARDED("offboarded"),
    ENDED("ended"),
    CANCELLED("cancelled"),
    TERMINATED("terminated"),
    TERMINATED_WITH_USAGE("terminated_with_usage"),
    EXPIRED("expired"),
    DELAYED("delayed"),
    HOLD_MONEY_DECLINED("hold_money_declined"),
    VOIDED("voided");

    @NotNull
    private final String value;
    @NotNull
    public static final Companion Companion = new Companion();

    private TripState(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /**
     * True only for CANCELLED; every other state returns false.
     */
    public final boolean isVisibleInUI() {
        return this == CANCELLED;
    }

    public static final class Companion {
        public Companion() {}

        /** Finds the state whose value matches the given text, ignoring case. */
        @Nullable
        public final TripState fromValue(@Nullable String value) {
            // Checks the constants in declaration order and returns the first match. A null
            // argument never matches, because equalsIgnoreCase returns false for null, so the
            // result is null.
            TripState[] states = TripState.values();
            for (TripState state : states) {
                if (state.getValue().equalsIgnoreCase(value)) {
                    return state;
                }
            }
            return null;
        }
    }

}
