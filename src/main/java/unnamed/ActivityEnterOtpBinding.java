package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_enter_otp: no variables, only the views the code-entry screen (EnterOtpActivity) drives.
 */
public class ActivityEnterOtpBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.otp_view, 4);
        sViewsWithIds.put(R.id.error_text, 5);
        sViewsWithIds.put(R.id.resend_timer_text, 6);
        sViewsWithIds.put(R.id.resend_button, 7);
        sViewsWithIds.put(R.id.continue_button, 8);
        sViewsWithIds.put(R.id.progress, 9);
    }

    public final Toolbar toolbar;
    public final TextView title;
    public final TextView description;
    public final OtpInputView otpView;
    public final TextView errorText;
    public final TextView resendTimerText;
    public final Button resendButton;
    public final Button continueButton;
    public final ProgressBar progress;

    public ActivityEnterOtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityEnterOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.title = (TextView) bindings[2];
        this.description = (TextView) bindings[3];
        this.otpView = (OtpInputView) bindings[4];
        this.errorText = (TextView) bindings[5];
        this.resendTimerText = (TextView) bindings[6];
        this.resendButton = (Button) bindings[7];
        this.continueButton = (Button) bindings[8];
        this.progress = (ProgressBar) bindings[9];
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
