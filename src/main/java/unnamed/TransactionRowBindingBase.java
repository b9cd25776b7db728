package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_credit_history: one credit transaction row (amount, date, origin type name and
 * origin value). Its one variable is the TransactionEntry viewModel.
 */
public abstract class TransactionRowBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView originTypeNameView;
    @NonNull
    public final TextView originValueView;

    @Nullable
    protected TransactionEntry viewModel;

    protected TransactionRowBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount,
            TextView amountView, TextView dateView, TextView originTypeNameView, TextView originValueView) {
        super(bindingComponent, root, localFieldCount);
        this.amountView = amountView;
        this.dateView = dateView;
        this.originTypeNameView = originTypeNameView;
        this.originValueView = originValueView;
    }

    public abstract void setViewModel(@Nullable TransactionEntry viewModel);

    @Nullable
    public TransactionEntry getViewModel() {
        return viewModel;
    }

    @NonNull
    public static TransactionRowBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_credit_history, parent, attachToParent);
    }

    @NonNull
    public static TransactionRowBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
