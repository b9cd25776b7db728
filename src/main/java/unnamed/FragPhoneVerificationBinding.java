package unnamed;

import ae.velvolix.R;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of frag_phone_verification, the registration wizard's phone step: dial code and number,
 * then the code sent by SMS. Its variable otpSent shows the code step and turns the button into
 * the verify action.
 */
public class FragPhoneVerificationBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_country_code, 1);
        sViewsWithIds.put(R.id.til_country_code, 2);
        sViewsWithIds.put(R.id.et_country_code, 3);
        sViewsWithIds.put(R.id.til_phone_number, 4);
        sViewsWithIds.put(R.id.et_phone_number, 5);
        sViewsWithIds.put(R.id.tv_phone_hint, 6);
        sViewsWithIds.put(R.id.otp_container, 7);
        sViewsWithIds.put(R.id.et_otp, 8);
        sViewsWithIds.put(R.id.tv_otp_error, 9);
        sViewsWithIds.put(R.id.btn_resend, 10);
        sViewsWithIds.put(R.id.btn_add_phone_number, 11);
    }

    @NonNull
    public final View llCountryCode;
    @NonNull
    public final TextInputLayout tilCountryCode;
    @NonNull
    public final TextInputEditText etCountryCode;
    @NonNull
    public final TextInputLayout tilPhoneNumber;
    @NonNull
    public final TextInputEditText etPhoneNumber;
    @NonNull
    public final TextView tvPhoneHint;
    @NonNull
    public final View otpContainer;
    @NonNull
    public final TextInputEditText etOtp;
    @NonNull
    public final TextView tvOtpError;
    @NonNull
    public final Button btnResend;
    @NonNull
    public final Button btnAddPhoneNumber;

    private boolean otpSent;

    public FragPhoneVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragPhoneVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llCountryCode = (View) bindings[1];
        this.tilCountryCode = (TextInputLayout) bindings[2];
        this.etCountryCode = (TextInputEditText) bindings[3];
        this.tilPhoneNumber = (TextInputLayout) bindings[4];
        this.etPhoneNumber = (TextInputEditText) bindings[5];
        this.tvPhoneHint = (TextView) bindings[6];
        this.otpContainer = (View) bindings[7];
        this.etOtp = (TextInputEditText) bindings[8];
        this.tvOtpError = (TextView) bindings[9];
        this.btnResend = (Button) bindings[10];
        this.btnAddPhoneNumber = (Button) bindings[11];
        root.setTag(null);
        setRootTag(root);
    }

    public boolean getOtpSent() {
        return otpSent;
    }

    public void setOtpSent(boolean otpSent) {
        this.otpSent = otpSent;
        otpContainer.setVisibility(otpSent ? View.VISIBLE : View.GONE);
        btnAddPhoneNumber.setText(otpSent ? R.string.submit : R.string.send);
    }

    @NonNull
    public static FragPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_phone_verification, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragPhoneVerificationBinding(null, root);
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
