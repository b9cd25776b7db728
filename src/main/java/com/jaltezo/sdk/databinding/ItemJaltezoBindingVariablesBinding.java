/*
 * Abstract data-binding base for the item_jaltezo_binding_variables layout: it keeps four nullable
 * variables in public fields that the concrete subclass setters write and the getters read back,
 * and it supplies static factories. Each inflate or bind overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and calls the deprecated overload, which inflates or binds
 * R.layout.item_jaltezo_binding_variables through ViewDataBinding.
 */
package com.jaltezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltezo.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_jaltezo_binding_variables with four variables. Only the subclass setters decide
 * which of them reach a view.
 */
public abstract class ItemJaltezoBindingVariablesBinding extends ViewDataBinding {
  /**
   * Public and written directly by the subclass setter; getItem returns it unchanged, so null is a
   * legal value here and in the three fields below.
   */
  public String mItem;

  public Object mListener;

  public Integer mPosition;

  public Integer mSelectedPosition;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemJaltezoBindingVariablesBindingImpl passes 0.
   */
  public ItemJaltezoBindingVariablesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each implementation decides whether a new value marks the binding dirty and schedules a
   * rebind; assigning the field alone updates no view.
   */
  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable Object listener);

  @Nullable
  public Object getListener() {
    return mListener;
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
  public static ItemJaltezoBindingVariablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJaltezoBindingVariablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the inflated root comes back without a parent.
    return ViewDataBinding.<ItemJaltezoBindingVariablesBinding>inflateInternal(inflater, R.layout.item_jaltezo_binding_variables, null, false, component);
  }

  @NonNull
  public static ItemJaltezoBindingVariablesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJaltezoBindingVariablesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemJaltezoBindingVariablesBinding>inflateInternal(inflater, R.layout.item_jaltezo_binding_variables, parent, attachToParent, component);
  }

  /**
   * For a view already inflated from item_jaltezo_binding_variables, using the default component.
   */
  public static ItemJaltezoBindingVariablesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemJaltezoBindingVariablesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from item_jaltezo_binding_variables.
    return (ItemJaltezoBindingVariablesBinding)bind(component, view, R.layout.item_jaltezo_binding_variables);
  }
}
