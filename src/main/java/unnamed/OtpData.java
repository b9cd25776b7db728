package unnamed;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The "data" of an OTP generation answer: the server's text about the code it sent. Nothing in
 * the app reads it; the default (an error answer made on the device) is an empty text.
 */
public final class OtpData {
    @SerializedName("message")
    @NotNull
    private final String message;

    public OtpData(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    /** Bit 1 of mask replaces message with "". */
    public OtpData(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : message);
    }

    public OtpData() {
        this(null, 1, null);
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof OtpData && Intrinsics.areEqual(this.message, ((OtpData) other).message));
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "OtpData(message=" + this.message + ")";
    }
}
