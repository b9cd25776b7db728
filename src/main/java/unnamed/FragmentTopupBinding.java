package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of fragment_topup. Setting the currency code relabels the four amounts; the amounts are
 * the ones TopUpFragment sends for each button (rb_500 50, rb_1000 100, rb_3000 200, rb_5000 500).
 */
public class FragmentTopupBinding extends TopUpBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_balance, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.rb_500, 3);
        sViewsWithIds.put(R.id.rb_1000, 4);
        sViewsWithIds.put(R.id.rb_3000, 5);
        sViewsWithIds.put(R.id.rb_5000, 6);
        sViewsWithIds.put(R.id.btn_buy_now, 7);
        sViewsWithIds.put(R.id.tv_view_history, 8);
    }

    /** 0x1: currencyCode changed; 0x2: everything. */
    private long mDirtyFlags = -1L;

    public FragmentTopupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentTopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RadioGroup) bindings[2],
                (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioButton) bindings[5],
                (RadioButton) bindings[6], (Button) bindings[7], (TextView) bindings[8]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            String code = currencyCode == null ? "" : " " + currencyCode;
            TextViewBindingAdapter.setText(rb500, "50" + code);
            TextViewBindingAdapter.setText(rb1000, "100" + code);
            TextViewBindingAdapter.setText(rb3000, "200" + code);
            TextViewBindingAdapter.setText(rb5000, "500" + code);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable ids come from the generated BR class, which this build does not have; the
        // fragment calls setCurrencyCode directly.
        return false;
    }
}
