package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_profile_payment_methods: the saved cards, the add-card button and the default-card warning.
 */
public class FragmentProfilePaymentMethodsBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.total_amount_text, 2);
        sViewsWithIds.put(R.id.card_warning_layout, 3);
        sViewsWithIds.put(R.id.card_warning_text, 4);
        sViewsWithIds.put(R.id.payment_methods_list, 5);
        sViewsWithIds.put(R.id.add_card_button, 6);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView totalAmountText;
    @NonNull
    public final LinearLayout cardWarningLayout;
    @NonNull
    public final TextView cardWarningText;
    @NonNull
    public final RecyclerView paymentMethodsList;
    @NonNull
    public final Button addCardButton;

    public FragmentProfilePaymentMethodsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentProfilePaymentMethodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.totalAmountText = (TextView) bindings[2];
        this.cardWarningLayout = (LinearLayout) bindings[3];
        this.cardWarningText = (TextView) bindings[4];
        this.paymentMethodsList = (RecyclerView) bindings[5];
        this.addCardButton = (Button) bindings[6];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProfilePaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_payment_methods, root, attachToRoot);
    }

    @NonNull
    public static FragmentProfilePaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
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
