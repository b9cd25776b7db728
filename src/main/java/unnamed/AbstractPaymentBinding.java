package unnamed;

import ae.velvolix.fragments.payment.PaymentViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Binding of fragment_payment: the card, gateway and STC sections (view stubs), the terms and the
 * pay button. Variables: model (the card details) and viewModel.
 */
public abstract class AbstractPaymentBinding extends ViewDataBinding {
    public final Button btnPay;
    public final ViewStubProxy cardSection;
    public final CheckBox cbAccept;
    public final CheckBox cbAcceptDisclaimer;
    public final LinearLayout regionLayout;
    public final LinearLayout llTerms;
    public final ViewStubProxy paymentGate;
    public final ScrollView scrollView;
    public final Spinner spinner;
    public final ViewStubProxy stcSection;
    public final TextView tvAgreement;
    public final TextView tvAgreementDisclaimer;
    public final TextView tvDlNotes;
    public final TextView tvNotes;
    protected CardDetails model;
    protected PaymentViewModel viewModel;

    protected AbstractPaymentBinding(DataBindingComponent component, View root, int localFieldCount,
            Button btnPay, ViewStubProxy cardSection, CheckBox cbAccept, CheckBox cbAcceptDisclaimer,
            LinearLayout regionLayout, LinearLayout llTerms, ViewStubProxy paymentGate,
            ScrollView scrollView, Spinner spinner, ViewStubProxy stcSection, TextView tvAgreement,
            TextView tvAgreementDisclaimer, TextView tvDlNotes, TextView tvNotes) {
        super(component, root, localFieldCount);
        this.btnPay = btnPay;
        this.cardSection = cardSection;
        this.cbAccept = cbAccept;
        this.cbAcceptDisclaimer = cbAcceptDisclaimer;
        this.regionLayout = regionLayout;
        this.llTerms = llTerms;
        this.paymentGate = paymentGate;
        this.scrollView = scrollView;
        this.spinner = spinner;
        this.stcSection = stcSection;
        this.tvAgreement = tvAgreement;
        this.tvAgreementDisclaimer = tvAgreementDisclaimer;
        this.tvDlNotes = tvDlNotes;
        this.tvNotes = tvNotes;
    }

    public CardDetails getModel() {
        return model;
    }

    public PaymentViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setModel(CardDetails model);

    public abstract void setViewModel(PaymentViewModel viewModel);
}
