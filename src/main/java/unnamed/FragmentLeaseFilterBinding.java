package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_lease_filter: the filter widgets' container, the result count, reset and show-results.
 */
public class FragmentLeaseFilterBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filters_container, 1);
        sViewsWithIds.put(R.id.results_text, 2);
        sViewsWithIds.put(R.id.reset_button, 3);
        sViewsWithIds.put(R.id.show_results_button, 4);
    }

    public final LinearLayout filtersContainer;
    public final TextView resultsText;
    public final Button resetButton;
    public final Button showResultsButton;

    public FragmentLeaseFilterBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentLeaseFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.filtersContainer = (LinearLayout) bindings[1];
        this.resultsText = (TextView) bindings[2];
        this.resetButton = (Button) bindings[3];
        this.showResultsButton = (Button) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentLeaseFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLeaseFilterBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lease_filter, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentLeaseFilterBinding(null, root);
    }

    public static FragmentLeaseFilterBinding bind(View view) {
        return new FragmentLeaseFilterBinding(null, view);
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
