/*
 * Shows the stored wallet balance and lets the user pick one of four top-up amounts, confirm it in
 * a dialog and send it as a payment request. onCreateView inflates the binding and makes the
 * fragment the click listener for both buttons. onClick checks that an amount is chosen, then
 * either sends the user to the card screen or opens the confirm dialog. A Yes tap calls
 * submitTopUpRequest, which builds the request map, shows the loading dialog and hands the answer
 * to handleTopUpResult. handleTopUpResult routes by result code and logs analytics through
 * trackTopUpResult, which reads the radio group again at that moment.
 */
package ae.velvolix.fragments.profile;

import ae.velvolix.R;
import ae.velvolix.base.BaseFragment;
import ae.velvolix.datamodel.PaymentInfoState;
import ae.velvolix.datamodel.ThreeDSModel;
import ae.velvolix.datamodel.nimbus.AmountObject;
import ae.velvolix.datamodel.nimbus.Customer;
import ae.velvolix.fragments.payment.CVVFragment;
import ae.velvolix.fragments.payment.PaymentFragment;
import ae.velvolix.fragments.payment.SuccessFragment;
import ae.velvolix.fragments.payment.ThreeDSecureFragment;
import ae.velvolix.utils.LoadingDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics;
import unnamed.BalanceLoader;
import androidx.databinding.DataBindingUtil;
import unnamed.CustomerProfile;
import unnamed.FormatHelper;
import unnamed.FragmentNavigator;
import unnamed.PaymentRequest;
import unnamed.SharedPrefs;
import unnamed.TopUpBinding;
import unnamed.UserSession;

