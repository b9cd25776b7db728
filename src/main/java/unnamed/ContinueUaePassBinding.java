package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.ProfileValidationResponse.AlertData;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_continue_uae_pass: only the views the screen reads and the variables it sets.
 */
public class ContinueUaePassBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_alert_title, 1);
        sViewsWithIds.put(R.id.tv_alert_description, 2);
        sViewsWithIds.put(R.id.tv_uae_pass_description, 3);
        sViewsWithIds.put(R.id.btn_continue_uae_pass, 4);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView uaePassDescriptionText;
    @NonNull
    public final Button continueButton;
    @Nullable
    protected AlertData mAlertData;

    public ContinueUaePassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ContinueUaePassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        this.uaePassDescriptionText = (TextView) bindings[3];
        this.continueButton = (Button) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static ContinueUaePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_continue_uae_pass, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ContinueUaePassBinding(null, root);
    }

    @NonNull
    public static ContinueUaePassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public void setAlertData(@Nullable AlertData alertData) {
        this.mAlertData = alertData;
        // Shows the alert's title and texts (what the layout's expressions bound).
        this.titleText.setText(alertData != null ? alertData.getTitle() : null);
        this.descriptionText.setText(alertData != null ? alertData.getDescription() : null);
        this.uaePassDescriptionText.setText(alertData != null ? alertData.getUaePassDescription() : null);
    }

    @Nullable
    public AlertData getAlertData() {
        return this.mAlertData;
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
