package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.common.ui.JalteZoTextView;
import com.jaltezo.sdk.R;
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKGraphicOverlay;

/**
 * Binding for R.layout.fragment_selfie_jaltezo_sdk: back and capture buttons, captured preview, the selfie overlay and step title, plus the selfieViewModel variable.
 */
public abstract class FragmentSelfieJaltezoSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final ImageView capturedImagePreview;

  @NonNull
  public final JalteZoSDKGraphicOverlay selfieOverlay;

  @NonNull
  public final JalteZoTextView stepTitle;

  /**
   * Set through setSelfieViewModel; getter returns what was last stored.
   */
  @Nullable
  protected LoadingViewModel mSelfieViewModel;

  protected FragmentSelfieJaltezoSdkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ImageView capture, ImageView capturedImagePreview, JalteZoSDKGraphicOverlay selfieOverlay, JalteZoTextView stepTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.capture = capture;
    this.capturedImagePreview = capturedImagePreview;
    this.selfieOverlay = selfieOverlay;
    this.stepTitle = stepTitle;
  }

  public abstract void setSelfieViewModel(@Nullable LoadingViewModel selfieViewModel);

  @Nullable
  public LoadingViewModel getSelfieViewModel() {
    return mSelfieViewModel;
  }

  @NonNull
  public static FragmentSelfieJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfieJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelfieJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_selfie_jaltezo_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelfieJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfieJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelfieJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_selfie_jaltezo_sdk, null, false, component);
  }

  public static FragmentSelfieJaltezoSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelfieJaltezoSdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelfieJaltezoSdkBinding)bind(component, view, R.layout.fragment_selfie_jaltezo_sdk);
  }
}
