package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of vehicle_list_item: a vehicle card (the included vehicle_item) and its providers line.
 */
public class VehicleListItemBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_binding, 1);
        sViewsWithIds.put(R.id.providers_text, 2);
    }

    public final VehicleItemBinding vehicleBinding;
    public final TextView providersText;

    public VehicleListItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private VehicleListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vehicleBinding = VehicleItemBinding.bind((View) bindings[1]);
        this.providersText = (TextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }

    public static VehicleListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VehicleListItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vehicle_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new VehicleListItemBinding(null, root);
    }

    public static VehicleListItemBinding bind(View view) {
        return new VehicleListItemBinding(null, view);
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
