package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.common.ui.JalteZoButton;
import com.jaltezo.common.ui.JalteZoTextView;
import com.jaltezo.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_document_category_jaltezo_sdk. It holds the back control, the
 * continue button, the document type list, the step header and a guideline. Its variables are
 * recyclerListener and viewModel, which are set through the subclass.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentDocumentCategoryJaltezoSdkBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;
    @NonNull
    public final JalteZoButton btnContinue;
    /**
     * The list of document types. Its items are DocumentCategory, the items recyclerListener is
     * told about.
     */
    @NonNull
    public final RecyclerView recViewDocumentTypes;
    @NonNull
    public final JalteZoTextView stepInfoHeader;
    /**
     * A Guideline is a ConstraintLayout positioning helper and draws nothing itself.
     */
    @NonNull
    public final Guideline stepProgressLine;

    /**
     * Holds the last value passed to setRecyclerListener, which may be null. The SDK's recycler
     * listener class (over DocumentCategory items) is not in this build, so it is held as Object.
     */
    public Object mRecyclerListener;
    /**
     * Holds the last value passed to setViewModel, which may be null. The journey's view model
     * (JourneyViewModel, not in this build) is typed by its superclass LoadingViewModel.
     */
    public LoadingViewModel mViewModel;

    public FragmentDocumentCategoryJaltezoSdkBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView back, JalteZoButton btnContinue,
            RecyclerView recViewDocumentTypes, JalteZoTextView stepInfoHeader,
            Guideline stepProgressLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnContinue = btnContinue;
        this.recViewDocumentTypes = recViewDocumentTypes;
        this.stepInfoHeader = stepInfoHeader;
        this.stepProgressLine = stepProgressLine;
    }
    public abstract void setRecyclerListener(@Nullable Object recyclerListener);

    @Nullable
    public Object getRecyclerListener() {
        return mRecyclerListener;
    }

    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

    @Nullable
    public LoadingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDocumentCategoryJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDocumentCategoryJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller adds the root view.
        return (FragmentDocumentCategoryJaltezoSdkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document_category_jaltezo_sdk, null, false, component);
    }

    @NonNull
    public static FragmentDocumentCategoryJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDocumentCategoryJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the layout is added to root during inflation.
        return (FragmentDocumentCategoryJaltezoSdkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document_category_jaltezo_sdk, root, attachToRoot, component);
    }

    public static FragmentDocumentCategoryJaltezoSdkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDocumentCategoryJaltezoSdkBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from R.layout.fragment_document_category_jaltezo_sdk for the cast to
        // hold.
        return (FragmentDocumentCategoryJaltezoSdkBinding)bind(component, view, R.layout.fragment_document_category_jaltezo_sdk);
    }
}
