/*
 * Concrete binding for jaltezo_layout_guidelines, built over an array of top-level views rather
 * than a single root. mapBindings fills 22 slots, and the constructor hands them to the base class
 * in a fixed permuted order, clears their tags, tags the roots and then calls invalidateAll to
 * schedule a pass. executeBindings has nothing to write and only clears the flag, so the work ends
 * once the fields are set.
 */
package com.jaltezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class JaltezoLayoutGuidelinesBindingImpl extends JaltezoLayoutGuidelinesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * The View[] form lets the layout have several top-level views; mapBindings searches all of them
   * and returns one entry per tagged view, at indexes 0 to 21.
   */
  public JaltezoLayoutGuidelinesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
    this(bindingComponent, views, mapBindings(bindingComponent, views, 22, sIncludes, sViewsWithIds));
  }
  private JaltezoLayoutGuidelinesBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    // Slots are permuted against field order; for example, guidelineBottomButton takes
    // bindings[20] and guidelineHorizontalStart05 takes bindings[0]. Each index from 0 to 21
    // appears exactly once, and views[0] is the root passed to the base class.
    super(bindingComponent, views[0], 0
        , (androidx.constraintlayout.widget.Guideline) bindings[20]
        , (androidx.constraintlayout.widget.Guideline) bindings[19]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[17]
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[18]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[21]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        );
    // Clears the tags mapBindings read so the guidelines are not picked up as binding markers
    // later.
    this.guidelineBottomButton.setTag(null);
    this.guidelineBottomTop.setTag(null);
    this.guidelineCameraInstructions.setTag(null);
    this.guidelineCaptureLineBottom.setTag(null);
    this.guidelineCaptureLineTop.setTag(null);
    this.guidelineDetail.setTag(null);
    this.guidelineDocumentBackIcon.setTag(null);
    this.guidelineGalleryText.setTag(null);
    this.guidelineHeader.setTag(null);
    this.guidelineHorizontalEnd925.setTag(null);
    this.guidelineHorizontalEnd94.setTag(null);
    this.guidelineHorizontalEnd945.setTag(null);
    this.guidelineHorizontalEnd95.setTag(null);
    this.guidelineHorizontalStart05.setTag(null);
    this.guidelineHorizontalStart055.setTag(null);
    this.guidelineHorizontalStart06.setTag(null);
    this.guidelineHorizontalStart75.setTag(null);
    this.guidelineLogoPoweredByLine.setTag(null);
    this.guidelineProgressIndicator.setTag(null);
    this.guidelineStepImageBottom.setTag(null);
    this.guidelineStepImageTop.setTag(null);
    this.guidelineTopButton.setTag(null);
    // Marks each top-level view with this binding.
    setRootTag(views);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used; it keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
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
    // Returns true for any id and keeps no value; the binding has no variable fields to receive
    // one.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the flag; there are no expressions to evaluate.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
