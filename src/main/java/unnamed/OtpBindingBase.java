package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_pin_view: the code field with its resend and start buttons.
 */
public abstract class OtpBindingBase extends ViewDataBinding {
    public final Button btnResend;
    public final Button btnStart;
    public final EditText etOtp;

    protected OtpBindingBase(DataBindingComponent component, View root, int localFieldCount,
            Button btnResend, Button btnStart, EditText etOtp) {
        super(component, root, localFieldCount);
        this.btnResend = btnResend;
        this.btnStart = btnStart;
        this.etOtp = etOtp;
    }
}
