/*
 * Carries a check type and a level name as strings, mapped for Gson to type and level_name, and
 * parcelable for passing between Android components. The parcel holds type then levelName, and
 * SumSubDataCreator reads them back in that order into the null-checking constructor. Equality and
 * hashing cover both fields.
 */
package ae.velvolix.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SumSubData implements Parcelable {
    @NotNull
    public static final Creator<SumSubData> CREATOR = new SumSubDataCreator();

    @SerializedName("type")
    @NotNull
    private final String type;
    
    @SerializedName("level_name")
    @NotNull
    private final String levelName;

    /**
     * Both arguments must be non-null or the Intrinsics check throws, which also catches a null
     * read back from a parcel.
     */
    public SumSubData(@NotNull String type, @NotNull String levelName) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(levelName, "levelName");
        this.type = type;
        this.levelName = levelName;
    }

    /** The kind of check, a SumSubType name. */
    @NotNull
    public final String getType() {
        return this.type;
    }

    /** The verification level the token is made for. */
    @NotNull
    public final String getLevelName() {
        return this.levelName;
    }

    @NotNull
    public final String component1() {
        // Returns the type, the same value as getType.
        return this.type;
    }

    @Override
    public final int describeContents() {
        // Zero, as only two strings are parceled and no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object override) {
        if (this == override) {
            return true;
        }
        if (!(override instanceof SumSubData)) {
            return false;
        }
        SumSubData sumSubData = (SumSubData) override;
        if (!Intrinsics.areEqual(this.type, sumSubData.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.levelName, sumSubData.levelName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 times the type hash plus the level name hash; hashes 2 and 9 give 2*31+9 = 71.
        return this.levelName.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    @NotNull
    public String toString() {
        return "SumSubData(type=" + this.type + ", levelName=" + this.levelName + ")";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.type);
        parcel.writeString(this.levelName);
    }

    public static final class SumSubDataCreator implements Creator<SumSubData> {
        @Override
        public final SumSubData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Argument order here must stay type first and level name second, matching
            // writeToParcel.
            return new SumSubData(parcel.readString(), parcel.readString());
        }

        @Override
        public final SumSubData[] newArray(int size) {
            return new SumSubData[size];
        }
    }
}
