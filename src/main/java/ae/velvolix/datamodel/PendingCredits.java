/*
 * Holds one pending-credit record as sixteen nullable fields; @SerializedName gives the snake_case
 * JSON keys where they differ from the field name. The mask constructor and the no-argument
 * constructor both pick nulls for some or all arguments and then delegate to the full constructor.
 * equals, hashCode and toString each walk the sixteen fields in the same declared order. A new
 * field must therefore be added to all three and to the constructors, or equal objects could hash
 * differently.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Model of pending credits data.
 */
public final class PendingCredits {
    @Nullable
    private Integer creditId;
    @Nullable
    private String email;
    @Nullable
    private String referrer;
    @Nullable
    private String referee;
    @Nullable
    private Integer amount;
    @Nullable
    private String currency;
    @Nullable
    private String status;
    /**
     * totalCredit, amount and spentTotal are boxed Integers, so a missing JSON key leaves null
     * rather than 0, and callers that unbox them must check for null first.
     */
    @SerializedName(value = "total_credit")
    @Nullable
    private Integer totalCredit;
    @SerializedName(value = "spent_total")
    @Nullable
    private Integer spentTotal;
    /**
     * Dates are kept as raw strings; nothing here parses them or checks their format.
     */
    @SerializedName(value = "created_at")
    @Nullable
    private String createdAt;
    @SerializedName(value = "expiry_date")
    @Nullable
    private String expiryDate;
    /**
     * These are boxed Booleans, so null, true and false are three distinct states, and equals
     * tells them apart.
     */
    @SerializedName(value = "fully_spent")
    @Nullable
    private Boolean fullySpent;
    @SerializedName(value = "partially_spent")
    @Nullable
    private Boolean partiallySpent;
    @SerializedName(value = "promo_creation_at")
    @Nullable
    private String promoCreationAt;
    @SerializedName(value = "joining_date")
    @Nullable
    private String joiningDate;
    @SerializedName(value = "referee_phone_no")
    @Nullable
    private String refereePhoneNo;


