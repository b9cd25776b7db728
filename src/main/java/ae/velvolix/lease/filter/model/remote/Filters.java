/*
 * Holds a filter set: a list of FilterData controls, a list of FilterOptions used for sorting, and
 * a currency string. The constructor and the setter reject null for these. The two lists cannot be
 * replaced, and only currency can change. Parceling writes each list as a size followed by its
 * elements and then the currency, and the Creator reads them back into new ArrayLists in the same
 * order.
 */
package ae.velvolix.lease.filter.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Filters implements Parcelable {
    @NotNull
    @SerializedName("filters")
    private final List<FilterData> filtersList;
    /**
     * When reading JSON, Gson accepts either "sorting" or "sortings", and it uses "sorting" when
     * writing.
     */
    @NotNull
    @SerializedName(value = "sorting", alternate = {"sortings"})
    private final List<FilterOptions> sortingList;
    @NotNull
    @SerializedName("currency")
    private String currency;

    /**
     * Rejects null for any of the three arguments.
     */
    public Filters(@NotNull final List<FilterData> filtersList,@NotNull final List<FilterOptions> sortingList,@NotNull final String currency) {
        Intrinsics.checkNotNullParameter(filtersList, "filtersList");
        Intrinsics.checkNotNullParameter(sortingList, "sortingList");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.filtersList = filtersList;
        this.sortingList = sortingList;
        this.currency = currency;
    }
	
	@NotNull
	public final String getCurrency() {
		return this.currency;
	}
	
	public final void setCurrency(@NotNull final String currency) {
		// Rejects null, so currency stays non-null after any update through this setter.
		Intrinsics.checkNotNullParameter(currency, "<set-?>");
		this.currency = currency;
	}
	
	@NotNull
	public final List<FilterData> getFiltersList() {
		return this.filtersList;
	}

	/** The sort options ("sorting"). */
	@NotNull
	public final List<FilterOptions> getSorters() {
		return this.sortingList;
	}

    @NotNull
    public final List<FilterData> component1() {
        return this.filtersList;
    }
	
	@NotNull
	public static final Parcelable.Creator<Filters> CREATOR = new Creator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Filters)) {
            return false;
        }
        Filters filters = (Filters) o;
        if (!Intrinsics.areEqual(this.filtersList, filters.filtersList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sortingList, filters.sortingList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, filters.currency)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Lists hash by their elements in order. With list hashes A and B and currency hash C the
        // result is (A * 31 + B) * 31 + C, so two empty lists (hash 1 each) and currency "a" give
        // (1 * 31 + 1) * 31 + 97 = 1089.
        return (this.filtersList.hashCode() * 31 + this.sortingList.hashCode()) * 31 + this.currency.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "Filters(filtersList=" + this.filtersList + ", sortingList=" + this.sortingList + ", currency="
                + this.currency + ")";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        List<FilterData> filtersList = this.filtersList;
        // The lists get no presence flag, only a size, since these fields are non-null. An empty
        // list writes just 0.
        dest.writeInt(filtersList.size());
        Iterator<FilterData> filtersIterator = filtersList.iterator();

        FilterData data;
        while(filtersIterator.hasNext()) {
            data = filtersIterator.next();
            data.writeToParcel(dest, flags);
        }

        List<FilterOptions> sortingList = this.sortingList;
        dest.writeInt(sortingList.size());
        Iterator<FilterOptions> sortingIterator = sortingList.iterator();

        FilterOptions option;
        while(sortingIterator.hasNext()) {
            option = sortingIterator.next();
            option.writeToParcel(dest, flags);
        }

        dest.writeString(this.currency);
    }

    public static final class Creator implements Parcelable.Creator<Filters> {
        @Override
        public final Filters createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first int read is how many FilterData records follow. Each createFromParcel call
            // consumes one, so the sorting size is read only after all of them.
            int filtersSize = parcel.readInt();
            ArrayList<FilterData> filtersList = new ArrayList<>(filtersSize);
            for (int index = 0; index != filtersSize; index++) {
                filtersList.add(FilterData.CREATOR.createFromParcel(parcel));
            }
            int sortingSize = parcel.readInt();
            ArrayList<FilterOptions> sortingList = new ArrayList<>(sortingSize);
            for (int index = 0; index != sortingSize; index++) {
                sortingList.add(FilterOptions.CREATOR.createFromParcel(parcel));
            }
            String currency = parcel.readString();
            // The rebuilt lists are ArrayLists whatever list types the source held. Because equals
            // uses List.equals, a round-tripped instance still equals the source.
            return new Filters(filtersList, sortingList, currency);
        }

        @Override
        public final Filters[] newArray(int size) {
            return new Filters[size];
        }
    }
}
