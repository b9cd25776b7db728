package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_drivers_license_check: only the views the screen reads.
 */
public class DriversLicenseCheckBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_dl_title, 1);
        sViewsWithIds.put(R.id.rg_resident, 2);
        sViewsWithIds.put(R.id.btn_dl_start, 3);
        sViewsWithIds.put(R.id.btn_dl_skip, 4);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final Button startButton;
    @NonNull
    public final Button skipButton;

    public DriversLicenseCheckBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DriversLicenseCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.radioGroup = (RadioGroup) bindings[2];
        this.startButton = (Button) bindings[3];
        this.skipButton = (Button) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static DriversLicenseCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_drivers_license_check, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new DriversLicenseCheckBinding(null, root);
    }

    @NonNull
    public static DriversLicenseCheckBinding inflate(@NonNull LayoutInflater inflater) {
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
