package unnamed;

import ae.velvolix.R;
import android.widget.Button;
import com.google.android.material.textfield.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_promo_code: the promo code field and its apply button.
 */
public class FragmentPromoCodeBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.promo_code_input, 1);
        sViewsWithIds.put(R.id.apply_button, 2);
    }

    public final TextInputLayout promoCodeInput;
    public final Button applyButton;

    public FragmentPromoCodeBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentPromoCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.promoCodeInput = (TextInputLayout) bindings[1];
        this.applyButton = (Button) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentPromoCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPromoCodeBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_promo_code, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentPromoCodeBinding(null, root);
    }

    public static FragmentPromoCodeBinding bind(View view) {
        return new FragmentPromoCodeBinding(null, view);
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
