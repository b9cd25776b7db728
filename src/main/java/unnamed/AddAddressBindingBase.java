package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.norvevik.g.maps.MapView;

/**
 * Binding of frag_simple_location_chooser: a map with a search field, a my-location button and
 * the add-address button. No variables.
 */
public abstract class AddAddressBindingBase extends ViewDataBinding {
    public final Button btnAddAddress;
    public final FloatingActionButton btnMyLocation;
    public final LinearLayout llDetail;
    public final MapView mapView;
    public final TextView tvSearch;

    protected AddAddressBindingBase(DataBindingComponent component, View root, int localFieldCount,
            Button btnAddAddress, FloatingActionButton btnMyLocation, LinearLayout llDetail,
            MapView mapView, TextView tvSearch) {
        super(component, root, localFieldCount);
        this.btnAddAddress = btnAddAddress;
        this.btnMyLocation = btnMyLocation;
        this.llDetail = llDetail;
        this.mapView = mapView;
        this.tvSearch = tvSearch;
    }
}
