package ae.velvolix.databinding;

import ae.velvolix.R;
import ae.velvolix.lease.address.model.remote.AddressData;
import ae.velvolix.lease.datamodel.CategoryVehicle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of frag_deliver: the lease car, the delivery (or pickup) address, the terms and the action.
 */
public class FragDeliverBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_text, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.info_text, 3);
        sViewsWithIds.put(R.id.address_layout, 4);
        sViewsWithIds.put(R.id.address_text, 5);
        sViewsWithIds.put(R.id.change_address, 6);
        sViewsWithIds.put(R.id.terms_checkbox, 7);
        sViewsWithIds.put(R.id.terms_text, 8);
        sViewsWithIds.put(R.id.action_button, 9);
    }

    @NonNull
    public final TextView vehicleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView changeAddress;
    @NonNull
    public final CheckBox termsCheckbox;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final Button actionButton;

    @Nullable
    private AddressData mAddressData;
    @Nullable
    private CategoryVehicle mVehicle;
    private boolean mDirty = true;

    public FragDeliverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragDeliverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vehicleText = (TextView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.infoText = (TextView) bindings[3];
        this.addressLayout = (LinearLayout) bindings[4];
        this.addressText = (TextView) bindings[5];
        this.changeAddress = (TextView) bindings[6];
        this.termsCheckbox = (CheckBox) bindings[7];
        this.termsText = (TextView) bindings[8];
        this.actionButton = (Button) bindings[9];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragDeliverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_deliver, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragDeliverBinding(null, root);
    }

    public void setAddressData(@Nullable AddressData addressData) {
        this.mAddressData = addressData;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public AddressData getAddressData() {
        return mAddressData;
    }

    public void setVehicle(@Nullable CategoryVehicle vehicle) {
        this.mVehicle = vehicle;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public CategoryVehicle getVehicle() {
        return mVehicle;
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
        mDirty = false;
        final AddressData addressData = mAddressData;
        final CategoryVehicle vehicle = mVehicle;
        addressText.setText(addressData == null ? "" : addressData.getAddress());
        vehicleText.setText(vehicle == null ? "" : vehicle.getMake() + " " + vehicle.getModel());
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
