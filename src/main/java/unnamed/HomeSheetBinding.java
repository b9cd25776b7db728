package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of home_sheet: the bottom sheet of the home map with search, filters and the vehicle list.
 */
public class HomeSheetBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sheet_banner_root, 1);
        sViewsWithIds.put(R.id.search_input, 2);
        sViewsWithIds.put(R.id.filter_button, 3);
        sViewsWithIds.put(R.id.filters_list, 4);
        sViewsWithIds.put(R.id.sheet_loading_view, 5);
        sViewsWithIds.put(R.id.fleet_list, 6);
        sViewsWithIds.put(R.id.sheet_empty_state, 7);
    }

    public final LinearLayout bannerRoot;
    public final EditText searchInput;
    public final ImageView filterButton;
    public final RecyclerView filtersList;
    public final ProgressBar loadingView;
    public final RecyclerView fleetList;
    public final HomeEmptyStateBinding emptyState;

    public HomeSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private HomeSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bannerRoot = (LinearLayout) bindings[1];
        this.searchInput = (EditText) bindings[2];
        this.filterButton = (ImageView) bindings[3];
        this.filtersList = (RecyclerView) bindings[4];
        this.loadingView = (ProgressBar) bindings[5];
        this.fleetList = (RecyclerView) bindings[6];
        this.emptyState = new HomeEmptyStateBinding(bindingComponent, (View) bindings[7]);
        root.setTag(null);
        setRootTag(root);
    }

    public static HomeSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeSheetBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_sheet, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeSheetBinding bind(View root) {
        return new HomeSheetBinding(DataBindingUtil.getDefaultComponent(), root);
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
