package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.norvevik.g.maps.MapView;

/** Binding of sipl_location_chooser_map: the map, the place field, "my location" and confirm. */
public class SiplLocationChooserMapBinding extends SimpleViewBinding {
    public final MapView map;
    public final FloatingActionButton fabMyLocation;
    public final EditText etPlace;
    public final Button btnConfirm;

    public SiplLocationChooserMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        map = find(root, R.id.map_view);
        fabMyLocation = find(root, R.id.fab_my_location);
        etPlace = find(root, R.id.et_place);
        btnConfirm = find(root, R.id.btn_confirm);
    }

    public static SiplLocationChooserMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sipl_location_chooser_map, parent, false);
        if (attachToParent) parent.addView(root);
        return new SiplLocationChooserMapBinding(null, root);
    }
}
