/*
 * Binds one address list item: an included item_address_proper layout receives the AddressData,
 * the edit and remove text views get HTML-formatted labels, and a LinearLayout is the root. State
 * lives in dirtyFlags, where bit 1 records a change reported by the included binding, bit 2 a new
 * address and bit 4 a full refresh. Setters and invalidateAll set bits under the object lock and
 * request a rebind, and executeBindings later consumes them. The included binding is registered as
 * a contained binding, so its pending work, invalidation and lifecycle owner follow this one.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.address.model.remote.AddressData;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

public class AddressItemBinding extends BaseItemBinding {

    /**
     * Slot 3 of the mapped bindings array holds the included item_address_proper layout, which
     * sits inside the view at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final LinearLayout layoutRoot;
    public long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"item_address_proper"}, new int[]{3}, new int[]{R.layout.item_address_proper});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The view with id btn_default is placed at slot 4.
        VIEWS_WITH_IDS.put(R.id.btn_default, 4);
    }

    public AddressItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a five-slot array, indices 0 to 4, which the
        // next constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    public AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AddressBindingBase) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        // Every bit is set until invalidateAll at the end narrows the flags to 4.
        this.dirtyFlags = -1L;
        // Registering the included binding makes hasPendingBindings, invalidateAll and lifecycle
        // changes reach it.
        setContainedBinding(this.addressBinding);
        this.editButton.setTag(null);
        this.removeButton.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAddress(AddressData address) {
        this.address = address;
        synchronized (this) {
            // Bit 2 marks only the address as changed, so executeBindings pushes the address but
            // skips the labels.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onAddressModelChanged(AddressBindingBase model, int fieldId) {
        // Field id 0 is a whole-object change of the included binding; any other id is reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Flags are copied and cleared under the lock, so a change that arrives while binding runs
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddressData addressData = this.address;

        // Mask 6 covers bit 2 and bit 4; after setAddress alone the flags are 2, 2 & 6 is nonzero
        // so the address is pushed, while 2 & 4 is zero so the labels are left as they are.
        if ((dirtyFlags & 6L) != 0L) {
            this.addressBinding.setAddress(addressData);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Html.fromHtml lets the edit and remove string resources carry markup.
            TextViewBindingAdapter.setText(this.editButton, Html.fromHtml(this.editButton.getResources().getString(R.string.edit)));
            TextViewBindingAdapter.setText(this.removeButton, Html.fromHtml(this.removeButton.getResources().getString(R.string.remove)));
        }
        // Runs the included binding's own pending work on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.addressBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the included binding also counts as pending here.
        if (this.addressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 4 drops any pending bit 2, but mask 6 still includes bit 4, so the
            // address is pushed anyway.
            this.dirtyFlags = 4L;
        }
        this.addressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included address binding.
                return onAddressModelChanged((AddressBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.addressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the address; any other id returns false and is ignored.
        if (2 == variableId) {
            setAddress((AddressData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
