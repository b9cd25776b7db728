/*
 * Shows the stopover screen for the current reservation, with a directions button and a start
 * button. Starting requires confirmation in a dialog before the view model's processStopOver runs.
 * The fragment observes the view model's loading, error and result streams. These drive the
 * progress indicator and toasts, and the result moves the user to the success screen.
 */
package ae.velvolix.fragments.stopover

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.utils.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import unnamed.AlertDialogs
import unnamed.FragmentStopOverBinding
import unnamed.LocationBus
import unnamed.MapsIntentHelper
import ae.velvolix.utils.genericToast
import ae.velvolix.utils.toggleProgress

class StopOverFragment : BaseBindingFragment<FragmentStopOverBinding>() {
    override fun createBinding(inflater: LayoutInflater) = FragmentStopOverBinding.inflate(inflater)

    val stopOverVM by inject<StopOverVM>()
    val locationBus by inject<LocationBus>()
    private val appboy by inject<Appboy>()

    override fun getScreenName(): String = "StopOverFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent(appboy, "screen_stopover")

        // The binding gets the reservation once, at view creation; a later change in the view
        // model is not pushed to the layout from here.
        binding.fleet = stopOverVM.currentReservation

        setupClickListeners()
        observeViewModel()
    }

    override fun onBackPressed(): Boolean = false

    private fun setupClickListeners() {
        // Needed so that links inside the description text respond to taps.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        with(binding.buttons) {
            directionsButton.setOnClickListener(::onDirectionsClicked)
        }

        binding.startButton.setOnClickListener(::onStartClicked)
    }

    private fun onDirectionsClicked(v: View) {
        val location = locationBus.lastLocation
        val fleet = stopOverVM.currentReservation
        // Both a device location and a reservation are required; if either is missing, or the
        // helper returns null, control falls through to the data-unavailable toast.
        if (location != null && fleet != null) {
            try {
                val intent = MapsIntentHelper.createDirectionsIntent(
                    location,
                    fleet.getLatitude().toDouble(),
                    fleet.getLongitude().toDouble()
                )
                if (intent != null) {
                    startActivity(intent)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                requireContext().genericToast(R.string.err_maps_unavailable)
                // Returns early so that only the maps-unavailable toast is shown, not the generic
                // one below as well.
                return
            }
        }
        requireContext().genericToast(R.string.data_unavail)
    }

    private fun onStartClicked(v: View) {
        Analytics.logEvent(appboy, "cta_start_stopover")
        // Only the presence of a reservation is checked; the stopover itself runs only after the
        // dialog's positive button calls onStartConfirmed.
        stopOverVM.currentReservation?.let {
            AlertDialogs.show(
                requireActivity(), getString(R.string.stopover_start_alert),
                positiveButtonText = true,
                onPositiveButtonClick = ::onStartConfirmed
            )
            return
        }
        requireContext().genericToast(R.string.data_unavail)
    }

    /**
     * The parameters match the dialog click-listener signature and are not used.
     */
    private fun onStartConfirmed(dialog: DialogInterface, which: Int) {
        stopOverVM.processStopOver()
    }

    private fun observeViewModel() {
        stopOverVM.isLoading.observe(viewLifecycleOwner) {
            requireContext().toggleProgress(it)
        }
        // The context is captured once during setup, and the error observer uses that reference.
        val context = requireContext()
        stopOverVM.errorEvent.observe(viewLifecycleOwner) {
            context.genericToast(it)
        }
        // Every emission navigates, whatever value it carries.
        stopOverVM.stopOverResult.observe(viewLifecycleOwner) {
            navigator.navigate(SuccessFragment.newInstance(16))
        }
    }
}
