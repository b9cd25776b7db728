/*
 * Binds a payment card form to a CardDetails object and a PaymentViewModel. Setters mark bits in
 * dirtyFlags and request a rebind, and executeBindings later takes and clears those bits under the
 * lock so it refreshes only views whose inputs changed. Card fields flow into four EditTexts and
 * come back through inverse listeners that write edits into the CardDetails. TextChangeWatcher
 * callbacks route some edits to the view model by numeric source id. The view model's currency
 * code picks the card number hint, and its payment method shows or hides the container.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.fragments.payment.PaymentViewModel;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PaymentCardBinding extends FragmentPaymentBinding implements TextChangeWatcher.TextEditCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids that are not reached through binding tags to their slots 6 to 9 in the array
     * that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each callback is a TextChangeWatcher tagged with a source id that onTextEdited switches on:
     * cardNumberCallback is 1, cardNameCallback 2 and cardExpiryCallback 3.
     */
    public final TextViewBindingAdapter.AfterTextChanged cardNameCallback;
    public final TextViewBindingAdapter.AfterTextChanged cardExpiryCallback;
    public final TextViewBindingAdapter.AfterTextChanged cardNumberCallback;
    // Inverse Binding Event Handlers
    public InverseBindingListener cardNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataBinding.cardNo

            String cardNoDataBindingGet = TextViewBindingAdapter.getTextString(nameInput);
            // if dataBinding is not null
            if (dataBinding != null) {
                // Writes the nameInput text into cardNo; the edit is skipped while no CardDetails
                // is bound.
                dataBinding.setCardNo(cardNoDataBindingGet);
            }
        }
    };
    public InverseBindingListener cardExpiryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataBinding.name

            String nameDataBindingGet = TextViewBindingAdapter.getTextString(cardNumberInput);
            // if dataBinding is not null
            if (dataBinding != null) {
                // Text from cardNumberInput goes to name, the same pairing executeBindings uses
                // when it shows name in that field.
                dataBinding.setName(nameDataBindingGet);
            }
        }
    };
    public InverseBindingListener cardCvvListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataBinding.expiry

            String dataBindingExpiry = TextViewBindingAdapter.getTextString(expiryInput);
            // if dataBinding is not null
            if (dataBinding != null) {
                // Text from expiryInput goes to expiry.
                dataBinding.setExpiry(dataBindingExpiry);
            }
        }
    };
    public InverseBindingListener cardNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataBinding.cvv

            String dataBindingCvv = TextViewBindingAdapter.getTextString(cvvInput);
            // if dataBinding is not null
            if (dataBinding != null) {
                // Text from cvvInput goes to cvv.
                dataBinding.setCvv(dataBindingCvv);
            }
        }
    };
    /**
     * Bit 0x1 marks a changed cardInfo, 0x2 a changed viewModel and 0x4 a full rebind; starting at
     * -1 sets every bit, so the first pass refreshes everything.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_card_header, 6);
        sViewsWithIds.put(R.id.card_name, 7);
        sViewsWithIds.put(R.id.card_expiry, 8);
        sViewsWithIds.put(R.id.card_cvv, 9);
    }

    public PaymentCardBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: indices 0 to 5 come from tagged views in the layout and 6 to 9 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextInputLayout) bindings[9]
                , (TextInputLayout) bindings[8]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[5]
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[6]
        );
        // Clears the binding tags that mapBindings used to find these six views, then setRootTag
        // links the root view to this binding.
        this.cvvLayout.setTag(null);
        this.nameInput.setTag(null);
        this.cardNumberInput.setTag(null);
        this.expiryInput.setTag(null);
        this.cvvInput.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        cardNameCallback = new TextChangeWatcher(this, 2);
        cardExpiryCallback = new TextChangeWatcher(this, 3);
        cardNumberCallback = new TextChangeWatcher(this, 1);
        // Replaces the initial -1 with only bit 0x4 and schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public final void onTextEdited(int sourceId, Editable editable) {
        // Source 1, attached to nameInput, goes to formatCardInput; 2 (cvvInput) and 3
        // (cardNumberInput) go to onCardInputChanged. Edits are dropped while no view model is
        // set, and any other id is ignored.
        switch (sourceId) {
            case 1: {
                PaymentViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.formatCardInput(editable);
                }
                break;
            }
            case 2: {
                PaymentViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCardInputChanged(editable);
                }
                break;
            }
            case 3: {
                PaymentViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCardInputChanged(editable);
                }
                break;
            }
        }
    }

    /**
     * Sets bit 0x1 under the same lock executeBindings takes, so the change is kept even if a pass
     * is clearing the flags. It then notifies variable id 4, the id that setVariable routes here.
     */
    public void setCardInfo(CardDetails cardInfo) {
        this.dataBinding = cardInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2 under the lock and notifies id 24, the id that setVariable routes here.
     */
    public void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
            // Copying and zeroing the flags in one synchronized block means later changes set
            // fresh bits and start another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardDetails cardInfo = this.dataBinding;
        PaymentViewModel viewModel = this.viewModel;
        String cardInfoCardNo = null;
        String cardInfoCvv = null;
        String cardInfoExpiry = null;
        String cardInfoName = null;
        String cardNumberHint = null;
        int containerVisibility = View.VISIBLE;

        // The 0x5 test passes for a new cardInfo or a full rebind; with no CardDetails bound, all
        // four fields get null text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (cardInfo != null) {
                // read dataBinding.cardNo
                cardInfoCardNo = cardInfo.getCardNo();
                // read dataBinding.cvv
                cardInfoCvv = cardInfo.getCvv();
                // read dataBinding.expiry
                cardInfoExpiry = cardInfo.getExpiry();
                // read dataBinding.name
                cardInfoName = cardInfo.getName();
            }
        }
        // Example: currencyCode "SAR" with paymentMethod "CARD" gives the KSA card number hint and
        // a visible container. A null view model or any other values give the default hint and
        // View.GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            String currencyCode = null;
            String viewModelPaymentMethod = null;

            if (viewModel != null) {
                // read viewModel.currencyCode
                currencyCode = viewModel.getCurrencyCode();
                // read viewModel.paymentMethod
                viewModelPaymentMethod = viewModel.getPaymentMethod();
            }

            // read currencyCode.equals("SAR")
            boolean isSar = false;
            if (currencyCode != null) {
                isSar = currencyCode.equals("SAR");
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isSar) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read viewModel.paymentMethod.equals("CARD")
            boolean isCard = false;
            if (viewModelPaymentMethod != null) {
                isCard = viewModelPaymentMethod.equals("CARD");
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isCard) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read currencyCode.equals("SAR") ? @string/ksa_cd_card_number : @string/cd_card_number
            if (isSar) {
                cardNumberHint = cvvLayout.getResources().getString(R.string.ksa_cd_card_number);
            } else {
                cardNumberHint = cvvLayout.getResources().getString(R.string.cd_card_number);
            }
            // read viewModel.paymentMethod.equals("CARD") ? View.VISIBLE : View.GONE
            containerVisibility = isCard ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The hint string lands on cvvLayout. This block runs only when 0x6 is set, and that
            // same branch assigns containerVisibility, so the default VISIBLE never reaches the
            // view.
            this.cvvLayout.setHint(cardNumberHint);
            this.container.setVisibility(containerVisibility);
        }
        // nameInput shows cardNo and cardNumberInput shows name; the inverse listeners read the
        // same pairs back, so each field round-trips to one property.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, cardInfoCardNo);
            TextViewBindingAdapter.setText(this.cardNumberInput, cardInfoName);
            TextViewBindingAdapter.setText(this.expiryInput, cardInfoExpiry);
            TextViewBindingAdapter.setText(this.cvvInput, cardInfoCvv);
        }
        // Watchers are attached only on a full rebind (bit 0x4), not on each variable change.
        // expiryInput gets only its inverse listener and no view-model callback.
        if ((dirtyFlags & 0x4L) != 0) {
            // Inverse of dataBinding.cardNo
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, cardNumberCallback, cardNumberListener);
            // Inverse of dataBinding.name
            TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, null, null, cardExpiryCallback, cardExpiryListener);
            // Inverse of dataBinding.expiry
            TextViewBindingAdapter.setTextWatcher(this.expiryInput, null, null, null, cardCvvListener);
            // Inverse of dataBinding.cvv
            TextViewBindingAdapter.setTextWatcher(this.cvvInput, null, null, cardNameCallback, cardNameListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so any pending 0x1 or 0x2 bits are replaced; 0x4 alone
            // still passes both the 0x5 and 0x6 tests, so everything is refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns false for ids other than 4 and 24; the cast throws ClassCastException if the value
     * has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setCardInfo((CardDetails) variable);
        } else if (24 == variableId) {
            setViewModel((PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are tracked, so field changes never force a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
