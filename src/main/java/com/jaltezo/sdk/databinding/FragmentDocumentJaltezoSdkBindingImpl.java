package com.jaltezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.jaltezo.common.ui.JalteZoTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.jaltezo.sdk.R;
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKGraphicOverlay;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.jaltezo.common.LoadingViewModel;

/**
 * Binds fragment_document_jaltezo_sdk. The root is contentRoot, the guidelines come from the
 * included jaltezo_layout_guidelines layout, and every other view is found by id. The
 * documentViewModel variable is stored for the screen to read.
 */
public class FragmentDocumentJaltezoSdkBindingImpl extends FragmentDocumentJaltezoSdkBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots: 0 is the root, 1 the included guidelines layout (a child of the root), 2 to
        // 17 the views with ids.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0,
            new String[] {"jaltezo_layout_guidelines"},
            new int[] {1},
            new int[] {R.layout.jaltezo_layout_guidelines});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.cameraTitle, 3);
        sViewsWithIds.put(R.id.capture, 4);
        sViewsWithIds.put(R.id.capturedImagePreview, 5);
        sViewsWithIds.put(R.id.documentOverlay, 6);
        sViewsWithIds.put(R.id.gallery, 7);
        sViewsWithIds.put(R.id.gradientLine, 8);
        sViewsWithIds.put(R.id.gradientView, 9);
        sViewsWithIds.put(R.id.ivStepBack, 10);
        sViewsWithIds.put(R.id.statusMessage, 11);
        sViewsWithIds.put(R.id.stepImageBottomLine, 12);
        sViewsWithIds.put(R.id.stepImageLine, 13);
        sViewsWithIds.put(R.id.stepTitle, 14);
        sViewsWithIds.put(R.id.titleLine, 15);
        sViewsWithIds.put(R.id.watermark, 16);
        sViewsWithIds.put(R.id.watermarkLine, 17);
    }

    public FragmentDocumentJaltezoSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentJaltezoSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (JalteZoTextView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (JalteZoSDKGraphicOverlay) bindings[6]
            , (ImageView) bindings[7]
            , (Guideline) bindings[8]
            , (View) bindings[9]
            , (JaltezoLayoutGuidelinesBinding) bindings[1]
            , (ImageView) bindings[10]
            , (JalteZoTextView) bindings[11]
            , (Guideline) bindings[12]
            , (Guideline) bindings[13]
            , (JalteZoTextView) bindings[14]
            , (Guideline) bindings[15]
            , (ImageView) bindings[16]
            , (Guideline) bindings[17]
            );
        this.contentRoot.setTag(null);
        setContainedBinding(this.guidelines);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        guidelines.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (guidelines.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is documentViewModel in the SDK mapper's BrNameTable.
        if (1 == variableId) {
            setDocumentViewModel((LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDocumentViewModel(@Nullable LoadingViewModel documentViewModel) {
        this.mDocumentViewModel = documentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        guidelines.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads the variable through an expression; only the included layout is run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(guidelines);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): documentViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
