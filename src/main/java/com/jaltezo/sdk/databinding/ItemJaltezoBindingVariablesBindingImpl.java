/*
 * Concrete binding for item_jaltezo_binding_variables: it maps the root LinearLayout and one
 * AppCompatTextView, and pushes mItem into that text view. setItem and invalidateAll set bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later takes and clears
 * the bits, and writes the text when bit 0x2 or 0x10 is set. The other three variables are only
 * stored.
 */
package com.jaltezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemJaltezoBindingVariablesBindingImpl extends ItemJaltezoBindingVariablesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;

  /**
   * mapBindings walks the root and fills a two-slot array, with slot 0 holding the root layout and
   * slot 1 the text view; both statics are null, so there are no includes and no id lookups.
   */
  public ItemJaltezoBindingVariablesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemJaltezoBindingVariablesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags that mapBindings read keeps these views from being taken as binding
    // markers again.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // The field initializer sets every bit, but this call replaces that value with 0x10, so the
    // first pass writes mItem even while it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is a plain assignment, not an OR, so any pending bit is replaced; 0x10 alone is
        // enough to pass the 0x12 mask in executeBindings.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Unknown ids return false; a value of the wrong type for a known id fails its cast with
      // ClassCastException.
      if (6 == variableId) {
          setSelectedPosition((Integer) variable);
      }
      else if (2 == variableId) {
          setItem((String) variable);
      }
      else if (4 == variableId) {
          setPosition((Integer) variable);
      }
      else if (3 == variableId) {
          setListener(variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable String Item) {
    this.mItem = Item;
    synchronized(this) {
        // Example: with no bits pending, 0x0 | 0x2 = 0x2, and 0x2 & 0x12 is nonzero, so the next
        // pass sets the text.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable Object Listener) {
    // Only stores the value: no dirty bit is set and no rebind is requested, so no view changes;
    // the same holds for setPosition and setSelectedPosition.
    this.mListener = Listener;
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    this.mPosition = Position;
  }

  @Override
  public void setSelectedPosition(@Nullable Integer SelectedPosition) {
    this.mSelectedPosition = SelectedPosition;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared under the lock, so a setter that runs during this pass sets
    // a fresh bit and gets its own rebind instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String item = mItem;


    if ((dirtyFlags & 0x12L) != 0) {

        // A null item is passed straight to the adapter.
        TextViewBindingAdapter.setText(this.mboundView1, item);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
