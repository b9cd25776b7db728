package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Binding of filter_item_dropdown: no variables, only the views of a dropdown filter row
 * (its name, label, selection count and the chips of the selected options).
 */
public class FilterItemDropdownBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_filter_type, 1);
        sViewsWithIds.put(R.id.filter_type_name, 2);
        sViewsWithIds.put(R.id.select_filter_type_label, 3);
        sViewsWithIds.put(R.id.select_filter_type_count, 4);
        sViewsWithIds.put(R.id.chips_container, 5);
        sViewsWithIds.put(R.id.filter_tags, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    public final LinearLayout btnFilterType;
    public final TextView filterTypeName;
    public final TextView selectFilterTypeLabel;
    public final TextView selectFilterTypeCount;
    public final HorizontalScrollView chipsContainer;
    public final ChipGroup filterTags;
    public final View divider;

    public FilterItemDropdownBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FilterItemDropdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnFilterType = (LinearLayout) bindings[1];
        this.filterTypeName = (TextView) bindings[2];
        this.selectFilterTypeLabel = (TextView) bindings[3];
        this.selectFilterTypeCount = (TextView) bindings[4];
        this.chipsContainer = (HorizontalScrollView) bindings[5];
        this.filterTags = (ChipGroup) bindings[6];
        this.divider = (View) bindings[7];
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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
