/*
 * Pairs a required type string with a required value string, read from the JSON keys "type" and
 * "value" and passed between Android components as a Parcelable. writeToParcel writes type then
 * value, and MarkerTagCreator must read them back in that same order. Equality and hashing cover
 * both strings.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerTag implements Parcelable {
    @SerializedName("type")
    @NotNull
    private final String type;
    @SerializedName("value")
    @NotNull
    private final String value;
    @NotNull
    public static final Creator<MarkerTag> CREATOR = new MarkerTagCreator();

    @NotNull
    public final String component1() {
        return this.type;
    }

    @Override
    @NotNull
    public String toString() {
        return "MarkerTag(type=" + this.type + ", value=" + this.value + ')';
    }

    @Override
    public int hashCode() {
        // Example: type "a" and value "b" give 97 * 31 + 98 = 3105.
        return this.type.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof MarkerTag) {
                MarkerTag other = (MarkerTag)o;
                if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.value, other.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Both checks throw when passed null, so an instance made through this constructor always
     * holds two strings.
     */
    public MarkerTag(@NotNull String type, @NotNull String value) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(value, "value");
        this.type = type;
        this.value = value;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.type);
        dest.writeString(this.value);
    }

    public static final class MarkerTagCreator implements Parcelable.Creator<MarkerTag> {
        @Override
        public final MarkerTag createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first read becomes the type and the
            // second the value. A null string in the parcel makes the constructor's check throw.
            return new MarkerTag(parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public final MarkerTag[] newArray(int size) {
            return new MarkerTag[size];
        }
    }
}
