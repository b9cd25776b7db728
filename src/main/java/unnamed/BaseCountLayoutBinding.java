package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_cluster_info (the count badge on a map cluster); its implementation is
 * CountLayoutBinding, which DataBinderMapperImpl creates for this layout. No variables.
 */
public abstract class BaseCountLayoutBinding extends ViewDataBinding {
    public final TextView tvCount;

    protected BaseCountLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView tvCount) {
        super(bindingComponent, root, localFieldCount);
        this.tvCount = tvCount;
    }
}
