/*
 * Describes a parking item with an optional tag, an optional label and a flag read from
 * "is_parking_covered", which the getter isEnabled returns. It travels as JSON and as a Parcelable
 * in the order tag, label, then the flag as an int, and the creator reads in that same order.
 * Either string may be null, and equality, hashing and parceling all accept that.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ParkingDetail implements Parcelable {
    @SerializedName("tag")
    @Nullable
    private final String tag;
    @SerializedName("label")
    @Nullable
    private final String label;
    @SerializedName("is_parking_covered")
    private final boolean isParkingCovered;
    @NotNull
    public static final Creator<ParkingDetail> CREATOR = new ParkingDetailCreator();

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    /** True when the cost covers it; the screens show an uncovered detail with the disabled tint. */
    public final boolean isEnabled() {
        return this.isParkingCovered;
    }

    @Nullable
    public final String component1() {
        return this.tag;
    }

    @Override
    @NotNull
    public String toString() {
        return "ParkingDetail(tag=" + this.tag + ", label=" + this.label + ", isParkingCovered=" + this.isParkingCovered + ')';
    }

    @Override
    public int hashCode() {
        String text = this.tag;
        // A null string hashes as 0. Example: null tag, null label and a true flag give (0 * 31 +
        // 0) * 31 + 1231 = 1231.
        int tagHash = text != null ? text.hashCode() : 0;
        int result = tagHash * 31;
        text = this.label;
        int labelHash = text != null ? text.hashCode() : 0;
        return (result + labelHash) * 31 + Boolean.hashCode(this.isParkingCovered);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof ParkingDetail) {
                ParkingDetail other = (ParkingDetail)o;
                // Intrinsics.areEqual treats two nulls as equal, so two details with no tag and no
                // label match when their flags match.
                if (Intrinsics.areEqual(this.tag, other.tag) && Intrinsics.areEqual(this.label, other.label) && this.isParkingCovered == other.isParkingCovered) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public ParkingDetail(@Nullable String tag, @Nullable String label, boolean isParkingCovered) {
        super();
        this.tag = tag;
        this.label = label;
        this.isParkingCovered = isParkingCovered;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Parcel.writeString accepts null and readString returns it, so null tags and labels
        // survive the round trip.
        dest.writeString(this.tag);
        dest.writeString(this.label);
        // The flag goes out as 1 or 0, and the creator reads any non-zero int as true.
        dest.writeInt(this.isParkingCovered ? 1 : 0);
    }

    public static final class ParkingDetailCreator implements Parcelable.Creator<ParkingDetail> {
        @Override
        public final ParkingDetail createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the two readString calls take the tag and
            // then the label, matching the write order.
            return new ParkingDetail(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        @NotNull
        public final ParkingDetail[] newArray(int size) {
            return new ParkingDetail[size];
        }
    }
}
