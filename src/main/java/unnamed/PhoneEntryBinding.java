/*
 * Connects the phone-verification layout, rooted at a ConstraintLayout, to typed fields: a header
 * divider image, title and subtitle, a phone row with country-code and phone inputs, an OTP button
 * and a progress bar. The short constructor has mapBindings gather views into an array by the
 * slots in viewIndexes. The long one passes slots 1 to 10 to the superclass and keeps slot 0 as
 * the root. No binding variables exist, so executeBindings only clears dirtyFlags, and
 * hasPendingBindings reports whether invalidateAll has run since then.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PhoneEntryBinding
        extends BottomSheetPhoneVerifyBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the mapped array; the root takes the unlisted slot 0.
     */
    public static final SparseIntArray viewIndexes;
    public final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.header_divider, 1);
        viewIndexes.put(R.id.tv_title, 2);
        viewIndexes.put(R.id.tvSubtitle, 3);
        viewIndexes.put(R.id.phoneLayout, 4);
        viewIndexes.put(R.id.inputLayoutCountryCode, 5);
        viewIndexes.put(R.id.editTextCountryCode, 6);
        viewIndexes.put(R.id.textInputLayoutPhone, 7);
        viewIndexes.put(R.id.phoneEditText, 8);
        viewIndexes.put(R.id.btnGetOtp, 9);
        viewIndexes.put(R.id.pb_loader, 10);
    }

    public PhoneEntryBinding(DataBindingComponent dataBindingComponent, View view) {
        // 11 must equal one root slot plus the ten ids above, or mapBindings cannot store the
        // highest slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, includes, viewIndexes));
    }

    public PhoneEntryBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Arguments follow the superclass parameter order, e.g. slot 9 (the OTP button) comes
        // first and slot 2 (the title) last.
        super(dataBindingComponent, view, 0, (Button) objectArray[9], (TextInputEditText) objectArray[6], (ImageView) objectArray[1], (TextInputLayout) objectArray[5], (ProgressBar) objectArray[10], (TextInputEditText) objectArray[8], (LinearLayout) objectArray[4], (TextInputLayout) objectArray[7], (TextView) objectArray[3], (TextView) objectArray[2]);
        this.rootLayout = (ConstraintLayout) objectArray[0];
        this.rootLayout.setTag(null);
        // Clears the layout tag left on the root, then attaches this binding to the root view so
        // the binding can later be found from it.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to write to views, so running bindings only marks the state clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a concurrent
            // reset is seen whole.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are registered, so a change never forces a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // Reports success for every id while storing nothing.
        return true;
    }
}
