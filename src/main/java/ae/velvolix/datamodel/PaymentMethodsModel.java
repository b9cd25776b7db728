/*
 * Wraps an optional error string and an optional PaymentMethodsData payload read from the JSON key
 * data, and extends BaseModel. The error field is final and has no SerializedName annotation,
 * while the payload has one and stays mutable. The defaulting constructors turn a missing error
 * into the empty string, not null.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodsModel
        extends BaseModel {
    @Nullable
    private final String error;
    @SerializedName(value="data")
    @Nullable
    private PaymentMethodsData paymentMethodsData;

    /**
     * Mask 3 sets both bits, so error becomes the empty string and paymentMethodsData becomes
     * null.
     */
    public PaymentMethodsModel() {
        this(null, null, 3, null);
    }

    @Nullable
    public final PaymentMethodsData getPaymentMethodsData() {
        return this.paymentMethodsData;
    }

    // Each bit set in mask replaces the matching argument with its default
    public PaymentMethodsModel(String error, PaymentMethodsData paymentMethodsData, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The two defaults differ: a masked error becomes the empty string, while a masked payload
        // becomes null.
        this((mask & 1) != 0 ? "" : error, (mask & 2) != 0 ? null : paymentMethodsData);
    }

    /** The second value takes its default, as the Kotlin callers that pass only the first expect. */
    public PaymentMethodsModel(@Nullable String error) {
        // Mask 2 touches only the payload, so the passed error is kept, even when it is null.
        this(error, null, 2, null);
    }

    public PaymentMethodsModel(@Nullable String error, @Nullable PaymentMethodsData paymentMethodsData) {
        this.error = error;
        this.paymentMethodsData = paymentMethodsData;
    }

    @Nullable
    public final String component1() {
        return this.error;
    }

    /**
     * Compares only the two fields declared here and does not call super.equals, so any state held
     * in BaseModel plays no part.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentMethodsModel)) {
            return false;
        }
        PaymentMethodsModel paymentMethodsModel = (PaymentMethodsModel)other;
        if (!Intrinsics.areEqual(this.error, paymentMethodsModel.error)) {
            return false;
        }
        return Intrinsics.areEqual(this.paymentMethodsData, paymentMethodsModel.paymentMethodsData);
    }

    @Override
    public int hashCode() {
        String error = this.error;
        int errorHash = error == null ? 0 : error.hashCode();
        PaymentMethodsData paymentMethodsData = this.paymentMethodsData;
        return errorHash * 31 + (paymentMethodsData == null ? 0 : paymentMethodsData.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "PaymentMethodsModel(error=" + this.error + ", paymentMethodsData=" + this.paymentMethodsData + ')';
    }
}
