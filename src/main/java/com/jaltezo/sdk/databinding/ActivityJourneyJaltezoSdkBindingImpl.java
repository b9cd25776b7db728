/*
 * Implements the journey activity binding. The root ConstraintLayout's background follows the view
 * model's superviewColor LiveData, and the view model is passed down to the included loading
 * layout. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, redoes only the work they
 * select, and then runs the loading binding's own pending work.
 */
package com.jaltezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltezo.common.R;
import com.jaltezo.common.databinding.LoadingBinding;
import com.jaltezo.common.LoadingViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

@SuppressWarnings("unchecked")
public class ActivityJourneyJaltezoSdkBindingImpl extends ActivityJourneyJaltezoSdkBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root, 1 is the included loading layout placed inside it,
        // and 2 is the navigation host registered below by view id.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {1},
            new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaltezo.sdk.R.id.journey_nav_host, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final LoadingBinding mboundView01;

    public ActivityJourneyJaltezoSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityJourneyJaltezoSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, number 0, which is the superviewColor LiveData watched in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        this.mboundView01 = (com.jaltezo.common.databinding.LoadingBinding) bindings[1];
        // Registering the loading binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full rebind bit; with it set, both the color branch and the view
                // model branch of executeBindings run.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading binding also counts.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the view model, the same id setViewModel notifies; any other id is left unset
        // and reported as false.
        if (8 == variableId) {
            setViewModel((LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSuperviewColor((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSuperviewColor(LiveData<java.lang.Integer> ViewModelSuperviewColor, int fieldId) {
        // fieldId 0 means the LiveData's value changed, and only then is the color bit 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so its LiveData is observed under this
        // binding's lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingViewModel viewModel = mViewModel;
        java.lang.Integer viewModelSuperviewColorGet = null;
        androidx.lifecycle.LiveData viewModelSuperviewColor = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.superviewColor
                    viewModelSuperviewColor = viewModel.getSuperviewColor();
                }
                // Moves the observer in slot 0 to the current LiveData; a null one, as when
                // viewModel is null, leaves the slot unobserved.
                updateLiveDataRegistration(0, viewModelSuperviewColor);

                if (viewModelSuperviewColor != null) {
                    // read viewModel.superviewColor.getValue()
                    viewModelSuperviewColorGet = (java.lang.Integer) viewModelSuperviewColor.getValue();
                }
        }
        // 0x6 covers a new view model or a full rebind; a color change alone (0x1) does not pass
        // the view model to the loading layout again.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView01.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When viewModel or its color value is null, safeUnbox gives 0, a transparent color.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSuperviewColorGet)));
        }
        // Runs the loading binding's pending work after this binding's own.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.superviewColor
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
