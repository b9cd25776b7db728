package unnamed;

import ae.velvolix.R;
import ae.velvolix.p2p.model.VehicleRegistrationRequest;
import ae.velvolix.p2p.registration.HostVehicleRegistrationVM;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_host_vehicle_registration_docs, the documents step of the host vehicle
 * registration: the vehicle licence and insurance photos, the next service date, the owner's
 * Hijri birth date and the odometer. Its variable is the registration's view model.
 */
public class VehicleDocsBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.license_button, 1);
        sViewsWithIds.put(R.id.license_image, 2);
        sViewsWithIds.put(R.id.insurance_button, 3);
        sViewsWithIds.put(R.id.insurance_image, 4);
        sViewsWithIds.put(R.id.gregorian_date_field, 5);
        sViewsWithIds.put(R.id.hijri_date_field, 6);
        sViewsWithIds.put(R.id.et_odometer, 7);
    }

    @NonNull
    public final Button licenseButton;
    @NonNull
    public final ImageView licenseImage;
    @NonNull
    public final Button insuranceButton;
    @NonNull
    public final ImageView insuranceImage;
    @NonNull
    public final TextView gregorianDateField;
    @NonNull
    public final TextView hijriDateField;
    @NonNull
    public final EditText etOdometer;

    @Nullable
    private HostVehicleRegistrationVM viewModel;

    public VehicleDocsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private VehicleDocsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.licenseButton = (Button) bindings[1];
        this.licenseImage = (ImageView) bindings[2];
        this.insuranceButton = (Button) bindings[3];
        this.insuranceImage = (ImageView) bindings[4];
        this.gregorianDateField = (TextView) bindings[5];
        this.hijriDateField = (TextView) bindings[6];
        this.etOdometer = (EditText) bindings[7];
        root.setTag(null);
        setRootTag(root);
    }

    @Nullable
    public HostVehicleRegistrationVM getViewModel() {
        return viewModel;
    }

    /** The odometer field shows and edits the view model's registration request (two-way). */
    public void setViewModel(@Nullable HostVehicleRegistrationVM viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        VehicleRegistrationRequest request = viewModel.getRegistrationRequest();
        TwoWayText.bind(etOdometer, request.getOdometer(), request::setOdometer);
    }

    @NonNull
    public static VehicleDocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_host_vehicle_registration_docs, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new VehicleDocsBinding(null, root);
    }

    @NonNull
    public static VehicleDocsBinding inflate(@NonNull LayoutInflater inflater) {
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