public final class TopUpFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView. Every other method reads radioGroup or balanceText through it, so none
     * of them may run before the view exists.
     */
    public TopUpBinding binding;

    /**
     * Called back by PaymentRequest. NIM-38 counts as failure and opens the card-update screen.
     * NIM-10 opens 3-D Secure with action type 5, NIM-12 opens CVV verification, and NIM-0 opens
     * the success screen; these three count as success. Any other code, or null, counts as failure
     * and stays on this screen. Exceptions are printed rather than thrown, so the dismiss step
     * after the try still runs.
     */
    public static final void handleTopUpResult(
            TopUpFragment fragment,
            String result,
            ThreeDSModel threeDsModel
    ) {

        try {
            // Route to the next screen according to the payment result code
            if (result != null) {

                switch (result) {
                    case "NIM-38":
                        fragment.trackTopUpResult(false);
                        fragment.getHostActivityInterface().replaceFragment(PaymentFragment.newInstance(3), true, fragment.getString(R.string.update_credit_card));
                        break;
                    case "NIM-10":
                        fragment.trackTopUpResult(true);
                        if (threeDsModel != null) {
                            threeDsModel.setActionType(5);
                        }

                        Objects.requireNonNull(threeDsModel);
                        fragment.getHostActivityInterface().onFragmentAttached(ThreeDSecureFragment.Companion.newInstance(threeDsModel), true);

                        break;
                    case "NIM-12":
                        fragment.trackTopUpResult(true);
                        FragmentNavigator hostActivityInterface = fragment.getHostActivityInterface();
                        CVVFragment.Factory companion = CVVFragment.Factory;
                        Objects.requireNonNull(threeDsModel);
                        hostActivityInterface.onFragmentAttached(companion.createVerify(threeDsModel), true);
                        break;
                    case "NIM-0":
                        fragment.trackTopUpResult(true);
                        fragment.getHostActivityInterface().onFragmentAttached(SuccessFragment.Companion.newInstance(5, false), true);
                        break;
                    default:
                        fragment.trackTopUpResult(false);
                        break;
                }
            } else {
                fragment.trackTopUpResult(false);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // The loading dialog stays open only for "NIM-83". Every other result closes it, including
        // null and a caught exception.
        if (! "NIM-83".equals(result)) {
            LoadingDialog.Companion.dismiss();
        }
    }

    /**
     * The text is redrawn only when the load reports success. On failure the stored balance shown
     * earlier stays on screen.
     */
    public static final void onBalanceLoaded(TopUpFragment fragment, boolean loaded){
        if (loaded) {
            fragment.updateBalanceText();
        }
    }

    /**
     * Closes the confirmation dialog first, then starts the request, which checks the network and
     * may show the loading dialog.
     */
    public static final void onConfirmClicked(TopUpFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.submitTopUpRequest();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    @NotNull
    public String getScreenName() {
        return "TopUpFragment";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Logged on every activity creation, whether or not the balance is reloaded.
        Analytics.trackEvent$default(Analytics.INSTANCE, "screen_e_wallet", null, 2, null);
        try {
            // An empty balance text means the view has not been filled yet. The stored balance is
            // shown at once, then BalanceLoader fetches a fresh one, and its callback redraws the
            // text from the stored value.
            if (binding.balanceText.length() == 0) {
                updateBalanceText();
                new BalanceLoader(getActivity(), (loaded) -> onBalanceLoaded(this, loaded)).load();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(@NotNull View v) {
        try {
            if (v.getId() == R.id.btn_buy_now){
                // RadioGroup returns -1 when no button is checked.
                if (binding.radioGroup.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getActivity(), getString(R.string.err_no_top_up_selected), Toast.LENGTH_LONG).show();
                } else if (ensureDataAvailable()) {
                    PaymentInfoState paymentInfoState = getPaymentInfoState();

                    // A null state is handled like any state other than NEED_UPDATE: the confirm
                    // dialog opens.
                    if (paymentInfoState == null) {
                        showConfirmDialog();
                        return;
                    }
                    switch (paymentInfoState) {

                        // NEED_UPDATE skips the confirmation and opens the card screen
                        // (PaymentFragment with 3), the same screen that result NIM-38 opens.
                        case NEED_UPDATE:
                            this.getHostActivityInterface().replaceFragment(PaymentFragment.newInstance(3), true, this.getString(R.string.update_credit_card));
                            break;
                        default:
                            showConfirmDialog();
                            break;
                    }
                }
            } else if (v.getId() == R.id.tv_view_history) {
                getHostActivityInterface().replaceFragment(new CreditoryFragment(), true, getString(R.string.credits_received));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NotNull
    public View onCreateView(
            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Uses the fragment's own inflater. The currency code shown in the layout comes from
        // shared preferences under "currencyCode".
        this.binding = (TopUpBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_topup, container, false);

        binding.setCurrencyCode(SharedPrefs.getString("currencyCode"));

        this.binding.buyNowButton.setOnClickListener(this);
        this.binding.viewHistoryButton.setOnClickListener(this);
        View root = this.binding.getRoot();

        return root;
    }

    public final void submitTopUpRequest() {
        // When offline, a toast is shown and the loading dialog is closed, and the method returns
        // before any analytics event or request.
        if (!FormatHelper.isNetworkAvailable(requireActivity())) {
            Toast.makeText(getActivity(), getString(R.string.net_unavail), Toast.LENGTH_LONG).show();
            LoadingDialog.Companion.dismiss();
            return;
        }
        // The four radio ids map to 50, 100, 200 and 500. A checked id that matches none of them
        // leaves credit at 0 and logs no amount event.
        float credit = 0.0f;

        int selectedTopUp = binding.radioGroup.getCheckedRadioButtonId();
        switch (selectedTopUp) {
            case R.id.rb_500:
                Analytics.trackEvent$default(Analytics.INSTANCE, "cta_e_wallet_purchase_amount_50", null, 2, null);
                credit = 50f;
                break;
            case R.id.rb_1000:
                Analytics.trackEvent$default(Analytics.INSTANCE, "cta_e_wallet_purchase_amount_100", null, 2, null);
                credit = 100f;
                break;
            case R.id.rb_3000:
                Analytics.trackEvent$default(Analytics.INSTANCE, "cta_e_wallet_purchase_amount_200", null, 2, null);
                credit = 200f;
                break;
            case R.id.rb_5000:
                Analytics.trackEvent$default(Analytics.INSTANCE, "cta_e_wallet_purchase_amount_500", null, 2, null);
                credit = 500f;
                break;
        }

        try {

            Map<String, Object> postData = new HashMap<>();
            postData.put("top_up", new AmountObject(credit));

            // With a vehicle, the country code comes from the customer profile. requireNonNull
            // throws if the customer, the profile or the code is null, and the catch below
            // swallows that, so no request is sent and no loading dialog appears. Without a
            // vehicle, the code is read from shared preferences under "countryCode".
            if (UserSession.getInstance().hasVehicle()) {
                Customer customer = UserSession.getInstance().user.getCustomer();
                CustomerProfile profile = customer != null ? customer.getProfile() : null;
                postData.put("country_code", Objects.requireNonNull(profile != null ? profile.getCountryCode() : null));
            } else {
                postData.put("country_code", SharedPrefs.getString("countryCode"));
            }
            Customer customer = UserSession.getInstance().user.getCustomer();
            // A null customer or login also throws here, and the request is skipped in the same
            // way.
            String login = Objects.requireNonNull(customer != null ? customer.getLogin() : null);
            postData.put("login", login);

            // The loading dialog is shown only after the whole map is built. handleTopUpResult
            // closes it for every result code except NIM-83.
            LoadingDialog.Companion.show(requireActivity());
            new PaymentRequest((result, threeDsModel) ->
                    handleTopUpResult(TopUpFragment.this, result, threeDsModel)
            ).submit(postData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the radio group when the result arrives, not when the request was sent, so the event
     * names whichever amount is checked then. For example, a success with rb_1000 checked logs
     * "cta_e_wallet_purchase_amount_100_success". An unmatched id logs nothing.
     */
    public final void trackTopUpResult(boolean success) {
        int selectedTopUp = binding.radioGroup.getCheckedRadioButtonId();
        switch (selectedTopUp) {
            case R.id.rb_500:
                Analytics.trackEvent$default(Analytics.INSTANCE, success ? "cta_e_wallet_purchase_amount_50_success" : "cta_e_wallet_purchase_amount_50_failure", null, 2, null);
                break;
            case R.id.rb_1000:
                Analytics.trackEvent$default(Analytics.INSTANCE, success ? "cta_e_wallet_purchase_amount_100_success" : "cta_e_wallet_purchase_amount_100_failure", null, 2, null);
                break;
            case R.id.rb_3000:
                Analytics.trackEvent$default(Analytics.INSTANCE, success ? "cta_e_wallet_purchase_amount_200_success" : "cta_e_wallet_purchase_amount_200_failure", null, 2, null);
                break;
            case R.id.rb_5000:
                Analytics.trackEvent$default(Analytics.INSTANCE, success ? "cta_e_wallet_purchase_amount_500_success" : "cta_e_wallet_purchase_amount_500_failure", null, 2, null);
                break;
        }
    }

    public final void updateBalanceText() {
        String balance;
        try {
            // Any exception while reading or formatting the balance falls back to showing "0".
            balance = FormatHelper.formatDecimal(0, getUserBalance());
        } catch (Exception e) {
            e.printStackTrace();
            balance = "0";
        }
        binding.balanceText.setText(balance);
    }

    /** The wallet balance that BalanceLoader stored last (0 before the first load). */
    public final float getUserBalance() {
        return BalanceLoader.getStoredBalance();
    }

    /**
     * Only Yes leads to submitTopUpRequest, through onConfirmClicked. No, a tap outside or the
     * back key closes the dialog without sending anything. A failure while building the dialog is
     * printed and nothing is shown.
     */
    public final void showConfirmDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.confirm_top_up);
            builder.setMessage(getString(R.string.top_up_alert));
            builder.setCancelable(true);
            builder.setPositiveButton((R.string.yes), (DialogInterface.OnClickListener) (dialog, which) ->
                    onConfirmClicked(this, dialog, which)
            );
            builder.setNegativeButton((R.string.no), (dialog, which) -> {
                dialog.dismiss();
            });
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
