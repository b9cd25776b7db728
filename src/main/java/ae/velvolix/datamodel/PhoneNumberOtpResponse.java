/*
 * Wraps an OTP reply as a non-null ErrorCode plus optional OtpData, extending BaseModel. Only the
 * two-argument constructor assigns the fields, and it throws when error is null. The
 * single-argument and mask constructors both feed into it. The single-argument path always ends
 * with a new default OtpData rather than null data.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import unnamed.ErrorCode;
import unnamed.OtpData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneNumberOtpResponse extends BaseModel {
    @NotNull
    private final ErrorCode error;
    @Nullable
    private final OtpData data;

    // Bit 2 of mask replaces data with a fresh default OtpData.
    public PhoneNumberOtpResponse(ErrorCode errorCode, OtpData data, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is not tested, so errorCode always passes through unchanged; the marker is not
        // read.
        this(errorCode, (mask & 2) != 0 ? new OtpData(null, 1, null) : data);
    }

    @NotNull
    public final ErrorCode component1() {
        return this.error;
    }

    @Nullable
    public final OtpData getData() {
        return this.data;
    }

    @NotNull
    public final ErrorCode getError() {
        return this.error;
    }

    /** The second value takes its default, as the Kotlin callers that pass only the first expect. */
    public PhoneNumberOtpResponse(@NotNull ErrorCode errorCode) {
        this(errorCode, null, 2, null);
    }

    public PhoneNumberOtpResponse(@NotNull ErrorCode errorCode, @Nullable OtpData data) {
        // Throws before any field is set when errorCode is null, naming the parameter "error" in
        // the message.
        Intrinsics.checkNotNullParameter(errorCode, "error");
        this.error = errorCode;
        this.data = data;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneNumberOtpResponse)) {
            return false;
        }
        PhoneNumberOtpResponse phoneNumberOtpResponse = (PhoneNumberOtpResponse) obj;
        // Equal only when both error and data match through Intrinsics.areEqual; null data equals
        // only null data.
        return Intrinsics.areEqual(this.error, phoneNumberOtpResponse.error) && Intrinsics.areEqual(this.data, phoneNumberOtpResponse.data);
    }

    public int hashCode() {
        // error is non-null after construction, so its hashCode is called directly; with null data
        // the result is just error.hashCode() * 31.
        int errorHash = this.error.hashCode() * 31;
        OtpData data = this.data;
        return errorHash + (data == null ? 0 : data.hashCode());
    }

    @NotNull
    public String toString() {
        return "PhoneNumberOtpResponse(error=" + this.error + ", data=" + this.data + ')';
    }
}
