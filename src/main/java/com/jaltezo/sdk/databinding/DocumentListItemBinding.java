/*
 * Declares the binding for one document category list row: a thumbnail and a title, driven by
 * three variables, namely the row's DocumentCategory, its position and the selected position. The
 * subclass implements the setters. The static inflate and bind methods build or attach a binding
 * for R.layout.document_list_item through the data binding runtime, using the default component
 * when none is given.
 */
package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jaltezo.common.ui.JalteZoTextView;
import com.jaltezo.sdk.R;
import com.jaltezo.sdk.data.models.DocumentCategory;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class DocumentListItemBinding extends ViewDataBinding {

    /**
     * Shows the image resource taken from the item's drawableResId.
     */
    @NonNull
    public final AppCompatImageView thumbnail;
    /**
     * Shows the item's title and takes the selected or unselected text color.
     */
    @NonNull
    public final JalteZoTextView tvTitle;

    /**
     * The row's category; the subclass reads its title and drawableResId.
     */
    public DocumentCategory mItem;
    public Integer mPosition;
    /**
     * Compared by value with mPosition to choose the selected look; two nulls also count as equal.
     */
    public Integer mSelectedPosition;

    /**
     * The views come from the layout's binding slots; the subclass passes 0 for _localFieldCount,
     * as nothing here is observed.
     */
    public DocumentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView thumbnail, JalteZoTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.tvTitle = tvTitle;
    }
    /**
     * Each setter stores its value, sets one dirty bit and requests a rebind; the views update in
     * the next binding pass.
     */
    public abstract void setItem(@Nullable DocumentCategory item);

    @Nullable
    public DocumentCategory getItem() {
        return mItem;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setSelectedPosition(@Nullable Integer selectedPosition);

    @Nullable
    public Integer getSelectedPosition() {
        return mSelectedPosition;
    }

    @NonNull
    public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the root view is returned detached.
        return (DocumentListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.document_list_item, null, false, component);
    }

    @NonNull
    public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (DocumentListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.document_list_item, root, attachToRoot, component);
    }

    public static DocumentListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DocumentListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be inflated from R.layout.document_list_item for the cast to hold.
        return (DocumentListItemBinding)bind(component, view, R.layout.document_list_item);
    }
}
