package unnamed;

import ae.velvolix.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of widget_sharing_scroller: a sharing filter's title and the horizontal list of its options.
 */
public class WidgetSharingScrollerBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_widget_title, 1);
        sViewsWithIds.put(R.id.rv_sharing, 2);
    }

    public final TextView tvWidgetTitle;
    public final RecyclerView rvSharing;

    public WidgetSharingScrollerBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WidgetSharingScrollerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvWidgetTitle = (TextView) bindings[1];
        this.rvSharing = (RecyclerView) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }

    public static WidgetSharingScrollerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetSharingScrollerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_sharing_scroller, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new WidgetSharingScrollerBinding(null, root);
    }

    public static WidgetSharingScrollerBinding bind(View view) {
        return new WidgetSharingScrollerBinding(null, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
