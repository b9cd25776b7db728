/*
 * Immutable request body carrying a country code, an amount, a cvv, a track id, a wallet type and
 * a login; @SerializedName names the snake_case key each takes when Gson serializes it. The
 * constructor rejects null for every string argument, so the string fields are never null, and
 * hashCode calls hashCode on them directly. No field has a getter; only component1 exposes
 * countryCode.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Mada3DsLinkRequest {

    @SerializedName("country_code")
    @NotNull
    private final String countryCode;
    @SerializedName("amount")
    private final double amount;
    @SerializedName("cvv")
    @NotNull
    private final String cvv;
    @SerializedName("track_id")
    @NotNull
    private final String trackId;
    @SerializedName("wallet_type")
    @NotNull
    private final String walletType;
    @SerializedName("login")
    @NotNull
    private final String login;


    /**
     * Each checkNotNullParameter throws on a null argument before any field is assigned; amount is
     * a primitive double and needs no check.
     */
    public Mada3DsLinkRequest(@NotNull String countryCode, double amount, @NotNull String cvv, @NotNull String trackId, @NotNull String walletType, @NotNull String login) {
        super();
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(cvv, "cvv");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(walletType, "walletType");
        Intrinsics.checkNotNullParameter(login, "login");
        this.countryCode = countryCode;
        this.amount = amount;
        this.cvv = cvv;
        this.trackId = trackId;
        this.walletType = walletType;
        this.login = login;
    }

    @NotNull
    public final String component1() {
        return this.countryCode;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Mada3DsLinkRequest)) {
            return false;
        } else {
            Mada3DsLinkRequest request = (Mada3DsLinkRequest)other;
            if (!Intrinsics.areEqual(this.countryCode, request.countryCode)) {
                return false;
            } else if (Double.compare(this.amount, request.amount) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.cvv, request.cvv)) {
                return false;
            } else if (!Intrinsics.areEqual(this.trackId, request.trackId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.walletType, request.walletType)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.login, request.login);
            }
        }
    }

    public int hashCode() {
        int countryHash = this.countryCode.hashCode();
        int amountHash = Double.hashCode(this.amount);
        // Uses the same field order as equals: if countryCode hashes to a and amount to b, the
        // first step gives a * 31 + b, and each later field multiplies by 31 and adds its own
        // hash.
        return ((((countryHash * 31 + amountHash) * 31 + this.cvv.hashCode()) * 31 + this.trackId.hashCode()) * 31 + this.walletType.hashCode()) * 31 + this.login.hashCode();
    }

    @NotNull
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("Mada3DsLinkRequest(countryCode=");
        builder.append(this.countryCode).append(", amount=");
        builder.append(this.amount).append(", cvv=");
        builder.append(this.cvv).append(", trackId=");
        builder.append(this.trackId).append(", walletType=");
        builder.append(this.walletType).append(", login=");
        builder.append(this.login).append(')');
        return builder.toString();
    }
}
