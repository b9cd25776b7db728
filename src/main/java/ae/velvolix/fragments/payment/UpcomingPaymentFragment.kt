/*
 * Shows the outstanding balance, asks the user to confirm a top-up of it, and then opens a screen
 * chosen by the top-up response code. Tapping pay logs an event and opens a dialog whose callback
 * calls purchaseCredits on the view model. The response arrives through purchaseResult, and
 * observeData maps its code to the success, 3-D Secure, card update or CVV screen. Meanwhile
 * isLoading and errorEvent drive the progress indicator and the toasts.
 */
package ae.velvolix.fragments.payment

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.utils.logEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import unnamed.FragmentUpcomingPaymentBinding
import unnamed.formatAmount
import unnamed.genericToast
import unnamed.AlertDialogs
import unnamed.toggleProgress

class UpcomingPaymentFragment : BaseBindingFragment<FragmentUpcomingPaymentBinding>() {

    private val appboy: Appboy by inject()

    override fun createBinding(inflater: LayoutInflater) = FragmentUpcomingPaymentBinding.inflate(inflater)
    override fun getScreenName() = "UpcomingPaymentFragment"

    /**
     * The fragment arguments become the view model's saved state, so they must hold a balance;
     * requireArguments throws when there are none.
     */
    val viewModel: UpcomingPaymentVM by stateViewModel(state = { requireArguments() })

    override fun onBackPressed() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appboy.logEvent("screen_upcoming_payment")
        with(viewModel.balance) {
            binding.ctvBalance.text =
                getString(R.string.value, currency, formatAmount(outStandingBalance))
        }
        binding.btnPayNow.setOnClickListener {
            appboy.logEvent("cta_upcoming_payment")
            activity?.let {
                AlertDialogs.show(
                    it,
                    getString(R.string.top_up_alert),
                    getString(R.string.confirm_top_up),
                    true
                ) { _, _ ->
                    viewModel.purchaseCredits()
                }
            }
        }
        observeData()
    }

    private fun observeData() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not left over after it is recreated.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer(requireContext()::toggleProgress))
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer(requireContext()::genericToast))
        viewModel.purchaseResult.observe(viewLifecycleOwner, Observer {
            // A null response has no code and falls to the else branch.
            when (it?.code) {
                "NIM-0" -> {
                    appboy.logEvent("cta_e_wallet_purchase_success")
                    navigator().replace(
                        SuccessFragment.newInstance(5)
                    )
                }

                "NIM-10" -> {
                    // Changes the received 3-D Secure payload in place before passing it on.
                    it.details.threeDs.actionType = 5
                    navigator().push(ThreeDSecureFragment.newInstance(it.details.threeDs), true)
                }

                "NIM-38" -> {
                    navigator().pushWithTitle(
                        PaymentFragment.newInstance(3), true, getString(R.string.update_credit_card)
                    )
                }

                "NIM-12" -> {
                    navigator().push(
                        CVVFragment.createSecure(
                            it.details.card
                        ), true
                    )
                }

                else -> {
                    // Any other code, such as NIM-83, only logs an event here; a toast appears
                    // only if the view model also set errorEvent.
                    appboy.logEvent("cta_e_wallet_purchase_failure")

                }
            }
        }
        )
    }
}
