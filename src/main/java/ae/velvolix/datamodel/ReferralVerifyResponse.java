/*
 * Wraps an ErrorCode and optional ReferralVerifyResponseData as a BaseModel subtype. The
 * one-argument constructor goes through the mask constructor, which substitutes an all-null
 * ReferralVerifyResponseData rather than null. A response built from an error alone therefore
 * still returns a non-null getData. error is final and null-checked, and this class has no setter
 * for data.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import unnamed.ErrorCode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReferralVerifyResponse extends BaseModel {
    @NotNull
    private final ErrorCode error;
    @Nullable
    private ReferralVerifyResponseData data;

    // Replaces the arguments whose bit is set in mask with their defaults.
    public ReferralVerifyResponse(ErrorCode error, ReferralVerifyResponseData data, int mask, DefaultConstructorMarker marker) {
        // Bit 2 selects the default for the second parameter, and mask 127 on the inner call nulls
        // all seven data fields. Bit 1 is never tested, so error is always taken exactly as
        // passed.
        this(error, (mask & 2) != 0
                ? new ReferralVerifyResponseData(null, null, null, null, null, null, null, 127, null)
                : data);
    }

    @NotNull
    public final ErrorCode getError() {
        return this.error;
    }

    @Nullable
    public final ReferralVerifyResponseData getData() {
        return this.data;
    }

    /** The second value takes its default, as the Kotlin callers that pass only the first expect. */
    public ReferralVerifyResponse(@NotNull ErrorCode error) {
        this(error, null, 2, null);
    }

    /**
     * error is checked for null, while data is stored as given, null included.
     */
    public ReferralVerifyResponse(@NotNull ErrorCode error, @Nullable ReferralVerifyResponseData data) {
        super();
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
        this.data = data;
    }

    @NotNull
    public final ErrorCode component1() {
        return this.error;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReferralVerifyResponse)) {
            return false;
        } else {
            ReferralVerifyResponse response = (ReferralVerifyResponse) other;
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
        ReferralVerifyResponseData data = this.data;
        int dataHash = 0;
        if (data != null) {
            dataHash = data.hashCode();
        }

        // Null data adds 0, giving the error hash times 31. The default empty data also hashes to
        // 0, so both forms share a hash, yet equals tells them apart because areEqual(null,
        // object) is false.
        return errorHash * 31 + dataHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "ReferralVerifyResponse(error=" + this.error + ", data=" + this.data + ')';
    }
}
