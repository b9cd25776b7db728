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
import com.jaltezo.common.ui.JalteZoCheckbox;
import com.jaltezo.common.ui.JalteZoTextView;

import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.sdk.R;

/**
 * Binding of activity_blocked_jaltezo_sdk: the views the blocked-journey screen fills and the
 * view model it sets (a LoadingViewModel).
 */
public abstract class ActivityBlockedJaltezoSdkBinding extends ViewDataBinding {
  @NonNull
  public final JalteZoButton btnClose;

  @NonNull
  public final JalteZoCheckbox cbVpn;

  @NonNull
  public final JalteZoTextView details;

  @NonNull
  public final JalteZoTextView header;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final JalteZoButton tryAgain;

  /**
   * Set through setViewModel; null until then.
   */
  @Nullable
  public LoadingViewModel mViewModel;

  public ActivityBlockedJaltezoSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JalteZoButton btnClose,
      JalteZoCheckbox cbVpn,
      JalteZoTextView details,
      JalteZoTextView header,
      ImageView imgExit,
      ImageView ivIcon,
      JalteZoButton tryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.cbVpn = cbVpn;
    this.details = details;
    this.header = header;
    this.imgExit = imgExit;
    this.ivIcon = ivIcon;
    this.tryAgain = tryAgain;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBlockedJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlockedJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlockedJaltezoSdkBinding>inflateInternal(inflater, R.layout.activity_blocked_jaltezo_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlockedJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlockedJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlockedJaltezoSdkBinding>inflateInternal(inflater, R.layout.activity_blocked_jaltezo_sdk, null, false, component);
  }

  public static ActivityBlockedJaltezoSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlockedJaltezoSdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBlockedJaltezoSdkBinding) bind(component, view, R.layout.activity_blocked_jaltezo_sdk);
  }
}
