package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_order_charges (included in frag_order_info): the order's price, its unit and the contract's length.
 */
public class OrderChargesBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.charges_label, 1);
        sViewsWithIds.put(R.id.price_value, 2);
        sViewsWithIds.put(R.id.price_unit, 3);
        sViewsWithIds.put(R.id.contract_section, 4);
        sViewsWithIds.put(R.id.contract_label, 5);
        sViewsWithIds.put(R.id.duration_value, 6);
        sViewsWithIds.put(R.id.duration_unit, 7);
    }

    @NonNull
    public final TextView chargesLabel;
    @NonNull
    public final TextView priceValue;
    @NonNull
    public final TextView priceUnit;
    @NonNull
    public final LinearLayout contractSection;
    @NonNull
    public final TextView contractLabel;
    @NonNull
    public final TextView durationValue;
    @NonNull
    public final TextView durationUnit;

    public OrderChargesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private OrderChargesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chargesLabel = (TextView) bindings[1];
        this.priceValue = (TextView) bindings[2];
        this.priceUnit = (TextView) bindings[3];
        this.contractSection = (LinearLayout) bindings[4];
        this.contractLabel = (TextView) bindings[5];
        this.durationValue = (TextView) bindings[6];
        this.durationUnit = (TextView) bindings[7];
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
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
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
