/*
 * Static factories create or attach the camera fragment's binding. The short inflate and bind
 * overloads pass DataBindingUtil.getDefaultComponent() to the component-taking forms, which call
 * the data binding runtime with R.layout.fragment_camera_jaltezo_sdk and cast the result.
 */
package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltezo.sdk.R;
import com.jaltezo.sdk.journey.common.camera.camera.JalteZoCameraPreview;


import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_camera_jaltezo_sdk. It exposes the camera preview and declares no
 * variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentCameraJaltezoSdkBinding extends ViewDataBinding {

    /**
     * Found by its view id in the layout and set once in the constructor.
     */
    @NonNull
    public final JalteZoCameraPreview cameraPreview;

    /**
     * The subclass passes 0 local fields, as nothing is observed.
     */
    public FragmentCameraJaltezoSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            JalteZoCameraPreview cameraPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraPreview = cameraPreview;
    }
    @NonNull
    public static FragmentCameraJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCameraJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the root view is returned detached.
        return (FragmentCameraJaltezoSdkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_jaltezo_sdk, null, false, component);
    }

    @NonNull
    public static FragmentCameraJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCameraJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the root is added to the given parent.
        return (FragmentCameraJaltezoSdkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_jaltezo_sdk, root, attachToRoot, component);
    }

    public static FragmentCameraJaltezoSdkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCameraJaltezoSdkBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from R.layout.fragment_camera_jaltezo_sdk for the cast to hold.
        return (FragmentCameraJaltezoSdkBinding)bind(component, view, R.layout.fragment_camera_jaltezo_sdk);
    }
}
