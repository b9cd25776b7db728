/*
 * Gson-mapped error with an integer code and a non-null message. Equality covers both fields, and
 * the no-argument constructor yields code 0 with an empty message.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorCode {
    @Override
    @NotNull
    public String toString() {
        return "ErrorCode(code=" + this.code + ", message=" + this.message + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields as code * 31 plus the message hash; for code 2, the code part
        // contributes 62.
        return this.code * 31 + this.message.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ErrorCode)) {
            return false;
        } else {
            ErrorCode otherCode = (ErrorCode)other;
            if (this.code != otherCode.code) {
                return false;
            } else {
                return Intrinsics.areEqual(this.message, otherCode.message);
            }
        }
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@NotNull String message) {
        // Null is rejected here, which keeps message non-null so that hashCode can call it
        // directly.
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public ErrorCode(int code, @NotNull String message) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }

    // Default-arguments constructor: bit 0 of mask defaults the code, bit 1 the message
    public ErrorCode(int code, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "" : message);
    }

    public ErrorCode() {
        // Mask 3 sets both bits, so the nulls passed here are replaced: code becomes 0 and message
        // becomes "".
        this(0, null, 3, null);
    }

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    @NotNull
    private String message;
}
