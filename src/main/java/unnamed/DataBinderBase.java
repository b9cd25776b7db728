package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of filter_item_option: one filter's title above the list of its options.
 */
public abstract class DataBinderBase extends ViewDataBinding {
    public final TextView titleView;
    public final LinearLayout llOptions;
    public final RecyclerView rvFilterType;

    protected DataBinderBase(DataBindingComponent component, View root, int localFieldCount,
            TextView titleView, LinearLayout llOptions, RecyclerView rvFilterType) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.llOptions = llOptions;
        this.rvFilterType = rvFilterType;
    }

    public static DataBinderBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DataBinderBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (DataBinderBase) ViewDataBinding.inflateInternal(inflater, R.layout.filter_item_option, parent,
                attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
