/*
 * Closed set of resolution outcomes: ResolvableError carries a ResolvableApiException, Message2 an
 * optional message, and Empty nothing, with a shared instance. Every subclass passes null to the
 * marker constructor, which only forwards to the no-argument one, so the marker value never
 * matters.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.norvevik.g.common.api.ResolvableApiException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResolutionResult {
    public ResolutionResult() {
        super();
    }

    public static final class ResolvableError extends ResolutionResult {
        @NotNull
        public final ResolvableApiException resolvableError;

        public ResolvableError(@NotNull ResolvableApiException resolvableError) {
            super(null);
            Intrinsics.checkNotNullParameter(resolvableError, "resolvableError");
            this.resolvableError = resolvableError;
        }

        @NotNull
        public final ResolvableApiException getResolvableError() {
            return this.resolvableError;
        }
    }

    public static final class Message2 extends ResolutionResult {
        @Nullable
        public final String message;

        // Bit 1 of the mask selects the default (null) message
        public Message2(String message, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : message);
        }

        @Nullable
        public final String getMessage() {
            return this.message;
        }

        public Message2(@Nullable String message) {
            super(null);
            this.message = message;
        }

        public Message2() {
            // Passes mask 1, so the message is null, the same as new Message2(null).
            this(null, 1, null);
        }
    }

    public static final class Empty extends ResolutionResult {
        @NotNull
        public static final Empty instance = new Empty();

        public Empty() {
            super(null);
        }
    }

    public ResolutionResult(DefaultConstructorMarker marker) {
        this();
    }
}
