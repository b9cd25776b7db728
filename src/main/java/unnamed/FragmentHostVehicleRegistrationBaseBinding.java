package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.stepstone.stepper.StepperLayout;

/**
 * Binding of fragment_host_vehicle_registration_base, the host vehicle registration: the step's
 * title and description over the stepper.
 */
public class FragmentHostVehicleRegistrationBaseBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.step_title, 2);
        sViewsWithIds.put(R.id.step_description, 3);
        sViewsWithIds.put(R.id.stepper, 4);
    }

    @NonNull
    public final View contentLayout;
    @NonNull
    public final TextView stepTitle;
    @NonNull
    public final TextView stepDescription;
    @NonNull
    public final StepperLayout stepper;

    public FragmentHostVehicleRegistrationBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentHostVehicleRegistrationBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentLayout = (View) bindings[1];
        this.stepTitle = (TextView) bindings[2];
        this.stepDescription = (TextView) bindings[3];
        this.stepper = (StepperLayout) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static FragmentHostVehicleRegistrationBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_host_vehicle_registration_base, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentHostVehicleRegistrationBaseBinding(null, root);
    }

    @NonNull
    public static FragmentHostVehicleRegistrationBaseBinding inflate(@NonNull LayoutInflater inflater) {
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
