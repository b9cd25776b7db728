package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_profile_verification_switch (one row of the profile verification list). No
 * variables; ProfileVerificationAdapter looks the views up itself, this only serves the mapper.
 */
public class ItemProfileVerificationSwitchBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switchItem, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.descriptionTextView, 3);
        sViewsWithIds.put(R.id.descriptionTextView2, 4);
        sViewsWithIds.put(R.id.errorTextView, 5);
        sViewsWithIds.put(R.id.warningTextView, 6);
        sViewsWithIds.put(R.id.expireDotImage, 7);
        sViewsWithIds.put(R.id.btnUpdate, 8);
        sViewsWithIds.put(R.id.btnEditIcon, 9);
        sViewsWithIds.put(R.id.verifiedIcon, 10);
        sViewsWithIds.put(R.id.btnRetry, 11);
        sViewsWithIds.put(R.id.btnVerify, 12);
    }

    public final SwitchCompat switchItem;
    public final TextView titleTextView;
    public final TextView descriptionTextView;
    public final TextView descriptionTextView2;
    public final TextView errorTextView;
    public final TextView warningTextView;
    public final ImageView expireDotImage;
    public final TextView btnUpdate;
    public final ImageView btnEditIcon;
    public final ImageView verifiedIcon;
    public final TextView btnRetry;
    public final TextView btnVerify;

    public ItemProfileVerificationSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ItemProfileVerificationSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.switchItem = (SwitchCompat) bindings[1];
        this.titleTextView = (TextView) bindings[2];
        this.descriptionTextView = (TextView) bindings[3];
        this.descriptionTextView2 = (TextView) bindings[4];
        this.errorTextView = (TextView) bindings[5];
        this.warningTextView = (TextView) bindings[6];
        this.expireDotImage = (ImageView) bindings[7];
        this.btnUpdate = (TextView) bindings[8];
        this.btnEditIcon = (ImageView) bindings[9];
        this.verifiedIcon = (ImageView) bindings[10];
        this.btnRetry = (TextView) bindings[11];
        this.btnVerify = (TextView) bindings[12];
        root.setTag(null);
        setRootTag(root);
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
