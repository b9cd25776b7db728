package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_yakeen_update: only the views the screen reads.
 */
public class FragmentYakeenUpdateBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_id_number, 1);
        sViewsWithIds.put(R.id.et_id_number, 2);
        sViewsWithIds.put(R.id.et_expiry_date, 3);
        sViewsWithIds.put(R.id.btn_update, 4);
    }

    @NonNull
    public final TextInputLayout idNumberLayout;
    @NonNull
    public final TextInputEditText idNumberInput;
    @NonNull
    public final TextInputEditText expiryDateInput;
    @NonNull
    public final Button updateButton;

    public FragmentYakeenUpdateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentYakeenUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.idNumberLayout = (TextInputLayout) bindings[1];
        this.idNumberInput = (TextInputEditText) bindings[2];
        this.expiryDateInput = (TextInputEditText) bindings[3];
        this.updateButton = (Button) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static FragmentYakeenUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_yakeen_update, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentYakeenUpdateBinding(null, root);
    }

    @NonNull
    public static FragmentYakeenUpdateBinding inflate(@NonNull LayoutInflater inflater) {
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
