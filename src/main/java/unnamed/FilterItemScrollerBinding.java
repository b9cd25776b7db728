package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of filter_item_scroller: a filter's name above a horizontal list of its options. It has
 * no variables.
 */
public abstract class FilterItemScrollerBinding extends ViewDataBinding {
    public final TextView filterTypeName;
    public final RecyclerView rvFilterType;

    protected FilterItemScrollerBinding(DataBindingComponent component, View root, int localFieldCount,
            TextView filterTypeName, RecyclerView rvFilterType) {
        super(component, root, localFieldCount);
        this.filterTypeName = filterTypeName;
        this.rvFilterType = rvFilterType;
    }
}
