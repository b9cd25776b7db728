package ae.velvolix.lease.filter.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable filter description, read from JSON by Gson and passed on as a Parcelable. The TYPE_
 * constants are the view type strings this class names; nothing here checks viewType against them.
 */
public final class FilterData implements Parcelable {
    @Nullable
    @SerializedName("key")
    private String key;
    @Nullable
    @SerializedName("value")
    private String value;
    /**
     * Gson accepts either "view_type" or "viewType" when reading, and writes "view_type".
     */
    @Nullable
    @SerializedName(value = "view_type", alternate = {"viewType"})
    private String viewType;
    @Nullable
    @SerializedName("select")
    private String select;
    @Nullable
    @SerializedName("options")
    private List<FilterOptions> optionList;
    @Nullable
    @SerializedName("default")
    private String defaultValue;
    @Nullable
    @SerializedName("label")
    private String label;
    /**
     * Has no SerializedName, so Gson maps it under its field name; it still counts toward equality
     * and the hash.
     */
    private boolean isSelected;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String TYPE_SCROLLER = "scroller";
    @NotNull
    public static final String TYPE_DROPDOWN = "dropdown";
    @NotNull
    public static final String TYPE_SWITCH = "switch";
    @NotNull
    public static final String TYPE_SLIDER = "slider";
    @NotNull
    public static final String TYPE_OPTION = "option";
    @NotNull
    public static final String TYPE_DATE = "date";

    public FilterData() {
        // 255 sets all eight mask bits, so every field takes its default: null strings, an empty
        // option list and false.
        this(null, null, null, null, null, null, null, false, 255, null);
    }

    public FilterData(@Nullable final String key, @Nullable final String value, @Nullable final String viewType, @Nullable final String select, @Nullable final List<FilterOptions> optionList, @Nullable final String defaultValue, @Nullable final String label, final boolean isSelected) {
        this.key          = key;
        this.value        = value;
        this.viewType     = viewType;
        this.select       = select;
        this.optionList   = optionList;
        this.defaultValue = defaultValue;
        this.label        = label;
        this.isSelected   = isSelected;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public FilterData(String key, String value, String viewType, String select, List<FilterOptions> optionList,
            String defaultValue, String label, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        // Bit 0x10 gives an empty list rather than null, so a defaulted instance has a non-null
        // optionList while its strings stay null. The marker argument is ignored.
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : value, (mask & 4) != 0 ? null : viewType,
                (mask & 8) != 0 ? null : select, (mask & 0x10) != 0 ? CollectionsKt.emptyList() : optionList,
                (mask & 0x20) != 0 ? null : defaultValue, (mask & 0x40) != 0 ? null : label,
                (mask & 0x80) != 0 ? false : isSelected);
    }
	
	@Nullable
	public final String getValue() {
		return this.value;
	}
	
	public final void setValue(@Nullable final String value) {
		this.value = value;
	}
	
	@Nullable
	public final String getViewType() {
		return this.viewType;
	}
	
	@Nullable
	public final String getSelect() {
		return this.select;
	}
	
	@Nullable
	public final List<FilterOptions> getOptionList() {
		return this.optionList;
	}
	
	public final void setOptionList(@Nullable final List<FilterOptions> optionList) {
		this.optionList = optionList;
	}
	
	@Nullable
	public final String getDefaultValue() {
		return this.defaultValue;
	}
	
	@Nullable
	public final String getLabel() {
		return this.label;
	}
	
	@Nullable
	public final String getKey() {
		return this.key;
	}
	
	public final boolean isSelected() {
		return this.isSelected;
	}
	
	public final void setSelected(final boolean isSelected) {
		this.isSelected = isSelected;
	}

    // The names the lease screens read these fields by: the filter's key is its name, the view type
    // its kind, the label its title, "select" its selection type.
    @Nullable
    public final String getName() {
        return this.key;
    }

    @Nullable
    public final String getKind() {
        return this.viewType;
    }

    @Nullable
    public final String getType() {
        return this.viewType;
    }

    @Nullable
    public final String getTitle() {
        return this.label;
    }

    @Nullable
    public final List<FilterOptions> getOptions() {
        return this.optionList;
    }

    @Nullable
    public final String getSelectionType() {
        return this.select;
    }

    @Nullable
    public final String component1() {
        return this.key;
    }
	
	/**
	 * Holds no state; the TYPE_ constants are static fields of FilterData itself.
	 */
	public static final class Companion {
	
	
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
	
	 @NotNull
	 public static final Parcelable.Creator<FilterData> CREATOR = new Creator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterData)) {
            return false;
        }
        FilterData data = (FilterData) o;
        if (!Intrinsics.areEqual(this.key, data.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, data.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewType, data.viewType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.select, data.select)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionList, data.optionList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultValue, data.defaultValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, data.label)) {
            return false;
        }
        return this.isSelected == data.isSelected;
    }

    @Override
    public int hashCode() {
        // value, optionList and isSelected can change through setters and feed this hash, so an
        // instance must not be changed while it is a key in a hash-based map or set.
        int result = this.key == null ? 0 : this.key.hashCode();
        result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
        result = result * 31 + (this.viewType == null ? 0 : this.viewType.hashCode());
        result = result * 31 + (this.select == null ? 0 : this.select.hashCode());
        result = result * 31 + (this.optionList == null ? 0 : this.optionList.hashCode());
        result = result * 31 + (this.defaultValue == null ? 0 : this.defaultValue.hashCode());
        result = result * 31 + (this.label == null ? 0 : this.label.hashCode());
        return result * 31 + Boolean.hashCode(this.isSelected);
    }

    @Override
    @NotNull
    public String toString() {
        return "FilterData(key=" + this.key + ", value=" + this.value + ", view_type=" + this.viewType + ", select="
                + this.select + ", optionList=" + this.optionList + ", defaultValue=" + this.defaultValue + ", label="
                + this.label + ", isSelected=" + this.isSelected + ")";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.viewType);
        dest.writeString(this.select);
        // A leading 0 or 1 tells the reader whether a list follows, so null and empty come back as
        // different values: null writes 0, and empty writes 1 followed by a size of 0.
        List<FilterOptions> optionList = this.optionList;
        if (optionList == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(optionList.size());

            FilterOptions option;
            // The body fetches the next option and the update clause writes it, so each element is
            // written once, in list order, after the size.
            for(Iterator<FilterOptions> iterator = optionList.iterator(); iterator.hasNext(); option.writeToParcel(dest, flags)) {
                option = iterator.next();
            }
        }

        dest.writeString(this.defaultValue);
        dest.writeString(this.label);
        dest.writeInt(this.isSelected ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<FilterData> {
        @Override
        public final FilterData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String key = parcel.readString();
            String value = parcel.readString();
            String viewType = parcel.readString();
            String select = parcel.readString();
            ArrayList<FilterOptions> optionList;
            // Must mirror writeToParcel step for step; a field added there has to be read here at
            // the same position.
            if (parcel.readInt() == 0) {
                optionList = null;
            } else {
                int size = parcel.readInt();
                optionList = new ArrayList<>(size);
                for (int index = 0; index != size; index++) {
                    optionList.add(FilterOptions.CREATOR.createFromParcel(parcel));
                }
            }
            String defaultValue = parcel.readString();
            String label = parcel.readString();
            // Written as 1 or 0; any non-zero value reads back as true.
            boolean isSelected = parcel.readInt() != 0;
            return new FilterData(key, value, viewType, select, optionList, defaultValue, label, isSelected);
        }

        @Override
        public final FilterData[] newArray(int size) {
            return new FilterData[size];
        }
    }
}
