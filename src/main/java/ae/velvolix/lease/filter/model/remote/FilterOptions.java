/*
 * Represents one option that can be chosen, either inside a FilterData or in the sorting list. It
 * has a required key and value, an optional filterKey, image and FilterAttributes, and two mutable
 * pairs of selection state. The constructor rejects a null key or value. Every field, the
 * selection state included, takes part in equals, hashCode, toString, copy and the parcel layout.
 * That layout is six strings, then two boolean ints, then a flagged attributes object.
 */
package ae.velvolix.lease.filter.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterOptions implements Parcelable {
    @NotNull
    @SerializedName("key")
    private String key;
    @NotNull
    @SerializedName("value")
    private String value;
    @Nullable
    @SerializedName("filterKey")
    private String filterKey;
    @Nullable
    @SerializedName("image")
    private String image;
    /**
     * selectedValue with isSelected forms one selection state, and uiSelectedValue with
     * isUiSelected forms a second. The setters change each field on its own, and nothing in this
     * class keeps the pairs in step.
     */
    @Nullable
    private String selectedValue;
    @Nullable
    private String uiSelectedValue;
    private boolean isSelected;
    private boolean isUiSelected;
    @Nullable
    @SerializedName("attributes")
    private final FilterAttributes attributes;

    public FilterOptions(@NotNull final String key,@NotNull final String value,@Nullable final String filterKey,@Nullable final String image,@Nullable final String selectedValue,@Nullable final String uiSelectedValue,final boolean isSelected,final boolean isUiSelected,@Nullable final FilterAttributes attributes) {
        // Throws if key or value is null, whether a caller or the parcel Creator supplies it.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key               = key;
        this.value             = value;
        this.filterKey         = filterKey;
        this.image             = image;
        this.selectedValue     = selectedValue;
        this.uiSelectedValue   = uiSelectedValue;
        this.isSelected        = isSelected;
        this.isUiSelected      = isUiSelected;
        this.attributes        = attributes;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public FilterOptions(String key, String value, String filterKey, String image, String selectedValue,
            String uiSelectedValue, boolean isSelected, boolean isUiSelected, FilterAttributes attributes, int mask,
            DefaultConstructorMarker marker) {
        // key and value always pass through, because bits 1 and 2 are never tested. Bits 4 through
        // 0x100 reset filterKey, image, selectedValue, uiSelectedValue, isSelected, isUiSelected
        // and attributes, so mask 0x1FC keeps only key and value.
        this(key, value, (mask & 4) != 0 ? null : filterKey, (mask & 8) != 0 ? null : image,
                (mask & 0x10) != 0 ? null : selectedValue, (mask & 0x20) != 0 ? null : uiSelectedValue,
                (mask & 0x40) != 0 ? false : isSelected, (mask & 0x80) != 0 ? false : isUiSelected,
                (mask & 0x100) != 0 ? null : attributes);
    }
	
	@NotNull
	public final String getKey() {
		return this.key;
	}
	
	@NotNull
	public final String getValue() {
		return this.value;
	}
	
	@Nullable
	public final String getFilterKey() {
		return this.filterKey;
	}
	
	@Nullable
	public final String getImage() {
		return this.image;
	}
	
	@Nullable
	public final String getSelectedValue() {
		return this.selectedValue;
	}
	
	public final void setSelectedValue(@Nullable final String selectedValue) {
		this.selectedValue = selectedValue;
	}
	
	@Nullable
	public final String getUiSelectedValue() {
		return this.uiSelectedValue;
	}
	
	public final void setUiSelectedValue(@Nullable final String uiSelectedValue) {
		this.uiSelectedValue = uiSelectedValue;
	}
	
	public final boolean isSelected() {
		return this.isSelected;
	}
	
	public final void setSelected(final boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	public final boolean isUiSelected() {
		return this.isUiSelected;
	}
	
	public final void setUiSelected(final boolean isUiSelected) {
		this.isUiSelected = isUiSelected;
	}
	
	@Nullable
	public final FilterAttributes getAttributes() {
		return this.attributes;
	}


    /**
     * Builds a new instance with the same field values. After that the selection fields are
     * independent, so changing the copy's selection leaves the original alone, but both share the
     * same FilterAttributes object.
     */
    @NotNull
    public final FilterOptions copy() {
        return new FilterOptions(this.key, this.value, this.filterKey, this.image, this.selectedValue,
                this.uiSelectedValue, this.isSelected, this.isUiSelected, this.attributes);
    }

    @NotNull
    public final String component1() {
        return this.key;
    }
	
	@NotNull
	public static final Parcelable.Creator<FilterOptions> CREATOR = new Creator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterOptions)) {
            return false;
        }
        FilterOptions options = (FilterOptions) o;
        if (!Intrinsics.areEqual(this.key, options.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, options.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filterKey, options.filterKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, options.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedValue, options.selectedValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiSelectedValue, options.uiSelectedValue)) {
            return false;
        }
        // Because selection state is part of equality, a selected option is unequal to an
        // unselected twin with the same key and value.
        if (this.isSelected != options.isSelected) {
            return false;
        }
        if (this.isUiSelected != options.isUiSelected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attributes, options.attributes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // key and value are never null, so they are hashed without a null check. For key "a" and
        // value "b" the start is 97 * 31 + 98 = 3105, and each later field is folded in with
        // another multiply by 31.
        int result = this.key.hashCode() * 31 + this.value.hashCode();
        result = result * 31 + (this.filterKey == null ? 0 : this.filterKey.hashCode());
        result = result * 31 + (this.image == null ? 0 : this.image.hashCode());
        result = result * 31 + (this.selectedValue == null ? 0 : this.selectedValue.hashCode());
        result = result * 31 + (this.uiSelectedValue == null ? 0 : this.uiSelectedValue.hashCode());
        // The hash depends on mutable selection fields, so changing selection while the object is
        // a HashMap key or a HashSet element means it can no longer be found there.
        result = result * 31 + Boolean.hashCode(this.isSelected);
        result = result * 31 + Boolean.hashCode(this.isUiSelected);
        return result * 31 + (this.attributes != null ? this.attributes.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "FilterOptions(key=" + this.key + ", value=" + this.value + ", filterKey=" + this.filterKey + ", image="
                + this.image + ", selectedValue=" + this.selectedValue + ", uiSelectedValue=" + this.uiSelectedValue
                + ", isSelected=" + this.isSelected + ", isUiSelected=" + this.isUiSelected + ", attributes="
                + this.attributes + ")";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.filterKey);
        dest.writeString(this.image);
        dest.writeString(this.selectedValue);
        dest.writeString(this.uiSelectedValue);
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(this.isSelected ? 1 : 0);
        dest.writeInt(this.isUiSelected ? 1 : 0);
        // Attributes follow a presence flag: 0 alone for null, or 1 followed by the two attribute
        // strings.
        FilterAttributes attributes = this.attributes;
        if (attributes == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            attributes.writeToParcel(dest, flags);
        }

    }

    public static final class Creator implements Parcelable.Creator<FilterOptions> {
        @Override
        public final FilterOptions createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the six strings, the two boolean ints and
            // then the attributes flag are read in the order writeToParcel wrote them. The
            // attributes data is read only when that flag is nonzero.
            return new FilterOptions(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() == 0 ? null : FilterAttributes.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final FilterOptions[] newArray(int size) {
            return new FilterOptions[size];
        }
    }
}
