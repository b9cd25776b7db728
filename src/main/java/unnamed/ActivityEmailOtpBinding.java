package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of activity_email_otp: no variables. The one-letter field names are the ones the email
 * OTP screen reads: a get-OTP button, b title (tapping it goes back), c/d the email field, f the
 * request progress, g/h/i the referral progress and field, j/k the logged-in and guest sections
 * (e shows with j), l..o their links and footers, p the continue label, q the subtitle.
 */
public class ActivityEmailOtpBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGetOtp, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.til_email, 4);
        sViewsWithIds.put(R.id.ll_referral, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.et_referral, 8);
        sViewsWithIds.put(R.id.til_referral, 9);
        sViewsWithIds.put(R.id.ll_logged_in, 10);
        sViewsWithIds.put(R.id.ll_guest, 11);
        sViewsWithIds.put(R.id.tv_guest_link, 12);
        sViewsWithIds.put(R.id.tv_logged_in_link, 13);
        sViewsWithIds.put(R.id.tv_logged_in_footer, 14);
        sViewsWithIds.put(R.id.tv_guest_footer, 15);
        sViewsWithIds.put(R.id.tv_continue_label, 16);
        sViewsWithIds.put(R.id.tvSubtitle, 17);
    }

    public final Button a;
    public final TextView b;
    public final TextInputEditText c;
    public final TextInputLayout d;
    public final LinearLayout e;
    public final ProgressBar f;
    public final ProgressBar g;
    public final TextInputEditText h;
    public final TextInputLayout i;
    public final LinearLayout j;
    public final LinearLayout k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;

    public ActivityEmailOtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ActivityEmailOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.a = (Button) bindings[1];
        this.b = (TextView) bindings[2];
        this.c = (TextInputEditText) bindings[3];
        this.d = (TextInputLayout) bindings[4];
        this.e = (LinearLayout) bindings[5];
        this.f = (ProgressBar) bindings[6];
        this.g = (ProgressBar) bindings[7];
        this.h = (TextInputEditText) bindings[8];
        this.i = (TextInputLayout) bindings[9];
        this.j = (LinearLayout) bindings[10];
        this.k = (LinearLayout) bindings[11];
        this.l = (TextView) bindings[12];
        this.m = (TextView) bindings[13];
        this.n = (TextView) bindings[14];
        this.o = (TextView) bindings[15];
        this.p = (TextView) bindings[16];
        this.q = (TextView) bindings[17];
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
