/*
 * Holds seven nullable reply values: login, namespace, event, a validity flag, scenario, coupon
 * code and error text. Equality covers all seven. This class exposes only getValid as a getter,
 * plus component1 for the login. Without @SerializedName, Gson would map JSON keys that match the
 * field names, such as couponCode.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReferralVerifyResponseData {
    @Nullable
    private String login;
    @Nullable
    private String namespace;
    @Nullable
    private String event;
    /**
     * Boolean rather than boolean, so a reply can leave validity unknown (null) as well as true or
     * false; callers must null-check it before unboxing.
     */
    @Nullable
    private Boolean valid;
    @Nullable
    private String scenario;
    @Nullable
    private String couponCode;
    @Nullable
    private String error;

    public ReferralVerifyResponseData() {
        // 127 is binary 1111111, one bit per parameter, so every field starts as null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    @Nullable
    public final Boolean getValid() {
        return this.valid;
    }

    public ReferralVerifyResponseData(@Nullable String login, @Nullable String namespace, @Nullable String event, @Nullable Boolean valid, @Nullable String scenario, @Nullable String couponCode, @Nullable String error) {
        this.login = login;
        this.namespace = namespace;
        this.event = event;
        this.valid = valid;
        this.scenario = scenario;
        this.couponCode = couponCode;
        this.error = error;
    }

    // Replaces the arguments whose bit is set in mask with their defaults.
    public ReferralVerifyResponseData(String login, String namespace, String event, Boolean valid, String scenario, String couponCode, String error, int mask, DefaultConstructorMarker marker) {
        // Bit values 1, 2, 4 and so on up to 64 pair with the parameters in order. For example,
        // mask 8 nulls only valid, and mask 40 (8 plus 32) nulls valid and couponCode.
        this((mask & 1) != 0 ? null : login,
                (mask & 2) != 0 ? null : namespace,
                (mask & 4) != 0 ? null : event,
                (mask & 8) != 0 ? null : valid,
                (mask & 16) != 0 ? null : scenario,
                (mask & 32) != 0 ? null : couponCode,
                (mask & 64) != 0 ? null : error);
    }

    @Nullable
    public final String component1() {
        return this.login;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReferralVerifyResponseData)) {
            return false;
        } else {
            ReferralVerifyResponseData data = (ReferralVerifyResponseData) other;
            // Fields are compared in declaration order, and the first mismatch returns false; null
            // equals null.
            if (!Intrinsics.areEqual(this.login, data.login)) {
                return false;
            } else if (!Intrinsics.areEqual(this.namespace, data.namespace)) {
                return false;
            } else if (!Intrinsics.areEqual(this.event, data.event)) {
                return false;
            } else if (!Intrinsics.areEqual(this.valid, data.valid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.scenario, data.scenario)) {
                return false;
            } else if (!Intrinsics.areEqual(this.couponCode, data.couponCode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.error, data.error);
            }
        }
    }

    @Override
    public int hashCode() {
        String login = this.login;
        // Each step adds the next field's hash (0 if null) to the running result and multiplies by
        // 31. The last field is added without the multiply, so an all-null instance hashes to 0.
        int result = (login == null ? 0 : login.hashCode()) * 31;
        String namespace = this.namespace;
        result = (result + (namespace == null ? 0 : namespace.hashCode())) * 31;
        String event = this.event;
        result = (result + (event == null ? 0 : event.hashCode())) * 31;
        Boolean valid = this.valid;
        result = (result + (valid == null ? 0 : valid.hashCode())) * 31;
        String scenario = this.scenario;
        result = (result + (scenario == null ? 0 : scenario.hashCode())) * 31;
        String couponCode = this.couponCode;
        result = (result + (couponCode == null ? 0 : couponCode.hashCode())) * 31;
        String error = this.error;
        return result + (error == null ? 0 : error.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "ReferralVerifyResponseData(login=" + this.login + ", namespace=" + this.namespace + ", event=" + this.event + ", valid=" + this.valid + ", scenario=" + this.scenario + ", couponCode=" + this.couponCode + ", error=" + this.error + ')';
    }
}
