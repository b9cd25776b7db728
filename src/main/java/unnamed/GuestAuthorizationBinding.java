package unnamed;

import ae.velvolix.R;
import ae.velvolix.p2p.authorization.ExpandableLayout;
import ae.velvolix.p2p.authorization.GuestAuthorizationVM;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of guest_authorization (written by hand like the generated ones): the guest's booking details, the status step with the OTP field and Proceed.
 */
public class GuestAuthorizationBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.details_layout, 2);
        sViewsWithIds.put(R.id.period_text, 3);
        sViewsWithIds.put(R.id.national_id_text, 4);
        sViewsWithIds.put(R.id.phone_text, 5);
        sViewsWithIds.put(R.id.dob_text, 6);
        sViewsWithIds.put(R.id.status_layout, 7);
        sViewsWithIds.put(R.id.otp_input, 8);
        sViewsWithIds.put(R.id.proceed_button, 9);
    }

    public final NestedScrollView scrollView;
    public final ExpandableLayout detailsLayout;
    public final TextView periodText;
    public final TextView nationalIdText;
    public final TextView phoneText;
    public final TextView dobText;
    public final ExpandableLayout statusLayout;
    public final EditText otpInput;
    public final Button proceedButton;
    @Nullable
    protected GuestAuthorizationVM mViewModel;

    public GuestAuthorizationBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private GuestAuthorizationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.scrollView = (NestedScrollView) bindings[1];
        this.detailsLayout = (ExpandableLayout) bindings[2];
        this.periodText = (TextView) bindings[3];
        this.nationalIdText = (TextView) bindings[4];
        this.phoneText = (TextView) bindings[5];
        this.dobText = (TextView) bindings[6];
        this.statusLayout = (ExpandableLayout) bindings[7];
        this.otpInput = (EditText) bindings[8];
        this.proceedButton = (Button) bindings[9];
        root.setTag(null);
        setRootTag(root);
    }

    public static GuestAuthorizationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GuestAuthorizationBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guest_authorization, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new GuestAuthorizationBinding(null, root);
    }

    public static GuestAuthorizationBinding bind(View view) {
        return new GuestAuthorizationBinding(null, view);
    }

    public void setViewModel(@Nullable GuestAuthorizationVM viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable
    public GuestAuthorizationVM getViewModel() {
        return mViewModel;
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
