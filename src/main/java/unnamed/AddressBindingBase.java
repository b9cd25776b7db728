package unnamed;

import ae.velvolix.lease.address.model.remote.AddressData;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_address_proper: an address's name above its formatted address. Also the type
 * of the included address binding in item_address_book.
 */
public abstract class AddressBindingBase extends ViewDataBinding {
    public final TextView formattedAddressText;
    public final TextView nameText;
    protected AddressData mAddress;

    protected AddressBindingBase(DataBindingComponent component, View root, int localFieldCount,
            TextView formattedAddressText, TextView nameText) {
        super(component, root, localFieldCount);
        this.formattedAddressText = formattedAddressText;
        this.nameText = nameText;
    }

    public AddressData getAddress() {
        return mAddress;
    }

    public abstract void setAddress(AddressData address);
}
