/*
 * RecyclerView adapter that shows filter options as check boxes and keeps each option's
 * UI-selected flag in step with clicks. In SINGLE mode a click goes through setSelectedPosition,
 * which clears the old choice, marks the new one, and tells the listener only when the position
 * actually moved. In every other mode a click toggles that option's own flag. The options list is
 * the state shared by the adapter, its holders and the listener, and the selected index is rebuilt
 * from its flags when the adapter attaches.
 */
package unnamed;

import ae.velvolix.lease.filter.model.SelectionMode;
import ae.velvolix.lease.filter.model.remote.FilterOptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;

public final class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.OptionViewHolder> {
    @NotNull
    public final List<FilterOptions> filterList;
    @NotNull
    public final SelectionMode selectionMode;
    @NotNull
    public final Function1<FilterOptions, Unit> typeItemListener;
    /**
     * Index of the selected option in filterList, or -1 when none is selected.
     */
    public int selectedPosition;

    public FilterOptionAdapter(@NotNull SelectionMode selectionMode, @NotNull List<FilterOptions> filterList, @NotNull Function1<? super FilterOptions, Unit> typeItemListener) {
        super();
        Intrinsics.checkNotNullParameter(selectionMode, "selectionMode");
        Intrinsics.checkNotNullParameter(filterList, "filterList");
        Intrinsics.checkNotNullParameter(typeItemListener, "typeItemListener");
        this.selectionMode = selectionMode;
        this.filterList = filterList;
        this.typeItemListener = (Function1<FilterOptions, Unit>) typeItemListener;
        this.selectedPosition = -1;
    }

    /**
     * Returns false and changes nothing when the position is already selected, which is how a
     * repeat click is ignored. Otherwise it moves the flag: going from 2 to 5 it unsets item 2,
     * sets item 5 and redraws both rows. An index outside the list is stored but touches no item.
     */
    public final boolean setSelectedPosition(int newSelected) {
        if (this.selectedPosition == newSelected) {
            return false;
        }
        int previous = this.selectedPosition;
        this.selectedPosition = newSelected;
        if (previous >= 0) {
            if (previous >= 0 && previous < filterList.size()) {
                this.filterList.get(previous).setUiSelected(false);
                this.notifyItemChanged(previous);
            }
        }
        if (newSelected >= 0 && newSelected < filterList.size()) {
            this.filterList.get(newSelected).setUiSelected(true);
            this.notifyItemChanged(newSelected);
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Override
    public void onBindViewHolder(@NotNull OptionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FilterOptions filterOptions = this.filterList.get(position);
        holder.bind(filterOptions);
    }

    @NotNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemFilterOptionBinding binding = ItemFilterOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new OptionViewHolder(binding);
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // First option already marked as selected, or null when there is none
        FilterOptions selected = null;
        for (FilterOptions filterOptions : filterList) {
            if (filterOptions.isUiSelected()) {
                selected = filterOptions;
                break;
            }
        }
        // indexOf of null gives -1 when no option is flagged. If several options are flagged, only
        // the first one counts.
        selectedPosition = CollectionsKt.indexOf(filterList, selected);
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ItemFilterOptionBinding binding;

        public OptionViewHolder(@NotNull ItemFilterOptionBinding binder) {
            super(binder.getRoot());
            Intrinsics.checkNotNullParameter(binder, "binder");
            this.binding = binder;
            OptionViewHolder holder = this;
            // The click handler is bound once per holder, and it looks up the row's adapter
            // position when the click happens.
            this.itemView.setOnClickListener(view -> onItemClick(FilterOptionAdapter.this, holder, view));
        }

        public static final void onItemClick(final FilterOptionAdapter adapter, final OptionViewHolder holder, View view) {
            // The position is read at click time, so a rebound or moved row resolves to its
            // current item.
            FilterOptions clickedItem = (FilterOptions) filterListOf(adapter).get(holder.getBindingAdapterPosition());
            
            switch (selectionModeOf(adapter)) {
                case SINGLE:
                    // In SINGLE mode the listener fires only when the selection changed. Clicking
                    // the chosen option again neither deselects it nor notifies.
                    boolean selectedPositionChanged = isSelectableAt(adapter, holder.getBindingAdapterPosition());
                    if (selectedPositionChanged) {
                        listenerOf(adapter).invoke(clickedItem);
                    }
                    break;
                default:
                    // Other modes flip the item's flag and always notify, so repeated clicks on
                    // one option alternate between selected and unselected.
                    clickedItem.setUiSelected(!clickedItem.isUiSelected());
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition());
            
                    listenerOf(adapter).invoke(clickedItem);
                    break;
            }
        }

        public final void bind(@NotNull FilterOptions filterOptions) {
            Intrinsics.checkNotNullParameter(filterOptions, "filterOptions");
            // The check state comes only from the option's flag, so a flag change appears only
            // after notifyItemChanged rebinds the row.
            binding.checkBox.setChecked(filterOptions.isUiSelected());
            binding.checkBox.setText(filterOptions.getValue());
        }
    }

    /**
     * These static accessors let the static click handler reach the adapter's state.
     */
    public static final List filterListOf(FilterOptionAdapter $this) {
        return $this.filterList;
    }

    public static final SelectionMode selectionModeOf(FilterOptionAdapter $this) {
        return $this.selectionMode;
    }

    public static final Function1 listenerOf(FilterOptionAdapter $this) {
        return $this.typeItemListener;
    }

    /**
     * Despite its name, this delegates to setSelectedPosition, so it changes the selection rather
     * than just checking it.
     */
    public static final boolean isSelectableAt(FilterOptionAdapter $this, int position) {
        return $this.setSelectedPosition(position);
    }
}
