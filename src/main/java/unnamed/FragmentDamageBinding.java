package unnamed;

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
 * Binding of fragment_damage (written by hand like the generated ones): the car-side photo grid, the description, the comment and Next.
 */
public class FragmentDamageBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_description, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.et_comment, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
        sViewsWithIds.put(R.id.tv_previous, 5);
    }

    public final TextView tvDescription;
    public final RecyclerView recyclerView;
    public final EditText etComment;
    public final Button btnNext;
    public final TextView tvPrevious;

    public FragmentDamageBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentDamageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvDescription = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.etComment = (EditText) bindings[3];
        this.btnNext = (Button) bindings[4];
        this.tvPrevious = (TextView) bindings[5];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentDamageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDamageBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_damage, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentDamageBinding(null, root);
    }

    public static FragmentDamageBinding bind(View view) {
        return new FragmentDamageBinding(null, view);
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
