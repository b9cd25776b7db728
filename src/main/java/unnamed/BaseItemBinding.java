package unnamed;

import ae.velvolix.lease.address.model.remote.AddressData;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_address_book: the included address with the default, edit and remove buttons.
 * Variable: address.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    public final AddressBindingBase addressBinding;
    public final TextView btnDefault;
    public final TextView editButton;
    public final TextView removeButton;
    protected AddressData address;

    protected BaseItemBinding(DataBindingComponent component, View root, int localFieldCount,
            AddressBindingBase addressBinding, TextView btnDefault, TextView editButton,
            TextView removeButton) {
        super(component, root, localFieldCount);
        this.addressBinding = addressBinding;
        this.btnDefault = btnDefault;
        this.editButton = editButton;
        this.removeButton = removeButton;
    }

    public AddressData getAddress() {
        return address;
    }

    public abstract void setAddress(AddressData address);
}
