/*
 * Holds five nullable strings, each bound by Gson's @SerializedName to a JSON key, and gives them
 * value semantics. The no-arg constructor goes through the mask constructor with every bit set, so
 * all fields start null; the five-argument constructor stores its arguments without checks.
 * equals, hashCode and toString all walk the fields in the order title, description, tryAgainCta,
 * changePaymentMethodCta, balance.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OutstandingBalance {
    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("description")
    @Nullable
    private String description;
    @SerializedName("try_again_cta")
    @Nullable
    private String tryAgainCta;
    @SerializedName("change_payment_method_cta")
    @Nullable
    private String changePaymentMethodCta;
    @SerializedName("balance")
    @Nullable
    private String balance;

    public OutstandingBalance() {
        // 31 is 2^5 - 1, setting all five mask bits, so each field is null; since null is every
        // default, the outcome is the same as passing these nulls straight through.
        this(null, null, null, null, null, 31, null);
    }

    @Nullable
    public final String getBalance() {
        return balance;
    }

    @Nullable
    public final String getChangePaymentMethodCta() {
        return changePaymentMethodCta;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getTryAgainCta() {
        return tryAgainCta;
    }

    public OutstandingBalance(@Nullable String title, @Nullable String description, @Nullable String tryAgainCta, @Nullable String changePaymentMethodCta, @Nullable String balance) {
        this.title = title;
        this.description = description;
        this.tryAgainCta = tryAgainCta;
        this.changePaymentMethodCta = changePaymentMethodCta;
        this.balance = balance;
    }

    /* Each set bit in mask replaces the matching argument with null. */
    public OutstandingBalance(String title, String description, String tryAgainCta, String changePaymentMethodCta, String balance, int mask, DefaultConstructorMarker marker) {
        // Bit values 1, 2, 4, 8 and 16 map to title through balance in parameter order; for
        // example mask 6 nulls description and tryAgainCta and keeps the other three arguments,
        // and marker is never read.
        this((mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : description,
                (mask & 4) != 0 ? null : tryAgainCta,
                (mask & 8) != 0 ? null : changePaymentMethodCta,
                (mask & 16) != 0 ? null : balance);
    }

    @Nullable
    public final String component1() {
        return title;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once; otherwise the argument must be an
        // OutstandingBalance and all five fields must match under Intrinsics.areEqual, where null
        // equals only null.
        if (this != other) {
            if (other instanceof OutstandingBalance) {
                if (!Intrinsics.areEqual(title, ((OutstandingBalance) other).title)) {
                    return false;
                }
                if (!Intrinsics.areEqual(description, ((OutstandingBalance) other).description)) {
                    return false;
                }
                if (!Intrinsics.areEqual(tryAgainCta, ((OutstandingBalance) other).tryAgainCta)) {
                    return false;
                }
                if (!Intrinsics.areEqual(changePaymentMethodCta, ((OutstandingBalance) other).changePaymentMethodCta)) {
                    return false;
                }
                if (!Intrinsics.areEqual(balance, ((OutstandingBalance) other).balance)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five hashes as ((((h1*31+h2)*31+h3)*31+h4)*31+h5), each null field counting as
        // 0, in the same order equals compares them.
        return (((((title == null ? 0 : title.hashCode()) * 31 + (description == null ? 0 : description.hashCode())) * 31 + (tryAgainCta == null ? 0 : tryAgainCta.hashCode())) * 31) + (changePaymentMethodCta == null ? 0 : changePaymentMethodCta.hashCode())) * 31 + (balance == null ? 0 : balance.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "OutstandingBalance(title=" + title + ", description=" + description + ", tryAgainCta=" + tryAgainCta + ", changePaymentMethodCta=" + changePaymentMethodCta + ", balance=" + balance + ")";
    }
}
