package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_listing: country tabs, category tabs over a vehicle pager, and the login prompt.
 */
public class FragmentListingBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.country_tabs, 1);
        sViewsWithIds.put(R.id.category_tabs, 2);
        sViewsWithIds.put(R.id.listing_view_pager, 3);
        sViewsWithIds.put(R.id.login_prompt_view, 4);
    }

    public final TabLayout countryTabs;
    public final TabLayout categoryTabs;
    public final ViewPager viewPager;
    public final LinearLayout loginPromptView;

    public FragmentListingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentListingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.countryTabs = (TabLayout) bindings[1];
        this.categoryTabs = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        this.loginPromptView = (LinearLayout) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentListingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentListingBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_listing, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListingBinding bind(View root) {
        return new FragmentListingBinding(DataBindingUtil.getDefaultComponent(), root);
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
