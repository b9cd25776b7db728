package ae.velvolix.datamodel;

import kotlin.jvm.internal.Intrinsics;
import ae.velvolix.datamodel.Payment;

/**
 * All three fields are final and marked NotNull. Only countryCode has a SerializedName, so Gson
 * writes it as country_code and the other two under their field names.
 */
public final class UpdatePaymentRequest {
    @org.jetbrains.annotations.NotNull
    private final Payment payment;
    @org.jetbrains.annotations.NotNull
    @com.google.gson.annotations.SerializedName(value = "country_code")
    private final String countryCode;
    @org.jetbrains.annotations.NotNull
    private final String login;

    public UpdatePaymentRequest(@org.jetbrains.annotations.NotNull
    Payment payment, @org.jetbrains.annotations.NotNull
    String countryCode, @org.jetbrains.annotations.NotNull
    String login) {
        super();
        this.payment = payment;
        this.countryCode = countryCode;
        this.login = login;
    }

    @org.jetbrains.annotations.NotNull
    public final Payment component1() {
        return payment;
    }

    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdatePaymentRequest)) {
            return false;
        }
        UpdatePaymentRequest other = (UpdatePaymentRequest) o;
        // Equality needs all three parts to match; two requests with the same payment but a
        // different login are unequal.
        return Intrinsics.areEqual(payment, other.payment)
                && Intrinsics.areEqual(countryCode, other.countryCode)
                && Intrinsics.areEqual(login, other.login);
    }

    @java.lang.Override
    public int hashCode() {
        // There are no null checks here. A null passed in despite the annotations throws
        // NullPointerException on the first hashCode call.
        int result = payment.hashCode();
        result = result * 31 + countryCode.hashCode();
        result = result * 31 + login.hashCode();
        return result;
    }

    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public java.lang.String toString() {
        return "UpdatePaymentRequest(payment=" + payment + ", countryCode=" + countryCode + ", login=" + login + ")";
    }
}
