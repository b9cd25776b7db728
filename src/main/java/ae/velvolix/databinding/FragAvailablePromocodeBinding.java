package ae.velvolix.databinding;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of frag_available_promocode (written by hand like the generated ones): the promo code input with Apply, the list of coupons offered for the reservation and the empty view shown when there are none.
 */
public class FragAvailablePromocodeBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.promo_code_input, 1);
        sViewsWithIds.put(R.id.apply_button, 2);
        sViewsWithIds.put(R.id.coupon_list, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    public final EditText promoCodeInput;
    public final Button applyButton;
    public final RecyclerView couponList;
    public final TextView emptyView;

    public FragAvailablePromocodeBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragAvailablePromocodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.promoCodeInput = (EditText) bindings[1];
        this.applyButton = (Button) bindings[2];
        this.couponList = (RecyclerView) bindings[3];
        this.emptyView = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragAvailablePromocodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragAvailablePromocodeBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_available_promocode, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragAvailablePromocodeBinding(null, root);
    }

    public static FragAvailablePromocodeBinding bind(View view) {
        return new FragAvailablePromocodeBinding(null, view);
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
