/*
 * Holds an option's optional unit and image strings, which Gson reads from "unit" and "image" and
 * which travel between Android components as a Parcelable. Both values are fixed at construction,
 * and equals, hashCode and the parcel format all use the same two fields, with unit first.
 */
package ae.velvolix.lease.filter.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FilterAttributes implements Parcelable {
    @Nullable
    @SerializedName("unit")
    private final String unit;
    @Nullable
    @SerializedName("image")
    private final String image;

    /**
     * Either argument may be null, and nothing is checked or given a default here.
     */
    public FilterAttributes(@Nullable final String unit, @Nullable final String image) {
        this.unit  = unit;
        this.image = image;
    }
	
	@Nullable
	public final String getUnit() {
		return this.unit;
	}

    /**
     * Returns unit, the same value that getUnit returns.
     */
    @Nullable
    public final String component1() {
        return this.unit;
    }

    @NotNull
    public static final Parcelable.Creator<FilterAttributes> CREATOR = new FilterAttributesCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterAttributes)) {
            return false;
        }
        FilterAttributes attributes = (FilterAttributes) o;
        if (!Intrinsics.areEqual(this.unit, attributes.unit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, attributes.image)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so unit "a" (hash 97) with a null image gives 97 * 31 + 0 =
        // 3007.
        int result = (this.unit == null ? 0 : this.unit.hashCode()) * 31;
        return result + (this.image != null ? this.image.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "FilterAttributes(unit=" + this.unit + ", image=" + this.image + ")";
    }

    /**
     * Writes unit and then image, and createFromParcel must read them back in exactly that order.
     */
    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.unit);
        dest.writeString(this.image);
    }

    public static final class FilterAttributesCreator implements Parcelable.Creator<FilterAttributes> {
        /**
         * Java evaluates arguments left to right, so the first readString becomes unit and the
         * second becomes image, which matches writeToParcel.
         */
        @Override
        public final FilterAttributes createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FilterAttributes(parcel.readString(), parcel.readString());
        }

        @Override
        public final FilterAttributes[] newArray(int size) {
            return new FilterAttributes[size];
        }
    }
}
