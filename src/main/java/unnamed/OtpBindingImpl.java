/*
 * View binding for a layout with an OTP edit field and resend and start buttons, inside a
 * LinearLayout root. mapBindings fills a 4-slot array, with the root at index 0 and the three
 * views at the indices in sViewsWithIds. The constructor then passes them to the base class in a
 * fixed order. No variables are bound, so a single dirty flag tracks whether a rebind is pending.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OtpBindingImpl extends OtpBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index. Slot 0 belongs to the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_otp, 1);
        sViewsWithIds.put(R.id.btn_resend, 2);
        sViewsWithIds.put(R.id.btn_start, 3);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout root;

    public OtpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public OtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base takes the two buttons before the edit text, so slots 2, 3 and 1 are passed in
        // that order. These must stay in step with sViewsWithIds.
        super(bindingComponent, root, 0, (Button) views[2], (Button) views[3], (EditText) views[1]);
        this.root = (LinearLayout) views[0];
        this.root.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
