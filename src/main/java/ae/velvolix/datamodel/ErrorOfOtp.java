/*
 * Holds an error code and a message, mapped from the JSON keys code and message. The constructor
 * and the setter throw on a null message, and hashCode relies on that by hashing message with no
 * null test; code may be null.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorOfOtp {
    @SerializedName("code")
    @Nullable
    private Integer code;
    @SerializedName("message")
    @NotNull
    private String message;

    /**
     * Mask 3 gives a null code and an empty message.
     */
    public ErrorOfOtp() {
        this(null, null, 3, null);
    }

    @Nullable
    public final Integer getCode() {
        return this.code;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public ErrorOfOtp(@Nullable Integer code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }

    /**
     * Bit 2 defaults the message to an empty string rather than null, so the non-null check in the
     * main constructor passes.
     */
    public ErrorOfOtp(Integer code, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? "" : message);
    }

    @Nullable
    public final Integer component1() {
        return this.code;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorOfOtp)) {
            return false;
        }
        ErrorOfOtp errorOfOtp = (ErrorOfOtp) other;
        if (!Intrinsics.areEqual(this.code, errorOfOtp.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, errorOfOtp.message)) {
            return false;
        }
        return true;
    }

    /**
     * For code 5 the result is 5 * 31 = 155 plus the message hash, because Integer.hashCode
     * returns the value itself; a null code contributes 0.
     */
    @Override
    public int hashCode() {
        Integer code = this.code;
        return ((code != null ? code.hashCode() : 0) * 31) + this.message.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ErrorOfOtp(code=" + this.code + ", message=" + this.message + ")";
    }
}
