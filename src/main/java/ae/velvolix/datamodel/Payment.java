/*
 * Holds one payment record: a required track id plus an optional charge id, amount and OTP. It
 * maps to JSON keys through Gson annotations and can pass between Android components as a
 * Parcelable. writeToParcel and PaymentCreator.createFromParcel must handle the fields in the same
 * order: trackId, chargeId, an amount presence flag with the optional double, then otp. Otherwise
 * each read lands in the wrong field. Equality and hashing cover all four fields, including the
 * two that have setters.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Payment implements Parcelable {
    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances from a
     * Parcel, so renaming it breaks unparcelling.
     */
    @NotNull
    public static final Parcelable.Creator<Payment> CREATOR = new PaymentCreator();
    @SerializedName("track_id")
    @NotNull
    private final String trackId;
    @SerializedName("charge_id")
    @Nullable
    private String chargeId;
    @SerializedName("amount")
    @Nullable
    private final Double amount;
    @SerializedName("otp_value")
    @Nullable
    private String otp;

    /**
     * Only trackId is checked; a null trackId throws here, and the same applies when
     * createFromParcel reads back a null string for it.
     */
    public Payment(@NotNull String trackId, @Nullable String chargeId, @Nullable Double amount, @Nullable String otp) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        this.trackId = trackId;
        this.chargeId = chargeId;
        this.amount = amount;
        this.otp = otp;
    }

    @Nullable
    public final Double getAmount() {
        return this.amount;
    }

    @NotNull
    public final String getTrackId() {
        return this.trackId;
    }

    @Nullable
    public final String getChargeId() {
        return this.chargeId;
    }

    /**
     * chargeId and otp can change after construction and both feed equals and hashCode, so
     * changing them while the object sits in a hash-based collection leaves it filed under its old
     * hash.
     */
    public final void setChargeId(@Nullable String chargeId) {
        this.chargeId = chargeId;
    }

    public final void setOtp(@Nullable String otp) {
        this.otp = otp;
    }

    @NotNull
    public final String component1() {
        return this.trackId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof Payment)) {
            return false;
        }
        Payment payment = (Payment)other;
        if (!Intrinsics.areEqual(this.trackId, payment.trackId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chargeId, payment.chargeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, payment.amount)) {
            return false;
        }
        return Intrinsics.areEqual(this.otp, payment.otp);
    }

    @Override
    public int hashCode() {
        int trackIdHash = this.trackId.hashCode();
        String chargeId = this.chargeId;
        int otpHash = 0;
        int chargeIdHash = chargeId == null ? 0 : chargeId.hashCode();
        Double amount = this.amount;
        int amountHash = amount == null ? 0 : amount.hashCode();
        String otp = this.otp;
        if (otp != null) {
            otpHash = otp.hashCode();
        }
        return ((trackIdHash * 31 + chargeIdHash) * 31 + amountHash) * 31 + otpHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "Payment(trackId=" + this.trackId + ", chargeId=" + this.chargeId + ", amount=" + this.amount + ", otp=" + this.otp + ')';
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.trackId);
        parcel.writeString(this.chargeId);
        // The int flag lets a null amount round-trip: 0 alone means null, while 1 is followed by
        // the double, so 12.5 is written as 1 then 12.5.
        if (this.amount == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(this.amount.doubleValue());
        }
        parcel.writeString(this.otp);
    }

    public static final class PaymentCreator implements Parcelable.Creator<Payment> {
        @Override
        public final Payment createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A leading 0 marks a missing amount
            return new Payment(parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readString());
        }

        @Override
        public final Payment[] newArray(int size) {
            return new Payment[size];
        }
    }
}
