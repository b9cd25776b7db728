package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_verify_otp: the code entry sheet (code field, error, resend countdown and
 * link, verify button with its spinner, close button). It has no variables.
 */
public class BottomSheetVerifyOtpBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.otp_view, 3);
        sViewsWithIds.put(R.id.error_text, 4);
        sViewsWithIds.put(R.id.resend_timer_text, 5);
        sViewsWithIds.put(R.id.resend_otp_text, 6);
        sViewsWithIds.put(R.id.verify_button, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final OtpInputView otpView;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView resendTimerText;
    @NonNull
    public final TextView resendOtpText;
    @NonNull
    public final Button verifyButton;
    @NonNull
    public final ProgressBar progressBar;

    public BottomSheetVerifyOtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private BottomSheetVerifyOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        closeButton = (ImageView) bindings[1];
        descriptionText = (TextView) bindings[2];
        otpView = (OtpInputView) bindings[3];
        errorText = (TextView) bindings[4];
        resendTimerText = (TextView) bindings[5];
        resendOtpText = (TextView) bindings[6];
        verifyButton = (Button) bindings[7];
        progressBar = (ProgressBar) bindings[8];
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static BottomSheetVerifyOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (BottomSheetVerifyOtpBinding) inflateInternal(inflater, R.layout.bottom_sheet_verify_otp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
