package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_reg_login_details, the registration wizard's credentials step: e-mail and
 * password, the phone number (Saudi registrations sign up by phone) and the e-mail code. Its two
 * variables: saudi (the phone registration) and otpVisible (the code field is shown).
 */
public class FragmentRegLoginDetailsBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_email, 1);
        sViewsWithIds.put(R.id.et_email, 2);
        sViewsWithIds.put(R.id.til_password, 3);
        sViewsWithIds.put(R.id.group_phone, 4);
        sViewsWithIds.put(R.id.et_country_code, 5);
        sViewsWithIds.put(R.id.til_phone, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.group_email_otp, 8);
        sViewsWithIds.put(R.id.tv_email_otp_label, 9);
        sViewsWithIds.put(R.id.et_email_otp, 10);
        sViewsWithIds.put(R.id.tv_email_otp_error, 11);
        sViewsWithIds.put(R.id.btn_resend, 12);
    }

    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final View groupPhone;
    @NonNull
    public final TextInputEditText etCountryCode;
    @NonNull
    public final TextInputLayout tilPhone;
    @NonNull
    public final TextInputEditText etPhone;
    @NonNull
    public final View groupOtp;
    @NonNull
    public final TextView tvOtpLabel;
    @NonNull
    public final TextInputEditText etOtp;
    @NonNull
    public final TextView tvOtpError;
    @NonNull
    public final View btnResend;

    private boolean saudi;
    private boolean otpVisible;

    public FragmentRegLoginDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentRegLoginDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tilEmail = (TextInputLayout) bindings[1];
        this.etEmail = (TextInputEditText) bindings[2];
        this.tilPassword = (TextInputLayout) bindings[3];
        this.groupPhone = (View) bindings[4];
        this.etCountryCode = (TextInputEditText) bindings[5];
        this.tilPhone = (TextInputLayout) bindings[6];
        this.etPhone = (TextInputEditText) bindings[7];
        this.groupOtp = (View) bindings[8];
        this.tvOtpLabel = (TextView) bindings[9];
        this.etOtp = (TextInputEditText) bindings[10];
        this.tvOtpError = (TextView) bindings[11];
        this.btnResend = (View) bindings[12];
        root.setTag(null);
        setRootTag(root);
    }

    /** Saudi registrations sign up by phone number. */
    public void setSaudi(boolean saudi) {
        this.saudi = saudi;
    }

    public boolean isPhoneRegistration() {
        return saudi;
    }

    /** Shows the field for the code sent to the e-mail address (with its resend button). */
    public void setOtpVisible(boolean otpVisible) {
        this.otpVisible = otpVisible;
        groupOtp.setVisibility(otpVisible ? View.VISIBLE : View.GONE);
    }

    public boolean isOtpShown() {
        return otpVisible;
    }

    @NonNull
    public static FragmentRegLoginDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reg_login_details, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentRegLoginDetailsBinding(null, root);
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
