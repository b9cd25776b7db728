/*
 * Provides the data binding for a layout of a root LinearLayout and one TextView found by id.
 * Construction maps both views, clears the root's tag, tags the root and calls invalidateAll,
 * which marks the binding dirty and schedules a rebind. executeBindings then only clears the flag.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AddressHeaderBinding extends ItemMarkerInfoWindowBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts tv_address at index 1 of the bindings array that mapBindings fills and the constructor
     * reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_address, 1);
    }

    /**
     * -1 starts every bit dirty until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public AddressHeaderBinding(
        DataBindingComponent dataBindingComponent,
        View root
    ) {
        // 2 is the count of bound views: the root at index 0 and the address text at index 1.
        this(
            dataBindingComponent,
            root,
            ViewDataBinding.mapBindings(
                dataBindingComponent,
                root,
                2,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the whole binding
            // pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports any variable id as handled without storing the value.
        boolean handled = true;
        return handled;
    }

    public AddressHeaderBinding(
        DataBindingComponent dataBindingComponent,
        View root,
        Object[] bindings
    ) {
        super(dataBindingComponent, root, 0,
            (LinearLayout) bindings[0],
            (TextView) bindings[1]);

        // Clears the tag set for mapBindings now that the view has been found.
        rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }
}
