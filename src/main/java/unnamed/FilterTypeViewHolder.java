/*
 * Builds the row view for one FilterData entry. All the work happens in the constructor: it
 * inflates a binding, sets the title to the entry's upper-cased value, and fills a horizontal
 * RecyclerView with the entry's options through a FilterOptionAdapter. The adapter starts with its
 * selection on the first option marked selected. When an option is picked, onOptionSelected passes
 * the holder's whole FilterData, not the option, to the listener from getOnFilterChanged, if one
 * is set. getView returns the inflated root.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.filter.model.remote.FilterData;
import ae.velvolix.lease.filter.model.remote.FilterOptions;
import ae.velvolix.utils.EkarExtensionKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDividerItemDecoration;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class FilterTypeViewHolder extends BaseViewHolder {
    @NotNull
    public final Context context;
    @NotNull
    public final FilterData filterData;
    public final int dividerInset;
    @NotNull
    public final View itemView;

    public FilterTypeViewHolder(@NotNull Context context, @NotNull FilterData filterData) {
        String upperTitle;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filterData, "filterData");
        this.context = context;
        this.filterData = filterData;
        // Read once in pixels and used below for both the start and end inset of every divider.
        this.dividerInset = getContext().getResources().getDimensionPixelSize(R.dimen._8sdp);
        DataBinderBase binding = DataBinderBase.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        TextView textView = binding.titleView;
        String title = getFilterData().getValue();
        // A null value leaves the title null. TextView.setText(null) then shows empty text.
        if (title != null) {
            // Upper-casing follows the device's default locale, so the same value can render
            // differently per locale; for example, "i" becomes a dotted capital under Turkish
            // rules.
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            upperTitle = title.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperTitle, "toUpperCase(...)");
        } else {
            upperTitle = null;
        }
        textView.setText(upperTitle);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, with items not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        binding.rvFilterType.setLayoutManager(linearLayoutManager);
        binding.rvFilterType.setHasFixedSize(false);
        // The divider takes its orientation from the layout manager, so the two cannot disagree.
        MaterialDividerItemDecoration materialDividerItemDecoration = new MaterialDividerItemDecoration(getContext(), linearLayoutManager.getOrientation());
        // No divider is drawn after the last option; dividers appear only between options.
        materialDividerItemDecoration.setLastItemDecorated(false);
        materialDividerItemDecoration.setDividerInsetStart(this.dividerInset);
        materialDividerItemDecoration.setDividerInsetEnd(this.dividerInset);
        binding.rvFilterType.addItemDecoration(materialDividerItemDecoration);
        List<FilterOptions> optionList = getFilterData().getOptionList();
        // A null option list is replaced by an empty one, so the adapter and the search below
        // never see null.
        if (optionList == null) {
            optionList = CollectionsKt.emptyList();
        }
        FilterOptionAdapter adapter = new FilterOptionAdapter(optionList, options -> onOptionSelected(this, options));
        // Index of the first selected option, or -1 when none is selected
        Iterator<FilterOptions> iterator = optionList.iterator();
        // Worked example: for options [unselected, selected, selected] the loop stops at the
        // second option and yields 1. An empty list or one with no selected option ends with -1.
        int selectedIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                selectedIndex = -1;
                break;
            }
            if (iterator.next().isSelected()) {
                break;
            }
            selectedIndex++;
        }
        // The starting selection is given to the adapter before the adapter is attached to the
        // RecyclerView.
        adapter.setSelection(selectedIndex);
        binding.rvFilterType.setAdapter(adapter);
        RecyclerView recyclerView = binding.rvFilterType;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvFilterType");
        // Horizontal fading edges are turned off only when isRtl reports the list as
        // right-to-left.
        if (EkarExtensionKt.isRtl(recyclerView)) {
            binding.rvFilterType.setHorizontalFadingEdgeEnabled(false);
        }
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "run(...)");
        // Stored so that getView returns this inflated root.
        this.itemView = root;
    }

    /**
     * Always returns Unit. When getOnFilterChanged returns null, nothing further happens;
     * otherwise the listener receives this holder's FilterData.
     */
    public static final Unit onOptionSelected(FilterTypeViewHolder holder, FilterOptions it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function1<FilterData, Unit> listener = holder.getOnFilterChanged();
        if (listener != null) {
            listener.invoke(holder.getFilterData());
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public FilterData getFilterData() {
        return this.filterData;
    }

    @NotNull
    public Context getContext() {
        return this.context;
    }

    @Override
    @NotNull
    public View getView() {
        return this.itemView;
    }
}
