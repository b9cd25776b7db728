/*
 * Abstract data-binding class for a layout with one CheckBox. filterOptions holds the bound
 * FilterOptions, and subclasses pass the root view and the local field count up to
 * ViewDataBinding.
 */
package unnamed;

import ae.velvolix.lease.filter.model.remote.FilterOptions;

import android.view.View;
import android.widget.CheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class FilterOptionsBinding extends ViewDataBinding {

    public FilterOptions filterOptions;

    public final CheckBox checkBox;

    public FilterOptionsBinding(Object bindingComponent, View view, int localFieldCount, CheckBox checkBox) {
        super(bindingComponent, view, localFieldCount);
        this.checkBox = checkBox;
    }
}
