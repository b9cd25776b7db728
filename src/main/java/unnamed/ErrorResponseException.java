/*
 * Application exception for an error response, carrying an error code and an optional message,
 * with null passed as the third argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorResponseException extends AppException {
    public ErrorResponseException(@NotNull String code, @Nullable String message) {
        super(code, message, null);
    }
}
