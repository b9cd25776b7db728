/*
 * Resolves data binding classes for this module's single bound layout, loading, by matching a
 * view's tag "layout/loading_0" against the layout id. Other layouts are left to the base adapters
 * mapper returned by collectDependencies. The two inner lookups work in reverse, from tag string
 * to layout id and from binding-resource id to property name.
 */
package com.jaltezo.common;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LOADING = 1;

  /**
   * Maps resource ids to local ids. SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not this module's, which is why LAYOUT_LOADING starts at 1.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jaltezo.common.R.layout.loading, LAYOUT_LOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOADING: {
          // The tag must match exactly; a mismatched tag throws IllegalArgumentException rather
          // than returning null.
          if ("layout/loading_0".equals(tag)) {
            return new com.jaltezo.common.databinding.LoadingBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View[] views, int layoutId) {
    // A null or empty array yields null; otherwise only the first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse lookup: "layout/loading_0" gives R.layout.loading, and any other tag, like null,
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/loading_0", com.jaltezo.common.R.layout.loading);
    }
  }
}
