package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_filter_sheet: a titled panel holding the filters, with apply and reset buttons.
 */
public abstract class FilterPanelBindingBase extends ViewDataBinding {
    public final Button btnApply;
    public final Button btnReset;
    public final Button btnResetTrips;
    public final LinearLayout filterContainer;
    public final TextView tvTitle;

    protected FilterPanelBindingBase(DataBindingComponent component, View root, int localFieldCount,
            Button btnApply, Button btnReset, Button btnResetTrips, LinearLayout filterContainer, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.btnApply = btnApply;
        this.btnReset = btnReset;
        this.btnResetTrips = btnResetTrips;
        this.filterContainer = filterContainer;
        this.tvTitle = tvTitle;
    }
}
