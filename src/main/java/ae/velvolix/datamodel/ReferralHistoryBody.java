/*
 * Holds a login and a currency as a value with no setters, plus data-class style equality, hashing
 * and text form; with no @SerializedName, Gson would use the field names as JSON keys.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralHistoryBody {
    @NotNull
    private String login;
    @NotNull
    private String currency;

    /**
     * Both arguments are checked before assignment, so a null login or currency throws at
     * construction and the later hashCode calls never meet a null.
     */
    public ReferralHistoryBody(@NotNull String login, @NotNull String currency) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.login = login;
        this.currency = currency;
    }

    @NotNull
    public final String component1() {
        // component1 returns the login so that Kotlin destructuring yields it first.
        return this.login;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReferralHistoryBody)) {
            return false;
        } else {
            ReferralHistoryBody body = (ReferralHistoryBody) other;
            if (!Intrinsics.areEqual(this.login, body.login)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.currency, body.currency);
            }
        }
    }

    @Override
    public int hashCode() {
        // Login hash times 31 plus currency hash, so any two bodies that equals accepts also hash
        // alike.
        return this.login.hashCode() * 31 + this.currency.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ReferralHistoryBody(login=" + this.login + ", currency=" + this.currency + ')';
    }
}
