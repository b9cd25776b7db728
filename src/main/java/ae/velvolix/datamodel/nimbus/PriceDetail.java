/*
 * Pairs an amount with a required unit name. It is read from JSON and passed as a Parcelable, with
 * the amount first and then the name. equals and hashCode treat the float the same way, so equal
 * details always hash alike.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PriceDetail implements Parcelable {
    private final float amount;
    @SerializedName("unit_name")
    @NotNull
    private final String unitName;
    @NotNull
    public static final Creator<PriceDetail> CREATOR = new PriceDetailCreator();

    @Override
    @NotNull
    public String toString() {
        return "PriceDetail(amount=" + this.amount + ", unitName=" + this.unitName + ')';
    }

    @Override
    public int hashCode() {
        // floatToIntBits here and Float.compare in equals agree: NaN equals NaN, and 0.0f differs
        // from -0.0f. For 1.0f the bits are 1065353216, and times 31 that wraps to -1333788672
        // before the name's hash is added.
        int amountBits = Float.floatToIntBits(this.amount);
        return amountBits * 31 + this.unitName.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof PriceDetail) {
                PriceDetail other = (PriceDetail)o;
                if (Float.compare(this.amount, other.amount) == 0 && Intrinsics.areEqual(this.unitName, other.unitName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public PriceDetail(float amount, @NotNull String unitName) {
        super();
        // Only the name is checked; any float, NaN included, is accepted as the amount.
        Intrinsics.checkNotNullParameter(unitName, "unitName");
        this.amount = amount;
        this.unitName = unitName;
    }

    public final float getAmount() {
        return this.amount;
    }

    @NotNull
    public final String getUnitName() {
        return this.unitName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeFloat(this.amount);
        dest.writeString(this.unitName);
    }

    public static final class PriceDetailCreator implements Parcelable.Creator<PriceDetail> {
        @Override
        public final PriceDetail createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the amount and then the name to match writeToParcel; a null name in the parcel
            // makes the constructor throw.
            return new PriceDetail(parcel.readFloat(), parcel.readString());
        }

        @Override
        @NotNull
        public final PriceDetail[] newArray(int size) {
            return new PriceDetail[size];
        }
    }
}
