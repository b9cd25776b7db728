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
 * Binding of fragment_upcoming_payment (written by hand like the generated ones): the balance due and the pay-now action.
 */
public class FragmentUpcomingPaymentBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctv_balance, 1);
        sViewsWithIds.put(R.id.btn_pay_now, 2);
    }

    public final TextView ctvBalance;
    public final Button btnPayNow;

    public FragmentUpcomingPaymentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentUpcomingPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ctvBalance = (TextView) bindings[1];
        this.btnPayNow = (Button) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentUpcomingPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUpcomingPaymentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_upcoming_payment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentUpcomingPaymentBinding(null, root);
    }

    public static FragmentUpcomingPaymentBinding bind(View view) {
        return new FragmentUpcomingPaymentBinding(null, view);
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
