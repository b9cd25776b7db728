/*
 * Describes a fuel entry with an optional tag and label and a flag read from the JSON key
 * is_fuel_covered, and lets Android pass it through a Parcel. No value is null-checked, so a null
 * tag or label survives construction, parcelling, hashing and comparison. writeToParcel writes the
 * two strings and then the flag as an int, and the nested creator decodes them in the same order.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FuelDetail implements Parcelable {
    @SerializedName("tag")
    @Nullable
    private final String tag;
    @SerializedName("label")
    @Nullable
    private final String label;
    @SerializedName("is_fuel_covered")
    private final boolean isFuelCovered;
    @NotNull
    public static final Parcelable.Creator<FuelDetail> CREATOR = new FuelDetail.FuelDetailParcelCreator();

    /**
     * Both strings may be null, and no check rejects them.
     */
    public FuelDetail(@Nullable String tag, @Nullable String label, boolean isFuelCovered) {
        super();
        this.tag = tag;
        this.label = label;
        this.isFuelCovered = isFuelCovered;
    }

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
        // Returns the is_fuel_covered flag unchanged, even though the accessor name does not match
        // the field name.
        return this.isFuelCovered;
    }

    @Nullable
    public final String component1() {
        return this.tag;
    }

    @Override
    @NotNull
    public String toString() {
        return "FuelDetail(tag=" + this.tag + ", label=" + this.label + ", isFuelCovered=" + this.isFuelCovered + ")";
    }

    @Override
    public int hashCode() {
        // A null string contributes 0, and Boolean.hashCode adds 1231 for true or 1237 for false.
        // So a detail with null tag and label hashes to 1231 when covered and 1237 when not.
        String tag = this.tag;
        int result = (tag != null ? tag.hashCode() : 0) * 31;
        String label = this.label;
        result = (result + (label != null ? label.hashCode() : 0)) * 31;
        return result + Boolean.hashCode(this.isFuelCovered);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof FuelDetail)) {
            return false;
        }
        else {
            FuelDetail detail = (FuelDetail) other;
            if (!Intrinsics.areEqual(this.tag, detail.tag)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.label, detail.label)) {
                return false;
            }
            else {
                return this.isFuelCovered == detail.isFuelCovered;
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.tag);
        dest.writeString(this.label);
        // The boolean is stored as an int, 1 for true and 0 for false. createFromParcel treats any
        // nonzero int as true.
        dest.writeInt(this.isFuelCovered ? 1 : 0);
    }

    public static final class FuelDetailParcelCreator implements Creator<FuelDetail> {
        @Override
        public final FuelDetail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The order is tag, label, flag, as written. A null string written by writeString
            // comes back as null here.
            return new FuelDetail(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final FuelDetail[] newArray(int size) {
            return new FuelDetail[size];
        }
    }
}
