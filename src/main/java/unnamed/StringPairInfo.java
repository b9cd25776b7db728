/*
 * AppException carrying a non-null name and value, with null passed as the third argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StringPairInfo extends AppException {
    public StringPairInfo(@NotNull String name, @NotNull String value) {
        super(name, value, null);
    }
}
