/*
 * Binds a single container view to a PaymentViewModel and shows it only when the payment method is
 * "CARD". setViewModel marks dirtyFlags and requests a rebind. executeBindings takes and clears
 * the flags under the lock before it reads the view model and applies visibility.
 */
package unnamed;

import ae.velvolix.fragments.payment.PaymentViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PaymentCardHeaderBinding extends PaymentFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full rebind; starting at -1 makes the first pass
     * run.
     */
    public long dirtyFlags = -1L;

    public PaymentCardHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One slot holds the root container at index 0, and no ids are looked up because
        // sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public PaymentCardHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Notifies id 24, the same id that setVariable accepts.
     */
    public void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentViewModel viewModel = this.viewModel;
        String viewModelPaymentMethod = null;
        boolean isCard = false;
        int containerVisibility = View.VISIBLE;

        // Example: paymentMethod "CARD" keeps the container VISIBLE, while a null view model, a
        // null method or any other string gives View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.paymentMethod
                viewModelPaymentMethod = viewModel.getPaymentMethod();
            }

            // read viewModel.paymentMethod.equals("CARD")
            if (viewModelPaymentMethod != null) {
                isCard = viewModelPaymentMethod.equals("CARD");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isCard) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read viewModel.paymentMethod.equals("CARD") ? View.VISIBLE : View.GONE
            if (!isCard) {
                containerVisibility = View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setVisibility(containerVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which still passes the 0x3 test, so visibility
            // is applied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false, and a value that is not a PaymentViewModel throws
        // ClassCastException.
        if (24 == variableId) {
            setViewModel((PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
