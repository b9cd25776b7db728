/*
 * A mutable holder for a nullable email and code, written through its constructors and setters.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** Holds the email and code. */
public final class EmailCodeRequest {
    @Nullable
    private String email;
    @Nullable
    private String code;

    public EmailCodeRequest(@Nullable String email, @Nullable String code) {
        this.email = email;
        this.code = code;
    }

    public EmailCodeRequest(String email, String code, int i, DefaultConstructorMarker marker) {
        // The mask serves Kotlin default arguments: bit 1 nulls email and bit 2 nulls code. For
        // example, mask 3 gives both null, and the marker is ignored.
        this((i & 1) != 0 ? null : email, (i & 2) != 0 ? null : code);
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }
}
