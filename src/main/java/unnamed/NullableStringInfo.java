/*
 * AppException carrying a name and a possibly null value, with null passed as the third argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NullableStringInfo extends AppException {
    public NullableStringInfo(@NotNull String name, @Nullable String value) {
        super(name, value, null);
    }
}
