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
 * Binding of frag_vehicle_specs: the vehicle model's name, its details and its tags.
 */
public class FragVehicleSpecsBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.details_text, 2);
        sViewsWithIds.put(R.id.tags_text, 3);
    }

    public final TextView titleText;
    public final TextView detailsText;
    public final TextView tagsText;

    public FragVehicleSpecsBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragVehicleSpecsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.detailsText = (TextView) bindings[2];
        this.tagsText = (TextView) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragVehicleSpecsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragVehicleSpecsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_vehicle_specs, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragVehicleSpecsBinding(null, root);
    }

    public static FragVehicleSpecsBinding bind(View view) {
        return new FragVehicleSpecsBinding(null, view);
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
