/*
 * Implements PaymentData for a wallet payment keyed by a mobile number. Wallet type and channel
 * type are fixed string constants set in the constructor, and Gson writes them under wallet_type
 * and channel_type. Equality and hashing use only the number, which holds together because the
 * other two fields carry the same constants in every instance.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.PaymentData;
import kotlin.jvm.internal.Intrinsics;

public final class StcPaymentData implements PaymentData {
    @SerializedName("mobile_number")
    @NotNull
    private final String mobileNumber;
    @SerializedName("wallet_type")
    @NotNull
    private final String walletType;
    @SerializedName("channel_type")
    @NotNull
    private final String channelType;

    /**
     * A null number throws before assignment; the two constant fields are set the same way
     * whatever number is passed.
     */
    public StcPaymentData(@NotNull String mobileNumber) {
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        this.mobileNumber = mobileNumber;
        this.walletType = "stc_pay";
        this.channelType = "sa_channel";
    }

    @NotNull
    public final String component1() {
        return this.mobileNumber;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StcPaymentData)) {
            return false;
        } else {
            StcPaymentData data = (StcPaymentData) other;
            return Intrinsics.areEqual(this.mobileNumber, data.mobileNumber);
        }
    }

    @Override
    public int hashCode() {
        return this.mobileNumber.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "StcPaymentData(mobileNumber=" + this.mobileNumber + ')';
    }
}
