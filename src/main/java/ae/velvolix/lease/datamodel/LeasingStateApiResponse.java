/*
 * Wraps the "data" object of a leasing-state reply around a LeasingState that cannot be null. It
 * passes through a Parcel by delegating both directions to LeasingState: writeToParcel writes only
 * the inner object's contents, and the creator reads them back through LeasingState.CREATOR, with
 * no wrapper marker in between. The two sides must stay paired this way. Equality and hash come
 * from the wrapped state.
 */
package ae.velvolix.lease.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class LeasingStateApiResponse extends BaseModel implements Parcelable {

    @NotNull
    public static final Parcelable.Creator<LeasingStateApiResponse> CREATOR;

    @SerializedName("data")
    @NotNull
    private final LeasingState data;

    public LeasingStateApiResponse(@NotNull LeasingState data) {
        // Rejects a null state at construction by throwing, so getData and the Parcel code can use
        // data without checks.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @NotNull
    public final LeasingState component1() {
        return this.data;
    }

    @NotNull
    public final LeasingState getData() {
        return this.data;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LeasingStateApiResponse) && Intrinsics.areEqual(this.data, ((LeasingStateApiResponse) other).data);
    }

    public int hashCode() {
        return this.data.hashCode();
    }

    @NotNull
    public String toString() {
        return "LeasingStateApiResponse(data=" + this.data + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Adds nothing of its own to the Parcel; the wrapper's layout is exactly LeasingState's
        // layout.
        this.data.writeToParcel(dest, flags);
    }

    public static final class LeasingStateApiResponseCreator implements Parcelable.Creator<LeasingStateApiResponse> {
        public LeasingStateApiResponseCreator() {
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final LeasingStateApiResponse createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads from the current Parcel position using LeasingState's own creator, which
            // matches the single write made by writeToParcel.
            return new LeasingStateApiResponse(LeasingState.CREATOR.createFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final LeasingStateApiResponse[] newArray(int size) {
            return new LeasingStateApiResponse[size];
        }
    }

    static {
        CREATOR = new LeasingStateApiResponseCreator();
    }
}
