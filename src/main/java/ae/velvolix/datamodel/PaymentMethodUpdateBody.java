/*
 * Holds three optional strings, login, currency and id, with value-based equality, hashing and
 * toString. Nothing here validates them, and every constructor path can leave any of them null.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodUpdateBody {

    @Nullable
    private String login;
    @Nullable
    private String currency;
    @Nullable
    private String id;

    public PaymentMethodUpdateBody() {
        // Mask 7 is binary 111, so login, currency and id all default to null.
        this(null, null, null, 7, null);
    }

    public PaymentMethodUpdateBody(@Nullable String login, @Nullable String currency, @Nullable String id) {
        this.login = login;
        this.currency = currency;
        this.id = id;
    }

    // Each bit set in mask replaces the matching argument with its default
    public PaymentMethodUpdateBody(String login, String currency, String id, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 keeps login and id and nulls currency.
        this((mask & 1) != 0 ? null : login, (mask & 2) != 0 ? null : currency, (mask & 4) != 0 ? null : id);
    }

    /**
     * Returns the first declared field, login, for positional destructuring.
     */
    @Nullable
    public final String component1() {
        return this.login;
    }

    /**
     * Two instances are equal only when all three fields match, with null equal only to null.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentMethodUpdateBody)) {
            return false;
        }
        PaymentMethodUpdateBody paymentMethodUpdateBody = (PaymentMethodUpdateBody)other;
        if (!Intrinsics.areEqual(this.login, paymentMethodUpdateBody.login)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, paymentMethodUpdateBody.currency)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, paymentMethodUpdateBody.id);
    }

    /**
     * Null fields count as 0. With only login set, the result is loginHash * 31 * 31, that is
     * loginHash * 961.
     */
    @Override
    public int hashCode() {
        String login = this.login;
        int idHash = 0;
        int loginHash = login == null ? 0 : login.hashCode();
        String currency = this.currency;
        int currencyHash = currency == null ? 0 : currency.hashCode();
        String id = this.id;
        if (id != null) {
            idHash = id.hashCode();
        }
        return (loginHash * 31 + currencyHash) * 31 + idHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "PaymentMethodUpdateBody(login=" + this.login + ", currency=" + this.currency + ", id=" + this.id + ')';
    }
}
