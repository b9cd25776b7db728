/*
 * Wraps the response's "data" object as a nullable Filters on top of BaseModel. Only the filters
 * field takes part in equals, hashCode, toString and the parcel, and nothing inherited from
 * BaseModel is compared or written by this class.
 */
package ae.velvolix.lease.filter.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FiltersResponse extends BaseModel implements Parcelable {
    @Nullable
    @SerializedName("data")
    private Filters filters;
	
	@Nullable
	public final Filters getFilters() {
		return this.filters;
	}
	
	// Uses the default value for the argument when bit 1 of mask is set.
	public FiltersResponse(Filters filters, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : filters);
    }

    /**
     * Accepts null without any check.
     */
    public FiltersResponse(@Nullable Filters filters) {
        this.filters = filters;
    }

    /**
     * Passes mask 1, so the null argument is ignored and filters ends up null, the same as
     * FiltersResponse(null).
     */
    public FiltersResponse() {
        this(null, 1, null);
    }

    @Nullable
    public final Filters component1() {
        return this.filters;
    }

    @NotNull
    public static final Parcelable.Creator<FiltersResponse> CREATOR = new Creator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FiltersResponse)) {
            return false;
        }
        FiltersResponse response = (FiltersResponse) o;
        if (!Intrinsics.areEqual(this.filters, response.filters)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null filters hashes to 0; otherwise the result is exactly the wrapped Filters' hash.
        return this.filters == null ? 0 : this.filters.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "FiltersResponse(filters=" + this.filters + ")";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // A leading int marks presence: 0 alone for null, or 1 followed by the full Filters parcel
        // data.
        Filters filters = this.filters;
        if (filters == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            filters.writeToParcel(dest, flags);
        }

    }

    public static final class Creator implements Parcelable.Creator<FiltersResponse> {
        @Override
        public final FiltersResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The flag is read first, and a Filters is read only when it is nonzero, which matches
            // the layout writeToParcel produces.
            return new FiltersResponse(parcel.readInt() == 0 ? null : Filters.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final FiltersResponse[] newArray(int size) {
            return new FiltersResponse[size];
        }
    }
	
}
