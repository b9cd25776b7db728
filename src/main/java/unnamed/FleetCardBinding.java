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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_fleet_card: one carshare vehicle of the home list or carousel (photo, name, plate, fuel, distance, price).
 */
public class FleetCardBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fleet_car_image, 1);
        sViewsWithIds.put(R.id.fleet_name_text, 2);
        sViewsWithIds.put(R.id.fleet_plate_text, 3);
        sViewsWithIds.put(R.id.fleet_fuel_text, 4);
        sViewsWithIds.put(R.id.fleet_distance_text, 5);
        sViewsWithIds.put(R.id.fleet_price_text, 6);
    }

    public final ImageView carImage;
    public final TextView nameText;
    public final TextView plateText;
    public final TextView fuelText;
    public final TextView distanceText;
    public final TextView priceText;

    public FleetCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FleetCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.carImage = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.plateText = (TextView) bindings[3];
        this.fuelText = (TextView) bindings[4];
        this.distanceText = (TextView) bindings[5];
        this.priceText = (TextView) bindings[6];
        root.setTag(null);
        setRootTag(root);
    }

    public static FleetCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FleetCardBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fleet_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FleetCardBinding bind(View root) {
        return new FleetCardBinding(DataBindingUtil.getDefaultComponent(), root);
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
