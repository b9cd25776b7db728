/*
 * Binds a vehicles screen that includes a maintenance_view layout. Static tables put that include
 * in slot 1 and five view ids in slots 2 to 6. mapBindings fills a seven-slot array from them, and
 * the second constructor casts each slot into the parent. A long of dirty flags tracks pending
 * work: invalidateAll sets it, a change in the included binding sets bit 1, and executeBindings
 * clears it and rebinds the include.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentVehiclesBinding extends VehiclesBinding {
    /**
     * Seven slots: the root at 0, the included binding at 1 and the id-mapped views at 2 through
     * 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll or executeBindings replaces it.
     */
    public long mDirtyFlags = -1L;

    static {
        // Attaches the maintenance_view include to slot 0, the root, and places its binding at
        // index 1.
        sIncludes.setIncludes(0, new String[]{"maintenance_view"}, new int[]{1}, new int[]{R.layout.maintenance_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehiclesLayout, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.ib_filter, 4);
        sViewsWithIds.put(R.id.rv_filter, 5);
        sViewsWithIds.put(R.id.rv_vehicles, 6);
    }

    public FragmentVehiclesBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns the seven-slot array that is indexed as the two
        // static tables define.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentVehiclesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included MaintenanceViewBinding is observed as local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1, (TextInputEditText) bindings[3], (AppCompatImageButton) bindings[4],
                (LinearLayout) bindings[0], (MaintenanceViewBinding) bindings[1], (RecyclerView) bindings[5],
                (RecyclerView) bindings[6], (LinearLayout) bindings[2]);
        this.rootLayout.setTag(null);
        // Registers the include as a child binding of this one.
        setContainedBinding(this.maintenanceLayout);
        setRootTag(root);
        // Marks everything dirty and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMaintenanceState((MaintenanceViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMaintenanceState(MaintenanceViewBinding maintenanceState, int fieldId) {
        // Only field id 0 counts. Any other id leaves the flags alone and returns false.
        if (fieldId != 0) {
            return false;
        }
        // Every read or write of mDirtyFlags holds this lock.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes the same lifecycle.
        this.maintenanceLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the include runs, so a change that arrives meanwhile sets
            // bits again.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.maintenanceLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is also pending when only the include has pending bindings.
        if (this.maintenanceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, a different bit from the 1 that a maintenance change sets, then
            // invalidates the include and schedules a rebind.
            this.mDirtyFlags = 2;
        }
        this.maintenanceLayout.invalidateAll();
        requestRebind();
    }
}
