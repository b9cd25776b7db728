/*
 * Binds a layout made of a LinearLayout container holding an ImageView and a TextView, with no
 * bound variables. The dirty flag only tracks whether a rebind is pending, and executeBindings
 * just clears it. The constructor maps the views into an array, tags the root and then marks
 * everything dirty so a first pass is requested.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageValueBinding extends ImageValueBindingBase {

    public static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    /**
     * Maps view ids to slots of the bindings array; slot 0 is cast to the container in the
     * constructor, and mapBindings is told there are three slots.
     */
    public static final SparseIntArray viewIdsToIndex = new SparseIntArray();

    static {
        viewIdsToIndex.put(R.id.image, 1);
        viewIdsToIndex.put(R.id.value, 2);
    }

    /**
     * Starts with every bit set, so a fresh binding reports pending work even before invalidateAll
     * runs.
     */
    public long dirtyFlags = -1L;

    public ImageValueBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, bindingIncludes, viewIdsToIndex));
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
        return true;
    }

    public ImageValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (ImageView)bindings[1], (TextView)bindings[2]);
        this.container.setTag(null);
        this.setRootTag(root);
        // Runs last, once the root tag is set, to set the flag and request a rebind.
        this.invalidateAll();
    }
}
