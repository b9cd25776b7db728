package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of trip_view_service_filter: a title, the list of service types, and apply/reset
 * buttons. No variables.
 */
public abstract class FilterTypeBindingBase extends ViewDataBinding {
    @NonNull
    public final Button btnApply;
    @NonNull
    public final Button btnReset;
    @NonNull
    public final RecyclerView rvFilterType;
    @NonNull
    public final TextView tvTitle;

    protected FilterTypeBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount,
            Button btnApply, Button btnReset, RecyclerView rvFilterType, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnApply = btnApply;
        this.btnReset = btnReset;
        this.rvFilterType = rvFilterType;
        this.tvTitle = tvTitle;
    }
}
