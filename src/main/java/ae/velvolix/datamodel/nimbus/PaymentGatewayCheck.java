/*
 * Carries the result of a payment gateway check as an optional error string and optional
 * GatewayCheckData, with value-based equality and hashing. All four constructors end in the
 * two-argument one, and the masked constructor picks the defaults. Callers can therefore pass
 * neither value, only the error, or both.
 */
package ae.velvolix.datamodel.nimbus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentGatewayCheck extends BaseModel {
    @Nullable
    private final String error;
    @Nullable
    private final GatewayCheckData data;

    @Nullable
    public final GatewayCheckData getData() {
        return this.data;
    }

    @Nullable
    public final String component1() {
        return this.error;
    }

    @Override
    @NotNull
    public String toString() {
        return "PaymentGatewayCheck(error=" + this.error + ", data=" + this.data + ')';
    }

    @Override
    public int hashCode() {
        String error = this.error;
        // A null field adds 0, so an instance with both fields null hashes to 0.
        int result = (error != null ? error.hashCode() : 0) * 31;
        GatewayCheckData data = this.data;
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof PaymentGatewayCheck) {
                PaymentGatewayCheck other = (PaymentGatewayCheck)o;
                if (Intrinsics.areEqual(this.error, other.error) && Intrinsics.areEqual(this.data, other.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /** The second value takes its default, as the Kotlin callers that pass only the first expect. */
    public PaymentGatewayCheck(@Nullable String error) {
        this(error, null, 2, null);
    }

    public PaymentGatewayCheck(@Nullable String error, @Nullable GatewayCheckData data) {
        this.error = error;
        this.data = data;
    }

    // Bit 1 of mask defaults error to "", bit 2 defaults data to null.
    public PaymentGatewayCheck(String error, GatewayCheckData data, int mask, DefaultConstructorMarker marker) {
        // Example: PaymentGatewayCheck("x") calls this with mask 2. 2 & 1 is 0, so error stays
        // "x"; 2 & 2 is non-zero, so data becomes null. The marker argument is never read.
        this((mask & 1) != 0 ? "" : error, (mask & 2) != 0 ? null : data);
    }

    public PaymentGatewayCheck() {
        // Mask 3 sets both bits, so the no-argument form yields error "" (not null) and data null.
        this(null, null, 3, null);
    }
}
