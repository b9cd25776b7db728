package ae.velvolix.p2p.authorization

import ae.velvolix.R
import ae.velvolix.p2p.model.P2PAuthorizationState
import ae.velvolix.utils.collectOn
import ae.velvolix.utils.logEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import unnamed.FragmentHostAuthorizationBinding
import unnamed.TrackingHelper
import unnamed.TrackingEvents
import unnamed.dateString
import unnamed.mediumDateString
import unnamed.genericToast

class HostAuthorizationFragment :
    BaseAuthorizationFragment<FragmentHostAuthorizationBinding>() {
    /**
     * The view model's saved state is seeded from the fragment arguments, or from an empty bundle
     * when there are none.
     */
    override val viewModel: HostAuthorizationVM by stateViewModel(state = { arguments ?: bundleOf() })

    override fun createBinding(inflater: LayoutInflater) =
        FragmentHostAuthorizationBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appboy.logEvent("screen_p2p_host_tamm_approval")
        TrackingHelper.track(TrackingEvents.hostTammApprovalScreen())
        binding.setViewModel(viewModel)
        viewModel.load()
    }

    override fun observeData() {
        super.observeData()

        val binding = binding

        // Every emission re-applies all fields below, so the screen always reflects the latest
        // state.
        collectOn(viewModel.mergedState, viewLifecycleOwner, Lifecycle.State.STARTED) {
            logger.debug("host state: $it")

            binding.scrollView.visibility = View.VISIBLE

            binding.requestNoticeText.text = getString(
                R.string.p2p_host_request_notice,
                it.make,
                it.model,
                it.plateNumber,
            )

            binding.inputDateNoticeText.text = getString(
                R.string.p2p_input_date_notice,
                it.authorizationEndAt.mediumDateString()
            )

            binding.periodText.text = getString(
                R.string.period_,
                it.reservation.startedAt.mediumDateString(),
                it.reservation.endedAt.mediumDateString()
            )

            binding.nationalIdText.text = getString(R.string.national_id_, it.guest.nationalId)
            binding.phoneNumberText.text = getString(R.string.phone_number_, it.guest.phoneNumber)
            binding.dobText.text = getString(R.string.d_o_b_, it.guest.dateOfBirth.dateString())

            // The hint is shown only while the otp is null.
            binding.noOtpView.visibility = if (it.otp == null) View.VISIBLE else View.GONE

            // Five underscores match the five-character otp length, so "12345" shows as "1 2 3 4
            // 5" and a missing otp as "_ _ _ _ _".
            binding.otpText.text = (it.otp ?: "_".repeat(5)) // handling in case of undefined otp value
                // separate each character with a space
                .toList()
                .joinToString(" ")
            binding.firstStepLayout.isExpanded = true
            // The steps open progressively: step one is always open, step two once accepted, step
            // three once submitted.
            binding.secondStepLayout.isExpanded = it.state in listOf(
                P2PAuthorizationState.State.ACCEPTED,
                P2PAuthorizationState.State.SUBMITTED,
                P2PAuthorizationState.State.FOR_VERIFICATION
            )
            binding.thirdStepLayout.isExpanded = it.state in listOf(
                P2PAuthorizationState.State.SUBMITTED,
                P2PAuthorizationState.State.FOR_VERIFICATION
            )

            // Each action button is enabled in exactly one state, so it cannot be pressed again
            // after the state moves on.
            binding.acceptButton.isEnabled = it.state == P2PAuthorizationState.State.PENDING
            binding.rejectButton.isEnabled = it.state == P2PAuthorizationState.State.PENDING

            binding.profileAddedButton.isEnabled = it.state == P2PAuthorizationState.State.ACCEPTED
            binding.doneButton.isEnabled = it.state == P2PAuthorizationState.State.FOR_VERIFICATION
            binding.regenerateButton.isEnabled = it.state == P2PAuthorizationState.State.FOR_VERIFICATION

            // Each re-emission of ACCEPTED or SUBMITTED scrolls again. STARTED and REJECTED or
            // VOIDED leave this screen; other states stay.
            when (it.state) {
                P2PAuthorizationState.State.ACCEPTED -> {
                    scrollToBottomDelayed(binding.scrollView, binding.secondStepLayout)
                }
                P2PAuthorizationState.State.SUBMITTED -> {
                    scrollToBottomDelayed(binding.scrollView, binding.thirdStepLayout)
                }
                P2PAuthorizationState.State.STARTED -> {
                    showReservationStarted()
                }
                P2PAuthorizationState.State.REJECTED,
                P2PAuthorizationState.State.VOIDED -> {
                    openHomeActivity()
                }
                else -> {}
            }
        }
    }

    override fun initViews() {
        binding.acceptButton.setOnClickListener {
            appboy.logEvent("cta_p2p_host_tamm_accept")
            TrackingHelper.track(TrackingEvents.hostTammAccept())
            viewModel.accept()
        }
        binding.rejectButton.setOnClickListener {
            appboy.logEvent("cta_p2p_host_tamm_reject")
            TrackingHelper.track(TrackingEvents.hostTammReject())
            viewModel.reject()
        }

        binding.profileAddedButton.setOnClickListener {
            appboy.logEvent("cta_p2p_host_tamm_profile_added")
            TrackingHelper.track(TrackingEvents.hostTammProfileAdded())
            viewModel.profileAdded()
        }
        binding.doneButton.setOnClickListener {
            appboy.logEvent("cta_p2p_host_tamm_done")
            TrackingHelper.track(TrackingEvents.hostTammDone())
            viewModel.done()
        }
        binding.regenerateButton.setOnClickListener {
            appboy.logEvent("cta_p2p_host_tamm_regenerate")
            TrackingHelper.track(TrackingEvents.hostTammRegenerate())
            viewModel.regenerate()
        }

    }


    fun showReservationStarted() {
        requireContext().genericToast(R.string.reservation_started)
        // This leaves the screen after the toast, so no further states are shown here.
        navController.popBackStack()
    }
}
