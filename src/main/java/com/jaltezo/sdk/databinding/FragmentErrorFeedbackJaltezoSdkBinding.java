package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binding for R.layout.fragment_error_feedback_jaltezo_sdk. It holds the back control, the step title and error detail, the error image, the captured
 * document images, the error bullet list and the retake button; its variable is viewModel.
 */
public abstract class FragmentErrorFeedbackJaltezoSdkBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final JalteZoButton btnRetake;

    @NonNull
    public final ImageView imgViewDocumentBack;

    @NonNull
    public final ImageView imgViewDocumentFront;

    @NonNull
    public final ImageView imgViewDocumentSelfie;

    @NonNull
    public final ImageView ivError;

    @NonNull
    public final LinearLayout linLayoutDocuments;

    @NonNull
    public final RecyclerView recViewStepInfoErrorBullets;

    @NonNull
    public final JalteZoTextView stepTitle;

    @NonNull
    public final JalteZoTextView tvBulletsTitle;

    @NonNull
    public final JalteZoTextView tvStepErrorDetail;

    /**
     * Holds the last value passed to setViewModel, which may be null. The journey's view model
     * (JourneyViewModel, not in this build) is typed by its superclass LoadingViewModel.
     */
    public LoadingViewModel mViewModel;

    public FragmentErrorFeedbackJaltezoSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView back, JalteZoButton btnRetake, ImageView imgViewDocumentBack, ImageView imgViewDocumentFront, ImageView imgViewDocumentSelfie, ImageView ivError, LinearLayout linLayoutDocuments, RecyclerView recViewStepInfoErrorBullets, JalteZoTextView stepTitle, JalteZoTextView tvBulletsTitle, JalteZoTextView tvStepErrorDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnRetake = btnRetake;
        this.imgViewDocumentBack = imgViewDocumentBack;
        this.imgViewDocumentFront = imgViewDocumentFront;
        this.imgViewDocumentSelfie = imgViewDocumentSelfie;
        this.ivError = ivError;
        this.linLayoutDocuments = linLayoutDocuments;
        this.recViewStepInfoErrorBullets = recViewStepInfoErrorBullets;
        this.stepTitle = stepTitle;
        this.tvBulletsTitle = tvBulletsTitle;
        this.tvStepErrorDetail = tvStepErrorDetail;
    }

    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

    @Nullable
    public LoadingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentErrorFeedbackJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentErrorFeedbackJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentErrorFeedbackJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_error_feedback_jaltezo_sdk, null, false, component);
    }

    @NonNull
    public static FragmentErrorFeedbackJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentErrorFeedbackJaltezoSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentErrorFeedbackJaltezoSdkBinding>inflateInternal(inflater, R.layout.fragment_error_feedback_jaltezo_sdk, root, attachToRoot, component);
    }

    public static FragmentErrorFeedbackJaltezoSdkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentErrorFeedbackJaltezoSdkBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentErrorFeedbackJaltezoSdkBinding)bind(component, view, R.layout.fragment_error_feedback_jaltezo_sdk);
    }
}
