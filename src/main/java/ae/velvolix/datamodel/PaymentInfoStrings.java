/*
 * Carries four optional display texts, a card error message, a card error label and two
 * call-to-action labels, mapped from JSON keys by Gson's SerializedName annotations. Every field
 * is nullable and the no-argument constructor leaves all four null. Equality, hashing and toString
 * treat null as an ordinary value.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentInfoStrings {

    /**
     * Gson reads and writes this field under the key card_error_message rather than the Java name;
     * a JSON object without that key leaves it null.
     */
    @SerializedName(value="card_error_message")
    @Nullable
    private String cardErrorMessage;
    @SerializedName(value="card_error_label")
    @Nullable
    private String cardErrorLabel;
    @SerializedName(value="credits_cta")
    @Nullable
    private String creditsCta;
    @SerializedName(value="add_new_card_cta")
    @Nullable
    private String addNewCardCta;

    /**
     * Mask 15 is binary 1111 and sets all four bits, so every argument falls back to null and the
     * nulls passed here are ignored.
     */
    public PaymentInfoStrings() {
        this(null, null, null, null, 15, null);
    }

    @Nullable
    public final String getAddNewCardCta() {
        return this.addNewCardCta;
    }

    @Nullable
    public final String getCardErrorLabel() {
        return this.cardErrorLabel;
    }

    @Nullable
    public final String getCardErrorMessage() {
        return this.cardErrorMessage;
    }

    @Nullable
    public final String getCreditsCta() {
        return this.creditsCta;
    }

    public PaymentInfoStrings(@Nullable String cardErrorMessage, @Nullable String cardErrorLabel, @Nullable String creditsCta, @Nullable String addNewCardCta) {
        this.cardErrorMessage = cardErrorMessage;
        this.cardErrorLabel = cardErrorLabel;
        this.creditsCta = creditsCta;
        this.addNewCardCta = addNewCardCta;
    }

    // Each bit set in mask replaces the matching argument with its default
    public PaymentInfoStrings(String cardErrorMessage, String cardErrorLabel, String creditsCta, String addNewCardCta, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 5 (bits 1 and 4) nulls cardErrorMessage and creditsCta while keeping the
        // passed cardErrorLabel and addNewCardCta.
        this((mask & 1) != 0 ? null : cardErrorMessage, (mask & 2) != 0 ? null : cardErrorLabel, (mask & 4) != 0 ? null : creditsCta, (mask & 8) != 0 ? null : addNewCardCta);
    }

    /**
     * Returns the first declared field, cardErrorMessage, for positional destructuring.
     */
    @Nullable
    public final String component1() {
        return this.cardErrorMessage;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null field
     * matches only null. Fields are checked in declaration order and the first mismatch returns
     * false.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentInfoStrings)) {
            return false;
        }
        PaymentInfoStrings paymentInfoStrings = (PaymentInfoStrings)other;
        if (!Intrinsics.areEqual(this.cardErrorMessage, paymentInfoStrings.cardErrorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardErrorLabel, paymentInfoStrings.cardErrorLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.creditsCta, paymentInfoStrings.creditsCta)) {
            return false;
        }
        return Intrinsics.areEqual(this.addNewCardCta, paymentInfoStrings.addNewCardCta);
    }

    /**
     * Each null field contributes 0, so every all-null instance hashes to 0, which keeps hashCode
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        String cardErrorMessage = this.cardErrorMessage;
        int addNewCardCtaHash = 0;
        int cardErrorMessageHash = cardErrorMessage == null ? 0 : cardErrorMessage.hashCode();
        String cardErrorLabel = this.cardErrorLabel;
        int cardErrorLabelHash = cardErrorLabel == null ? 0 : cardErrorLabel.hashCode();
        String creditsCta = this.creditsCta;
        int creditsCtaHash = creditsCta == null ? 0 : creditsCta.hashCode();
        String addNewCardCta = this.addNewCardCta;
        if (addNewCardCta != null) {
            addNewCardCtaHash = addNewCardCta.hashCode();
        }
        return ((cardErrorMessageHash * 31 + cardErrorLabelHash) * 31 + creditsCtaHash) * 31 + addNewCardCtaHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "PaymentInfoStrings(cardErrorMessage=" + this.cardErrorMessage + ", cardErrorLabel=" + this.cardErrorLabel + ", creditsCta=" + this.creditsCta + ", addNewCardCta=" + this.addNewCardCta + ')';
    }
}
