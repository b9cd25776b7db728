package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.common.views.VehicleHeader;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_host_vehicle_details: a listed P2P vehicle, its listing period, prices and boarding button.
 */
public class FragmentHostVehicleDetailsBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_header, 1);
        sViewsWithIds.put(R.id.vehicle_image, 2);
        sViewsWithIds.put(R.id.make_model, 3);
        sViewsWithIds.put(R.id.year, 4);
        sViewsWithIds.put(R.id.plate_number, 5);
        sViewsWithIds.put(R.id.reservations_count, 6);
        sViewsWithIds.put(R.id.listing_period, 7);
        sViewsWithIds.put(R.id.pricing_container, 8);
        sViewsWithIds.put(R.id.pricing_list, 9);
        sViewsWithIds.put(R.id.cta_container, 10);
        sViewsWithIds.put(R.id.cta_button, 11);
    }

    public final VehicleHeader vehicleHeader;
    public final ImageView vehicleImage;
    public final TextView makeModel;
    public final TextView year;
    public final TextView plateNumber;
    public final TextView reservationsCount;
    public final TextView listingPeriod;
    public final LinearLayout pricingContainer;
    public final RecyclerView pricingList;
    public final FrameLayout ctaContainer;
    public final Button ctaButton;

    public FragmentHostVehicleDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentHostVehicleDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vehicleHeader = (VehicleHeader) bindings[1];
        this.vehicleImage = (ImageView) bindings[2];
        this.makeModel = (TextView) bindings[3];
        this.year = (TextView) bindings[4];
        this.plateNumber = (TextView) bindings[5];
        this.reservationsCount = (TextView) bindings[6];
        this.listingPeriod = (TextView) bindings[7];
        this.pricingContainer = (LinearLayout) bindings[8];
        this.pricingList = (RecyclerView) bindings[9];
        this.ctaContainer = (FrameLayout) bindings[10];
        this.ctaButton = (Button) bindings[11];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentHostVehicleDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHostVehicleDetailsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_host_vehicle_details, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHostVehicleDetailsBinding bind(View root) {
        return new FragmentHostVehicleDetailsBinding(DataBindingUtil.getDefaultComponent(), root);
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
