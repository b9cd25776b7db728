package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents a tag of a vehicle.
 * A tag is a small label that can be used to describe a vehicle.
 **/
public final class VehicleTag implements Parcelable {

    /**
     * The type of the tag.
     **/
    @SerializedName("type")
    @NotNull
    private final String type;

    /**
     * The title of the tag.
     **/
    @SerializedName(value = "title", alternate = {"display_title"})
    @Nullable
    private final String title;

    /**
     * The text color of the tag.
     **/
    @SerializedName("text_color")
    @NotNull
    private final String textColor;

    /**
     * The fill color of the tag.
     **/
    @SerializedName("fill_color")
    @NotNull
    private final String fillColor;

    /**
     * The start color of the tag.
     **/
    @SerializedName("start_color")
    @NotNull
    private final String startColor;

    /**
     * The end color of the tag.
     **/
    @SerializedName("end_color")
    @NotNull
    private final String endColor;

    /**
     * Constructor for the VehicleTag.
     * @param type The type of the tag.
     * @param title The title of the tag.
     * @param textColor The text color of the tag.
     * @param fillColor The fill color of the tag.
     * @param startColor The start color of the tag.
     * @param endColor The end color of the tag.
     */
    public VehicleTag(
            @NotNull String type, @Nullable String title, @NotNull String textColor,
            @NotNull String fillColor, @NotNull String startColor, @NotNull String endColor
    ) {
        // Only the five @NotNull parameters are checked here; title is declared @Nullable and is
        // stored as given, null included.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(fillColor, "fillColor");
        Intrinsics.checkNotNullParameter(startColor, "startColor");
        Intrinsics.checkNotNullParameter(endColor, "endColor");
        this.type = type;
        this.title = title;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.startColor = startColor;
        this.endColor = endColor;
    }


    /**
     * Getter for the endColor.
     * @return The end color of the tag.
     */
    @NotNull
    public final String getEndColor() {
        // Returns the same string that the constructor received.
        return this.endColor;
    }

    /**
     * Getter for the startColor.
     * @return The start color of the tag.
     */
    @NotNull
    public final String getStartColor() {
        return this.startColor;
    }

    /**
     * Getter for the textColor.
     * @return The text color of the tag.
     */
    @NotNull
    public final String getTextColor() {
        return this.textColor;
    }

    /**
     * Getter for the title.
     * @return The title of the tag.
     */
    @Nullable
    public final String getTitle() {
        return this.title;
    }
    /**
     * Getter for the type.
     * @return The type of the tag.
     */
    @NotNull
    public final String getType() {
        return this.type;
    }

    /**
     * Component1() is used to get the type of the tag.
     *
     * @return The type of the tag.
     */
    @NotNull
    public final String component1() {
        // Returns the same value as getType(); it follows the componentN naming so callers can
        // read the first field by position.
        return this.type;
    }

    /**
     * describeContents() is used to describe the contents on the parcelable object.
     *
     * @return The bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public final int describeContents() {
        // 0 means no file descriptors or other special objects are written by writeToParcel.
        return 0;
    }

    /**
     * Function to compare two VehicleTag objects.
     * @param other object to compare to
     * @return true if the objects are equal otherwise false
     */
    @Override
    public boolean equals(@Nullable Object other) {
        // Two tags are equal only when all six fields match, title included, where a null title
        // equals only another null title. Any field added here must also be added to hashCode so
        // that equal tags keep equal hashes.
        if (this == other) {
            return true;
        } else if (!(other instanceof VehicleTag)) {
            return false;
        } else {
            VehicleTag tag = (VehicleTag) other;
            if (!Intrinsics.areEqual(this.type, tag.type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, tag.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.textColor, tag.textColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fillColor, tag.fillColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.startColor, tag.startColor)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.endColor, tag.endColor);
            }
        }
    }

    /**
     * Function to get the hashcode of the object.
     * @return The hashcode of the object.
     */
    @Override
    public int hashCode() {
        // Fields are folded in declaration order, each time as result * 31 + next hash. With only
        // two fields a and b this would be a.hashCode() * 31 + b.hashCode(). Int overflow wraps
        // silently, which is acceptable for a hash.
        int result = this.type.hashCode();
        // A null title adds 0, so a null title and a title whose hash is 0 differ only through
        // equals.
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        result = result * 31 + this.textColor.hashCode();
        result = result * 31 + this.fillColor.hashCode();
        result = result * 31 + this.startColor.hashCode();
        result = result * 31 + this.endColor.hashCode();
        return result;
    }

    /**
     * Function to get the string representation of the object
     * @return The string representation of the object
     **/
    @Override
    @NotNull
    public String toString() {
        // A null title prints as the text "null".
        return "VehicleTag(type=" + this.type + ", title=" + this.title + ", textColor=" + this.textColor + ", fillColor=" + this.fillColor + ", startColor=" + this.startColor + ", endColor=" + this.endColor + ')';
    }

    /**
     * writeToParcel() is used to write the object's data to the parcel.
     *
     * @param dest The parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The write order here is the parcel layout. createFromParcel reads the six strings in
        // exactly this order, so any field added, removed or moved must change both places in the
        // same way. writeString accepts null, which is how a null title is carried.
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.textColor);
        dest.writeString(this.fillColor);
        dest.writeString(this.startColor);
        dest.writeString(this.endColor);
    }

    /**
     * Parcelable creator for the VehicleTag.
     */
    public static final class VehicleTagCreator implements Creator<VehicleTag> {
        /**
         * createFromParcel() is used to create a new instance of the VehicleTag from the parcel.
         *
         * @param parcel The parcel from which the object should be created.
         * @return The new object created from the parcel.
         */
        @Override
        public final VehicleTag createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the six reads land on type, title,
            // textColor, fillColor, startColor and endColor in the order they were written.
            return new VehicleTag(
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString()
            );
        }

        /**
         * newArray() is used to create a new array of the VehicleTag.
         *
         * @param size The size of the array.
         * @return The new array created.
         */
        @Override
        public final VehicleTag[] newArray(int size) {
            // The array holds size null slots; the Parcelable machinery fills them.
            return new VehicleTag[size];
        }

    }

    /**
     * Parcelable creator instance for the VehicleTag.
     */
    @NotNull
    public static final Creator<VehicleTag> CREATOR = new VehicleTagCreator();

}
