/*
 * Declares the typed data binding for the loading layout: its blurred root, its loader view and
 * its LoadingViewModel variable. Every inflate and bind overload resolves to inflateInternal or
 * ViewDataBinding.bind on the loading layout, so the concrete subclass comes from the data binding
 * runtime. The overloads without a component pass the default component.
 */
package com.jaltezo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.common.R;
import com.jaltezo.common.ui.loader.AVLoadingIndicatorView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {

  public final RelativeLayout blurRootView;

  public final AVLoadingIndicatorView loader;

  /**
   * Set only through the subclass's setViewModel, which also schedules a rebind. Assigning the
   * field directly skips that.
   */
  public LoadingViewModel mViewModel;

  public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout blurRootView, AVLoadingIndicatorView loader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurRootView = blurRootView;
    this.loader = loader;
  }

  public abstract void setViewModel(LoadingViewModel viewModel);

  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy.
   */
  public static LoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is a data binding component instance, which may be null when none is
   * configured.
   */
  @Deprecated
  public static LoadingBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, com.jaltezo.common.R.layout.loading, null, false, component);
  }

  @Deprecated
  public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, com.jaltezo.common.R.layout.loading, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated loading layout, or the cast to LoadingBinding has
   * nothing matching to return.
   */
  public static LoadingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingBinding bind(View view, Object component) {
    return (LoadingBinding) ViewDataBinding.bind(component, view, com.jaltezo.common.R.layout.loading);
  }
}
