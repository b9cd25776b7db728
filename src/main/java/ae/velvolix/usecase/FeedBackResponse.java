/*
 * Holds one integer rating that Gson reads from the rating key, and parcels it as a single int so
 * FeedBackResponseDetail can embed it. Equality and hash use only the rating and do not consult
 * any BaseModel state.
 */
package ae.velvolix.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class FeedBackResponse extends BaseModel implements Parcelable {
    @NotNull
    public static final Creator<FeedBackResponse> CREATOR = new FeedBackResponseCreator();

    @SerializedName("rating")
    private final int rating;

    public FeedBackResponse(int rating) {
        this.rating = rating;
    }

    public final int getRating() {
        return this.rating;
    }

    @Override
    public final int describeContents() {
        // Zero, as only an int goes into the parcel and no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FeedBackResponse) && this.rating == ((FeedBackResponse) other).rating;
    }

    @Override
    public int hashCode() {
        // The rating itself is the hash, so a rating of 4 hashes to 4.
        return this.rating;
    }

    @Override
    @NotNull
    public String toString() {
        return "FeedBackResponse(rating=" + this.rating + ")";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Exactly one int is written; createFromParcel reads one int back, and
        // FeedBackResponseDetail relies on this layout.
        parcel.writeInt(this.rating);
    }

    public static final class FeedBackResponseCreator implements Creator<FeedBackResponse> {
        @Override
        public final FeedBackResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FeedBackResponse(parcel.readInt());
        }

        @Override
        public final FeedBackResponse[] newArray(int size) {
            return new FeedBackResponse[size];
        }
    }
}
