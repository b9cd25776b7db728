/*
 * Wraps an optional FeedBackDetail found under the JSON key "data" and carries it through a
 * Parcel. The parcel holds a presence int and then, only when that int is 1, the detail's fields.
 * FeedBackDetail.writeToParcel writes those fields inline, and FeedBackDetail.CREATOR reads them
 * back. The no-argument constructor reaches the one-argument one through the mask constructor,
 * leaving data null.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedBackDetailResponse extends BaseModel implements Parcelable {

    @NotNull
    public static final Creator<FeedBackDetailResponse> CREATOR = new Creator<>() {
        @Override
        public FeedBackDetailResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A 0 flag gives a response with null data and reads nothing more; any other value
            // makes the nested CREATOR read the detail fields that follow.
            return new FeedBackDetailResponse(parcel.readInt() == 0 ? null : FeedBackDetail.CREATOR.createFromParcel(parcel));
        }

        @Override
        public FeedBackDetailResponse[] newArray(int size) {
            return new FeedBackDetailResponse[size];
        }
    };
    @SerializedName("data")
    @Nullable
    private final FeedBackDetail data;

    public FeedBackDetailResponse() {
        this(null, 1, null);
    }

    @Nullable
    public final FeedBackDetail getData() {
        return this.data;
    }

    // Bit 0 of the mask selects the default (null) for data.
    public FeedBackDetailResponse(FeedBackDetail feedBackDetail, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : feedBackDetail);
    }

    public FeedBackDetailResponse(@Nullable FeedBackDetail feedBackDetail) {
        this.data = feedBackDetail;
    }

    @Nullable
    public final FeedBackDetail component1() {
        return this.data;
    }

    public final int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedBackDetailResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, ((FeedBackDetailResponse) obj).data);
    }

    /**
     * Null data hashes to 0, otherwise the detail's field-by-field hash, so responses that are
     * equal also hash equally.
     */
    public int hashCode() {
        FeedBackDetail feedBackDetail = this.data;
        if (feedBackDetail == null) {
            return 0;
        }
        return feedBackDetail.hashCode();
    }

    @NotNull
    public String toString() {
        return "FeedBackDetailResponse(data=" + this.data + ')';
    }

    public final void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        if (this.data == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // The detail is written inline with no class name ahead of it, which is why
        // createFromParcel must call FeedBackDetail.CREATOR directly.
        this.data.writeToParcel(parcel, flags);
    }
}
