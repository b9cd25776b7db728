/*
 * Binds the verification screen layout, which has no variables: the constructor pulls nine views
 * out of the layout through mapBindings and hands eight to the base class, keeping the root
 * FrameLayout here. dirtyFlags only records whether a rebind was requested, and executeBindings
 * has nothing to bind beyond clearing it.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VerificationBinding extends VerificationBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout rootFrame;
    public long dirtyFlags;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the array from mapBindings where that view is placed; slot 0
        // is the root, so these run 1 to 8.
        VerificationBinding.sViewsWithIds.put(R.id.statusBarBackground, 1);
        VerificationBinding.sViewsWithIds.put(R.id.nestedScrollView, 2);
        VerificationBinding.sViewsWithIds.put(R.id.toolbar, 3);
        VerificationBinding.sViewsWithIds.put(R.id.headerProfileVerification, 4);
        VerificationBinding.sViewsWithIds.put(R.id.backArrow, 5);
        VerificationBinding.sViewsWithIds.put(R.id.titleTextView, 6);
        VerificationBinding.sViewsWithIds.put(R.id.subtitleTextView, 7);
        VerificationBinding.sViewsWithIds.put(R.id.verificationItemsRecyclerView, 8);
    }

    public VerificationBinding(final DataBindingComponent bindingComponent, final View root) {
        // 9 is the array size: the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, VerificationBinding.includes, VerificationBinding.sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing depends on a variable, so a pass only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind so hasPendingBindings reports true until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }

    public VerificationBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The array slots follow sViewsWithIds: 5 back arrow, 4 header, 2 scroll view, 1 status
        // bar background, 7 subtitle, 6 title, 3 toolbar, 8 recycler view; the 0 is the count of
        // observed local fields.
        super(dataBindingComponent, view, 0, (ImageView)array[5], (RelativeLayout)array[4], (NestedScrollView)array[2], (View)array[1], (TextView)array[7], (TextView)array[6], (Toolbar)array[3], (RecyclerView)array[8]);
        // All bits set, then narrowed to 1 by invalidateAll below, which also schedules the first
        // binding pass.
        this.dirtyFlags = -1L;
        this.rootFrame = (FrameLayout)array[0];
        this.rootFrame.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
