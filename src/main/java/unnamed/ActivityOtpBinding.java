package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_otp: no variables, only the views the phone sign-in screen (OtpActivity) drives.
 */
public class ActivityOtpBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_content, 1);
        sViewsWithIds.put(R.id.header_text, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.country_code_field, 4);
        sViewsWithIds.put(R.id.phone_layout, 5);
        sViewsWithIds.put(R.id.phone_field, 6);
        sViewsWithIds.put(R.id.logged_in_section, 7);
        sViewsWithIds.put(R.id.referral_layout, 8);
        sViewsWithIds.put(R.id.referral_field, 9);
        sViewsWithIds.put(R.id.terms_text, 10);
        sViewsWithIds.put(R.id.continue_button, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
        sViewsWithIds.put(R.id.other_option_button, 13);
        sViewsWithIds.put(R.id.logged_in_options, 14);
        sViewsWithIds.put(R.id.logged_in_label, 15);
        sViewsWithIds.put(R.id.logged_in_link, 16);
        sViewsWithIds.put(R.id.guest_options, 17);
        sViewsWithIds.put(R.id.guest_label, 18);
        sViewsWithIds.put(R.id.guest_link, 19);
        sViewsWithIds.put(R.id.logo_view, 20);
    }

    public final LinearLayout rootContent;
    public final TextView headerText;
    public final TextView titleText;
    public final EditText countryCodeField;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText phoneField;
    public final LinearLayout loggedInSection;
    public final TextInputLayout referralLayout;
    public final TextInputEditText referralField;
    public final TextView termsText;
    public final Button continueButton;
    public final ProgressBar progressBar;
    public final Button otherOptionButton;
    public final LinearLayout loggedInOptions;
    public final TextView loggedInLabel;
    public final TextView loggedInLink;
    public final LinearLayout guestOptions;
    public final TextView guestLabel;
    public final TextView guestLink;
    public final ImageView logoView;

    public ActivityOtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private ActivityOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootContent = (LinearLayout) bindings[1];
        this.headerText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.countryCodeField = (EditText) bindings[4];
        this.phoneLayout = (TextInputLayout) bindings[5];
        this.phoneField = (TextInputEditText) bindings[6];
        this.loggedInSection = (LinearLayout) bindings[7];
        this.referralLayout = (TextInputLayout) bindings[8];
        this.referralField = (TextInputEditText) bindings[9];
        this.termsText = (TextView) bindings[10];
        this.continueButton = (Button) bindings[11];
        this.progressBar = (ProgressBar) bindings[12];
        this.otherOptionButton = (Button) bindings[13];
        this.loggedInOptions = (LinearLayout) bindings[14];
        this.loggedInLabel = (TextView) bindings[15];
        this.loggedInLink = (TextView) bindings[16];
        this.guestOptions = (LinearLayout) bindings[17];
        this.guestLabel = (TextView) bindings[18];
        this.guestLink = (TextView) bindings[19];
        this.logoView = (ImageView) bindings[20];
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
