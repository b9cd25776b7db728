package unnamed;

import ae.velvolix.R;
import ae.velvolix.p2p.model.VehicleRegistrationRequest;
import ae.velvolix.p2p.registration.HostVehicleRegistrationVM;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_host_vehicle_registration_detail, the first step of the host vehicle
 * registration: the property spinners (detailsList is the first, the make, whose choices arrive
 * first) and, once a body type is chosen, the vehicle's VIN, plate and sequence number. Its
 * variable is the registration's view model.
 */
public class HostVehicleDetailBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_make, 1);
        sViewsWithIds.put(R.id.details_container, 2);
        sViewsWithIds.put(R.id.et_vin, 3);
        sViewsWithIds.put(R.id.et_plate_number, 4);
        sViewsWithIds.put(R.id.et_sequence_number, 5);
    }

    @NonNull
    public final Spinner detailsList;
    @NonNull
    public final View detailsContainer;
    @NonNull
    public final EditText etVin;
    @NonNull
    public final EditText etPlateNumber;
    @NonNull
    public final EditText etSequenceNumber;

    @Nullable
    private HostVehicleRegistrationVM viewModel;

    public HostVehicleDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HostVehicleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.detailsList = (Spinner) bindings[1];
        this.detailsContainer = (View) bindings[2];
        this.etVin = (EditText) bindings[3];
        this.etPlateNumber = (EditText) bindings[4];
        this.etSequenceNumber = (EditText) bindings[5];
        root.setTag(null);
        setRootTag(root);
    }

    @Nullable
    public HostVehicleRegistrationVM getViewModel() {
        return viewModel;
    }

    /**
     * The vehicle's VIN, plate and sequence number fields show and edit the view model's
     * registration request (two-way).
     */
    public void setViewModel(@Nullable HostVehicleRegistrationVM viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        VehicleRegistrationRequest request = viewModel.getRegistrationRequest();
        TwoWayText.bind(etVin, request.getVinNumber(), request::setVinNumber);
        TwoWayText.bind(etPlateNumber, request.getPlateNumber(), request::setPlateNumber);
        TwoWayText.bind(etSequenceNumber, request.getSequenceNumber(), request::setSequenceNumber);
    }

    @NonNull
    public static HostVehicleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_host_vehicle_registration_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new HostVehicleDetailBinding(null, root);
    }

    @NonNull
    public static HostVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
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
