/*
 * Pairs an ErrorOfOtp with optional SendOtpData, stored under the JSON key "data", as a BaseModel
 * subtype. Building from an error alone yields data holding five empty strings, not null. A caller
 * reading getData().getAccessToken() after that constructor therefore gets "".
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SendOtpResponse extends BaseModel {
    /**
     * Final and null-checked in the constructor, so every instance has an error. ErrorOfOtp is
     * used without an import, so it lives in this package.
     */
    @NotNull
    private final ErrorOfOtp error;
    @SerializedName("data")
    @Nullable
    private SendOtpData data;

    // Replaces the arguments whose bit is set in mask with their defaults.
    public SendOtpResponse(ErrorOfOtp error, SendOtpData data, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is tested: when it is set, data becomes a SendOtpData built with mask 31 (all
        // empty strings), and error always passes through unchanged.
        this(error, (mask & 2) != 0 ? new SendOtpData(null, null, null, null, null, 31, null) : data);
    }

    @Nullable
    public final SendOtpData getData() {
        return this.data;
    }

    @NotNull
    public final ErrorOfOtp getError() {
        return this.error;
    }

    /** The second value takes its default, as the Kotlin callers that pass only the first expect. */
    public SendOtpResponse(@NotNull ErrorOfOtp error) {
        this(error, null, 2, null);
    }

    public SendOtpResponse(@NotNull ErrorOfOtp error, @Nullable SendOtpData data) {
        super();
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
        this.data = data;
    }

    @NotNull
    public final ErrorOfOtp component1() {
        return this.error;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SendOtpResponse)) {
            return false;
        } else {
            SendOtpResponse response = (SendOtpResponse) other;
            if (!Intrinsics.areEqual(this.error, response.error)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.data, response.data);
            }
        }
    }

    @Override
    public int hashCode() {
        int errorHash = this.error.hashCode();
        SendOtpData data = this.data;
        int dataHash = 0;
        if (data != null) {
            dataHash = data.hashCode();
        }

        // Null data adds 0, leaving the error hash times 31. The default empty data also hashes to
        // 0, so both forms share a hash yet differ under equals.
        return errorHash * 31 + dataHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "SendOtpResponse(error=" + this.error + ", data=" + this.data + ')';
    }
}
