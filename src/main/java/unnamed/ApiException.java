/*
 * Exception for a failed API call that carries a message and an optional code, and never a cause.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApiException extends AppException {
    public ApiException(@NotNull String message, @Nullable String code) {
        super(message, code, null);
    }
}
