/*
 * Connects the address-map layout to typed view fields: a detail panel, an address nickname input,
 * an add button, a map, a location button and a search text, all held in a RelativeLayout root.
 * The two-argument constructor has mapBindings gather views into an array at the slots set in
 * viewIndexes. The three-argument constructor gives slots 1 to 6 to the superclass and keeps slot
 * 0 as the root. Since no binding variables exist, the remaining methods only track whether a
 * rebind was requested.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.norvevik.g.maps.MapView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AddressMapBinding
        extends MapBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * View id to array slot; slot 0 is not listed here and is read as the root in the constructor.
     */
    public static final SparseIntArray viewIndexes;
    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as dirty until executeBindings clears it.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.ll_detail, 1);
        viewIndexes.put(R.id.tv_address_nick_name, 2);
        viewIndexes.put(R.id.btn_add_address, 3);
        viewIndexes.put(R.id.map_view, 4);
        viewIndexes.put(R.id.btn_my_location, 5);
        viewIndexes.put(R.id.tv_search, 6);
    }

    public AddressMapBinding(DataBindingComponent dataBindingComponent, View view) {
        // 7 is the array size: the root plus the six ids in viewIndexes; it must grow if an id is
        // added.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, includes, viewIndexes));
    }

    public AddressMapBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slots are passed in the order the superclass constructor declares its views, not in slot
        // order; a view of another type at that id makes the cast throw ClassCastException.
        super(dataBindingComponent, view, 0, (Button) objectArray[3], (FloatingActionButton) objectArray[5], (LinearLayout) objectArray[1], (MapView) objectArray[4], (EditText) objectArray[2], (TextView) objectArray[6]);
        this.rootLayout = (RelativeLayout) objectArray[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Sets the dirty flag and schedules a rebind, so executeBindings runs once after
        // construction.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // Returns true for any id and value without storing them, because this layout declares no
        // variables.
        return true;
    }
}
