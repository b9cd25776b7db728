package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of filter_item_switch: a filter row with its name, a label, and an on/off switch.
 */
public abstract class FilterBindingBase extends ViewDataBinding {
    public final LinearLayout btnFilterType;
    public final TextView filterTypeName;
    public final SwitchCompat scTag;
    public final TextView selectFilterTypeLabel;

    protected FilterBindingBase(DataBindingComponent component, View root, int localFieldCount,
            LinearLayout btnFilterType, TextView filterTypeName, SwitchCompat scTag,
            TextView selectFilterTypeLabel) {
        super(component, root, localFieldCount);
        this.btnFilterType = btnFilterType;
        this.filterTypeName = filterTypeName;
        this.scTag = scTag;
        this.selectFilterTypeLabel = selectFilterTypeLabel;
    }
}
