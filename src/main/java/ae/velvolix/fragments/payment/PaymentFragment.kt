package ae.velvolix.fragments.payment

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.utils.genericToast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ae.velvolix.fragments.payment.card_handler.CardHandler
import ae.velvolix.fragments.payment.card_handler.CardTokenResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AbstractPaymentBinding
import unnamed.FragmentPaymentBinding
import unnamed.PaymentCardBinding
import unnamed.Analytics
import unnamed.LoadingDialogHelper

/**
 * Adds or replaces the customer's payment card. The card form (name, number, expiry, CVV) is
 * tokenised by the payment channel's client (CardHandler); where the current gateway takes cards on
 * its own page ("payfort"), "Add a card" opens that page (CardTokenizationFragment) instead. The
 * token is sent with payments/update_card, after a Mada check (payments/is_mada_card) in Saudi
 * Arabia. The answer decides what follows: success opens SuccessFragment for this screen's payment
 * type, NIM-10 the 3-D Secure page, NIM-51 a two-minute wait for the bank's confirmation (the
 * button then opens the pending OTP step), and any other answer shows its message.
 *
 * Payment types as the callers pass them: 1 registration, 3 update the card from a screen that
 * needs one.
 */
class PaymentFragment : BaseFragment() {

    private val viewModel by viewModel<PaymentViewModel>()
    private val cardHandler: CardHandler<*> by inject()

    private var paymentType = 3
    private var hasPaymentMethod = false

    private var binding: AbstractPaymentBinding? = null
    private var cardForm: FragmentPaymentBinding? = null

    override fun getScreenName(): String = "PaymentFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentType = arguments?.getInt(KEY_TYPE, 3) ?: 3
        hasPaymentMethod = arguments?.getBoolean(KEY_HAS_PAYMENT_METHOD, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DataBindingUtil.inflate<AbstractPaymentBinding>(inflater, R.layout.fragment_payment, container, false)
        b.setViewModel(viewModel)
        b.setModel(viewModel.getCardDetails())
        // The card form lives in a stub; inflating it binds it (PaymentCardBinding) to the same
        // card details and view model.
        b.cardSection.viewStub?.inflate()
        cardForm = (b.cardSection.binding as? PaymentCardBinding)?.apply {
            setCardInfo(viewModel.getCardDetails())
            setViewModel(viewModel)
        }
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("screen_update_payment_method")
        val b = binding!!
        val title = if (hasPaymentMethod) R.string.update_credit_card else R.string.add_payment_card
        cardForm?.titleText?.setText(title)
        b.llTerms.visibility = View.GONE
        b.tvNotes.setText(R.string.payment_card_note)
        b.btnPay.setText(title)
        b.btnPay.setOnClickListener { onPayClicked() }

        // The gateway's card page answers under its own simple name; an empty bundle means it
        // failed or was left, and its error has been shown already.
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
        if (viewModel.currentPaymentGateway.equals("payfort", ignoreCase = true)) {
            navigator.open(CardTokenizationFragment(), true)
        } else {
            tokeniseCard()
        }
    }

    /** Hands the entered card to the channel's client and sends the token it gives. */
    private fun tokeniseCard() {
        val card = viewModel.getCardDetails()
        val number = card.cardNumberDigits.replace(" ", "")
        val expiry = card.expiry.orEmpty().split("/").map { it.trim() }
        val cvv = card.cvv.orEmpty().trim()
        when {
            number.length < 12 -> return requireContext().genericToast(getString(R.string.err_enter_card_number))
            expiry.size != 2 || expiry.any { it.isEmpty() } -> return requireContext().genericToast(getString(R.string.err_select_expiry_date))
            cvv.isEmpty() -> return requireContext().genericToast(getString(R.string.err_enter_cvv))
        }
        viewModel.cvv = cvv
        viewModel.setSubmitEnabled(false)
        val params = CardHandler.Params(number, card.name.orEmpty(), expiry[0], expiry[1], cvv)
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingDialogHelper.show(requireContext())
            val result: CardTokenResult? = cardHandler.generateToken2(params)
            LoadingDialogHelper.hide()
            val token = result?.token
            if (token != null) {
                submitCard(TokenizedCardData(result?.channelId.orEmpty(), token, number.take(6)))
            } else {
                viewModel.setSubmitEnabled(true)
                requireContext().genericToast(getString(R.string.err_card_not_tokenised, result?.error))
            }
        }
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
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) LoadingDialogHelper.show(requireContext()) else LoadingDialogHelper.hide()
        }
        viewModel.isSubmitEnabled.observe(viewLifecycleOwner) { enabled ->
            binding?.btnPay?.isEnabled = enabled != false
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
            if (pending != true) binding?.tvDlNotes?.text = ""
        }
        viewModel.countdownSeconds.observe(viewLifecycleOwner) { millis ->
            val seconds = (millis ?: 0L) / 1000
            if (viewModel.isPendingValue) {
                binding?.tvDlNotes?.text = getString(
                    R.string.payment_pending_countdown,
                    String.format("%d:%02d", seconds / 60, seconds % 60)
                )
            }
            if (seconds == 0L && viewModel.isPendingValue) viewModel.setPending(false)
        }
    }

    override fun onDestroyView() {
        viewModel.stopCountdown()
        LoadingDialogHelper.hide()
        binding = null
        cardForm = null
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
