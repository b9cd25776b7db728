/*
 * Shows the selected trip filters as a RecyclerView list of checkable text rows, each summing up
 * the filter's chosen options and reporting taps by filter key. The adapter keeps the full filter
 * list it was given and submits only entries whose isSelected is true, both when it is built and
 * on refreshFilters. The caller changes those shared objects and then calls refreshFilters.
 * Binding builds the label from the view type: a price range for sliders, a day and month range
 * for dates, or else the first chosen option's value, with the filter's own value as fallback.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.filter.model.remote.FilterData;
import ae.velvolix.lease.filter.model.remote.FilterOptions;
import ae.velvolix.utils.EkarExtensionKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class TripFilterAdapter extends ListAdapter<FilterData, TripFilterAdapter.FilterViewHolder> {

    @NotNull
    public final Context context;
    @NotNull
    public final String currency;
    /**
     * Kept by reference and read again by refreshFilters, so selection changes made to these
     * objects show only after refreshFilters runs.
     */
    @NotNull
    public final List<FilterData> filters;
    /**
     * Receives the key of a tapped filter; taps on filters whose key is null are dropped.
     */
    @NotNull
    public final Function1<String, Unit> onClick;
    /**
     * A single stateless callback instance serves every adapter.
     */
    @NotNull
    public static final FilterDiffCallback diffCallback = new FilterDiffCallback(null);

    /**
     * Rows are the same filter when their keys are equal (two null keys count as equal), and
     * unchanged when the whole FilterData objects are equal.
     */
    public static final class FilterDiffCallback extends DiffUtil.ItemCallback<FilterData> {
        /**
         * The marker-taking constructor only delegates to the no-argument one.
         */
        public FilterDiffCallback(DefaultConstructorMarker marker) {
            this();
        }

        public FilterDiffCallback() {
        }

        @Override
        public boolean areItemsTheSame(@NotNull FilterData oldItem, @NotNull FilterData newItem) {
            return Intrinsics.areEqual(oldItem.getKey(), newItem.getKey());
        }

        @Override
        public boolean areContentsTheSame(@NotNull FilterData oldItem, @NotNull FilterData newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public TripFilterAdapter(@NotNull Context context, @NotNull String currency, @NotNull List<FilterData> filters, @NotNull Function1<? super String, Unit> onClick) {
        super(diffCallback);
        this.context = context;
        this.currency = currency;
        this.filters = filters;
        this.onClick = (Function1<String, Unit>) onClick;
        // Only filters flagged as selected become rows; for example, of five filters with two
        // selected, the list shows two.
        ArrayList<FilterData> selectedFilters = new ArrayList<>();
        for (FilterData filterData : filters) {
            if (filterData.isSelected()) {
                selectedFilters.add(filterData);
            }
        }
        submitList(selectedFilters);
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final ItemFilterBinding binding;

        public FilterViewHolder(@NotNull ItemFilterBinding binder) {
            super(binder.getRoot());
            this.binding = binder;
        }

        /**
         * The position is read at tap time because rows can move after binding; NO_POSITION means
         * the row is not currently bound to a place in the adapter, so the tap is ignored.
         */
        public static final void onItemClick(TripFilterAdapter adapter, FilterViewHolder holder, View view) {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String key = adapter.getItem(position).getKey();
            if (key != null) {
                adapter.onClick.invoke(key);
            }
        }

        public final void bind(@NotNull FilterData filterData) {
            String value;
            List<FilterOptions> optionList = filterData.getOptionList();
            // Stays null when the filter has no option list; otherwise it becomes true as soon as
            // one option is selected or has a selected value.
            Boolean hasSelection = null;
            if (optionList != null) {
                hasSelection = false;
                for (FilterOptions option : optionList) {
                    if (option.isSelected() || option.getSelectedValue() != null) {
                        hasSelection = true;
                        break;
                    }
                }
            }
            // booleanOrFalse turns the possibly null flag into the row's checked state.
            boolean isSelected = EkarExtensionKt.booleanOrFalse(hasSelection);
            this.binding.checkedText.setChecked(isSelected);
            TextView textView = this.binding.checkedText;
            // Unchecked rows show the filter's own value, while checked rows build a summary from
            // the options.
            if (isSelected) {
                String viewType = filterData.getViewType();
                if (Intrinsics.areEqual(viewType, "slider")) {
                    value = null;
                    List<FilterOptions> options = filterData.getOptionList();
                    // A slider needs two options for the lower and upper bound; with fewer, value
                    // stays null and the label becomes empty.
                    if (options != null && options.size() >= 2) {
                        // When both options carry equal values, the filter's own value is shown.
                        // Otherwise the selected min and max must parse as floats (a null one
                        // passes null to formatFloat) and are put into the price range string with
                        // the currency.
                        if (!Intrinsics.areEqual(options.get(0).getValue(), options.get(1).getValue())) {
                            String startValue = options.get(0).getSelectedValue();
                            String minPrice = FormatHelper.formatFloat(startValue != null ? Float.valueOf(Float.parseFloat(startValue)) : null);
                            String endValue = options.get(1).getSelectedValue();
                            Float maxPrice = endValue != null ? Float.valueOf(Float.parseFloat(endValue)) : null;
                            value = TripFilterAdapter.this.context.getString(R.string.price_range_trips, minPrice, FormatHelper.formatFloat(maxPrice), TripFilterAdapter.this.currency);
                        } else {
                            value = filterData.getValue();
                        }
                    }
                    if (value == null) {
                        value = "";
                    }
                } else if (Intrinsics.areEqual(viewType, "date")) {
                    List<FilterOptions> options = filterData.getOptionList();
                    if (options != null && options.size() >= 2) {
                        String fallback = filterData.getValue();
                        // The date branch needs the filter's own value to be non-null, since it is
                        // the fallback for formatDateRange; a null value throws here.
                        Intrinsics.checkNotNull(fallback);
                        value = TripFilterAdapter.this.formatDateRange(options.get(0).getSelectedValue(), options.get(1).getSelectedValue(), fallback);
                        if (value == null) {
                            value = filterData.getValue();
                        }
                    } else {
                        value = filterData.getValue();
                    }
                } else {
                    // Any other view type shows the value of the first option that is selected or
                    // has a selected value, falling back to the filter's value when none has one.
                    List<FilterOptions> options = filterData.getOptionList();
                    FilterOptions selectedOption = null;
                    if (options != null) {
                        for (FilterOptions option : options) {
                            if (option.isSelected() || option.getSelectedValue() != null) {
                                selectedOption = option;
                                break;
                            }
                        }
                    }
                    value = selectedOption != null ? selectedOption.getValue() : null;
                    if (value == null) {
                        value = filterData.getValue();
                    }
                }
            } else {
                value = filterData.getValue();
            }
            textView.setText(value);
            // Index 2 of the relative compound drawables is the end drawable, which the row layout
            // must supply or setTint fails. Its tint switches between the two colours by checked
            // state.
            this.binding.checkedText.getCompoundDrawablesRelative()[2].setTint(ContextCompat.getColor(TripFilterAdapter.this.context, isSelected ? R.color.ekar_blue : R.color.color_primary_1));
            View view = this.itemView;
            final TripFilterAdapter adapter = TripFilterAdapter.this;
            final FilterViewHolder holder = this;
            // Replaces any listener left from an earlier bind of this recycled view.
            view.setOnClickListener(clicked -> onItemClick(adapter, holder, clicked));
        }
    }

    /**
     * Parses start and end as epoch milliseconds and formats them in the default locale. If either
     * is missing or not a number, or formatting throws, the fallback is returned. Same month and
     * year gives the short form, for example 3-7 Mar; any other pair names both months, for
     * example 28 Feb - 2 Mar. The year itself is never printed.
     */
    @NotNull
    public final String formatDateRange(@Nullable String start, @Nullable String end, @NotNull String fallback) {
        try {
            Long sLong = start != null ? StringsKt.toLongOrNull(start) : null;
            if (sLong != null) {
                long longStart = sLong.longValue();
                Long eLong = end != null ? StringsKt.toLongOrNull(end) : null;
                if (eLong != null) {
                    long longEnd = eLong.longValue();
                    Date startDate = new Date(longStart);
                    Date endDate = new Date(longEnd);
                    DateFormat dateFormat = new SimpleDateFormat("d", Locale.getDefault());
                    DateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
                    DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                    // Months are compared only inside the same year, so the same month in two
                    // different years still gets the long form.
                    boolean sameYear = Intrinsics.areEqual(yearFormat.format(startDate), yearFormat.format(endDate));
                    String startDayStr = dateFormat.format(startDate);
                    String endDayStr = dateFormat.format(endDate);
                    String startMonth = monthFormat.format(startDate);
                    String endMonth = monthFormat.format(endDate);
                    return sameYear && Intrinsics.areEqual(startMonth, endMonth) ? startDayStr + "-" + endDayStr + " " + endMonth : startDayStr + " " + startMonth + " - " + endDayStr + " " + endMonth;
                }
            }
            return fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Rebuilds the rows from the current selection flags of the shared filters.
     */
    public final void refreshFilters() {
        ArrayList<FilterData> selectedFilters = new ArrayList<>();
        for (FilterData filterData : this.filters) {
            if (filterData.isSelected()) {
                selectedFilters.add(filterData);
            }
        }
        submitList(selectedFilters);
        // Forces every visible row to rebind, because changes made in place to the same FilterData
        // objects compare as equal in the diff and would not refresh their labels.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull FilterViewHolder holder, int position) {
        // getItem reads from the last submitted list, not from filters.
        FilterData item = getItem(position);
        holder.bind(item);
    }

    @Override
    @NotNull
    public FilterViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemFilterBinding itemFilterBinder = ItemFilterBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new FilterViewHolder(itemFilterBinder);
    }
}
