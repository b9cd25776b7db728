/*
 * Holds one earned-credit record with sixteen nullable fields, so a JSON key that is absent simply
 * stays null. Instances come from the sixteen-argument constructor, either directly or through the
 * mask constructor, which the no-argument constructor calls to get an all-null instance. The
 * getters only read, and no method here changes a field after construction. equals, hashCode and
 * toString each walk all sixteen fields in the constructor's parameter order, so two records are
 * equal only when every field matches, nulls included.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EarnedCredits {
    @Nullable
    private Integer amount;
    @Nullable
    private Integer creditId;
    @Nullable
    private String currency;
    @Nullable
    private String email;
    /**
     * The date fields here and below (createdAt, expiryDate, promoCreationAt, joiningDate) stay
     * raw strings exactly as received, and nothing in this class parses, compares or checks their
     * format.
     */
    @SerializedName("created_at")
    @Nullable
    private String createdAt;
    @SerializedName("expiry_date")
    @Nullable
    private String expiryDate;
    /**
     * fullySpent and partiallySpent are separate nullable flags that no code here keeps
     * consistent, so a record may have both true, both false, or either one null.
     */
    @SerializedName("fully_spent")
    @Nullable
    private Boolean fullySpent;
    @SerializedName("joining_date")
    @Nullable
    private String joiningDate;
    @SerializedName("partially_spent")
    @Nullable
    private Boolean partiallySpent;
    @SerializedName("promo_creation_at")
    @Nullable
    private String promoCreationAt;
    @Nullable
    private String referee;
    @SerializedName("referee_phone_no")
    @Nullable
    private String refereePhoneNo;
    @Nullable
    private String referrer;
    /**
     * spentTotal and totalCredit are stored as given; nothing checks that the spent figure stays
     * within the total or that either value is non-negative.
     */
    @SerializedName("spent_total")
    @Nullable
    private Integer spentTotal;
    @Nullable
    private String status;
    @SerializedName("total_credit")
    @Nullable
    private Integer totalCredit;

    /**
     * Passes mask 65535, which has all sixteen low bits set, so every argument is replaced with
     * null and the object starts empty; Gson can use a no-argument constructor like this one to
     * create an instance before filling its fields.
     */
    public EarnedCredits() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535, null);
    }

    @Nullable
    public final String getCreatedAt() {
        return this.createdAt;
    }

    @Nullable
    public final String getExpiryDate() {
        return this.expiryDate;
    }

    @Nullable
    public final Boolean getFullySpent() {
        return this.fullySpent;
    }

    @Nullable
    public final String getJoiningDate() {
        return this.joiningDate;
    }

    @Nullable
    public final Boolean getPartiallySpent() {
        return this.partiallySpent;
    }

    @Nullable
    public final String getReferee() {
        return this.referee;
    }

    @Nullable
    public final String getRefereePhoneNo() {
        return this.refereePhoneNo;
    }

    /**
     * Returns null when the JSON lacked the key, and a caller that unboxes the result to int gets
     * a NullPointerException in that case.
     */
    @Nullable
    public final Integer getSpentTotal() {
        return this.spentTotal;
    }

    @Nullable
    public final Integer getTotalCredit() {
        return this.totalCredit;
    }

    /**
     * The parameters start creditId, email, referrer, referee, amount, which is not the order the
     * fields are declared in, so positional callers must follow this signature; each value is
     * stored as passed, with no checks.
     */
    public EarnedCredits(@Nullable Integer creditId, @Nullable String email, @Nullable String referrer, @Nullable String referee, @Nullable Integer amount, @Nullable String currency, @Nullable String status, @Nullable Integer totalCredit, @Nullable Integer spentTotal, @Nullable String createdAt, @Nullable String expiryDate, @Nullable Boolean fullySpent, @Nullable Boolean partiallySpent, @Nullable String promoCreationAt, @Nullable String joiningDate, @Nullable String refereePhoneNo) {
        this.creditId = creditId;
        this.email = email;
        this.referrer = referrer;
        this.referee = referee;
        this.amount = amount;
        this.currency = currency;
        this.status = status;
        this.totalCredit = totalCredit;
        this.spentTotal = spentTotal;
        this.createdAt = createdAt;
        this.expiryDate = expiryDate;
        this.fullySpent = fullySpent;
        this.partiallySpent = partiallySpent;
        this.promoCreationAt = promoCreationAt;
        this.joiningDate = joiningDate;
        this.refereePhoneNo = refereePhoneNo;
    }

    /**
     * Each set bit in mask replaces one argument with null, from bit 1 for creditId up to bit
     * 32768 for refereePhoneNo, and each clear bit keeps the passed value. For example, mask 5
     * (bits 1 and 4) nulls creditId and referrer and keeps the other fourteen arguments. The
     * marker argument is never read.
     */
    public EarnedCredits(Integer creditId, String email, String referrer, String referee, Integer amount, String currency, String status, Integer totalCredit, Integer spentTotal, String createdAt, String expiryDate, Boolean fullySpent, Boolean partiallySpent, String promoCreationAt, String joiningDate, String refereePhoneNo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : creditId, (mask & 2) != 0 ? null : email, (mask & 4) != 0 ? null : referrer, (mask & 8) != 0 ? null : referee, (mask & 16) != 0 ? null : amount, (mask & 32) != 0 ? null : currency, (mask & 64) != 0 ? null : status, (mask & 128) != 0 ? null : totalCredit, (mask & 256) != 0 ? null : spentTotal, (mask & 512) != 0 ? null : createdAt, (mask & 1024) != 0 ? null : expiryDate, (mask & 2048) != 0 ? null : fullySpent, (mask & 4096) != 0 ? null : partiallySpent, (mask & 8192) != 0 ? null : promoCreationAt, (mask & 16384) != 0 ? null : joiningDate, (mask & 32768) != 0 ? null : refereePhoneNo);
    }

    /**
     * Positional accessor for the first constructor argument, and the only way to read creditId
     * from outside the class.
     */
    @Nullable
    public final Integer component1() {
        return this.creditId;
    }

    /**
     * Checks identity first, then rejects anything that is not an EarnedCredits, then compares
     * field by field and stops at the first mismatch; Intrinsics.areEqual counts two nulls as
     * equal, so two empty records compare equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EarnedCredits)) {
            return false;
        }
        EarnedCredits earnedCredits = (EarnedCredits) other;
        if (!Intrinsics.areEqual(this.creditId, earnedCredits.creditId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, earnedCredits.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referrer, earnedCredits.referrer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referee, earnedCredits.referee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, earnedCredits.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, earnedCredits.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, earnedCredits.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalCredit, earnedCredits.totalCredit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spentTotal, earnedCredits.spentTotal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, earnedCredits.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiryDate, earnedCredits.expiryDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullySpent, earnedCredits.fullySpent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partiallySpent, earnedCredits.partiallySpent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promoCreationAt, earnedCredits.promoCreationAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.joiningDate, earnedCredits.joiningDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refereePhoneNo, earnedCredits.refereePhoneNo)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the sixteen field hashes left to right as (previous + hash) * 31, with a null field
     * adding 0, and adds the last field without the final multiply. Order matters, so swapping the
     * values of two fields changes the result. An all-null record hashes to 0, because each step
     * is (0 + 0) * 31. Overflow wraps silently, as in all int arithmetic.
     */
    @Override
    public int hashCode() {
        Integer creditId = this.creditId;
        int i = 0;
        int result = (creditId != null ? creditId.hashCode() : 0) * 31;
        String email = this.email;
        int result2 = (result + (email != null ? email.hashCode() : 0)) * 31;
        String referrer = this.referrer;
        int result3 = (result2 + (referrer != null ? referrer.hashCode() : 0)) * 31;
        String referee = this.referee;
        int result4 = (result3 + (referee != null ? referee.hashCode() : 0)) * 31;
        Integer amount = this.amount;
        int result5 = (result4 + (amount != null ? amount.hashCode() : 0)) * 31;
        String currency = this.currency;
        int result6 = (result5 + (currency != null ? currency.hashCode() : 0)) * 31;
        String status = this.status;
        int result7 = (result6 + (status != null ? status.hashCode() : 0)) * 31;
        Integer totalCredit = this.totalCredit;
        int result8 = (result7 + (totalCredit != null ? totalCredit.hashCode() : 0)) * 31;
        Integer spentTotal = this.spentTotal;
        int result9 = (result8 + (spentTotal != null ? spentTotal.hashCode() : 0)) * 31;
        String createdAt = this.createdAt;
        int result10 = (result9 + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        String expiryDate = this.expiryDate;
        int result11 = (result10 + (expiryDate != null ? expiryDate.hashCode() : 0)) * 31;
        Boolean fullySpent = this.fullySpent;
        int result12 = (result11 + (fullySpent != null ? fullySpent.hashCode() : 0)) * 31;
        Boolean partiallySpent = this.partiallySpent;
        int result13 = (result12 + (partiallySpent != null ? partiallySpent.hashCode() : 0)) * 31;
        String promoCreationAt = this.promoCreationAt;
        int result14 = (result13 + (promoCreationAt != null ? promoCreationAt.hashCode() : 0)) * 31;
        String joiningDate = this.joiningDate;
        int result15 = (result14 + (joiningDate != null ? joiningDate.hashCode() : 0)) * 31;
        String refereePhoneNo = this.refereePhoneNo;
        // i stays 0 when refereePhoneNo is null, which matches the null-as-0 rule of the earlier
        // steps.
        if (refereePhoneNo != null) {
            i = refereePhoneNo.hashCode();
        }
        return result15 + i;
    }

    /**
     * Prints every field by name in constructor order and shows absent values as the text null,
     * including the email and phone number as stored.
     */
    @Override
    @NotNull
    public String toString() {
        return "EarnedCredits(creditId=" + this.creditId + ", email=" + this.email + ", referrer=" + this.referrer + ", referee=" + this.referee + ", amount=" + this.amount + ", currency=" + this.currency + ", status=" + this.status + ", totalCredit=" + this.totalCredit + ", spentTotal=" + this.spentTotal + ", createdAt=" + this.createdAt + ", expiryDate=" + this.expiryDate + ", fullySpent=" + this.fullySpent + ", partiallySpent=" + this.partiallySpent + ", promoCreationAt=" + this.promoCreationAt + ", joiningDate=" + this.joiningDate + ", refereePhoneNo=" + this.refereePhoneNo + ")";
    }
}
