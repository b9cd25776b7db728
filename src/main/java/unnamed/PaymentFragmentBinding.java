/*
 * Base data-binding type for a payment layout: it keeps the root linear container passed by the
 * generated subclass and a payment view model field for bindings.
 */
package unnamed;

import ae.velvolix.fragments.payment.PaymentViewModel;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentFragmentBinding extends ViewDataBinding {
    public final LinearLayout container;
    public PaymentViewModel viewModel;

    public PaymentFragmentBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.container = linearLayout;
    }
}
