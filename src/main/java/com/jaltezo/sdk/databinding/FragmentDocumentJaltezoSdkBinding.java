/*
 * Wraps the R.layout.fragment_document_jaltezo_sdk layout as a typed binding whose
 * LoadingViewModel is held in mDocumentViewModel. The three pairs of factory methods follow one
 * pattern. In each pair, a public overload supplies DataBindingUtil.getDefaultComponent() to a
 * deprecated overload, and that overload calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and casts the result to this type. The constructor only passes the root to
 * the base class and stores each child view. Child views inside the included layout are reached
 * through guidelines rather than through fields here.
 */
package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.jaltezo.common.ui.JalteZoTextView;
import com.jaltezo.sdk.R;
import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKGraphicOverlay;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one final reference per view of fragment_document_jaltezo_sdk; the view model is set
 * through the abstract setDocumentViewModel, which a concrete subclass supplies.
 */
public abstract class FragmentDocumentJaltezoSdkBinding extends ViewDataBinding {
  public final ImageView back;

  public final JalteZoTextView cameraTitle;

  public final ImageView capture;

  public final ImageView capturedImagePreview;

  public final ConstraintLayout contentRoot;

  /**
   * This is a custom overlay type drawn over the camera content, so it is kept as
   * JalteZoSDKGraphicOverlay rather than a plain View.
   */
  public final JalteZoSDKGraphicOverlay documentOverlay;

  public final ImageView gallery;

  public final Guideline gradientLine;

  public final View gradientView;

  /**
   * A nested JaltezoLayoutGuidelinesBinding and not a Guideline. Its own views are reached through
   * it, and guidelines.getRoot() gives its root view.
   */
  public final JaltezoLayoutGuidelinesBinding guidelines;

  public final ImageView ivStepBack;

  public final JalteZoTextView statusMessage;

  public final Guideline stepImageBottomLine;

  public final Guideline stepImageLine;

  public final JalteZoTextView stepTitle;

  public final Guideline titleLine;

  public final ImageView watermark;

  public final Guideline watermarkLine;

  /**
   * Starts as null. Because setDocumentViewModel is abstract here, whether that setter writes this
   * field depends on the subclass. Code outside the class can also assign it directly, since it is
   * public.
   */
  public LoadingViewModel mDocumentViewModel;

  public FragmentDocumentJaltezoSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, JalteZoTextView cameraTitle, ImageView capture,
      ImageView capturedImagePreview, ConstraintLayout contentRoot,
      JalteZoSDKGraphicOverlay documentOverlay, ImageView gallery, Guideline gradientLine,
      View gradientView, JaltezoLayoutGuidelinesBinding guidelines, ImageView ivStepBack,
      JalteZoTextView statusMessage, Guideline stepImageBottomLine, Guideline stepImageLine,
      JalteZoTextView stepTitle, Guideline titleLine, ImageView watermark, Guideline watermarkLine) {
    // The base class must be set up with the component, the root and the local observable field
    // count before the view references below are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cameraTitle = cameraTitle;
    this.capture = capture;
    this.capturedImagePreview = capturedImagePreview;
    this.contentRoot = contentRoot;
    this.documentOverlay = documentOverlay;
    this.gallery = gallery;
    this.gradientLine = gradientLine;
    this.gradientView = gradientView;
    this.guidelines = guidelines;
    this.ivStepBack = ivStepBack;
    this.statusMessage = statusMessage;
    this.stepImageBottomLine = stepImageBottomLine;
    this.stepImageLine = stepImageLine;
    this.stepTitle = stepTitle;
    this.titleLine = titleLine;
    this.watermark = watermark;
    this.watermarkLine = watermarkLine;
  }

  public abstract void setDocumentViewModel(LoadingViewModel documentViewModel);

  /**
   * Returns the field directly, so it returns null until a view model has been stored.
   */
  public LoadingViewModel getDocumentViewModel() {
    return mDocumentViewModel;
  }

  public static FragmentDocumentJaltezoSdkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentJaltezoSdkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast depends on inflateInternal producing this class, or a subclass, for
    // fragment_document_jaltezo_sdk; any other binding type would throw a ClassCastException.
    return (FragmentDocumentJaltezoSdkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document_jaltezo_sdk, root, attachToRoot, component);
  }

  public static FragmentDocumentJaltezoSdkBinding inflate(LayoutInflater inflater) {
    // The one-argument form skips the parent entirely, by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentJaltezoSdkBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and attachToRoot false, the inflated tree is not added anywhere, so the
    // caller must attach binding.getRoot() to a container.
    return (FragmentDocumentJaltezoSdkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document_jaltezo_sdk, null, false, component);
  }

  public static FragmentDocumentJaltezoSdkBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentJaltezoSdkBinding bind(View view,
      Object component) {
    // Performs no inflation. It builds the binding over an existing view that must come from
    // fragment_document_jaltezo_sdk, then casts the result the same way the inflate overloads do.
    return (FragmentDocumentJaltezoSdkBinding) ViewDataBinding.bind(component, view, R.layout.fragment_document_jaltezo_sdk);
  }
}
