package ae.velvolix.p2p.authorization

import ae.velvolix.R
import ae.velvolix.fragments.damage_qa.DamageGeneralQuestionFragment
import ae.velvolix.p2p.model.P2PAuthorizationState.State.FOR_VERIFICATION
import ae.velvolix.p2p.model.P2PAuthorizationState.State.REJECTED
import ae.velvolix.p2p.model.P2PAuthorizationState.State.STARTED
import ae.velvolix.p2p.model.P2PAuthorizationState.State.SUBMITTED
import ae.velvolix.p2p.model.P2PAuthorizationState.State.VOIDED
import ae.velvolix.utils.Analytics
import ae.velvolix.utils.collectOn
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import unnamed.BundleFactory
import unnamed.DateFormatter
import unnamed.GuestAuthorizationBinding
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.genericToast

class GuestAuthorizationFragment : BaseAuthorizationFragment<GuestAuthorizationBinding>() {

    /**
     * Without arguments an empty bundle is passed, so the saved state starts with no entries.
     */
    override val viewModel: GuestAuthorizationVM by stateViewModel(state = { arguments ?: BundleFactory.create() })

    override fun createBinding(inflater: LayoutInflater): GuestAuthorizationBinding {
        return GuestAuthorizationBinding.inflate(inflater)
    }

    override fun initViews() {
        val ne = binding
        ne.proceedButton.setOnClickListener { view: View ->
            Analytics.logEvent(appboy, "cta_p2p_guest_tamm_proceed")
            TrackingHelper.track(TrackingEvents.proceedClick())
            val token = ne.otpInput.text.toString()
            // An OTP shorter than 5 characters only shows an error and is not sent.
            if (token.isEmpty() || token.length < 5) {
                requireContext().genericToast(getString(R.string.err_valid_otp))
            } else {
                viewModel.onProceed(token);
            }
        }
    }

    override fun observeData() {
        super.observeData()
        val ne = binding
        // Collected only while the view is at least STARTED. Every state redraws all fields.
        viewModel.mergedState.collectOn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            logger.debug("guest state: $it")
            ne.scrollView.isVisible = true
            ne.periodText.text = getString(R.string.period_,
                DateFormatter.format(it.reservation.startDate),
                DateFormatter.format(it.reservation.endDate))
            ne.nationalIdText.text = getString(R.string.national_id_, it.guest.nationalId)
            ne.phoneText.text = getString(R.string.phone_number_, it.guest.phoneNumber)
            ne.dobText.text = getString(R.string.d_o_b_, DateFormatter.formatDateOfBirth(it.guest.dateOfBirth))
            ne.detailsLayout.setExpanded(true)
            // The status section opens only for SUBMITTED or FOR_VERIFICATION, and proceeding is
            // allowed only in SUBMITTED.
            ne.statusLayout.setExpanded(listOf(SUBMITTED, FOR_VERIFICATION).contains(it.state))
            ne.proceedButton.isEnabled = it.state == SUBMITTED
            // STARTED leaves for the damage questions. REJECTED or VOIDED returns to the home
            // screen. Other states stay on this screen.
            when (it.state) {
                SUBMITTED -> scrollToBottomDelayed(ne.scrollView, ne.statusLayout)
                STARTED -> openDamageQuestions()
                REJECTED, VOIDED -> openHomeActivity()
                else -> {}
            }
        }
    }

    fun openDamageQuestions() {
        // The back stack is cleared so that Back from the damage questions cannot return to this
        // authorization screen.
        navigator.clearBackStack()
        navigator.replaceFragment(DamageGeneralQuestionFragment(), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(appboy, "screen_p2p_guest_tamm_approval")
        TrackingHelper.track(TrackingEvents.screenView())
        binding.bind(viewModel)
    }

}
