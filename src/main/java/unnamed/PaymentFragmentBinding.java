package unnamed;

import ae.velvolix.fragments.payment.PaymentViewModel;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for the payment screen, holding its container layout and view model.
 */
public abstract class PaymentFragmentBinding extends BindingUtils {
    public final LinearLayout container;
    public PaymentViewModel viewModel;

    public PaymentFragmentBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.container = linearLayout;
    }
}
