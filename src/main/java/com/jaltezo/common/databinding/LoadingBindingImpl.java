/*
 * Drives the loading overlay from four LiveData fields of LoadingViewModel. The overlay's
 * visibility follows isLoading, and its text view's text, font family and text size follow
 * loadingMessage, fontFamily and detailsTextSize. Changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits, re-registers observers on the
 * LiveData it re-reads and pushes values only to the views whose bits are set. Replacing the view
 * model or calling invalidateAll marks all four fields dirty.
 */
package com.jaltezo.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltezo.common.BR;
import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.common.R;
import com.jaltezo.common.ui.JalteZoTextView;
import com.jaltezo.common.ui.loader.AVLoadingIndicatorView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

public class LoadingBindingImpl extends LoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 of the three-slot array from mapBindings holds the loader found by id. Slot 0 is
        // the root and slot 1 the tagged text view.
        sViewsWithIds.put(R.id.loader, 2);
    }

    private final JalteZoTextView mboundView1;

    /**
     * Starting at -1 sets every bit, but the constructor's invalidateAll overwrites it with 0x20
     * straight away.
     */
    private long mDirtyFlags = -1L;

    public LoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each observed LiveData. Their indices 0 to 3 match the ids
        // used in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (RelativeLayout) bindings[0]
                , (AVLoadingIndicatorView) bindings[2]
        );
        // Clears the binding tags once the views are captured, so the tags are not read again as
        // binding markers.
        this.blurRootView.setTag(null);
        this.mboundView1 = (JalteZoTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 is the invalidate-all bit, and every update mask in
            // executeBindings contains it.
            mDirtyFlags = 32L;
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
        if (BR.viewModel == variableId) {
            setViewModel((LoadingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is the view-model bit. Like 0x20, it is part of every update mask, so a new
            // view model refreshes all four fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, so each case sets the
        // dirty bit of the field observed at that index.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDetailsTextSize((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelFontFamily((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelLoadingMessage((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDetailsTextSize(LiveData<String> ViewModelDetailsTextSize, int fieldId) {
        // LiveData observers report BR._all, so any other id leaves the flags unchanged and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFontFamily(LiveData<String> ViewModelFontFamily, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingMessage(LiveData<String> ViewModelLoadingMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping under the lock means a change that arrives while bindings run sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelIsLoading = null;
        java.lang.String viewModelDetailsTextSizeGet = null;
        java.lang.String viewModelLoadingMessageGet = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelFontFamilyGet = null;
        java.lang.Boolean viewModelIsLoadingGet = null;
        androidx.lifecycle.LiveData viewModelFontFamily = null;
        boolean viewModelIsLoadingGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet2 = false;
        androidx.lifecycle.LiveData viewModelDetailsTextSize = null;
        LoadingViewModel viewModel1 = mViewModel;
        androidx.lifecycle.LiveData viewModelLoadingMessage = null;

        // 0x3f covers bits 0 to 5: the four fields, the view model and invalidate-all.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is bit 0 plus the view-model and invalidate bits. After only setViewModel,
            // dirtyFlags is 0x10, and this block and the three below it all run.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel1 != null) {
                    // read ViewModel.detailsTextSize
                    viewModelDetailsTextSize = viewModel1.getDetailsTextSize();
                } else {
                    viewModelDetailsTextSize = null;
                }
                // Moves the observer at index 0 onto the current LiveData, or drops it when the
                // view model or its field is null.
                updateLiveDataRegistration(0, viewModelDetailsTextSize);


                if (viewModelDetailsTextSize != null) {
                    // read ViewModel.detailsTextSize.getValue()
                    viewModelDetailsTextSizeGet = (java.lang.String) viewModelDetailsTextSize.getValue();
                } else {
                    viewModelDetailsTextSizeGet = null;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel1 != null) {
                    // read ViewModel.fontFamily
                    viewModelFontFamily = viewModel1.getFontFamily();
                } else {
                    viewModelFontFamily = null;
                }
                updateLiveDataRegistration(1, viewModelFontFamily);


                if (viewModelFontFamily != null) {
                    // read ViewModel.fontFamily.getValue()
                    viewModelFontFamilyGet = (java.lang.String) viewModelFontFamily.getValue();
                } else {
                    viewModelFontFamilyGet = null;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel1 != null) {
                    // read ViewModel.isLoading
                    viewModelIsLoading = viewModel1.isLoading();
                } else {
                    viewModelIsLoading = null;
                }
                updateLiveDataRegistration(2, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read ViewModel.isLoading.getValue()
                    viewModelIsLoadingGet = (java.lang.Boolean) viewModelIsLoading.getValue();
                } else {
                    viewModelIsLoadingGet = null;
                }
                // A null LiveData or null value unboxes to false, so the overlay is hidden until
                // isLoading holds true.
                viewModelIsLoadingGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet2 = ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelIsLoadingGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet2) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read ViewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = (viewModelIsLoadingGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet2) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel1 != null) {
                    // read ViewModel.loadingMessage
                    viewModelLoadingMessage = viewModel1.getLoadingMessage();
                } else {
                    viewModelLoadingMessage = null;
                }
                // The observer at index 3 now follows the current loadingMessage LiveData, so
                // later message changes set bit 0x8.
                updateLiveDataRegistration(3, viewModelLoadingMessage);


                if (viewModelLoadingMessage != null) {
                    // read ViewModel.loadingMessage.getValue()
                    viewModelLoadingMessageGet = (java.lang.String) viewModelLoadingMessage.getValue();
                } else {
                    viewModelLoadingMessageGet = null;
                }
            }
        }
        // The visibility goes on the whole root layout, so the loader and message appear or
        // disappear together.
        if ((dirtyFlags & 0x34L) != 0) {

            this.blurRootView.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // A null message reaches the adapter as null whenever the view model or its LiveData
            // is null.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelLoadingMessageGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Font family and text size are applied through static helpers on JalteZoTextView,
            // which take the raw String values from the view model.
            JalteZoTextView.setWlFontFamily(this.mboundView1, viewModelFontFamilyGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            JalteZoTextView.setWlTextSize(this.mboundView1, viewModelDetailsTextSizeGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): ViewModel.detailsTextSize
        flag 1 (0x2L): ViewModel.fontFamily
        flag 2 (0x4L): ViewModel.isLoading
        flag 3 (0x8L): ViewModel.loadingMessage
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): ViewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): ViewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
