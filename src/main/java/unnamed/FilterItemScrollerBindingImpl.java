/*
 * Data binding for a layout whose LinearLayout root holds a TextView and a RecyclerView. The
 * binding has no variables or observed fields, so it only keeps a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class FilterItemScrollerBindingImpl extends FilterItemScrollerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is
        // the root, which is why 3 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_type_name, 1);
        sViewsWithIds.put(R.id.rv_filter_type, 2);
    }

    @SuppressWarnings("UnusedDeclaration")
    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;

    public FilterItemScrollerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The bindings array must follow the slots in sViewsWithIds, or the casts to TextView and
     * RecyclerView fail.
     */
    public FilterItemScrollerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] = (TextView) bindings[1]
        // bindings[2] = (RecyclerView) bindings[2]
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);

        // bindings[0] = (LinearLayout) bindings[0]
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
