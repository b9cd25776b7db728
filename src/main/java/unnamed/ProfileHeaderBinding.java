/*
 * Binds the profile header layout without any bound data: the constructor collects the header's
 * views by id and hands them to the base binding. executeBindings only clears the dirty flags.
 * dirtyFlags starts at -1, so hasPendingBindings reports true before the first bind. invalidateAll
 * then sets it to 1 and requests a rebind.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileHeaderBinding extends ProfileHeaderBindingBase  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 holds the root, so the
     * seven ids fill slots 1 to 7 of the 8 slots passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_user_icon, 1);
        viewsWithIds.put(R.id.iv_user_icon, 2);
        viewsWithIds.put(R.id.tv_change, 3);
        viewsWithIds.put(R.id.tv_user_name, 4);
        viewsWithIds.put(R.id.tv_user_id, 5);
        viewsWithIds.put(R.id.tv_view, 6);
        viewsWithIds.put(R.id.tv_credits, 7);
    }

    public long dirtyFlags = -1;

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in its own order, so these indices must match
        // viewsWithIds. Slot 2 is the circular image view, slot 1 is the inner layout, and slots 3
        // to 7 are text views.
        super(bindingComponent, root, 0
                            , ((CircularImageView) bindings[2])
                            , ((LinearLayout) bindings[0])
                            , ((LinearLayout) bindings[1])
                            , ((TextView) bindings[3])
                            , ((TextView) bindings[7])
                            , ((TextView) bindings[5])
                            , ((TextView) bindings[4])
                            , ((TextView) bindings[6])
                );

        this.rootLayout.setTag(null);

        // Registers this binding on the root view before invalidateAll requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
