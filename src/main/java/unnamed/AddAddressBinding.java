/*
 * Binds an add-address screen layout. A static map ties five view ids to slots 1 to 5 of a
 * six-entry bindings array, and the first constructor fills that array from the root view. The
 * second constructor hands the typed views to the superclass and keeps slot 0 as the root layout.
 * No variables or observed fields are declared, so a rebind only clears the dirty flag that
 * invalidateAll sets.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.norvevik.g.maps.MapView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AddAddressBinding extends AddAddressBindingBase {
  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Slot 0 is left for the root view, which is why mapBindings is asked for 6 entries.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public final RelativeLayout rootLayout;
  static {
    viewIdMap.put(R.id.ll_detail, 1);
    viewIdMap.put(R.id.btn_add_address, 2);
    viewIdMap.put(R.id.map_view, 3);
    viewIdMap.put(R.id.btn_my_location, 4);
    viewIdMap.put(R.id.tv_search, 5);
  }
  /**
   * Nonzero means a rebind is pending; it starts at -1, the constructor's invalidateAll sets it to
   * 1, and executeBindings resets it to 0.
   */
  public long dirtyFlags = -1L;
  public AddAddressBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }
  public AddAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (FloatingActionButton) bindings[4]
        , (LinearLayout) bindings[1]
        , (MapView) bindings[3]
        , (TextView) bindings[5]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as set without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
