package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_user_docs: only the views the screen reads.
 */
public class UserDocsBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_license_year, 1);
        sViewsWithIds.put(R.id.tv_license_number, 2);
        sViewsWithIds.put(R.id.rv_docs, 3);
        sViewsWithIds.put(R.id.btn_submit_docs, 4);
    }

    @NonNull
    public final TextView year;
    @NonNull
    public final TextView license;
    @NonNull
    public final RecyclerView listDocs;
    @NonNull
    public final Button submit;

    public UserDocsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private UserDocsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.year = (TextView) bindings[1];
        this.license = (TextView) bindings[2];
        this.listDocs = (RecyclerView) bindings[3];
        this.submit = (Button) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static UserDocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_docs, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new UserDocsBinding(null, root);
    }

    @NonNull
    public static UserDocsBinding inflate(@NonNull LayoutInflater inflater) {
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
