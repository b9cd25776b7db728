/*
 * Shows a hosted vehicle's registration state by reading HostVehicle values from the view model's
 * LiveData and filling the state badge, pickup date and time slot, titles and the call-to-action
 * button. The view model's SavedStateHandle is seeded from this fragment's arguments, so those
 * arguments must carry the vehicle under "model_item". Each emission re-renders the whole screen.
 * Once the state is VEHICLE_HOSTING_ACTIVE, the fragment pops itself off the back stack and opens
 * the P2P gateway screen instead. Pull-to-refresh asks the view model to reload, while its loading
 * and error LiveData drive the shared progress indicator and toast.
 */
package ae.velvolix.p2p.listing.status

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragmentArgs
import ae.velvolix.p2p.model.HostVehicle
import ae.velvolix.utils.Analytics
import ae.velvolix.utils.toPx
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.FragmentManager
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import unnamed.FragmentHostVehicleStatusBinding
import unnamed.SpannableHelper
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.genericToast
import unnamed.toggleProgress

class HostVehicleStatusFragment : BaseFragment() {

    /**
     * requireArguments() throws if the fragment was created without arguments, and the view model
     * in turn throws if "model_item" is absent.
     */
    private val viewModel by stateViewModel<HostVehicleStatusViewModel>(state = { requireArguments() })

    private val appboy by inject<Appboy>()

    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    lateinit var binding: FragmentHostVehicleStatusBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = FragmentHostVehicleStatusBinding.inflate(inflater, container, false)
        binding = dataBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent(appboy, "screen_p2p_registration_state")
        TrackingHelper.track(TrackingEvents.p2pRegistrationStateScreen())

        with(binding) {
            // SwipeRefreshLayout takes these distances in raw pixels, not dp.
            swipeRefresh.setDistanceToTriggerSync(150)
            swipeRefresh.setSlingshotDistance(200)
            swipeRefresh.setOnRefreshListener { refreshData() }

            thankYou.setOnClickListener { onThankYouClick(it) }
        }
        observeData()
    }

    private fun observeData() {

        viewModel.errorEvent
            .observe(viewLifecycleOwner, requireContext()::genericToast)

        viewModel.isLoading
            .observe(viewLifecycleOwner, requireContext()::toggleProgress)

        // Null emissions are skipped, so the last rendered vehicle stays on screen.
        viewModel.observeVehicle()
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    renderVehicle(it)
                }
            }
    }

    private fun renderVehicle(vehicle: HostVehicle) {

        if (vehicle.state == HostVehicle.State.VEHICLE_HOSTING_ACTIVE) {
            // Pops every back-stack entry down to and including the one tagged with this class's
            // simple name, then replaces it with the gateway. The return skips the rest of
            // rendering. The elvis branch throws only when the fragment has no activity.
            activity?.let { activity ->
                activity.supportFragmentManager?.let { fm ->
                    fm.popBackStack(HostVehicleStatusFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    getNavigator().replaceFragment(P2PGatewayFragment().apply {
                        arguments = P2PGatewayFragmentArgs(null).toBundle()
                    }, true)
                    return
                }
            } ?: throw IllegalStateException("fm is null")
        } else {
            // Without a state colour the badge falls back to the drawable for the state
            vehicle.stateColor?.let {
                // Color.parseColor throws on strings it cannot read, so a server value like
                // "#FF8800" is used as-is and anything unreadable falls back to subscription_bg.
                // mutate() keeps the recolour from spreading to other views that share the
                // drawable's state, and the cast requires the layout background to be a
                // GradientDrawable.
                val color = try {
                    Color.parseColor(it)
                } catch (e: Exception) {
                    ContextCompat.getColor(requireContext(), R.color.subscription_bg)
                }

                (binding.stateDescription.background.mutate() as GradientDrawable).setColor(color)
            } ?: binding.stateDescription.setBackgroundResource(getStatusBackground(vehicle.state))
        }

        // Appends the date to the label in an 18-unit size converted by toPx. An unparseable date
        // yields an empty string, leaving only the label.
        val datetime = SpannableStringBuilder().apply {
            append(getString(R.string.pickup_set_for))
            append(
                SpannableHelper.applySpan(SpannableString.valueOf(viewModel.getPickupDate()), AbsoluteSizeSpan(18.toPx()))
            )
        }

        binding.pickupDate.setText(SpannedString(datetime))

        // The slot is formatted and shown only when both bounds are non-blank; otherwise the whole
        // time container is hidden.
        val timePickup =
            vehicle.pickupFrom?.isNotBlank() == true && vehicle.pickupUntil?.isNotBlank() == true
        if (timePickup) {
            binding.pickupTimeSlot.text = viewModel.getTimeSlotText()
        }
        binding.pickupTimeContainer.isGone = !timePickup
        binding.stateTitle.text = vehicle.stateTitle
        binding.stateDescription.text = vehicle.stateDescription

        binding.title.text = vehicle.title
        binding.description.text = vehicle.description

        // The button is visible only when cta is NONE.
        binding.thankYou.isGone = vehicle.cta != HostVehicle.Cta.NONE
        binding.thankYou.text = vehicle.ctaDescription
    }

    /**
     * Used only when the vehicle has no stateColor. Confirmed, collected and active states get
     * bg_arrived; every other state, including null, gets bg_pending.
     */
    private fun getStatusBackground(cta: HostVehicle.State?): Int {
        return when (cta) {
            HostVehicle.State.VEHICLE_HOSTING_CONFIRMED,
            HostVehicle.State.VEHICLE_HOSTING_COLLECTED,
            HostVehicle.State.VEHICLE_HOSTING_ACTIVE -> R.drawable.bg_arrived

            else -> R.drawable.bg_pending
        }
    }

    private fun onThankYouClick(view: View) {
        Analytics.logEvent(appboy, "cta_p2p_registration_state_thank_you")
        TrackingHelper.track(TrackingEvents.p2pRegistrationStateCta())
        // Returns to the home screen with no deep link.
        HomeActivity.launchWithDeepLink(requireActivity(), null)
    }

    private fun refreshData() {
        // The pull spinner is stopped at once because loading progress is shown through isLoading
        // instead.
        binding.swipeRefresh.isRefreshing = false
        viewModel.loadInitialData()
    }

    override fun getScreenName(): String = "HostVehicleStatusFragment"

    override fun onBackPressed(): Boolean = false
}
