/*
 * Binds a layout whose root is a LinearLayout holding four views with ids, and hands those four
 * views to the base binding class. The binding has no variables or observed fields, so its dirty
 * mask has a single bit. invalidateAll sets that bit and requests a rebind, hasPendingBindings
 * reports it, and executeBindings only clears it.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFilterBinding extends FilterBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which has no id
     * here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_type_name, 1);
        sViewsWithIds.put(R.id.btn_filter_type, 2);
        sViewsWithIds.put(R.id.select_filter_type_label, 3);
        sViewsWithIds.put(R.id.sc_tag, 4);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    @SuppressWarnings("unchecked")
    public ActivityFilterBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the order the base constructor takes them, which is slots 2, 1, 4, 3
        // rather than slot order.
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[2],
            (TextView) bindings[1],
            (SwitchCompat) bindings[4],
            (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
