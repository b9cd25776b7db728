package com.jaltezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.common.ui.JalteZoButton;
import com.jaltezo.common.ui.JalteZoTextView;
import com.jaltezo.sdk.R;
import com.jaltezo.sdk.data.models.Step;

/**
 * Concrete binding for R.layout.fragment_error_feedback_jaltezo_sdk. The views are found by id;
 * the retake button opens the step's capture again.
 */
public class FragmentErrorFeedbackJaltezoSdkBindingImpl extends FragmentErrorFeedbackJaltezoSdkBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.btn_retake, 2);
        sViewsWithIds.put(R.id.img_view_document_back, 3);
        sViewsWithIds.put(R.id.img_view_document_front, 4);
        sViewsWithIds.put(R.id.img_view_document_selfie, 5);
        sViewsWithIds.put(R.id.iv_error, 6);
        sViewsWithIds.put(R.id.lin_layout_documents, 7);
        sViewsWithIds.put(R.id.rec_view_step_info_error_bullets, 8);
        sViewsWithIds.put(R.id.step_title, 9);
        sViewsWithIds.put(R.id.tv_bullets_title, 10);
        sViewsWithIds.put(R.id.tv_step_error_detail, 11);
    }

    public FragmentErrorFeedbackJaltezoSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentErrorFeedbackJaltezoSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (JalteZoButton) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[8]
            , (JalteZoTextView) bindings[9]
            , (JalteZoTextView) bindings[10]
            , (JalteZoTextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        btnRetake.setOnClickListener(view -> FragmentHomeJaltezoSdkBindingImpl.showStepScreen(mViewModel, Step.StepState.Camera));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 of the SDK's BR table is viewModel. Any other id returns false.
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
