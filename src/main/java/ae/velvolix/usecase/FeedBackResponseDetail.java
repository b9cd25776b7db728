/*
 * Wraps one FeedBackResponse under the Gson key data and parcels it by delegating to that object,
 * so a parceled detail holds nothing but the inner rating int. The creator mirrors this by reading
 * through FeedBackResponse.CREATOR, and the two sides must stay in step. Equality, hash and
 * toString all defer to the wrapped response.
 */
package ae.velvolix.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class FeedBackResponseDetail extends BaseModel implements Parcelable {
    @NotNull
    public static final Creator<FeedBackResponseDetail> CREATOR = new FeedBackResponseDetailCreator();
    
    @SerializedName("data")
    @NotNull
    private final FeedBackResponse data;

    public FeedBackResponseDetail(@NotNull FeedBackResponse data) {
        super();
        // A null response is refused here, so getData and hashCode always have an object to work
        // with.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @NotNull
    public final FeedBackResponse getData() {
        return this.data;
    }

    @NotNull
    public final FeedBackResponse component1() {
        // Returns the same object as getData.
        return this.data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FeedBackResponseDetail) && Intrinsics.areEqual(this.data, ((FeedBackResponseDetail) other).data);
    }

    @Override
    public int hashCode() {
        // Equals the inner rating's hash, so a detail around rating 5 hashes to 5.
        return this.data.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "FeedBackResponseDetail(data=" + this.data + ")";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Writes no header of its own; the bytes are exactly those of
        // FeedBackResponse.writeToParcel.
        this.data.writeToParcel(parcel, flags);
    }

    public static final class FeedBackResponseDetailCreator implements Creator<FeedBackResponseDetail> {
        @Override
        public final FeedBackResponseDetail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Rebuilds the inner response first, consuming the single int, then wraps it.
            return new FeedBackResponseDetail(FeedBackResponse.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final FeedBackResponseDetail[] newArray(int size) {
            return new FeedBackResponseDetail[size];
        }
    }
}
