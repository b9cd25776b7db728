/*
 * Wraps the credit summary response: an error string plus the summary object read from the JSON
 * key data. The no-argument constructor and the one-string constructor both go through the mask
 * constructor, which supplies an empty error or a null summary for each bit set. equals and
 * hashCode cover only these two fields and make no call to the BaseModel versions.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EarnedNPendingCreditResponse extends BaseModel {
    /**
     * error is final and has no getter, so component1 is the only way to read it.
     */
    @Nullable
    private final String error;
    @SerializedName("data")
    @Nullable
    private EarnedNPendingCreditData earnedNPendingCreditData;

    /**
     * Mask 3 sets both bits, which gives an empty error string and a null summary.
     */
    public EarnedNPendingCreditResponse() {
        this(null, null, 3, null);
    }

    @Nullable
    public final EarnedNPendingCreditData getEarnedNPendingCreditData() {
        return this.earnedNPendingCreditData;
    }

    /**
     * Bit 1 replaces error with an empty string rather than null, and bit 2 nulls the summary; a
     * null error passed with bit 1 clear stays null.
     */
    public EarnedNPendingCreditResponse(String error, EarnedNPendingCreditData earnedNPendingCreditData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : error, (mask & 2) != 0 ? null : earnedNPendingCreditData);
    }

    /** The second value takes its default, as the Kotlin callers that pass only the first expect. */
    public EarnedNPendingCreditResponse(@Nullable String error) {
        this(error, null, 2, null);
    }

    public EarnedNPendingCreditResponse(@Nullable String error, @Nullable EarnedNPendingCreditData earnedNPendingCreditData) {
        this.error = error;
        this.earnedNPendingCreditData = earnedNPendingCreditData;
    }

    @Nullable
    public final String component1() {
        return this.error;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EarnedNPendingCreditResponse)) {
            return false;
        }
        EarnedNPendingCreditResponse earnedNPendingCreditResponse = (EarnedNPendingCreditResponse) other;
        if (!Intrinsics.areEqual(this.error, earnedNPendingCreditResponse.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.earnedNPendingCreditData, earnedNPendingCreditResponse.earnedNPendingCreditData)) {
            return false;
        }
        return true;
    }

    /**
     * The error's hash times 31 plus the summary's hash, which is itself built from the summary's
     * lists; a null field adds 0.
     */
    @Override
    public int hashCode() {
        String error = this.error;
        int result = 0;
        int result2 = (error != null ? error.hashCode() : 0) * 31;
        EarnedNPendingCreditData earnedNPendingCreditData = this.earnedNPendingCreditData;
        if (earnedNPendingCreditData != null) {
            result = earnedNPendingCreditData.hashCode();
        }
        return result2 + result;
    }

    @Override
    @NotNull
    public String toString() {
        return "EarnedNPendingCreditResponse(error=" + this.error + ", earnedNPendingCreditData=" + this.earnedNPendingCreditData + ")";
    }
}
