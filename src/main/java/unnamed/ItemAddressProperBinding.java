/*
 * Provides the data binding that shows an AddressData's name and formatted address in two
 * TextViews under a root LinearLayout. setAddress, or setVariable with id 2, stores the address,
 * sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings copies
 * and clears the flags under the lock. If either bit was set, it then reads both strings from the
 * address and sets them on the views, or null when no address is set.
 */
package unnamed;

import ae.velvolix.lease.address.model.remote.AddressData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemAddressProperBinding extends AddressBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootLayout;

    /**
     * Bit 1 marks a new address and bit 2 a full invalidation; -1 starts with every bit set.
     */
    public long mDirtyFlags = -1L;

    public ItemAddressProperBinding(
        DataBindingComponent dataBindingComponent,
        View root
    ) {
        // 3 is the count of bound views: the root layout at index 0 and the two TextViews at
        // indexes 1 and 2.
        this(
            dataBindingComponent,
            root,
            ViewDataBinding.mapBindings(
                dataBindingComponent,
                root,
                3,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    @Override
    public void setAddress(AddressData address) {
        this.mAddress = address;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Uses the same id 2 that setVariable accepts for the address.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change made during this pass
            // sets fresh bits for the next pass instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String name = null;
        String formattedAddress = null;
        AddressData address = mAddress;

        // Mask 3 covers both bits, so a new address and invalidateAll both refresh the texts; e.g.
        // flags of 2 after construction still set them.
        if ((flags & 3L) != 0) {
            // A null address leaves both strings null, so the views are given null text.
            if (address != null) {
                formattedAddress = address.getFormattedAddress();
            }
            if (address != null) {
                name = address.getName();
            }
        }

        if ((flags & 3L) != 0) {
            TextViewBindingAdapter.setText(formattedAddressText, formattedAddress);
            TextViewBindingAdapter.setText(nameText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setAddress((AddressData) value);
        } else {
            handled = false;
        }
        return handled;
    }

    public ItemAddressProperBinding(
        DataBindingComponent dataBindingComponent,
        View root,
        Object[] bindings
    ) {
        super(dataBindingComponent, root, 0,
            (TextView) bindings[2],
            (TextView) bindings[1]);

        // Clears the tags set for mapBindings now that the views have been found.
        formattedAddressText.setTag(null);
        nameText.setTag(null);

        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(root);
        // Sets flag 2 so the first pass writes the texts even before an address is set.
        invalidateAll();
    }
}
