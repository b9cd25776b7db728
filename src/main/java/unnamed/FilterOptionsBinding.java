package unnamed;

import ae.velvolix.lease.filter.model.remote.FilterOptions;

import android.view.View;
import android.widget.CheckBox;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a filter option row. checkBox is fixed at construction, while filterOptions is
 * assigned later.
 */
public abstract class FilterOptionsBinding extends ViewDataBinding {

    public FilterOptions filterOptions;

    public final CheckBox checkBox;

    public FilterOptionsBinding(Object obj, View view, int i10, CheckBox checkBox) {
        super(obj, view, i10);
        this.checkBox = checkBox;
    }
}
