package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_phone_verify: the views the screen reads and its two variables, otpSent
 * (shows the code step and turns the button into the verify action) and phoneAvailable (the title:
 * verify the number on file, or add one).
 */
public class PhoneVerifyBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_verify_title, 1);
        sViewsWithIds.put(R.id.ll_country_code, 2);
        sViewsWithIds.put(R.id.country_code_layout, 3);
        sViewsWithIds.put(R.id.country_code_input, 4);
        sViewsWithIds.put(R.id.phone_layout, 5);
        sViewsWithIds.put(R.id.phone_input, 6);
        sViewsWithIds.put(R.id.otp_container, 7);
        sViewsWithIds.put(R.id.otp_input, 8);
        sViewsWithIds.put(R.id.otp_error, 9);
        sViewsWithIds.put(R.id.btn_resend, 10);
        sViewsWithIds.put(R.id.btn_add_phone_number, 11);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout countryCodeContainer;
    @NonNull
    public final TextInputLayout countryCodeLayout;
    @NonNull
    public final TextInputEditText countryCodeInput;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final LinearLayout otpContainer;
    @NonNull
    public final TextInputEditText otpInput;
    @NonNull
    public final TextView otpError;
    @NonNull
    public final Button resendButton;
    @NonNull
    public final Button addPhoneNumberButton;

    private boolean otpSent;
    private boolean phoneAvailable;

    public PhoneVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private PhoneVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.countryCodeContainer = (LinearLayout) bindings[2];
        this.countryCodeLayout = (TextInputLayout) bindings[3];
        this.countryCodeInput = (TextInputEditText) bindings[4];
        this.phoneLayout = (TextInputLayout) bindings[5];
        this.phoneInput = (TextInputEditText) bindings[6];
        this.otpContainer = (LinearLayout) bindings[7];
        this.otpInput = (TextInputEditText) bindings[8];
        this.otpError = (TextView) bindings[9];
        this.resendButton = (Button) bindings[10];
        this.addPhoneNumberButton = (Button) bindings[11];
        root.setTag(null);
        setRootTag(root);
    }

    public boolean getOtpSent() {
        return otpSent;
    }

    public void setOtpSent(boolean otpSent) {
        this.otpSent = otpSent;
        otpContainer.setVisibility(otpSent ? View.VISIBLE : View.GONE);
        addPhoneNumberButton.setText(otpSent ? R.string.submit : R.string.send);
    }

    public boolean getPhoneAvailable() {
        return phoneAvailable;
    }

    public void setPhoneAvailable(boolean phoneAvailable) {
        this.phoneAvailable = phoneAvailable;
        titleText.setText(phoneAvailable ? R.string.phone_verify_title : R.string.phone_add_title);
    }

    @NonNull
    public static PhoneVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_phone_verify, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new PhoneVerifyBinding(null, root);
    }

    @NonNull
    public static PhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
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
