package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_host_vehicle_registration_pickup_slot, the last step of the host vehicle
 * registration: the inspection days and their times (grids), and the terms to accept.
 */
public class PickupSlotBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dates, 1);
        sViewsWithIds.put(R.id.times, 2);
        sViewsWithIds.put(R.id.terms_check_box, 3);
        sViewsWithIds.put(R.id.condition_text, 4);
    }

    @NonNull
    public final RecyclerView dates;
    @NonNull
    public final RecyclerView times;
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    public final TextView conditionText;

    public PickupSlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PickupSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dates = (RecyclerView) bindings[1];
        this.times = (RecyclerView) bindings[2];
        this.termsCheckBox = (CheckBox) bindings[3];
        this.conditionText = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static PickupSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_host_vehicle_registration_pickup_slot, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new PickupSlotBinding(null, root);
    }

    @NonNull
    public static PickupSlotBinding inflate(@NonNull LayoutInflater inflater) {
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
