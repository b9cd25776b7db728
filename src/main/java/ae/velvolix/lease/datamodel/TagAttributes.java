/*
 * Describes a tag shown against products: its code, title, fill and text colours, an optional
 * TagCode icon, and the list of product strings it applies to. The same values arrive from JSON
 * through Gson and are copied through a Parcel. writeToParcel and the nested creator share one
 * layout: four strings, an int flag, the icon name when the flag is 1, and then the string list.
 * Every field except icon must be non-null, which the constructor enforces.
 */
package ae.velvolix.lease.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TagAttributes implements Parcelable {

    @NotNull
    public static final Parcelable.Creator<TagAttributes> CREATOR;

    @SerializedName("code")
    @NotNull
    private final String code;

    @SerializedName("fill_color")
    @NotNull
    private final String fillColor;

    @SerializedName("icon")
    @Nullable
    private final TagCode icon;

    @SerializedName("products")
    @NotNull
    private final List<String> products;

    @SerializedName("text_color")
    @NotNull
    private final String textColor;

    @SerializedName("title")
    @NotNull
    private final String title;

    /**
     * Throws on a null code, title, fill colour, text colour or products list; icon alone may be
     * null.
     */
    public TagAttributes(@NotNull String code, @NotNull String title, @NotNull String fillColor, @NotNull String textColor, @Nullable TagCode icon, @NotNull List<String> products) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(fillColor, "fillColor");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(products, "products");
        this.code = code;
        this.title = title;
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.icon = icon;
        this.products = products;
    }

    @NotNull
    public final String getCode() {
        return this.code;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getFillColor() {
        return this.fillColor;
    }

    @NotNull
    public final String getTextColor() {
        return this.textColor;
    }

    @NotNull
    public final String component1() {
        return this.code;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagAttributes)) {
            return false;
        }
        TagAttributes tagAttributes = (TagAttributes) other;
        // icon is compared with == because TagCode is an enum; products uses list equality, so
        // order and duplicates matter.
        return Intrinsics.areEqual(this.code, tagAttributes.code) && Intrinsics.areEqual(this.title, tagAttributes.title) && Intrinsics.areEqual(this.fillColor, tagAttributes.fillColor) && Intrinsics.areEqual(this.textColor, tagAttributes.textColor) && this.icon == tagAttributes.icon && Intrinsics.areEqual(this.products, tagAttributes.products);
    }

    public int hashCode() {
        int result = ((((((this.code.hashCode() * 31) + this.title.hashCode()) * 31) + this.fillColor.hashCode()) * 31) + this.textColor.hashCode()) * 31;
        TagCode icon = this.icon;
        // A null icon adds 0. Otherwise the enum constant's identity hash is used, which is not
        // stable across process runs.
        return ((result + (icon == null ? 0 : icon.hashCode())) * 31) + this.products.hashCode();
    }

    @NotNull
    public String toString() {
        return "TagAttributes(code=" + this.code + ", title=" + this.title + ", fillColor=" + this.fillColor + ", textColor=" + this.textColor + ", icon=" + this.icon + ", products=" + this.products + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.fillColor);
        dest.writeString(this.textColor);
        TagCode tagCode = this.icon;
        // A leading 0/1 flag marks whether an icon follows.
        if (tagCode == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Stores the icon as its constant name, so renaming a TagCode constant breaks reading
            // of previously written Parcels.
            dest.writeString(tagCode.name());
        }
        // writeStringList records the list's size and then each element, which
        // createStringArrayList reads back as an ArrayList.
        dest.writeStringList(this.products);
    }

    public static final class TagAttributesCreator implements Parcelable.Creator<TagAttributes> {
        public TagAttributesCreator() {
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final TagAttributes createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, matching the write order. A zero flag skips
            // the name read. A name that matches no TagCode constant makes valueOf throw, and a
            // null string for any non-null field makes the constructor throw.
            return new TagAttributes(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : TagCode.valueOf(parcel.readString()), parcel.createStringArrayList());
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final TagAttributes[] newArray(int size) {
            return new TagAttributes[size];
        }
    }

    static {
        CREATOR = new TagAttributesCreator();
    }
}
