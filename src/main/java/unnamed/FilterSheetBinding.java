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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of filter_sheet: one filter panel with apply, reset and (trip history) submit buttons.
 */
public class FilterSheetBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_sheet_title, 1);
        sViewsWithIds.put(R.id.filter_sheet_container, 2);
        sViewsWithIds.put(R.id.filter_submit_button, 3);
        sViewsWithIds.put(R.id.filter_reset_button, 4);
        sViewsWithIds.put(R.id.filter_apply_button, 5);
    }

    public final TextView titleView;
    public final LinearLayout filterContainer;
    public final Button submitButton;
    public final Button resetButton;
    public final Button applyButton;

    public FilterSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FilterSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (TextView) bindings[1];
        this.filterContainer = (LinearLayout) bindings[2];
        this.submitButton = (Button) bindings[3];
        this.resetButton = (Button) bindings[4];
        this.applyButton = (Button) bindings[5];
        root.setTag(null);
        setRootTag(root);
    }

    public static FilterSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilterSheetBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.filter_sheet, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FilterSheetBinding bind(View root) {
        return new FilterSheetBinding(DataBindingUtil.getDefaultComponent(), root);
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
