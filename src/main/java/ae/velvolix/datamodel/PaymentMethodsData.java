/*
 * Groups a list of PaymentMethodsCards with a credits amount and a currency string, mapped from
 * the JSON keys cards, credits and currency through Gson's SerializedName annotations. All three
 * are nullable. Equality and hashing reach into the list, so two instances are equal only when
 * their lists hold equal cards in the same order.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodsData {
    @SerializedName(value="cards")
    @Nullable
    private ArrayList<PaymentMethodsCards> cards;
    @SerializedName(value="credits")
    @Nullable
    private Float credits;
    @SerializedName(value="currency")
    @Nullable
    private String currency;

    /**
     * Mask 7 sets all three bits, so cards, credits and currency all start null; no empty list is
     * created.
     */
    public PaymentMethodsData() {
        this(null, null, null, 7, null);
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object and
     * in its equals and hashCode.
     */
    @Nullable
    public final ArrayList<PaymentMethodsCards> getCards() {
        return this.cards;
    }

    public PaymentMethodsData(@Nullable ArrayList<PaymentMethodsCards> cards, @Nullable Float credits, @Nullable String currency) {
        this.cards = cards;
        this.credits = credits;
        this.currency = currency;
    }

    // Each bit set in mask replaces the matching argument with its default
    public PaymentMethodsData(ArrayList cards, Float credits, String currency, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 1 drops the passed list and keeps credits and currency.
        this((mask & 1) != 0 ? null : cards, (mask & 2) != 0 ? null : credits, (mask & 4) != 0 ? null : currency);
    }

    @Nullable
    public final ArrayList<PaymentMethodsCards> component1() {
        return this.cards;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentMethodsData)) {
            return false;
        }
        PaymentMethodsData paymentMethodsData = (PaymentMethodsData)other;
        // ArrayList.equals compares size and then each element pairwise with
        // PaymentMethodsCards.equals, so order matters.
        if (!Intrinsics.areEqual(this.cards, paymentMethodsData.cards)) {
            return false;
        }
        // credits is compared with Float.equals through Intrinsics.areEqual, so NaN matches NaN
        // while 0.0f and -0.0f do not match.
        if (!Intrinsics.areEqual(this.credits, paymentMethodsData.credits)) {
            return false;
        }
        return Intrinsics.areEqual(this.currency, paymentMethodsData.currency);
    }

    @Override
    public int hashCode() {
        int cardsHash = this.cards == null ? 0 : this.cards.hashCode();
        int creditsHash = this.credits == null ? 0 : this.credits.hashCode();
        int currencyHash = 0;
        String currency = this.currency;
        if (currency != null) {
            currencyHash = currency.hashCode();
        }
        return (cardsHash * 31 + creditsHash) * 31 + currencyHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "PaymentMethodsData(cards=" + this.cards + ", credits=" + this.credits + ", currency=" + this.currency + ')';
    }
}
