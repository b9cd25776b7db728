package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.datamodel.CategoryVehicle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.norvevik.g.maps.MapView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of frag_pickup: the lease car, the tenant's locations on a map, the terms and the action.
 */
public class FragPickupBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_vehicle, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.map_view, 3);
        sViewsWithIds.put(R.id.bottom_panel, 4);
        sViewsWithIds.put(R.id.cb_terms, 5);
        sViewsWithIds.put(R.id.tv_terms, 6);
        sViewsWithIds.put(R.id.btn_action, 7);
    }

    @NonNull
    public final TextView tvVehicle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final CheckBox cbTerms;
    @NonNull
    public final TextView tvTerms;
    @NonNull
    public final Button btnAction;

    @Nullable
    private CategoryVehicle mVehicle;
    private boolean mDirty = true;

    public FragPickupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragPickupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvVehicle = (TextView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.mapView = (MapView) bindings[3];
        this.bottomPanel = (LinearLayout) bindings[4];
        this.cbTerms = (CheckBox) bindings[5];
        this.tvTerms = (TextView) bindings[6];
        this.btnAction = (Button) bindings[7];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragPickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_pickup, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragPickupBinding(null, root);
    }

    public void setVehicle(@Nullable CategoryVehicle vehicle) {
        this.mVehicle = vehicle;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public CategoryVehicle getVehicle() {
        return mVehicle;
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
        mDirty = false;
        final CategoryVehicle vehicle = mVehicle;
        tvVehicle.setText(vehicle == null ? "" : vehicle.getMake() + " " + vehicle.getModel());
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
