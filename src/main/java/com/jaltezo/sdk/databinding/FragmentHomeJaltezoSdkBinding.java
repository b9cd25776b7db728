package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.jaltezo.common.ui.JalteZoTextView;

import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.sdk.R;

/**
 * Binding of fragment_home_jaltezo_sdk: the step screen's views, its step progress include and
 * the view model it sets (a LoadingViewModel).
 */
public abstract class FragmentHomeJaltezoSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final StepProgressBinding progressView;

  @NonNull
  public final ImageView stepImage;

  @NonNull
  public final JalteZoTextView stepInfo;

  @NonNull
  public final RecyclerView stepInfoBullets;

  @NonNull
  public final JalteZoTextView stepInfoHeader;

  @NonNull
  public final JalteZoTextView stepTitle;

  /**
   * Set through setViewModel; null until then.
   */
  @Nullable
  public LoadingViewModel mViewModel;

  public FragmentHomeJaltezoSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back,
      StepProgressBinding progressView,
      ImageView stepImage,
      JalteZoTextView stepInfo,
      RecyclerView stepInfoBullets,
      JalteZoTextView stepInfoHeader,
      JalteZoTextView stepTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.progressView = progressView;
    this.stepImage = stepImage;
    this.stepInfo = stepInfo;
    this.stepInfoBullets = stepInfoBullets;
    this.stepInfoHeader = stepInfoHeader;
    this.stepTitle = stepTitle;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_home_jaltezo_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_home_jaltezo_sdk, null, false, component);
  }

  public static FragmentHomeJaltezoSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeJaltezoSdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeJaltezoSdkBinding) bind(component, view, R.layout.fragment_home_jaltezo_sdk);
  }
}
