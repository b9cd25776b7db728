package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.address.model.remote.AddressData;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_host_vehicle_registration_pickup_address, the pick-up address step of the
 * host vehicle registration: the chosen address and the buttons that open the address book. Its
 * variable is the address.
 */
public class FragmentHostVehicleRegistrationPickupAddressBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_address, 1);
        sViewsWithIds.put(R.id.btn_address_book, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
    }

    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final Button btnAddressBook;
    @NonNull
    public final Button btnNext;

    public FragmentHostVehicleRegistrationPickupAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentHostVehicleRegistrationPickupAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvAddress = (TextView) bindings[1];
        this.btnAddressBook = (Button) bindings[2];
        this.btnNext = (Button) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }

    /** Shows the chosen pick-up address, or the prompt to choose one. */
    public void setAddress(@Nullable AddressData address) {
        String text = address == null ? "" : address.getFormattedAddress();
        if (text.isEmpty()) {
            tvAddress.setText(R.string.select_an_address);
        } else {
            tvAddress.setText(text);
        }
    }

    @NonNull
    public static FragmentHostVehicleRegistrationPickupAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_host_vehicle_registration_pickup_address, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentHostVehicleRegistrationPickupAddressBinding(null, root);
    }

    @NonNull
    public static FragmentHostVehicleRegistrationPickupAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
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
