package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of frag_cvv: the saved card's last four digits, the CVV field and the submit button.
 */
public class FragCvvBinding extends ViewDataBinding {
    /** Whether a variable changed since the views were last bound (the data-binding runtime binds only then). */
    private boolean mDirty = true;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_last4, 1);
        sViewsWithIds.put(R.id.cvv_input, 2);
        sViewsWithIds.put(R.id.submit_button, 3);
    }

    @NonNull
    public final TextView lastFourText;
    @NonNull
    public final EditText cvvInput;
    @NonNull
    public final Button submitButton;
    @Nullable
    protected String last4;

    public FragCvvBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragCvvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.lastFourText = (TextView) bindings[1];
        this.cvvInput = (EditText) bindings[2];
        this.submitButton = (Button) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragCvvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.frag_cvv, root, attachToRoot);
    }

    @NonNull
    public static FragCvvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Nullable
    public String getLast4() {
        return last4;
    }

    public void setLast4(@Nullable String last4) {
        this.last4 = last4;
        mDirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        lastFourText.setText(last4);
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
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
