package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fuel_level (written by hand like the generated ones): the low-fuel notice with its fee and its three actions.
 */
public class FuelLevelBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.description_text, 3);
        sViewsWithIds.put(R.id.label_text, 4);
        sViewsWithIds.put(R.id.amount_text, 5);
        sViewsWithIds.put(R.id.find_fuel_button, 6);
        sViewsWithIds.put(R.id.contact_button, 7);
        sViewsWithIds.put(R.id.proceed_button, 8);
    }

    public final TextView headerText;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView labelText;
    public final TextView amountText;
    public final Button findFuelButton;
    public final Button contactButton;
    public final Button proceedButton;

    public FuelLevelBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FuelLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerText = (TextView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.descriptionText = (TextView) bindings[3];
        this.labelText = (TextView) bindings[4];
        this.amountText = (TextView) bindings[5];
        this.findFuelButton = (Button) bindings[6];
        this.contactButton = (Button) bindings[7];
        this.proceedButton = (Button) bindings[8];
        root.setTag(null);
        setRootTag(root);
    }

    public static FuelLevelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FuelLevelBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fuel_level, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FuelLevelBinding(null, root);
    }

    public static FuelLevelBinding bind(View view) {
        return new FuelLevelBinding(null, view);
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
