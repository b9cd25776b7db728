/*
 * Declares the binding for the journey activity layout. It keeps the navigation host view and the
 * current view model, and supplies the static factories that build a binding or attach one to an
 * existing view. The shorter inflate and bind overloads pass DataBindingUtil.getDefaultComponent()
 * to the component-taking forms. Those call the data binding runtime with
 * R.layout.activity_journey_jaltezo_sdk and cast its result to this type.
 */
package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.jaltezo.sdk.R;
import com.jaltezo.common.LoadingViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_journey_jaltezo_sdk. The concrete subclass supplies setViewModel
 * and the rebind logic.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityJourneyJaltezoSdkBinding extends ViewDataBinding {

    /**
     * Taken from the layout by the subclass constructor and fixed for the binding's life.
     */
    @NonNull
    public final FragmentContainerView journeyNavHost;

    /**
     * Holds the last value passed to setViewModel, which may be null. The journey's view model
     * (JourneyViewModel, not in this build) is typed by its superclass LoadingViewModel, which has
     * everything the layout reads.
     */
    public LoadingViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the runtime tracks; the subclass passes
     * 1, for the view model's superviewColor LiveData.
     */
    public ActivityJourneyJaltezoSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView journeyNavHost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.journeyNavHost = journeyNavHost;
    }
    /**
     * Implementations store the value in mViewModel, mark it dirty and request a rebind, so the
     * views change in the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

    @Nullable
    public LoadingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityJourneyJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityJourneyJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the root view detached.
        return (ActivityJourneyJaltezoSdkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_journey_jaltezo_sdk, null, false, component);
    }

    @NonNull
    public static ActivityJourneyJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityJourneyJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ActivityJourneyJaltezoSdkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_journey_jaltezo_sdk, root, attachToRoot, component);
    }

    public static ActivityJourneyJaltezoSdkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJourneyJaltezoSdkBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout for the cast to hold.
        return (ActivityJourneyJaltezoSdkBinding)bind(component, view, R.layout.activity_journey_jaltezo_sdk);
    }
}
