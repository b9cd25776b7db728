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
import com.jaltezo.common.ui.JalteZoButton;
import com.jaltezo.sdk.R;

/**
 * Binding for R.layout.fragment_steps_menu_jaltezo_sdk. It holds the exit icon and the done
 * button; its variable is viewModel.
 */
public abstract class FragmentStepsMenuJaltezoSdkBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgExit;

    @NonNull
    public final JalteZoButton ok;

    /**
     * Holds the last value passed to setViewModel, which may be null. The journey's view model
     * (JourneyViewModel, not in this build) is typed by its superclass LoadingViewModel.
     */
    public LoadingViewModel mViewModel;

    public FragmentStepsMenuJaltezoSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgExit, JalteZoButton ok) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgExit = imgExit;
        this.ok = ok;
    }

    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

    @Nullable
    public LoadingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentStepsMenuJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStepsMenuJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentStepsMenuJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_steps_menu_jaltezo_sdk, null, false, component);
    }

    @NonNull
    public static FragmentStepsMenuJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStepsMenuJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentStepsMenuJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_steps_menu_jaltezo_sdk, root, attachToRoot, component);
    }

    public static FragmentStepsMenuJaltezoSdkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStepsMenuJaltezoSdkBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentStepsMenuJaltezoSdkBinding)bind(component, view, R.layout.fragment_steps_menu_jaltezo_sdk);
    }
}
