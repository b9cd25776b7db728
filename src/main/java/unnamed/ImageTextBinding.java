/*
 * Data-binding class that shows a ButtonItem as an icon beside a title inside a LinearLayout.
 * setItem sets dirty bit 0x1, invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings then takes and clears those bits under the lock and, if either is set, pushes
 * the item's left icon and name resource onto the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ImageTextBinding extends BaseImageTextBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = -1L;

  public ImageTextBinding(DataBindingComponent componentContainer, View root) {
    // With no id map, mapBindings fills a three-slot array, which the next constructor reads as
    // container at 0, icon at 1 and title at 2.
    this(componentContainer, root, ViewDataBinding.mapBindings(componentContainer, root, 3, sIncludes, sViewsWithIds));
  }

  public ImageTextBinding(DataBindingComponent componentContainer, View root, Object[] bindings) {
    super(componentContainer, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
    this.icon.setTag(null);
    this.container.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(ButtonItem buttonItem) {
    this.item = buttonItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int itemLeftIcon = 0;
    ButtonItem boundItem = item;
    // With a null item both values stay 0 and are still applied to the views.
    int itemNameRes = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        if (boundItem != null) {
            itemLeftIcon = boundItem.getLeftIcon();
            itemNameRes = boundItem.getNameRes();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ProductTypeFormatter.setImageResourceId(this.icon, itemLeftIcon);
            this.title.setText(itemNameRes);
        }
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
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 15 is the item, matching the id setItem reports through notifyPropertyChanged;
    // any other id returns false.
    if (15 == variableId) {
      setItem((ButtonItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
