/*
 * Abstract binding for jaltezo_layout_guidelines that gives callers each of the layout's Guideline
 * views through a final field, so code can read or adjust guideline positions without
 * findViewById. The constructor takes the views by position, and the concrete subclass chooses
 * which mapped view goes into each parameter. The inflate and bind overloads without a component
 * use DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those inflate or
 * bind R.layout.jaltezo_layout_guidelines through ViewDataBinding and cast the result to this
 * type.
 */
package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.jaltezo.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.jaltezo_layout_guidelines. It holds no variables and exposes the layout's 22
 * Guideline views as final fields.
 */
public abstract class JaltezoLayoutGuidelinesBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineBottomButton;

  @NonNull
  public final Guideline guidelineBottomTop;

  @NonNull
  public final Guideline guidelineCameraInstructions;

  @NonNull
  public final Guideline guidelineCaptureLineBottom;

  @NonNull
  public final Guideline guidelineCaptureLineTop;

  @NonNull
  public final Guideline guidelineDetail;

  @NonNull
  public final Guideline guidelineDocumentBackIcon;

  @NonNull
  public final Guideline guidelineGalleryText;

  @NonNull
  public final Guideline guidelineHeader;

  /**
   * The End and Start fields keep their names as written; the view each one holds is fixed by its
   * argument position in JaltezoLayoutGuidelinesBindingImpl, not by the name.
   */
  @NonNull
  public final Guideline guidelineHorizontalEnd925;

  @NonNull
  public final Guideline guidelineHorizontalEnd94;

  @NonNull
  public final Guideline guidelineHorizontalEnd945;

  @NonNull
  public final Guideline guidelineHorizontalEnd95;

  @NonNull
  public final Guideline guidelineHorizontalStart05;

  @NonNull
  public final Guideline guidelineHorizontalStart055;

  @NonNull
  public final Guideline guidelineHorizontalStart06;

  @NonNull
  public final Guideline guidelineHorizontalStart75;

  @NonNull
  public final Guideline guidelineLogoPoweredByLine;

  @NonNull
  public final Guideline guidelineProgressIndicator;

  @NonNull
  public final Guideline guidelineStepImageBottom;

  @NonNull
  public final Guideline guidelineStepImageTop;

  @NonNull
  public final Guideline guidelineTopButton;

  /**
   * All parameters after _localFieldCount have type Guideline, so swapping two of them still
   * compiles but gives fields the wrong views; their order must match the super call in
   * JaltezoLayoutGuidelinesBindingImpl.
   */
  public JaltezoLayoutGuidelinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineBottomButton, Guideline guidelineBottomTop, Guideline guidelineCameraInstructions,
      Guideline guidelineCaptureLineBottom, Guideline guidelineCaptureLineTop, Guideline guidelineDetail,
      Guideline guidelineDocumentBackIcon, Guideline guidelineGalleryText, Guideline guidelineHeader,
      Guideline guidelineHorizontalEnd925, Guideline guidelineHorizontalEnd94, Guideline guidelineHorizontalEnd945,
      Guideline guidelineHorizontalEnd95, Guideline guidelineHorizontalStart05,
      Guideline guidelineHorizontalStart055, Guideline guidelineHorizontalStart06,
      Guideline guidelineHorizontalStart75, Guideline guidelineLogoPoweredByLine,
      Guideline guidelineProgressIndicator, Guideline guidelineStepImageBottom, Guideline guidelineStepImageTop,
      Guideline guidelineTopButton) {
    // The subclass passes 0 for _localFieldCount because it tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameter order one for one; a field left out here would stay null
    // despite its @NonNull annotation.
    this.guidelineBottomButton = guidelineBottomButton;
    this.guidelineBottomTop = guidelineBottomTop;
    this.guidelineCameraInstructions = guidelineCameraInstructions;
    this.guidelineCaptureLineBottom = guidelineCaptureLineBottom;
    this.guidelineCaptureLineTop = guidelineCaptureLineTop;
    this.guidelineDetail = guidelineDetail;
    this.guidelineDocumentBackIcon = guidelineDocumentBackIcon;
    this.guidelineGalleryText = guidelineGalleryText;
    this.guidelineHeader = guidelineHeader;
    this.guidelineHorizontalEnd925 = guidelineHorizontalEnd925;
    this.guidelineHorizontalEnd94 = guidelineHorizontalEnd94;
    this.guidelineHorizontalEnd945 = guidelineHorizontalEnd945;
    this.guidelineHorizontalEnd95 = guidelineHorizontalEnd95;
    this.guidelineHorizontalStart05 = guidelineHorizontalStart05;
    this.guidelineHorizontalStart055 = guidelineHorizontalStart055;
    this.guidelineHorizontalStart06 = guidelineHorizontalStart06;
    this.guidelineHorizontalStart75 = guidelineHorizontalStart75;
    this.guidelineLogoPoweredByLine = guidelineLogoPoweredByLine;
    this.guidelineProgressIndicator = guidelineProgressIndicator;
    this.guidelineStepImageBottom = guidelineStepImageBottom;
    this.guidelineStepImageTop = guidelineStepImageTop;
    this.guidelineTopButton = guidelineTopButton;
  }

  @NonNull
  public static JaltezoLayoutGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses the default component; the returned views are not attached to
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JaltezoLayoutGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns the inflated views unattached.
    return ViewDataBinding.<JaltezoLayoutGuidelinesBinding>inflateInternal(inflater, R.layout.jaltezo_layout_guidelines, null, false, component);
  }

  @NonNull
  public static JaltezoLayoutGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated content is added to parent as part of inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JaltezoLayoutGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<JaltezoLayoutGuidelinesBinding>inflateInternal(inflater, R.layout.jaltezo_layout_guidelines, parent, attachToParent, component);
  }

  /**
   * For views already inflated from jaltezo_layout_guidelines; uses the default component.
   */
  public static JaltezoLayoutGuidelinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JaltezoLayoutGuidelinesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from jaltezo_layout_guidelines. A view from another layout
    // does not produce this type.
    return (JaltezoLayoutGuidelinesBinding)bind(component, view, R.layout.jaltezo_layout_guidelines);
  }
}
