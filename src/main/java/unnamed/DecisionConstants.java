package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DecisionConstants {
    @NotNull
    public static final Object NO_DECISION = new NamedSymbol("NO_DECISION");
}
