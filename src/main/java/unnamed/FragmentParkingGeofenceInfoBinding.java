package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.norvevik.g.maps.MapView;

/**
 * Binding of fragment_parking_geofence_info (written by hand like the generated ones): the parking zones map and the card over it that tells about the zone tapped (or the general info).
 */
public class FragmentParkingGeofenceInfoBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.info_container, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.description_text, 4);
        sViewsWithIds.put(R.id.close_icon, 5);
    }

    /** The views of the included info card. */
    public static final class InfoCard {
        public View infoContainer;
        public TextView titleText;
        public TextView descriptionText;
        public ImageView closeIcon;
    }

    public final MapView mapView;
    public final InfoCard infoCard = new InfoCard();

    public FragmentParkingGeofenceInfoBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentParkingGeofenceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mapView = (MapView) bindings[1];
        this.infoCard.infoContainer = (View) bindings[2];
        this.infoCard.titleText = (TextView) bindings[3];
        this.infoCard.descriptionText = (TextView) bindings[4];
        this.infoCard.closeIcon = (ImageView) bindings[5];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentParkingGeofenceInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentParkingGeofenceInfoBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_parking_geofence_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentParkingGeofenceInfoBinding(null, root);
    }

    public static FragmentParkingGeofenceInfoBinding bind(View view) {
        return new FragmentParkingGeofenceInfoBinding(null, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
