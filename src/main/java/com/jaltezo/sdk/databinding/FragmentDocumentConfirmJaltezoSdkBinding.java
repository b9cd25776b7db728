/*
 * Wraps the R.layout.fragment_document_confirm_jaltezo_sdk layout as a typed binding that carries
 * a LoadingViewModel. Instances come from the inflate overloads, which build the view tree through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view tree that already exists. Each
 * overload without a component argument forwards to its deprecated sibling with
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views it is given, and
 * getViewModel reads mViewModel back.
 */
package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.jaltezo.common.ui.JalteZoButton;
import com.jaltezo.common.ui.JalteZoTextView;
import com.jaltezo.sdk.R;
import com.jaltezo.common.LoadingViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one final reference per view of fragment_document_confirm_jaltezo_sdk; the view model is
 * set through the abstract setViewModel, which a concrete subclass supplies.
 */
public abstract class FragmentDocumentConfirmJaltezoSdkBinding extends ViewDataBinding {
  public final ImageView back;

  public final Guideline checkLine;

  public final JalteZoTextView confirmDescription;

  public final ConstraintLayout contentParent;

  public final Guideline detailsLine;

  public final ImageView documentScannedImage;

  public final ImageView imageView;

  public final JalteZoButton next;

  /**
   * Typed as StepProgressBinding, a nested binding rather than a View, so its child views are
   * reached through this object and its root through progressView.getRoot().
   */
  public final StepProgressBinding progressView;

  public final JalteZoTextView qualityNote;

  public final View spaceTextButton;

  public final Guideline stepImageBottomLine;

  public final Guideline stepImageEndLine;

  public final Guideline stepImageLine;

  public final Guideline stepImageStartLine;

  public final JalteZoTextView stepTitle;

  public final JalteZoButton tryAgain;

  /**
   * Public and non-final, so getViewModel returns whatever was last stored here, null if nothing
   * was. Because setViewModel is abstract in this class, only the subclass decides whether it
   * writes this field.
   */
  public LoadingViewModel mViewModel;

  public FragmentDocumentConfirmJaltezoSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, Guideline checkLine, JalteZoTextView confirmDescription,
      ConstraintLayout contentParent, Guideline detailsLine, ImageView documentScannedImage,
      ImageView imageView, JalteZoButton next, StepProgressBinding progressView,
      JalteZoTextView qualityNote, View spaceTextButton, Guideline stepImageBottomLine,
      Guideline stepImageEndLine, Guideline stepImageLine, Guideline stepImageStartLine,
      JalteZoTextView stepTitle, JalteZoButton tryAgain) {
    // The base constructor takes the binding component, the root view and the number of local
    // observable fields that the base class tracks. The view fields are assigned only after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.checkLine = checkLine;
    this.confirmDescription = confirmDescription;
    this.contentParent = contentParent;
    this.detailsLine = detailsLine;
    this.documentScannedImage = documentScannedImage;
    this.imageView = imageView;
    this.next = next;
    this.progressView = progressView;
    this.qualityNote = qualityNote;
    this.spaceTextButton = spaceTextButton;
    this.stepImageBottomLine = stepImageBottomLine;
    this.stepImageEndLine = stepImageEndLine;
    this.stepImageLine = stepImageLine;
    this.stepImageStartLine = stepImageStartLine;
    this.stepTitle = stepTitle;
    this.tryAgain = tryAgain;
  }

  public abstract void setViewModel(LoadingViewModel viewModel);

  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentDocumentConfirmJaltezoSdkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentConfirmJaltezoSdkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns a ViewDataBinding for the given layout id. The cast holds only if
    // that layout's binding is this class or a subclass; otherwise a ClassCastException is thrown.
    return (FragmentDocumentConfirmJaltezoSdkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document_confirm_jaltezo_sdk, root, attachToRoot, component);
  }

  public static FragmentDocumentConfirmJaltezoSdkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentConfirmJaltezoSdkBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing a null root with attachToRoot false returns the inflated tree unattached, so the
    // caller must add binding.getRoot() to a parent itself.
    return (FragmentDocumentConfirmJaltezoSdkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document_confirm_jaltezo_sdk, null, false, component);
  }

  public static FragmentDocumentConfirmJaltezoSdkBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentConfirmJaltezoSdkBinding bind(View view,
      Object component) {
    // Creates no views: it wraps a hierarchy that was already inflated from
    // fragment_document_confirm_jaltezo_sdk and applies the same cast as the inflate overloads.
    return (FragmentDocumentConfirmJaltezoSdkBinding) ViewDataBinding.bind(component, view, R.layout.fragment_document_confirm_jaltezo_sdk);
  }
}
