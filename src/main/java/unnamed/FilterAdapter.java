/*
 * RecyclerView adapter that shows only the selected entries of a FilterData list as rows with a
 * checked text view, and reports a row's filter key when it is tapped. The constructor and
 * refreshFilteredList both copy the selected entries from the caller's list into the list
 * submitted to ListAdapter. items keeps that caller's list by reference, so refreshFilteredList
 * can re-read selection flags after they change. FilterDiffCallback matches rows by key and
 * compares their contents with equals. Each FilterViewHolder works out its checked state, caption
 * and end-icon tint from the filter's options.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.filter.model.remote.FilterAttributes;
import ae.velvolix.lease.filter.model.remote.FilterData;
import ae.velvolix.lease.filter.model.remote.FilterOptions;
import ae.velvolix.utils.EkarExtensionKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;

public final class FilterAdapter extends ListAdapter<FilterData, FilterAdapter.FilterViewHolder> {
    @NotNull
    public final String currency;
    @NotNull
    public final Context context;
    @NotNull
    public final List<FilterData> items;
    @NotNull
    public final Function1<String, Unit> onClick;
    @NotNull
    public static final FilterAdapter.FilterDiffCallback DIFF_CALLBACK = new FilterDiffCallback();

    public FilterAdapter(@NotNull Context context, @NotNull String currency, @NotNull List<FilterData> list, @NotNull Function1<? super String, Unit> onClick) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.context = context;
        this.currency = currency;
        this.items = list;
        this.onClick = (Function1<String, Unit>) onClick;
        // Only entries whose isSelected is true become rows, so a list of 5 filters with 2
        // selected shows 2 rows.
        List<FilterData> selectedItems = new ArrayList<>();
        for (FilterData item : this.items) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        this.submitList(selectedItems);
    }

    @Override
    @NotNull
    public FilterAdapter.FilterViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemFilterBinding bind = ItemFilterBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(...)");
        return new FilterViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NotNull FilterViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads from the submitted, selected-only list and not from items, so a position
        // here is not an index into items.
        FilterData item = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bind(item);
    }

    public final void refreshFilteredList() {
        List<FilterData> selectedItems = new ArrayList<>();
        for (FilterData item : this.items) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        this.submitList(selectedItems);
        // Objects edited in place compare equal to themselves, so the diff alone may report no
        // change; notifyDataSetChanged makes every visible row rebind anyway.
        this.notifyDataSetChanged();
    }

    public static final class FilterDiffCallback extends DiffUtil.ItemCallback<FilterData> {
        @Override
        public boolean areItemsTheSame(@NotNull FilterData oldItem, @NotNull FilterData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Two rows are the same filter when their keys are equal; two null keys also count as
            // equal through areEqual.
            return Intrinsics.areEqual(oldItem.getKey(), newItem.getKey());
        }

        @Override
        public boolean areContentsTheSame(@NotNull FilterData oldItem, @NotNull FilterData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Whether a row's content changed depends entirely on FilterData.equals.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ItemFilterBinding binding;

        public FilterViewHolder(@NotNull ItemFilterBinding binder) {
            super(binder.getRoot());
            this.binding = binder;
            this.itemView.setOnClickListener(view -> {
                // NO_POSITION is returned while a row is being removed or is not yet laid out, so
                // such a click is dropped instead of calling getItem with -1.
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                String key = FilterAdapter.this.getItem(position).getKey();
                if (key != null) {
                    FilterAdapter.this.onClick.invoke(key);
                }
            });
        }

        public final void bind(@NotNull FilterData filterData) {
            Intrinsics.checkNotNullParameter(filterData, "filterData");
            List<FilterOptions> optionList = filterData.getOptionList();
            Boolean hasSelectedOption;
            // A filter counts as selected when any option is flagged or has a selectedValue. A
            // null option list leaves hasSelectedOption null for booleanOrFalse to resolve.
            if (optionList != null) {
                boolean anySelected = false;
                for (FilterOptions option : optionList) {
                    if (option.isSelected() || option.getSelectedValue() != null) {
                        anySelected = true;
                        break;
                    }
                }
                hasSelectedOption = anySelected;
            } else {
                hasSelectedOption = null;
            }

            boolean isSelected = EkarExtensionKt.booleanOrFalse(hasSelectedOption);
            this.binding.checkedText.setChecked(isSelected);
            TextView checkedText = this.binding.checkedText;
            String text;
            if (isSelected) {
                // Choosing the caption: an unselected filter shows its label, a selected slider
                // shows a formatted range, and any other selected filter shows its first selected
                // option's value.
                if (Intrinsics.areEqual(filterData.getViewType(), "slider")) {
                    List<FilterOptions> rangeOptions = filterData.getOptionList();
                    text = "";
                    // A range needs both a lower and an upper option
                    if (rangeOptions != null && rangeOptions.size() >= 2) {
                        String rangeText;
                        // When both range options carry the same value, for example both "100",
                        // the label is shown instead of a range.
                        if (!Intrinsics.areEqual(rangeOptions.get(0).getValue(), rangeOptions.get(1).getValue())) {
                            String minValue = rangeOptions.get(0).getSelectedValue();
                            // The selected values are parsed as floats before FormatHelper formats
                            // them. A null value is passed on as null, and a non-numeric string
                            // makes parseFloat throw NumberFormatException.
                            String minText = FormatHelper.formatFloat(minValue != null ? Float.valueOf(Float.parseFloat(minValue)) : null);
                            String maxValue = rangeOptions.get(1).getSelectedValue();
                            String maxText = FormatHelper.formatFloat(maxValue != null ? Float.valueOf(Float.parseFloat(maxValue)) : null);
                            // The unit comes from the first option's attributes, then from the
                            // second option's, and finally falls back to an empty string.
                            FilterAttributes attributes = rangeOptions.get(0).getAttributes();
                            Object unit = attributes != null ? attributes.getUnit() : null;
                            if (unit == null) {
                                attributes = rangeOptions.get(1).getAttributes();
                                if (attributes != null) {
                                    unit = attributes.getUnit();
                                }
                                if (unit == null) {
                                    unit = "";
                                }
                            }
                            // The string resource receives four format arguments in this order:
                            // min text, max text, currency and unit.
                            rangeText = FilterAdapter.this.context.getString(R.string.sharing_price_range,
                                    minText, maxText, FilterAdapter.this.currency, unit);
                        } else {
                            rangeText = filterData.getLabel();
                        }

                        // rangeText is null only when the label is null, and text then stays "".
                        // It also stays "" when the slider has fewer than two options.
                        if (rangeText != null) {
                            text = rangeText;
                        }
                    }
                } else {
                    List<FilterOptions> options = filterData.getOptionList();
                    if (options != null) {
                        FilterOptions firstSelectedOption = null;
                        for (FilterOptions option : options) {
                            if (option.isSelected() || option.getSelectedValue() != null) {
                                firstSelectedOption = option;
                                break;
                            }
                        }

                        if (firstSelectedOption != null) {
                            // The first selected option's value is the caption, and the label is
                            // used when that value is null.
                            text = firstSelectedOption.getValue();
                            if (text == null) {
                                text = filterData.getLabel();
                            }
                        } else {
                            text = filterData.getLabel();
                        }
                    } else {
                        text = filterData.getLabel();
                    }
                }
            } else {
                text = filterData.getLabel();
            }

            checkedText.setText(text);
            // Index 2 is the end drawable in relative order, so the layout must give checkedText
            // one or this throws NullPointerException. Its tint changes with the selection.
            this.binding.checkedText.getCompoundDrawablesRelative()[2].setTint(
                    ContextCompat.getColor(FilterAdapter.this.context, isSelected ? R.color.ekar_blue : R.color.color_primary_1));
        }
    }
}
