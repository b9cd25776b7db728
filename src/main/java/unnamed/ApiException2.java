/*
 * Exception carrying a message and optional details, passing null as the third AppException
 * constructor argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApiException2 extends AppException {
    public ApiException2(@NotNull final String message, @Nullable final String details) {
        super(message, details, null);
    }
}
