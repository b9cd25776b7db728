package unnamed;

import ae.velvolix.R;
import android.widget.ImageView;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_map_marker: a vehicle's map marker, its price badge (price and unit) over a pointer, with an optional tag above.
 */
public class LayoutMapMarkerBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tag, 1);
        sViewsWithIds.put(R.id.tv_tag, 2);
        sViewsWithIds.put(R.id.layout_price, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_unit, 5);
        sViewsWithIds.put(R.id.iv_pointer, 6);
    }

    public final View layoutTag;
    public final TextView tvTag;
    public final View layoutPrice;
    public final TextView tvPrice;
    public final TextView tvUnit;
    public final ImageView ivPointer;

    public LayoutMapMarkerBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LayoutMapMarkerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutTag = (View) bindings[1];
        this.tvTag = (TextView) bindings[2];
        this.layoutPrice = (View) bindings[3];
        this.tvPrice = (TextView) bindings[4];
        this.tvUnit = (TextView) bindings[5];
        this.ivPointer = (ImageView) bindings[6];
        root.setTag(null);
        setRootTag(root);
    }

    public static LayoutMapMarkerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMapMarkerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_map_marker, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new LayoutMapMarkerBinding(null, root);
    }

    public static LayoutMapMarkerBinding bind(View view) {
        return new LayoutMapMarkerBinding(null, view);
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
