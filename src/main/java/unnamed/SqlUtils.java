/*
 * Small helpers for building SQL text: a shared empty String array, comma-separated ?
 * placeholders, and a fresh StringBuilder.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class SqlUtils {
    @NotNull
    public static final String[] EMPTY_STRINGS = new String[0];

    public static final void appendPlaceholders( @NotNull StringBuilder builder, int count) {
        Intrinsics.checkNotNullParameter(builder, "builder");

        // A count of 3 appends "?,?,?", and a count of 0 or below appends nothing.
        for(int i = 0; i < count; ++i) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }

    }

    @NotNull
    public static final StringBuilder newStringBuilder() {
        return new StringBuilder();
    }
}
