package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_driving_license: the licence expiry date, picked from a Gregorian or a Hijri
 * calendar, and the validate button with its disabled twin.
 */
public abstract class DateBindingBase extends ViewDataBinding {
    public final Button btnValidate;
    public final Button btnValidateDisabled;
    public final RadioGroup rgCalendarType;
    public final TextInputEditText etExpiryDate;
    public final TextInputLayout tilExpiryDate;
    public final TextView tvDescription;
    public final AppCompatRadioButton tvGregorian;
    public final AppCompatRadioButton tvHijri;
    public final Toolbar toolbar;

    protected DateBindingBase(DataBindingComponent component, View root, int localFieldCount,
            Button btnValidate, Button btnValidateDisabled, RadioGroup rgCalendarType,
            TextInputEditText etExpiryDate, TextInputLayout tilExpiryDate, TextView tvDescription,
            AppCompatRadioButton tvGregorian, AppCompatRadioButton tvHijri, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.btnValidate = btnValidate;
        this.btnValidateDisabled = btnValidateDisabled;
        this.rgCalendarType = rgCalendarType;
        this.etExpiryDate = etExpiryDate;
        this.tilExpiryDate = tilExpiryDate;
        this.tvDescription = tvDescription;
        this.tvGregorian = tvGregorian;
        this.tvHijri = tvHijri;
        this.toolbar = toolbar;
    }

    public static DateBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DateBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (DateBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driving_license, parent,
                attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
