package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of base_marker: the marker view rendered into map icons (a car icon and its price tag).
 */
public class BaseMarkerBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.marker_container, 1);
        sViewsWithIds.put(R.id.marker_icon, 2);
        sViewsWithIds.put(R.id.marker_price, 3);
    }

    public final LinearLayout markerContainer;
    public final ImageView markerIcon;
    public final TextView priceText;

    public BaseMarkerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BaseMarkerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.markerContainer = (LinearLayout) bindings[0];
        this.markerIcon = (ImageView) bindings[2];
        this.priceText = (TextView) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }

    public static BaseMarkerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseMarkerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_marker, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseMarkerBinding bind(View root) {
        return new BaseMarkerBinding(DataBindingUtil.getDefaultComponent(), root);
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
