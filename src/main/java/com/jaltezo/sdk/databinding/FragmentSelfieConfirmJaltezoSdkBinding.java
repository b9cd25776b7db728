package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltezo.common.ui.JalteZoButton;
import com.jaltezo.common.ui.JalteZoTextView;

import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.sdk.R;

/**
 * Binding of fragment_selfie_confirm_jaltezo_sdk: the selfie confirmation's views, its step
 * progress include and the view model it sets (a LoadingViewModel).
 */
public abstract class FragmentSelfieConfirmJaltezoSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView documentScannedImage;

  @NonNull
  public final JalteZoButton next;

  @NonNull
  public final ImageView play;

  @NonNull
  public final StepProgressBinding progressView;

  @NonNull
  public final JalteZoTextView stepTitle;

  @NonNull
  public final JalteZoButton tryAgain;

  /**
   * Set through setViewModel; null until then.
   */
  @Nullable
  public LoadingViewModel mViewModel;

  public FragmentSelfieConfirmJaltezoSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back,
      ImageView documentScannedImage,
      JalteZoButton next,
      ImageView play,
      StepProgressBinding progressView,
      JalteZoTextView stepTitle,
      JalteZoButton tryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.documentScannedImage = documentScannedImage;
    this.next = next;
    this.play = play;
    this.progressView = progressView;
    this.stepTitle = stepTitle;
    this.tryAgain = tryAgain;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelfieConfirmJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfieConfirmJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelfieConfirmJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_selfie_confirm_jaltezo_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelfieConfirmJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfieConfirmJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelfieConfirmJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_selfie_confirm_jaltezo_sdk, null, false, component);
  }

  public static FragmentSelfieConfirmJaltezoSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelfieConfirmJaltezoSdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelfieConfirmJaltezoSdkBinding) bind(component, view, R.layout.fragment_selfie_confirm_jaltezo_sdk);
  }
}
