package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltezo.sdk.R;

/**
 * Binding for R.layout.fragment_menu_jaltezo_sdk. It holds the menu list and declares no variables.
 */
public abstract class FragmentMenuJaltezoSdkBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView jaltezoMenuRecyclerview;

    public FragmentMenuJaltezoSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView jaltezoMenuRecyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jaltezoMenuRecyclerview = jaltezoMenuRecyclerview;
    }

    @NonNull
    public static FragmentMenuJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMenuJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_menu_jaltezo_sdk, null, false, component);
    }

    @NonNull
    public static FragmentMenuJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMenuJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_menu_jaltezo_sdk, root, attachToRoot, component);
    }

    public static FragmentMenuJaltezoSdkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMenuJaltezoSdkBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMenuJaltezoSdkBinding)bind(component, view, R.layout.fragment_menu_jaltezo_sdk);
    }
}
