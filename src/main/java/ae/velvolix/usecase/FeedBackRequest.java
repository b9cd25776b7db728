/*
 * Carries a reservation id, rating, comments and remarks as strings, named for Gson by
 * SerializedName, and can be passed between Android components as a Parcelable. writeToParcel
 * writes the four strings in field order and FeedBackRequestCreator reads them back in that same
 * order into the constructor, so both must change together. Equality and hashing cover all four
 * fields.
 */
package ae.velvolix.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FeedBackRequest implements Parcelable {
    @NotNull
    public static final Creator<FeedBackRequest> CREATOR = new FeedBackRequestCreator();

    @SerializedName("reservation_id")
    @NotNull
    private final String reservationId;
    
    @SerializedName("rating")
    @NotNull
    private final String rating;
    
    @SerializedName("comments")
    @NotNull
    private final String comments;
    
    @SerializedName("remarks")
    @NotNull
    private final String remarks;

    /**
     * Each argument is checked by Kotlin Intrinsics, and a null one makes the constructor throw,
     * including a null read back from a parcel.
     */
    public FeedBackRequest(@NotNull String reservationId, @NotNull String rating, @NotNull String comments, @NotNull String remarks) {
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        Intrinsics.checkNotNullParameter(rating, "rating");
        Intrinsics.checkNotNullParameter(comments, "comments");
        Intrinsics.checkNotNullParameter(remarks, "remarks");
        this.reservationId = reservationId;
        this.rating = rating;
        this.comments = comments;
        this.remarks = remarks;
    }

    @NotNull
    public final String component1() {
        return this.reservationId;
    }

    @Override
    public final int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedBackRequest)) {
            return false;
        }
        FeedBackRequest feedBackRequest = (FeedBackRequest) other;
        if (!Intrinsics.areEqual(this.reservationId, feedBackRequest.reservationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, feedBackRequest.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comments, feedBackRequest.comments)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remarks, feedBackRequest.remarks)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four hashes as ((id*31 + rating)*31 + comments)*31 + remarks; with hashes 1,
        // 2, 3, 4 that is ((31+2)*31+3)*31+4 = 31810.
        return this.remarks.hashCode() + (((this.comments.hashCode() + ((this.rating.hashCode() + (this.reservationId.hashCode() * 31)) * 31)) * 31));
    }

    @Override
    @NotNull
    public String toString() {
        return "FeedBackRequest(reservationId=" + this.reservationId + ", rating=" + this.rating + ", comments=" + this.comments + ", remarks=" + this.remarks + ")";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel parcel, int flags) {
        // The label "dest" only names the parameter in the exception message if parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.reservationId);
        parcel.writeString(this.rating);
        parcel.writeString(this.comments);
        parcel.writeString(this.remarks);
    }

    public static final class FeedBackRequestCreator implements Creator<FeedBackRequest> {
        @Override
        public final FeedBackRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The four reads must stay in the write order of writeToParcel, since a parcel has no
            // field names.
            return new FeedBackRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final FeedBackRequest[] newArray(int size) {
            return new FeedBackRequest[size];
        }
    }
}
