package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.sdk.R;

/**
 * Binding for R.layout.fragment_jaltezo_sdk_video_player: back button, play icon and the texture the video draws on, plus the viewModel variable.
 */
public abstract class FragmentJaltezoSdkVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextureView textureView;

  /**
   * Set through setViewModel; getter returns what was last stored.
   */
  @Nullable
  protected LoadingViewModel mViewModel;

  protected FragmentJaltezoSdkVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ImageView ivPlay, TextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.ivPlay = ivPlay;
    this.textureView = textureView;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentJaltezoSdkVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJaltezoSdkVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJaltezoSdkVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_jaltezo_sdk_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJaltezoSdkVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJaltezoSdkVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentJaltezoSdkVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_jaltezo_sdk_video_player, null, false, component);
  }

  public static FragmentJaltezoSdkVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJaltezoSdkVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentJaltezoSdkVideoPlayerBinding)bind(component, view, R.layout.fragment_jaltezo_sdk_video_player);
  }
}