    /**
     * Assigns every argument as given with no null checks, so any subset of the sixteen fields may
     * be null.
     */
    public PendingCredits(Integer creditId, String email, String referrer, String referee,
                          Integer amount, String currency, String status, Integer totalCredit,
                          Integer spentTotal, String createdAt, String expiryDate,
                          Boolean fullySpent, Boolean partiallySpent, String promoCreationAt,
                          String joiningDate, String refereePhoneNo) {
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

    // Each bit set in mask replaces the matching argument with its default (null).
    public PendingCredits(Integer creditId, String email, String referrer, String referee,
                          Integer amount, String currency, String status, Integer totalCredit,
                          Integer spentTotal, String createdAt, String expiryDate,
                          Boolean fullySpent, Boolean partiallySpent, String promoCreationAt,
                          String joiningDate, String refereePhoneNo, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x3 sets creditId and email to null and keeps the other fourteen
        // arguments. Mask 0xFFFF nulls all sixteen, the same result as the no-argument
        // constructor. Bits above 0x8000 are not tested, and the marker argument is never read.
        this((mask & 1) != 0 ? null : creditId, (mask & 2) != 0 ? null : email,
                (mask & 4) != 0 ? null : referrer, (mask & 8) != 0 ? null : referee,
                (mask & 0x10) != 0 ? null : amount, (mask & 0x20) != 0 ? null : currency,
                (mask & 0x40) != 0 ? null : status, (mask & 0x80) != 0 ? null : totalCredit,
                (mask & 0x100) != 0 ? null : spentTotal, (mask & 0x200) != 0 ? null : createdAt,
                (mask & 0x400) != 0 ? null : expiryDate, (mask & 0x800) != 0 ? null : fullySpent,
                (mask & 0x1000) != 0 ? null : partiallySpent, (mask & 0x2000) != 0 ? null : promoCreationAt,
                (mask & 0x4000) != 0 ? null : joiningDate, (mask & 0x8000) != 0 ? null : refereePhoneNo);
    }

    /**
     * Produces an all-null record; Gson can also use a no-argument constructor like this one to
     * create the instance before it fills the fields.
     */
    public PendingCredits() {
        this(null, null, null, null, null, null, null, null,
                null, null, null, null, null,
                null, null, null);
    }

    /**
     * Getters exist only for amount, createdAt, joiningDate, referee, refereePhoneNo, spentTotal
     * and totalCredit. The other fields are read only by equals, hashCode, toString and
     * component1.
     */
    public final Integer getAmount() {
        return this.amount;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getJoiningDate() {
        return this.joiningDate;
    }

    public final String getReferee() {
        return this.referee;
    }

    public final String getRefereePhoneNo() {
        return this.refereePhoneNo;
    }

    public final Integer getSpentTotal() {
        return this.spentTotal;
    }

    public final Integer getTotalCredit() {
        return this.totalCredit;
    }

    /**
     * Returns creditId under the positional name component1, matching its first place in the
     * constructor.
     */
    @Nullable
    public final Integer component1() {
        return this.creditId;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference gives true at once; a null or non-PendingCredits argument fails the
        // instanceof test and gives false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingCredits)) {
            return false;
        }

        PendingCredits pendingCredits = (PendingCredits) other;
        // Each field is compared with Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals. The first mismatch returns false, in declared order.
        if (!Intrinsics.areEqual(this.creditId, pendingCredits.creditId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, pendingCredits.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referrer, pendingCredits.referrer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referee, pendingCredits.referee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, pendingCredits.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, pendingCredits.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, pendingCredits.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalCredit, pendingCredits.totalCredit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spentTotal, pendingCredits.spentTotal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, pendingCredits.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiryDate, pendingCredits.expiryDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullySpent, pendingCredits.fullySpent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partiallySpent, pendingCredits.partiallySpent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promoCreationAt, pendingCredits.promoCreationAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.joiningDate, pendingCredits.joiningDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refereePhoneNo, pendingCredits.refereePhoneNo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer creditId = this.creditId;
        // Folds the fields in declared order as hash = (hash + fieldHash) * 31, counting a null as
        // 0; the last field is added without the multiply. An all-null record hashes to 0. A
        // record with only refereePhoneNo set hashes to that string's own hashCode. Overflow wraps
        // silently in int arithmetic.
        int creditIdHash = (creditId == null ? 0 : creditId.hashCode()) * 31;
        String email = this.email;
        int emailHash = (creditIdHash + (email == null ? 0 : email.hashCode())) * 31;
        String referrer =  this.referrer;
        int referrerHash = (emailHash + (referrer == null ? 0 : referrer.hashCode())) * 31;
        String referee =  this.referee;
        int refereeHash = (referrerHash + (referee == null ? 0 : referee.hashCode())) * 31;
        Integer amount =  this.amount;
        int amountHash = (refereeHash + (amount == null ? 0 : amount.hashCode())) * 31;
        String currency =  this.currency;
        int currencyHash = (amountHash + (currency == null ? 0 : currency.hashCode())) * 31;
        String status =  this.status;
        int statusHash = (currencyHash + (status == null ? 0 : status.hashCode())) * 31;
        Integer totalCredit =  this.totalCredit;
        int totalCreditHash = (statusHash + (totalCredit == null ? 0 : totalCredit.hashCode())) * 31;
        Integer spentTotal =  this.spentTotal;
        int spentTotalHash = (totalCreditHash + (spentTotal == null ? 0 : spentTotal.hashCode())) * 31;
        String createdAt =  this.createdAt;
        int createdAtHash = (spentTotalHash + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        String expiryDate =  this.expiryDate;
        int expiryDateHash = (createdAtHash + (expiryDate == null ? 0 : expiryDate.hashCode())) * 31;
        Boolean fullySpent =  this.fullySpent;
        int fullySpentHash = (expiryDateHash + (fullySpent == null ? 0 : fullySpent.hashCode())) * 31;
        Boolean partiallySpent =  this.partiallySpent;
        int partiallySpentHash = (fullySpentHash + (partiallySpent == null ? 0 : partiallySpent.hashCode())) * 31;
        String promoCreationAt =  this.promoCreationAt;
        int promoCreationAtHash = (partiallySpentHash + (promoCreationAt == null ? 0 : promoCreationAt.hashCode())) * 31;
        String joiningDate =  this.joiningDate;
        int joiningDateHash = (promoCreationAtHash + (joiningDate == null ? 0 : joiningDate.hashCode())) * 31;
        String refereePhoneNo =  this.refereePhoneNo;
        return joiningDateHash + (refereePhoneNo == null ? 0 : refereePhoneNo.hashCode());
    }

    @NotNull
    public String toString() {
        // Lists every field as name=value in declared order, printing "null" for unset ones.
        return "PendingCredits(creditId=" + this.creditId + ", email=" + this.email + ", referrer=" + this.referrer + ", referee=" + this.referee + ", amount=" + this.amount + ", currency=" + this.currency + ", status=" + this.status + ", totalCredit=" + this.totalCredit + ", spentTotal=" + this.spentTotal + ", createdAt=" + this.createdAt + ", expiryDate=" + this.expiryDate + ", fullySpent=" + this.fullySpent + ", partiallySpent=" + this.partiallySpent + ", promoCreationAt=" + this.promoCreationAt + ", joiningDate=" + this.joiningDate + ", refereePhoneNo=" + this.refereePhoneNo + ')';
    }
}
