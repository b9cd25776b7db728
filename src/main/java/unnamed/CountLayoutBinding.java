/*
 * Data-binding class for a layout whose only mapped views are a root LinearLayout and a TextView.
 * It declares no variables, so binding does nothing beyond clearing mDirtyFlags. invalidateAll
 * sets that field to 1, and hasPendingBindings reads it under the same lock.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class CountLayoutBinding extends BaseCountLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final LinearLayout rootLayout;
  public long mDirtyFlags = -1L;

  public CountLayoutBinding(DataBindingComponent componentContainer, View root) {
    // mapBindings fills a two-slot array, with the root at index 0 and, through sViewsWithIds, the
    // tv_count view at index 1.
    this(componentContainer, root, ViewDataBinding.mapBindings(componentContainer, root, 2, sIncludes, sViewsWithIds));
  }

  public CountLayoutBinding(DataBindingComponent componentContainer, View root, Object[] bindings) {
    super(componentContainer, root, 0, (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports any variable id as set while storing nothing.
    return true;
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_count, 1);
  }
}
