/*
 * Carries an optional country code and promo code, which Gson serializes under the keys
 * country_code and promo_code. The setters let a caller fill an empty instance step by step.
 * Equality, hashing and toString cover both fields and treat null as a regular value.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReferralVerifyBody {
    @SerializedName("country_code")
    @Nullable
    private String countryCode;
    @SerializedName("promo_code")
    @Nullable
    private String promoCode;

    public ReferralVerifyBody() {
        // Mask 3 sets bits 1 and 2, so both fields start as null, the same as calling the
        // two-argument constructor with two nulls.
        this(null, null, 3, null);
    }

    @Nullable
    public final String getCountryCode() {
        return this.countryCode;
    }

    @Nullable
    public final String getPromoCode() {
        return this.promoCode;
    }

    public final void setCountryCode(@Nullable String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setPromoCode(@Nullable String promoCode) {
        this.promoCode = promoCode;
    }

    public ReferralVerifyBody(@Nullable String countryCode, @Nullable String promoCode) {
        this.countryCode = countryCode;
        this.promoCode = promoCode;
    }

    // Replaces the arguments whose bit is set in mask with their defaults.
    public ReferralVerifyBody(String countryCode, String promoCode, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the given country code and nulls the promo code; the marker
        // argument is not read.
        this((mask & 1) != 0 ? null : countryCode, (mask & 2) != 0 ? null : promoCode);
    }

    @Nullable
    public final String component1() {
        return this.countryCode;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReferralVerifyBody)) {
            return false;
        } else {
            ReferralVerifyBody body = (ReferralVerifyBody) other;
            // Intrinsics.areEqual treats two nulls as equal, so two fresh empty bodies compare
            // equal.
            if (!Intrinsics.areEqual(this.countryCode, body.countryCode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.promoCode, body.promoCode);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so an all-null body hashes to 0; with only countryCode set, the
        // result is its hash times 31.
        String value = this.countryCode;
        int countryCodeHash;
        if (value == null) {
            countryCodeHash = 0;
        } else {
            countryCodeHash = value.hashCode();
        }

        value = this.promoCode;
        int promoCodeHash;
        if (value == null) {
            promoCodeHash = 0;
        } else {
            promoCodeHash = value.hashCode();
        }

        return countryCodeHash * 31 + promoCodeHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "ReferralVerifyBody(countryCode=" + this.countryCode + ", promoCode=" + this.promoCode + ')';
    }
}
