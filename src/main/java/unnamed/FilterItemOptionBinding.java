/*
 * Data binding for a filter item layout. It maps the inflated view tree into an array of four
 * views and passes the title TextView, the options LinearLayout and the RecyclerView to
 * DataBinderBase, keeping the root LinearLayout itself. It has no bindable variables, so
 * executeBindings only clears the dirty flag and setVariable returns true for any id.
 * invalidateAll marks the binding dirty and requests a rebind.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FilterItemOptionBinding extends DataBinderBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout mboundView0;
    /**
     * Starts at -1 so the binding counts as pending until work runs. The constructor's
     * invalidateAll sets it to 1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public FilterItemOptionBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of bound views: the root at index 0 plus the three ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FilterItemOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1], (LinearLayout)bindings[2], (RecyclerView)bindings[3]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Every read and write of mDirtyFlags locks on this, so invalidateAll and executeBindings
        // on different threads do not interleave.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indexes match the casts in the three-argument constructor: 1 is the title
        // TextView, 2 the options layout and 3 the RecyclerView.
        sViewsWithIds.put(R.id.filter_type_name, 1);
        sViewsWithIds.put(R.id.ll_options, 2);
        sViewsWithIds.put(R.id.rv_filter_type, 3);
    }
}
