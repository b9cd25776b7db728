/*
 * Abstract binding for the step_progress layout that exposes its LinearProgressIndicator as
 * stepProgressBar and holds one nullable CommonViewModel variable. The subclass setter writes that
 * variable and getViewModel reads it. The inflate and bind overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those inflate or bind
 * R.layout.step_progress through ViewDataBinding and cast the result to this type.
 */
package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jaltezo.common.CommonViewModel;
import com.jaltezo.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StepProgressBinding extends ViewDataBinding {
  /**
   * Public and set by the subclass setter; it stays null until a view model is supplied.
   */
  public CommonViewModel mViewModel;

  @NonNull
  public final LinearProgressIndicator stepProgressBar;

  /**
   * stepProgressBar is filled from slot 1 of the array the subclass maps, where it is found by its
   * id.
   */
  public StepProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator stepProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepProgressBar = stepProgressBar;
  }

  /**
   * In StepProgressBindingImpl, storing a view model here does not by itself change the progress
   * bar.
   */
  public abstract void setViewModel(@Nullable CommonViewModel viewModel);

  @Nullable
  public CommonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StepProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StepProgressBinding>inflateInternal(inflater, R.layout.step_progress, null, false, component);
  }

  @NonNull
  public static StepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<StepProgressBinding>inflateInternal(inflater, R.layout.step_progress, parent, attachToParent, component);
  }

  public static StepProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StepProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from step_progress.
    return (StepProgressBinding)bind(component, view, R.layout.step_progress);
  }
}
