/*
 * AppException subtype built from a required string and an optional one, passing null as the third
 * argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LabeledDescription extends AppException {
    public LabeledDescription(@NotNull String str, @Nullable String str2) {
        super(str, str2, null);
    }
}
