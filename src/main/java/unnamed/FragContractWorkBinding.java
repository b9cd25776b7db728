package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.datamodel.CategoryVehicle;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of frag_contract_work, the static "how contracts work" page: a title, the body text
 * (the bound value, an HTML text with links) and the button that closes the page. modelItem is
 * the vehicle the page was opened for.
 */
public class FragContractWorkBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.body_text, 2);
        sViewsWithIds.put(R.id.button, 3);
    }

    public final TextView titleText;
    public final TextView bodyText;
    public final Button button;
    private CategoryVehicle modelItem;
    private String value;
    private long dirtyFlags;

    public FragContractWorkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragContractWorkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.bodyText = (TextView) bindings[2];
        this.button = (Button) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }

    public CategoryVehicle getModelItem() {
        return this.modelItem;
    }

    public void setModelItem(CategoryVehicle modelItem) {
        this.modelItem = modelItem;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        requestRebind();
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
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 1) != 0 && this.value != null) {
            this.bodyText.setText(HtmlCompat.fromHtml(this.value, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
