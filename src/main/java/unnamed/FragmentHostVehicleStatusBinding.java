package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of frag_host_vehicle_status: the state of a vehicle the host registered, with pull to refresh.
 */
public class FragmentHostVehicleStatusBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.state_title, 2);
        sViewsWithIds.put(R.id.state_description, 3);
        sViewsWithIds.put(R.id.pickup_date, 4);
        sViewsWithIds.put(R.id.pickup_time_container, 5);
        sViewsWithIds.put(R.id.pickup_time_slot, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.thank_you, 9);
    }

    public final SwipeRefreshLayout swipeRefresh;
    public final TextView stateTitle;
    public final TextView stateDescription;
    public final TextView pickupDate;
    public final LinearLayout pickupTimeContainer;
    public final TextView pickupTimeSlot;
    public final TextView title;
    public final TextView description;
    public final Button thankYou;

    public FragmentHostVehicleStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentHostVehicleStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.stateTitle = (TextView) bindings[2];
        this.stateDescription = (TextView) bindings[3];
        this.pickupDate = (TextView) bindings[4];
        this.pickupTimeContainer = (LinearLayout) bindings[5];
        this.pickupTimeSlot = (TextView) bindings[6];
        this.title = (TextView) bindings[7];
        this.description = (TextView) bindings[8];
        this.thankYou = (Button) bindings[9];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentHostVehicleStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHostVehicleStatusBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_host_vehicle_status, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHostVehicleStatusBinding bind(View root) {
        return new FragmentHostVehicleStatusBinding(DataBindingUtil.getDefaultComponent(), root);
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
