/*
 * Binds a layout made of a LinearLayout container holding one TextView, with no bound variables.
 * The dirty flag only tracks whether a rebind is pending, and executeBindings just clears it. The
 * constructor maps the views, tags the root and marks everything dirty so a first pass is
 * requested.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ValueBinding extends ValueBindingBase {

    public static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    /**
     * Maps the value view to slot 1; slot 0 is cast to the container in the constructor, and
     * mapBindings is told there are two slots.
     */
    public static final SparseIntArray viewIdsToIndex = new SparseIntArray();

    static {
        viewIdsToIndex.put(R.id.value, 1);
    }

    /**
     * Starts with every bit set, so a fresh binding reports pending work.
     */
    public long dirtyFlags = -1L;

    public ValueBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, bindingIncludes, viewIdsToIndex));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted without storing anything.
        return true;
    }

    public ValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (TextView)bindings[1]);
        this.container.setTag(null);
        this.setRootTag(root);
        // Runs last, once the root tag is set, to set the flag and request a rebind.
        this.invalidateAll();
    }
}
