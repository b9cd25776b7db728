package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of frag_home_base: the carshare/leasing tabs above the verticals pager and the profile button.
 */
public class FragHomeBaseBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_verticals, 1);
        sViewsWithIds.put(R.id.rg_verticals, 2);
        sViewsWithIds.put(R.id.rb_carshare, 3);
        sViewsWithIds.put(R.id.rb_home_delivery, 4);
        sViewsWithIds.put(R.id.btn_profile, 5);
        sViewsWithIds.put(R.id.verticals_pager, 6);
    }

    public final RelativeLayout rlVerticals;
    public final RadioGroup rgVerticals;
    public final RadioButton rbCarshare;
    public final RadioButton rbLeasing;
    public final ImageView btnProfile;
    public final ViewPager2 pager;

    public FragHomeBaseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragHomeBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rlVerticals = (RelativeLayout) bindings[1];
        this.rgVerticals = (RadioGroup) bindings[2];
        this.rbCarshare = (RadioButton) bindings[3];
        this.rbLeasing = (RadioButton) bindings[4];
        this.btnProfile = (ImageView) bindings[5];
        this.pager = (ViewPager2) bindings[6];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragHomeBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragHomeBaseBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_home_base, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragHomeBaseBinding bind(View root) {
        return new FragHomeBaseBinding(DataBindingUtil.getDefaultComponent(), root);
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
