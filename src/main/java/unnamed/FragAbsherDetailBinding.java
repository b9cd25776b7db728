package unnamed;

import ae.velvolix.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of frag_absher_detail: the phone (country code and number), the driving licence date with its label, the national ID version, and the submit button.
 */
public class FragAbsherDetailBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_container, 1);
        sViewsWithIds.put(R.id.ll_country_code, 2);
        sViewsWithIds.put(R.id.country_code_layout, 3);
        sViewsWithIds.put(R.id.country_code, 4);
        sViewsWithIds.put(R.id.phone_layout, 5);
        sViewsWithIds.put(R.id.phone_number, 6);
        sViewsWithIds.put(R.id.license_date_label, 7);
        sViewsWithIds.put(R.id.tv_license_date, 8);
        sViewsWithIds.put(R.id.national_id_container, 9);
        sViewsWithIds.put(R.id.national_id_version, 10);
        sViewsWithIds.put(R.id.btn_submit, 11);
    }

    public final View phoneContainer;
    public final View countryCodeContainer;
    public final TextInputLayout countryCodeLayout;
    public final EditText countryCode;
    public final TextInputLayout phoneLayout;
    public final EditText phoneNumber;
    public final TextView licenseDateLabel;
    public final TextView licenseDate;
    public final View nationalIdContainer;
    public final EditText nationalIdVersion;
    public final Button btnSubmit;

    public FragAbsherDetailBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragAbsherDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.phoneContainer = (View) bindings[1];
        this.countryCodeContainer = (View) bindings[2];
        this.countryCodeLayout = (TextInputLayout) bindings[3];
        this.countryCode = (EditText) bindings[4];
        this.phoneLayout = (TextInputLayout) bindings[5];
        this.phoneNumber = (EditText) bindings[6];
        this.licenseDateLabel = (TextView) bindings[7];
        this.licenseDate = (TextView) bindings[8];
        this.nationalIdContainer = (View) bindings[9];
        this.nationalIdVersion = (EditText) bindings[10];
        this.btnSubmit = (Button) bindings[11];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragAbsherDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragAbsherDetailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_absher_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragAbsherDetailBinding(null, root);
    }

    public static FragAbsherDetailBinding bind(View view) {
        return new FragAbsherDetailBinding(null, view);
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
