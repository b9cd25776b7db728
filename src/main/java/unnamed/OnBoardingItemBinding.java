/*
 * Data binding for an onboarding item layout that copies an OnBoarding's title, description and
 * drawable resource into an image view and two text views. setOnBoarding, directly or through
 * setVariable, marks the binding dirty and requests a rebind. executeBindings then takes and
 * clears the dirty flags under the lock and pushes the values to the views.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.OnBoarding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class OnBoardingItemBinding extends IntroScreenFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Only textLayout is listed, at slot 4 of the five-slot bindings array that the constructor
     * reads.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    public final RelativeLayout root;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.textLayout, 4);
    }

    public OnBoardingItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public void setOnBoarding(OnBoarding onBoarding) {
        this.onBoarding = onBoarding;
        synchronized (this) {
            // Bit 1 records a change to the onBoarding variable. The lock is the same one
            // executeBindings uses when it reads and clears the flags.
            this.dirtyFlags |= 1;
        }
        // 23 is the same id that setVariable accepts, so both paths notify the same property.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnBoarding onBoarding = this.onBoarding;
        // Mask 3 covers bits 1 and 2. After invalidateAll, flags is 2, so changed is 2 and all
        // three views are rewritten.
        long changed = flags & 3L;
        String title;
        String description;
        int imageRes;
        if (changed != 0L && onBoarding != null) {
            title = onBoarding.getTitle();
            description = onBoarding.getDescription();
            imageRes = onBoarding.getDrawableResId();
        } else {
            // With a null onBoarding, the views get resource 0 and null texts.
            title = null;
            imageRes = 0;
            description = null;
        }
        if (changed != 0L) {
            this.image.setImageResource(imageRes);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced by bit 2. Both bits still
            // pass the mask of 3 in executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (23 != i) {
            return false;
        }
        setOnBoarding((OnBoarding) obj);
        return true;
    }

    public OnBoardingItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AppCompatImageView) bindings[1], (RelativeLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // Set to all ones; the invalidateAll call at the end of the constructor narrows it to 2.
        this.dirtyFlags = -1L;
        this.image.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.root = relativeLayout;
        relativeLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
