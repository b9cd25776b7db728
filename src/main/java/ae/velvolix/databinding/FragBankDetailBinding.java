package ae.velvolix.databinding;

import ae.velvolix.R;
import ae.velvolix.p2p.profile.BankDetailViewModel;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

/**
 * Binding of frag_bank_detail (written by hand like the generated ones): the account holder, the
 * branch and the IBAN fields, each bound both ways to the view model's text (bankName, branchName,
 * iban), and the submit button.
 */
public class FragBankDetailBinding extends ViewDataBinding {
    /** Whether a variable changed since the views were last bound (the data-binding runtime binds only then). */
    private boolean mDirty = true;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_name_input, 1);
        sViewsWithIds.put(R.id.branch_name_input, 2);
        sViewsWithIds.put(R.id.iban_input, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
    }

    public final EditText bankNameInput;
    public final EditText branchNameInput;
    public final EditText ibanInput;
    public final Button submitButton;

    @Nullable
    protected BankDetailViewModel mViewModel;

    public FragBankDetailBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragBankDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bankNameInput = (EditText) bindings[1];
        this.branchNameInput = (EditText) bindings[2];
        this.ibanInput = (EditText) bindings[3];
        this.submitButton = (Button) bindings[4];
        // The inverse bindings: what the user types goes into the view model's text.
        bankNameInput.addTextChangedListener(new InverseText(() -> mViewModel == null ? null : mViewModel.getBankName()));
        branchNameInput.addTextChangedListener(new InverseText(() -> mViewModel == null ? null : mViewModel.getBranchName()));
        ibanInput.addTextChangedListener(new InverseText(() -> mViewModel == null ? null : mViewModel.getIban()));
        root.setTag(null);
        setRootTag(root);
    }

    public static FragBankDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragBankDetailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_bank_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragBankDetailBinding(null, root);
    }

    public static FragBankDetailBinding bind(View view) {
        return new FragBankDetailBinding(null, view);
    }

    @Nullable
    public BankDetailViewModel getViewModel() {
        return mViewModel;
    }

    /** Shows the view model's texts in the fields; from then on typing updates them. */
    public void setViewModel(@Nullable BankDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        BankDetailViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        setIfChanged(bankNameInput, viewModel.getBankName().getValue());
        setIfChanged(branchNameInput, viewModel.getBranchName().getValue());
        setIfChanged(ibanInput, viewModel.getIban().getValue());
    }

    private static void setIfChanged(EditText field, @Nullable String value) {
        String text = value == null ? "" : value;
        if (!text.contentEquals(field.getText())) field.setText(text);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Variable ids come from the generated BR class, which this build does not have; the
        // fragment calls setViewModel directly.
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    private interface Target {
        @Nullable
        MutableLiveData<String> get();
    }

    /** Writes a field's text into the view model's text after each change. */
    private static final class InverseText implements TextWatcher {
        private final Target target;

        InverseText(Target target) {
            this.target = target;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            MutableLiveData<String> data = target.get();
            if (data != null && !s.toString().equals(data.getValue())) data.setValue(s.toString());
        }
    }
}
