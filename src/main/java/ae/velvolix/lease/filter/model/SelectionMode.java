package ae.velvolix.lease.filter.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SelectionMode {
    SINGLE("single"),
    MULTIPLE("multiple"),
    /**
     * A null input either matches this null raw value or falls back here, so it always gives
     * UNKNOWN.
     */
    UNKNOWN(null);

    @NotNull
    public static final RawValueParser Companion = new RawValueParser(null);

    @Nullable
    private final String rawValue;

    /**
     * Built once from values(), and getEntries returns this same object each time.
     */
    private static final EnumEntries<SelectionMode> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    SelectionMode(String rawValue) {
        this.rawValue = rawValue;
    }

    // The name the filter list screen parses the "select" value by.
    @NotNull
    public static SelectionMode fromValue(@Nullable String rawValue) {
        return Companion.fromRawValue(rawValue);
    }

    @NotNull
    public static EnumEntries<SelectionMode> getEntries() {
        return $ENTRIES;
    }

    public static final class RawValueParser {
        public RawValueParser() {
        }

        // Falls back to UNKNOWN when no mode carries the given raw value.
        @NotNull
        public final SelectionMode fromRawValue(@Nullable String rawValue) {
            SelectionMode match = null;
            // Scans in declaration order and stops at the first match. The raw values are
            // distinct, so at most one mode can match.
            for (SelectionMode mode : SelectionMode.values()) {
                if (Intrinsics.areEqual(mode.rawValue, rawValue)) {
                    match = mode;
                    break;
                }
            }
            return match == null ? SelectionMode.UNKNOWN : match;
        }

        public RawValueParser(DefaultConstructorMarker marker) {
            this();
        }
    }
}
