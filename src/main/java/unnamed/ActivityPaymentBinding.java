/*
 * Binds a payment screen layout to a CardDetails model and a PaymentViewModel. Setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, then pushes only the affected values into the region row and
 * into whichever of the three view-stub sections are inflated. Bit 0x1 marks the model, 0x2 the
 * view model and 0x4 a full refresh, so mask 0x5 selects model work and mask 0x6 selects
 * view-model work.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.fragments.payment.PaymentViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPaymentBinding extends AbstractPaymentBinding {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view ID to its slot in the array built by mapBindings; slots 0 and 1 have
     * no entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_section, 2);
        sViewsWithIds.put(R.id.payment_gate, 3);
        sViewsWithIds.put(R.id.stc_section, 4);
        sViewsWithIds.put(R.id.btn_pay, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.spinner, 7);
        sViewsWithIds.put(R.id.ll_terms, 8);
        sViewsWithIds.put(R.id.cb_accept, 9);
        sViewsWithIds.put(R.id.tv_agreement, 10);
        sViewsWithIds.put(R.id.cb_accept_disclaimer, 11);
        sViewsWithIds.put(R.id.tv_agreement_disclaimer, 12);
        sViewsWithIds.put(R.id.tv_notes, 13);
        sViewsWithIds.put(R.id.tv_dl_notes, 14);
    }

    // views
    public final RelativeLayout mRoot;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActivityPaymentBinding(DataBindingComponent bindingComponent, View root) {

        // Asks mapBindings for a 15-slot array, covering the indices 0 to 14 read by the next
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public ActivityPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing here is observed; the stubs at slots 2, 3 and 4
        // are wrapped in ViewStubProxy so they can be bound once inflated.
        super(bindingComponent, root, 0,
                (Button) bindings[5],
                new ViewStubProxy((ViewStub) bindings[2]),
                (CheckBox) bindings[9],
                (CheckBox) bindings[11],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[8],
                new ViewStubProxy((ViewStub) bindings[3]),
                (ScrollView) bindings[6],
                (Spinner) bindings[7],
                new ViewStubProxy((ViewStub) bindings[4]),
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[13]);
        this.cardSection.setContainingBinding(this);
        this.regionLayout.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.paymentGate.setContainingBinding(this);
        this.stcSection.setContainingBinding(this);
        // Records this binding on the root view, then marks everything dirty so the first pass
        // binds every value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(CardDetails model) {
        this.model = model;
        synchronized (this) {
            // Only bit 0x1 is set, so the next pass refreshes the card section's model and skips
            // the region visibility work guarded by 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 drives both the region visibility and the view-model push to all three
            // stubs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a setter running during this pass sets a fresh bit
            // for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardDetails model = this.model;
        PaymentViewModel viewModel = this.viewModel;

        int viewModelIsSaudiViewVISIBLEViewGONE = 0;
        boolean viewModelIsSaudi = false;

        if ((dirtyFlags & 0x6L) != 0) {


            // A null view model leaves viewModelIsSaudi false, so the region row is hidden with
            // GONE.
            if (viewModel != null) {
                // read viewModel.isSaudiRegion
                viewModelIsSaudi = viewModel.isSaudiRegion();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsSaudi) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.isSaudiRegion() ? View.VISIBLE : View.GONE
            viewModelIsSaudiViewVISIBLEViewGONE = viewModelIsSaudi ? View.VISIBLE : View.GONE;
        }
        if ((0x5L & dirtyFlags) != 0) {

            // A stub that is not inflated is skipped; the model reaches the stub's binding as
            // variable 4, while the view model below goes in as variable 24.
            if (this.cardSection.isInflated()) this.cardSection.getBinding().setVariable(4, model);
        }
        if ((0x6L & dirtyFlags) != 0) {



            if (this.cardSection.isInflated()) this.cardSection.getBinding().setVariable(24, viewModel);
            this.regionLayout.setVisibility(viewModelIsSaudiViewVISIBLEViewGONE);

            if (this.paymentGate.isInflated()) this.paymentGate.getBinding().setVariable(24, viewModel);
            if (this.stcSection.isInflated()) this.stcSection.getBinding().setVariable(24, viewModel);
        }


        // Runs every stub binding that exists on each pass, whatever the dirty bits, so the
        // included layouts flush their own pending work.
        if (this.cardSection.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.cardSection.getBinding());
        }
        if (this.paymentGate.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.paymentGate.getBinding());
        }
        if (this.stcSection.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stcSection.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so earlier 0x1 or 0x2 bits are dropped; 0x4 alone still
            // matches both the 0x5 and 0x6 masks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field change; this binding was built with zero local fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // ID 5 is the model and 25 the view model, the same IDs passed to notifyPropertyChanged;
        // any other ID returns false.
        if (5 == variableId) {
            setModel((CardDetails) variable);
        } else if (25 == variableId) {
            setViewModel((PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


}
