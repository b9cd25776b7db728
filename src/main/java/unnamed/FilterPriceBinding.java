/*
 * Binds a layout with no binding variables. The constructor looks up the root and eight views by
 * id, hands the views to FilterPriceBindingBase and marks the binding dirty; executeBindings then
 * only clears that flag. Every read and write of dirtyFlags happens under the binding's own lock.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FilterPriceBinding extends FilterPriceBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the
        // root, so the ids use slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_type_name, 1);
        sViewsWithIds.put(R.id.filter_progress_price, 2);
        sViewsWithIds.put(R.id.priceRange, 3);
        sViewsWithIds.put(R.id.ll_seekbar_labels, 4);
        sViewsWithIds.put(R.id.tv_label_seek_min, 5);
        sViewsWithIds.put(R.id.tv_label_seek_max, 6);
        sViewsWithIds.put(R.id.btn_apply, 7);
        sViewsWithIds.put(R.id.btn_reset, 8);
    }

    public final LinearLayout rootView;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public FilterPriceBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array: the root plus the eight ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FilterPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order, not slot order, decides which base field gets which view: slots 7 and 8
        // come first, and slot 2 is passed before slot 1. The 0 is the count of observed local
        // fields, of which there are none.
        super(bindingComponent, root, 0, (Button) bindings[7], (Button) bindings[8], (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[4], (RangeSlider) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind is called after the lock is released, so the lock is not held while a
            // rebind is scheduled.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value; nothing in this binding reads a variable.
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
