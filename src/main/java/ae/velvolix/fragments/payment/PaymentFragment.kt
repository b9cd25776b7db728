package ae.velvolix.fragments.payment

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.utils.genericToast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.LoadingDialogHelper

/**
 * Adds or replaces the customer's payment card. "Add a card" opens the gateway's card form
 * (CardTokenizationFragment); the token it hands back is sent with payments/update_card, after a
 * Mada check (payments/is_mada_card) in Saudi Arabia. The answer decides what follows: success
 * opens SuccessFragment for this screen's payment type, NIM-10 the 3-D Secure page, NIM-51 a
 * two-minute wait for the bank's confirmation (the button then opens the pending OTP step), and
 * any other answer shows its message.
 *
 * Payment types as the callers pass them: 1 registration, 3 update the card from a screen that
 * needs one.
 */
class PaymentFragment : BaseFragment() {

    private val viewModel by viewModel<PaymentViewModel>()

    private var paymentType = 3
    private var hasPaymentMethod = false

    private var payButton: Button? = null
    private var pendingText: TextView? = null

    override fun getScreenName(): String = "PaymentFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentType = arguments?.getInt(KEY_TYPE, 3) ?: 3
        hasPaymentMethod = arguments?.getBoolean(KEY_HAS_PAYMENT_METHOD, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_payment_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("screen_update_payment_method")
        val title = view.findViewById<TextView>(R.id.tv_payment_title)!!
        title.setText(if (hasPaymentMethod) R.string.update_credit_card else R.string.add_payment_card)
        pendingText = view.findViewById(R.id.tv_pending)
        payButton = view.findViewById<Button>(R.id.btn_pay)!!.apply {
            setOnClickListener { onPayClicked() }
        }

        // The card form answers under its own simple name; an empty bundle means it failed or
        // was left, and its error has been shown already.
        parentFragmentManager.setFragmentResultListener(
            CardTokenizationFragment::class.java.simpleName, viewLifecycleOwner
        ) { _, result ->
            @Suppress("DEPRECATION")
            val card = result.getParcelable<TokenizedCardData>("tokenized_card") ?: return@setFragmentResultListener
            submitCard(card)
        }
        observeViewModel()
    }

    private fun onPayClicked() {
        val pending = viewModel.pendingThreeDS
        if (viewModel.isPendingValue && pending != null) {
            // The bank asked for a confirmation (NIM-51): the OTP step continues the charge.
            pending.actionType = 3
            navigator.open(ThreeDSecureFragment.newInstance(pending), true)
            return
        }
        Analytics.logEvent("cta_update_payment_method")
        navigator.open(CardTokenizationFragment(), true)
    }

    private fun submitCard(card: TokenizedCardData) {
        viewModel.setSubmitEnabled(false)
        if (viewModel.isSaudiRegion) {
            // Saudi cards go through the Mada check, which then sends the update itself.
            viewModel.checkForMadaCard(card.token, card.bin)
        } else {
            viewModel.callUpdateCardDetail(viewModel.buildUpdateRequest(card.channel, card.token, card.bin))
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) LoadingDialogHelper.show(requireContext()) else LoadingDialogHelper.hide()
        }
        viewModel.isSubmitEnabled.observe(viewLifecycleOwner) { enabled ->
            payButton?.isEnabled = enabled != false
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            requireContext().genericToast(error)
        }
        viewModel.openThreeDS.observe(viewLifecycleOwner) { model ->
            if (model != null) navigator.open(ThreeDSecureFragment.newInstance(model), true)
        }
        viewModel.openSuccess.observe(viewLifecycleOwner) {
            Analytics.logEvent("cta_update_payment_method_success")
            navigator.clearBackStack()
            navigator.open(SuccessFragment.newInstance(paymentType), true)
        }
        viewModel.isPending.observe(viewLifecycleOwner) { pending ->
            pendingText?.visibility = if (pending == true) View.VISIBLE else View.GONE
        }
        viewModel.countdownSeconds.observe(viewLifecycleOwner) { millis ->
            val seconds = (millis ?: 0L) / 1000
            pendingText?.text = getString(
                R.string.payment_pending_countdown,
                String.format("%d:%02d", seconds / 60, seconds % 60)
            )
            if (seconds == 0L && viewModel.isPendingValue) viewModel.setPending(false)
        }
    }

    override fun onDestroyView() {
        viewModel.stopCountdown()
        LoadingDialogHelper.hide()
        payButton = null
        pendingText = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TYPE = "payment_type"
        private const val KEY_HAS_PAYMENT_METHOD = "has_payment_method"

        @JvmStatic
        @JvmOverloads
        fun newInstance(paymentType: Int, hasPaymentMethod: Boolean = false): PaymentFragment {
            val fragment = PaymentFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_TYPE, paymentType)
                putBoolean(KEY_HAS_PAYMENT_METHOD, hasPaymentMethod)
            }
            return fragment
        }
    }
}
