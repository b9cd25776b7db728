package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_phone_verify: the phone number entry sheet (country code, number, a
 * button asking for the code). It has no variables.
 */
public abstract class BottomSheetPhoneVerifyBinding extends ViewDataBinding {
    public final Button btnGetOtp;
    public final TextInputEditText editTextCountryCode;
    public final ImageView headerDivider;
    public final TextInputLayout inputLayoutCountryCode;
    public final ProgressBar pbLoader;
    public final TextInputEditText phoneEditText;
    public final LinearLayout phoneLayout;
    public final TextInputLayout textInputLayoutPhone;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    protected BottomSheetPhoneVerifyBinding(DataBindingComponent component, View root, int localFieldCount,
            Button btnGetOtp, TextInputEditText editTextCountryCode, ImageView headerDivider,
            TextInputLayout inputLayoutCountryCode, ProgressBar pbLoader, TextInputEditText phoneEditText,
            LinearLayout phoneLayout, TextInputLayout textInputLayoutPhone, TextView tvSubtitle, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.btnGetOtp = btnGetOtp;
        this.editTextCountryCode = editTextCountryCode;
        this.headerDivider = headerDivider;
        this.inputLayoutCountryCode = inputLayoutCountryCode;
        this.pbLoader = pbLoader;
        this.phoneEditText = phoneEditText;
        this.phoneLayout = phoneLayout;
        this.textInputLayoutPhone = textInputLayoutPhone;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /** Inflates bottom_sheet_phone_verify; the mapper builds a {@link PhoneEntryBinding} for it. */
    public static BottomSheetPhoneVerifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BottomSheetPhoneVerifyBinding) inflateInternal(inflater, R.layout.bottom_sheet_phone_verify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
