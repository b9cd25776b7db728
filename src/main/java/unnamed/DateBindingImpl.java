/*
 * View binding for a date-entry layout with a toolbar, a description, a Gregorian/Hijri radio
 * group, a date field and two validate buttons. mapBindings fills a 10-slot array, with the root
 * at index 0 and each listed view at the index given in sViewsWithIds. The constructor then passes
 * those slots to the base class by position. No variables or observables are bound, so the dirty
 * flag is the only state: it is set on invalidation and cleared on execution.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DateBindingImpl extends DateBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the views array. Slot 0 is reserved for the root, which is
     * why the numbering starts at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.descriptionTextView, 2);
        sViewsWithIds.put(R.id.calendarRadioGroup, 3);
        sViewsWithIds.put(R.id.radioGregorian, 4);
        sViewsWithIds.put(R.id.radioHijri, 5);
        sViewsWithIds.put(R.id.dateInputLayout, 6);
        sViewsWithIds.put(R.id.dateEditText, 7);
        sViewsWithIds.put(R.id.btnValidate, 8);
        sViewsWithIds.put(R.id.btnValidateDisabled, 9);
    }

    /**
     * Starts at -1, meaning every bit is dirty, until the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout root;

    public DateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count: the root plus the nine ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Casts rely on the indices in sViewsWithIds. Changing the layout or the map without
        // updating these indices would hand the base class the wrong views or throw
        // ClassCastException.
        super(bindingComponent, root, 0, (Button) views[8], (Button) views[9], (RadioGroup) views[3], (TextInputEditText) views[7], (TextInputLayout) views[6], (TextView) views[2], (AppCompatRadioButton) views[4], (AppCompatRadioButton) views[5], (Toolbar) views[1]);
        this.root = (RelativeLayout) views[0];
        // Clears the layout tag on the root. setRootTag then attaches this binding to the root
        // view.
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

    /**
     * No variables exist, so any id is reported as set and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to write to the views. Clearing the flag is enough to make hasPendingBindings return
     * false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
