package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_marker_info_window (the address label drawn as a map marker); its
 * implementation is AddressHeaderBinding, which DataBinderMapperImpl creates for this layout.
 */
public abstract class ItemMarkerInfoWindowBinding extends ViewDataBinding {
    /** The label's root row; [rootLayout] is the same view under the implementation's name. */
    public final LinearLayout addressHeader;
    public final LinearLayout rootLayout;
    public final TextView tvAddress;

    protected ItemMarkerInfoWindowBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout addressHeader, TextView tvAddress) {
        super(bindingComponent, root, localFieldCount);
        this.addressHeader = addressHeader;
        this.rootLayout = addressHeader;
        this.tvAddress = tvAddress;
    }
}
