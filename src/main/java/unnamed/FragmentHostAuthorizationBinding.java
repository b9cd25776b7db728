package unnamed;

import ae.velvolix.R;
import ae.velvolix.p2p.authorization.ExpandableLayout;
import ae.velvolix.p2p.authorization.HostAuthorizationVM;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_host_authorization (written by hand like the generated ones): the booking request notice and the three steps of the host's approval (accept/reject, profile added, OTP with done/regenerate).
 */
public class FragmentHostAuthorizationBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.request_notice_text, 2);
        sViewsWithIds.put(R.id.input_date_notice_text, 3);
        sViewsWithIds.put(R.id.first_step_layout, 4);
        sViewsWithIds.put(R.id.period_text, 5);
        sViewsWithIds.put(R.id.national_id_text, 6);
        sViewsWithIds.put(R.id.phone_number_text, 7);
        sViewsWithIds.put(R.id.dob_text, 8);
        sViewsWithIds.put(R.id.accept_button, 9);
        sViewsWithIds.put(R.id.reject_button, 10);
        sViewsWithIds.put(R.id.second_step_layout, 11);
        sViewsWithIds.put(R.id.profile_added_button, 12);
        sViewsWithIds.put(R.id.third_step_layout, 13);
        sViewsWithIds.put(R.id.otp_text, 14);
        sViewsWithIds.put(R.id.no_otp_view, 15);
        sViewsWithIds.put(R.id.done_button, 16);
        sViewsWithIds.put(R.id.regenerate_button, 17);
    }

    public final NestedScrollView scrollView;
    public final TextView requestNoticeText;
    public final TextView inputDateNoticeText;
    public final ExpandableLayout firstStepLayout;
    public final TextView periodText;
    public final TextView nationalIdText;
    public final TextView phoneNumberText;
    public final TextView dobText;
    public final Button acceptButton;
    public final Button rejectButton;
    public final ExpandableLayout secondStepLayout;
    public final Button profileAddedButton;
    public final ExpandableLayout thirdStepLayout;
    public final TextView otpText;
    public final TextView noOtpView;
    public final Button doneButton;
    public final Button regenerateButton;
    @Nullable
    protected HostAuthorizationVM mViewModel;

    public FragmentHostAuthorizationBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentHostAuthorizationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.scrollView = (NestedScrollView) bindings[1];
        this.requestNoticeText = (TextView) bindings[2];
        this.inputDateNoticeText = (TextView) bindings[3];
        this.firstStepLayout = (ExpandableLayout) bindings[4];
        this.periodText = (TextView) bindings[5];
        this.nationalIdText = (TextView) bindings[6];
        this.phoneNumberText = (TextView) bindings[7];
        this.dobText = (TextView) bindings[8];
        this.acceptButton = (Button) bindings[9];
        this.rejectButton = (Button) bindings[10];
        this.secondStepLayout = (ExpandableLayout) bindings[11];
        this.profileAddedButton = (Button) bindings[12];
        this.thirdStepLayout = (ExpandableLayout) bindings[13];
        this.otpText = (TextView) bindings[14];
        this.noOtpView = (TextView) bindings[15];
        this.doneButton = (Button) bindings[16];
        this.regenerateButton = (Button) bindings[17];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentHostAuthorizationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHostAuthorizationBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_host_authorization, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentHostAuthorizationBinding(null, root);
    }

    public static FragmentHostAuthorizationBinding bind(View view) {
        return new FragmentHostAuthorizationBinding(null, view);
    }

    public void setViewModel(@Nullable HostAuthorizationVM viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable
    public HostAuthorizationVM getViewModel() {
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
