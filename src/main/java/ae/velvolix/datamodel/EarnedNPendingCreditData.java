/*
 * Groups a credit summary: lists of earned and pending credit records, a spent amount, a referral
 * code and a credit total, all nullable and read from JSON keys. The getters hand back the stored
 * objects, so a list returned is the very list inside this instance. equals and hashCode delegate
 * to ArrayList, which compares and hashes element by element, so their results depend on
 * EarnedCredits and PendingCredits equality and hashing.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EarnedNPendingCreditData {
    @Nullable
    private ArrayList<EarnedCredits> earned;
    @SerializedName("spent_credits")
    @Nullable
    private Double spentCredits;
    @Nullable
    private ArrayList<PendingCredits> pending;
    @SerializedName("referral_code")
    @Nullable
    private String referralCode;
    @SerializedName("total_credits")
    @Nullable
    private Integer totalCredits;

    /**
     * Mask 31 sets all five bits, so every field starts null.
     */
    public EarnedNPendingCreditData() {
        this(null, null, null, null, null, 31, null);
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object, including its hashCode.
     */
    @Nullable
    public final ArrayList<EarnedCredits> getEarned() {
        return this.earned;
    }

    @Nullable
    public final ArrayList<PendingCredits> getPending() {
        return this.pending;
    }

    @Nullable
    public final String getReferralCode() {
        return this.referralCode;
    }

    /**
     * Unlike the Integer totalCredits, this value is a Double, so fractional amounts from JSON are
     * kept.
     */
    @Nullable
    public final Double getSpentCredits() {
        return this.spentCredits;
    }

    @Nullable
    public final Integer getTotalCredits() {
        return this.totalCredits;
    }

    public EarnedNPendingCreditData(@Nullable ArrayList<EarnedCredits> earned, @Nullable Double spentCredits, @Nullable ArrayList<PendingCredits> pending, @Nullable String referralCode, @Nullable Integer totalCredits) {
        this.earned = earned;
        this.spentCredits = spentCredits;
        this.pending = pending;
        this.referralCode = referralCode;
        this.totalCredits = totalCredits;
    }

    /**
     * Bits 1, 2, 4, 8 and 16 null earned, spentCredits, pending, referralCode and totalCredits in
     * that order; for example, mask 6 nulls spentCredits and pending and keeps the other three.
     */
    public EarnedNPendingCreditData(ArrayList earned, Double spentCredits, ArrayList pending, String referralCode, Integer totalCredits, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : earned, (mask & 2) != 0 ? null : spentCredits, (mask & 4) != 0 ? null : pending, (mask & 8) != 0 ? null : referralCode, (mask & 16) != 0 ? null : totalCredits);
    }

    @Nullable
    public final ArrayList<EarnedCredits> component1() {
        return this.earned;
    }

    /**
     * Two null lists are equal, but a null list and an empty list are not. spentCredits uses
     * Double.equals, under which NaN equals NaN and 0.0 differs from -0.0.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EarnedNPendingCreditData)) {
            return false;
        }
        EarnedNPendingCreditData earnedNPendingCreditData = (EarnedNPendingCreditData) other;
        if (!Intrinsics.areEqual(this.earned, earnedNPendingCreditData.earned)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spentCredits, earnedNPendingCreditData.spentCredits)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pending, earnedNPendingCreditData.getPending())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referralCode, earnedNPendingCreditData.referralCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalCredits, earnedNPendingCreditData.totalCredits)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fold as EarnedCredits, where each field's hash (0 for null) is added and then
     * multiplied by 31 and the last one is added unmultiplied; each list hash comes from ArrayList
     * and so from every element's hashCode.
     */
    @Override
    public int hashCode() {
        ArrayList<EarnedCredits> earned = this.earned;
        int i = 0;
        int result = (earned != null ? earned.hashCode() : 0) * 31;
        Double spentCredits = this.spentCredits;
        int result2 = (result + (spentCredits != null ? spentCredits.hashCode() : 0)) * 31;
        ArrayList<PendingCredits> pending = this.pending;
        int result3 = (result2 + (pending != null ? pending.hashCode() : 0)) * 31;
        String referralCode = this.referralCode;
        int result4 = (result3 + (referralCode != null ? referralCode.hashCode() : 0)) * 31;
        Integer totalCredits = this.totalCredits;
        if (totalCredits != null) {
            i = totalCredits.hashCode();
        }
        return result4 + i;
    }

    @Override
    @NotNull
    public String toString() {
        return "EarnedNPendingCreditData(earned=" + this.earned + ", spentCredits=" + this.spentCredits + ", pending=" + this.pending + ", referralCode=" + this.referralCode + ", totalCredits=" + this.totalCredits + ")";
    }
}
