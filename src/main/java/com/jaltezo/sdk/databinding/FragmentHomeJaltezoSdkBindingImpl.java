package com.jaltezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.common.ui.JalteZoButton;
import com.jaltezo.sdk.R;
import com.jaltezo.sdk.data.models.Step;
import com.jaltezo.sdk.device.StepEvent;
import com.jaltezo.sdk.journey.ui.JourneyViewModel;

import java.util.Collections;

/**
 * Written by hand for fragment_home_jaltezo_sdk: the views the step screen drives, the step
 * progress include, and the viewModel variable, which the step action button binds: its text is
 * the step action, a tap opens the step's capture.
 */
public class FragmentHomeJaltezoSdkBindingImpl extends FragmentHomeJaltezoSdkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The step progress bar is an included step_progress layout placed under the root (slot 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"step_progress"},
            new int[] {1},
            new int[] {R.layout.step_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.step_image, 3);
        sViewsWithIds.put(R.id.step_info, 4);
        sViewsWithIds.put(R.id.step_info_bullets, 5);
        sViewsWithIds.put(R.id.step_info_header, 6);
        sViewsWithIds.put(R.id.step_title, 7);
        sViewsWithIds.put(R.id.btn_step_action, 8);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final JalteZoButton btnStepAction;

    public FragmentHomeJaltezoSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeJaltezoSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (StepProgressBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.jaltezo.common.ui.JalteZoTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.jaltezo.common.ui.JalteZoTextView) bindings[6]
            , (com.jaltezo.common.ui.JalteZoTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnStepAction = (JalteZoButton) bindings[8];
        this.btnStepAction.setOnClickListener(view -> showStepScreen(mViewModel, Step.StepState.Camera));
        setContainedBinding(this.progressView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        progressView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is viewModel in this module's variable ids. Any other id returns false.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (mViewModel instanceof JourneyViewModel) {
            btnStepAction.setText(((JourneyViewModel) mViewModel).getStepEvents().getStepAction().getValue());
        }
        executeBindingsOn(progressView);
    }

    /**
     * Shows a screen of the current step: its capture from the step screen's action and the error
     * screen's retake, its prompt once the document category is chosen.
     */
    static void showStepScreen(@Nullable LoadingViewModel viewModel, Step.StepState state) {
        if (viewModel instanceof JourneyViewModel) {
            JourneyViewModel journeyViewModel = (JourneyViewModel) viewModel;
            Step.ProcessingStep step = journeyViewModel.getCurrentStep();
            if (step != null) {
                journeyViewModel.getNavigationEvents().setValue(new StepEvent(step.getStepType(), Collections.singletonList(state), false));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
