/*
 * Holds the views of a payment form: name, card number, expiry and cvv inputs, each with its
 * TextInputLayout, plus a container and a title. The constructor hands the binding object, root
 * and local field count to ViewDataBinding and stores every view. dataBinding and viewModel are
 * left for later assignment.
 */
package unnamed;

import ae.velvolix.fragments.payment.PaymentViewModel;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPaymentBinding extends ViewDataBinding {
    public final LinearLayout container;
    /**
     * Not final and never set by the constructor, so this stays null until something assigns it;
     * viewModel behaves the same way.
     */
    public CardDetails dataBinding;
    public final EditText cardNumberInput;
    public final TextInputLayout cardNumberLayout;
    public final EditText cvvInput;
    public final TextInputLayout cvvLayout;
    public final EditText expiryInput;
    public final TextInputLayout expiryLayout;
    public PaymentViewModel viewModel;
    public final EditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextView titleText;

    /**
     * The parameters don't follow the field order. Callers pass the four layouts first, then the
     * four inputs, each group in name, card number, expiry, cvv order, then the container and the
     * title.
     */
    public FragmentPaymentBinding(Object binding, View root,
                                  int localFieldCount, TextInputLayout nameLayout,
                                  TextInputLayout cardNumberLayout, TextInputLayout expiryLayout,
                                  TextInputLayout cvvLayout, EditText nameInput,
                                  EditText cardNumberInput, EditText expiryInput,
                                  EditText cvvInput, LinearLayout container, TextView titleText) {
        // ViewDataBinding needs the binding object, the root view and the number of observed local
        // fields before any view field is set.
        super(binding, root, localFieldCount);
        this.nameLayout = nameLayout;
        this.cardNumberLayout = cardNumberLayout;
        this.expiryLayout = expiryLayout;
        this.cvvLayout = cvvLayout;
        this.nameInput = nameInput;
        this.cardNumberInput = cardNumberInput;
        this.expiryInput = expiryInput;
        this.cvvInput = cvvInput;
        this.container = container;
        this.titleText = titleText;
    }
}
