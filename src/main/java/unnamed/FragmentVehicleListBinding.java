package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.datamodel.LeaseVehicle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of fragment_vehicle_list: the option filters row, the sort line, and the pull-to-refresh list of vehicles or its empty view.
 * The toolbar shows only once a lease model (vehicle) is set: its make and model, for the list of that model's vehicles.
 */
public class FragmentVehicleListBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filters_container, 1);
        sViewsWithIds.put(R.id.filters_list, 2);
        sViewsWithIds.put(R.id.sort_by_text, 3);
        sViewsWithIds.put(R.id.sort_button, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.vehicles_list, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    public final View filtersContainer;
    public final RecyclerView filtersList;
    public final TextView sortByText;
    public final View sortButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView vehiclesList;
    public final View emptyView;
    public final LoadingToolbar toolbar;
    @Nullable
    private LeaseVehicle mVehicle;
    private boolean dirty;

    public FragmentVehicleListBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentVehicleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.filtersContainer = (View) bindings[1];
        this.filtersList = (RecyclerView) bindings[2];
        this.sortByText = (TextView) bindings[3];
        this.sortButton = (View) bindings[4];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[5];
        this.vehiclesList = (RecyclerView) bindings[6];
        this.emptyView = (View) bindings[7];
        this.toolbar = (LoadingToolbar) bindings[8];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentVehicleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVehicleListBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vehicle_list, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentVehicleListBinding(null, root);
    }

    public static FragmentVehicleListBinding bind(View view) {
        return new FragmentVehicleListBinding(null, view);
    }

    @Nullable
    public LeaseVehicle getVehicle() {
        return mVehicle;
    }

    public void setVehicle(@Nullable LeaseVehicle vehicle) {
        this.mVehicle = vehicle;
        dirty = true;
        requestRebind();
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
        dirty = false;
        if (mVehicle == null) return;
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(mVehicle.getMake() + " " + mVehicle.getModel());
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
