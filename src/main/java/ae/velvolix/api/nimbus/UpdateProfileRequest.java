/*
 * Carries a single national ID version string, both as a Gson request body under the key
 * "national_id_version" and as an Android Parcelable for passing between components. Writing to a
 * parcel stores only that string, and the nested creator rebuilds the object by reading it back
 * and passing it to the constructor, which rejects null.
 */
package ae.velvolix.api.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateProfileRequest implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<UpdateProfileRequest> CREATOR = new ProfileCreator();
    @SerializedName("national_id_version")
    @NotNull
    private final String nationalIdVersion;

    /**
     * The Kotlin null check throws if nationalIdVersion is null, so createFromParcel fails here
     * when the parcel yields a null string.
     */
    public UpdateProfileRequest(@NotNull String nationalIdVersion) {
        Intrinsics.checkNotNullParameter(nationalIdVersion, "nationalIdVersion");
        this.nationalIdVersion = nationalIdVersion;
    }

    @NotNull
    public final String component1() {
        return this.nationalIdVersion;
    }

    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateProfileRequest)) {
            return false;
        }
        UpdateProfileRequest updateProfileRequest = (UpdateProfileRequest) obj;
        // Equality depends only on nationalIdVersion, which is also the sole input to hashCode, so
        // equal requests always hash equally.
        return !Intrinsics.areEqual(this.nationalIdVersion, updateProfileRequest.nationalIdVersion) ? false : true;
    }

    public int hashCode() {
        return this.nationalIdVersion.hashCode();
    }

    @NotNull
    public String toString() {
        return "UpdateProfileRequest(nationalIdVersion=" + this.nationalIdVersion + ")";
    }

    public final void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The parcel holds exactly one string, and createFromParcel must read exactly that one
        // string back.
        parcel.writeString(this.nationalIdVersion);
    }

    public static final class ProfileCreator implements Parcelable.Creator<UpdateProfileRequest> {
        @Override // android.os.Parcelable.Creator
        @NotNull
        public UpdateProfileRequest createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UpdateProfileRequest(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public UpdateProfileRequest[] newArray(int size) {
            // The returned array is filled with nulls of the requested size, as Parcelable.Creator
            // requires.
            return new UpdateProfileRequest[size];
        }
    }
}
