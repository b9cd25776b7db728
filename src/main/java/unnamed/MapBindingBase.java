package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.norvevik.g.maps.MapView;

/**
 * Binding of frag_add_deliver_address: a map with a location button, a search field for the
 * address, and a panel with the address name and the save button.
 */
public abstract class MapBindingBase extends ViewDataBinding {
    public final Button saveButton;
    public final FloatingActionButton currentLocationButton;
    public final LinearLayout llDetail;
    public final MapView mapView;
    public final EditText addressNameInput;
    public final TextView addressText;

    protected MapBindingBase(DataBindingComponent component, View root, int localFieldCount,
            Button saveButton, FloatingActionButton currentLocationButton, LinearLayout llDetail,
            MapView mapView, EditText addressNameInput, TextView addressText) {
        super(component, root, localFieldCount);
        this.saveButton = saveButton;
        this.currentLocationButton = currentLocationButton;
        this.llDetail = llDetail;
        this.mapView = mapView;
        this.addressNameInput = addressNameInput;
        this.addressText = addressText;
    }

    public static MapBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (MapBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.frag_add_deliver_address, parent,
                attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
