package unnamed;

import ae.velvolix.R;
import android.widget.ImageView;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_fleet: a car-share vehicle's card (image, name and model, plate, fuel, price and unit, the badge row with its ribbon).
 */
public class ItemFleetBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_car, 1);
        sViewsWithIds.put(R.id.tv_car_name, 2);
        sViewsWithIds.put(R.id.tv_car_model, 3);
        sViewsWithIds.put(R.id.tv_license_number, 4);
        sViewsWithIds.put(R.id.tv_fuel_type, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.tv_price_type, 7);
        sViewsWithIds.put(R.id.marker_view, 8);
        sViewsWithIds.put(R.id.badge, 9);
    }

    public final ImageView ivCar;
    public final TextView tvCarName;
    public final TextView tvCarModel;
    public final TextView tvLicenseNumber;
    public final TextView tvFuelType;
    public final TextView tvPrice;
    public final TextView tvPriceType;
    public final TextView markerView;
    public final View badge;

    public ItemFleetBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemFleetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivCar = (ImageView) bindings[1];
        this.tvCarName = (TextView) bindings[2];
        this.tvCarModel = (TextView) bindings[3];
        this.tvLicenseNumber = (TextView) bindings[4];
        this.tvFuelType = (TextView) bindings[5];
        this.tvPrice = (TextView) bindings[6];
        this.tvPriceType = (TextView) bindings[7];
        this.markerView = (TextView) bindings[8];
        this.badge = (View) bindings[9];
        root.setTag(null);
        setRootTag(root);
    }

    public static ItemFleetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFleetBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fleet, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemFleetBinding(null, root);
    }

    public static ItemFleetBinding bind(View view) {
        return new ItemFleetBinding(null, view);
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
