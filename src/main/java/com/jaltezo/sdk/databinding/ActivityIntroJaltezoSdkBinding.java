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
import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.common.ui.JalteZoButton;
import com.jaltezo.common.ui.JalteZoTextView;
import com.jaltezo.sdk.R;

/**
 * Binding for R.layout.activity_intro_jaltezo_sdk: the intro screen's exit, logo, bullet list, start button and privacy text, plus the viewModel variable.
 */
public abstract class ActivityIntroJaltezoSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recIntroBullets;

  @NonNull
  public final JalteZoButton startJourney;

  @NonNull
  public final JalteZoTextView textViewPrivacyPolicy;

  /**
   * Set through setViewModel; getter returns what was last stored.
   */
  @Nullable
  protected LoadingViewModel mViewModel;

  protected ActivityIntroJaltezoSdkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgExit, ImageView logo, RecyclerView recIntroBullets, JalteZoButton startJourney, JalteZoTextView textViewPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgExit = imgExit;
    this.logo = logo;
    this.recIntroBullets = recIntroBullets;
    this.startJourney = startJourney;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityIntroJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntroJaltezoSdkBinding>inflateInternal(inflater, R.layout.activity_intro_jaltezo_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntroJaltezoSdkBinding>inflateInternal(inflater, R.layout.activity_intro_jaltezo_sdk, null, false, component);
  }

  public static ActivityIntroJaltezoSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroJaltezoSdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIntroJaltezoSdkBinding)bind(component, view, R.layout.activity_intro_jaltezo_sdk);
  }
}
