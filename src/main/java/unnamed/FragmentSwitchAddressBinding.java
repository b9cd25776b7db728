package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.address.model.remote.AddressData;
import ae.velvolix.lease.switching.Step;
import ae.velvolix.lease.switching.SwitchAddressVM;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binding of fragment_switch_address (written by hand like the generated ones): the pickup /
 * delivery choice, the current step's title, text and address, the change / select buttons (one
 * shows while the customer has an address, the other while not) and the confirm button. Bound to
 * the view model's step and address list, redrawn when they change.
 */
public class FragmentSwitchAddressBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delivery_type_buttons_group, 1);
        sViewsWithIds.put(R.id.description_title, 2);
        sViewsWithIds.put(R.id.description_text, 3);
        sViewsWithIds.put(R.id.address_text, 4);
        sViewsWithIds.put(R.id.change_address_button, 5);
        sViewsWithIds.put(R.id.select_address_button, 6);
        sViewsWithIds.put(R.id.confirm_button, 7);
    }

    public final RadioGroup deliveryTypeButtonsGroup;
    public final TextView descriptionTitle;
    public final TextView descriptionText;
    public final TextView addressText;
    public final Button changeAddressButton;
    public final Button selectAddressButton;
    public final Button confirmButton;

    @Nullable
    protected SwitchAddressVM mVm;

    /** Set while a redraw is asked for and not done yet. */
    private boolean dirty = true;

    private FragmentSwitchAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.deliveryTypeButtonsGroup = (RadioGroup) bindings[1];
        this.descriptionTitle = (TextView) bindings[2];
        this.descriptionText = (TextView) bindings[3];
        this.addressText = (TextView) bindings[4];
        this.changeAddressButton = (Button) bindings[5];
        this.selectAddressButton = (Button) bindings[6];
        this.confirmButton = (Button) bindings[7];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentSwitchAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSwitchAddressBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_switch_address, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentSwitchAddressBinding(null, root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    @Nullable
    public SwitchAddressVM getVm() {
        return mVm;
    }

    public void setVm(@Nullable SwitchAddressVM vm) {
        this.mVm = vm;
        LifecycleOwner owner = getLifecycleOwner();
        if (vm != null && owner != null) {
            vm.getStep().observe(owner, step -> invalidateAll());
            vm.getHasAddress().observe(owner, has -> invalidateAll());
        }
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        SwitchAddressVM vm = mVm;
        if (vm == null) return;
        // The step's own values: the mapped LiveData (address, description resources) only
        // update while observed.
        Step step = vm.getStep().getValue();
        if (step == null) return;
        descriptionTitle.setText(step.getDescriptionTitleResource());
        descriptionText.setText(step.getDescriptionTextResource());
        AddressData address = step.getAddress();
        addressText.setText(address == null ? "" : address.getFormattedAddress());
        boolean hasAddress = Boolean.TRUE.equals(vm.getHasAddress().getValue());
        changeAddressButton.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        selectAddressButton.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
        confirmButton.setEnabled(hasAddress);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Variable ids come from the generated BR class, which this build does not have; the
        // fragment calls setVm directly.
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
