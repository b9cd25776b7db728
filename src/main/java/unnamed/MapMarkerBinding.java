/*
 * Data binding for a map marker layout that declares no variables and observes no fields. The
 * constructor maps seven view slots (the root at 0 and six id-mapped views at 1 to 6) and hands
 * them to ItemMarkerInfoBinding. invalidateAll sets a single dirty bit and requests a rebind;
 * executeBindings only clears that bit, since there are no values to push into the views.
 * hasPendingBindings reports true only between those two calls.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MapMarkerBinding extends ItemMarkerInfoBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // No included layouts, so mapBindings receives null here.
        includedLayouts = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Each view id maps to its slot in the bindings array; slot 0, the root, is found by its
        // tag rather than by id.
        VIEWS_WITH_IDS.put(R.id.ll_marker, 1);
        VIEWS_WITH_IDS.put(R.id.tv_tag, 2);
        VIEWS_WITH_IDS.put(R.id.ll_marker_info, 3);
        VIEWS_WITH_IDS.put(R.id.tv_price, 4);
        VIEWS_WITH_IDS.put(R.id.tv_unit, 5);
        VIEWS_WITH_IDS.put(R.id.iv_polygon, 6);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public MapMarkerBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, VIEWS_WITH_IDS));
    }

    public MapMarkerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order; 0 means no
        // observable local fields.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[6],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[5]);
        // Every bit is set until invalidateAll below sets the flags to 1.
        this.dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind step, which ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as set while storing nothing.
        return true;
    }

}
