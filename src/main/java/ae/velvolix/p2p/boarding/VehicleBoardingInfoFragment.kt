/*
 * Shows a geofence on a map with one action button, for either a host off-boarding flow or a guest
 * flow, chosen by whether the view model holds an off-board request. The map view is fed the
 * fragment's lifecycle callbacks, and the view model is observed only once the map is ready. A
 * geofence emission draws the polygons and enables the button. Pressing the button asks the view
 * model to validate the geofence. A validated event opens HostVehicleBoardingFragment with the
 * off-board request, while an invalid event posts an empty fragment result and navigates back.
 */
package ae.velvolix.p2p.boarding

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.p2p.model.GeofenceProperties
import ae.velvolix.p2p.model.HostOffBoardRequest
import ae.velvolix.utils.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.norvevik.g.maps.CameraUpdateFactory
import org.norvevik.g.maps.ExtensionMap
import org.norvevik.g.maps.OnMapReadyCallback
import org.norvevik.g.maps.model.LatLngBounds
import unnamed.TrackingEvents
import unnamed.VehicleBoardingInfoBinding
import unnamed.genericToast
import unnamed.toggleProgress
import unnamed.TrackingHelper

/**
 * The constructor stays public so the fragment manager can recreate this fragment; new instances
 * come from a companion factory, which always sets the arguments the view model is built from.
 */
class VehicleBoardingInfoFragment constructor():BaseBindingFragment<VehicleBoardingInfoBinding>(),
    OnMapReadyCallback {

    /**
     * Analytics client passed to every Analytics.logEvent call in this fragment.
     */
    private val appboy: Appboy by inject()

    /**
     * The view model's saved state is seeded from the fragment arguments, which are the keys
     * written by the companion factories.
     */
    val viewModel: VehicleBoardingInfoViewModel by stateViewModel(state = { requireArguments() })

    /**
     * Assigned only in onMapReady, and read by applyGeofence, which runs only from observers
     * registered after this assignment.
     */
    private lateinit var googleMap: ExtensionMap

    override fun getScreenName(): String = "VehicleBoardingInfoFragment"

    override fun onBackPressed(): Boolean = false

    override fun createBinding(inflater: LayoutInflater) = VehicleBoardingInfoBinding.inflate(inflater)

    /**
     * The map view is told before the superclass handles the callback, as in every other forwarded
     * lifecycle method here.
     */
    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        binding.mapView.onLowMemory()
        super.onLowMemory()
    }

    override fun onMapReady(googleMap: ExtensionMap) {
        this.googleMap = googleMap
        with(googleMap) {
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isMapToolbarEnabled = false
            isIndoorEnabled = true
            isBuildingsEnabled = true
        }
        // The geofence is drawn on the map, so data is only observed once the map is available
        observeViewModel()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onStart() {
        binding.mapView.onStart()
        super.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent(appboy, when {
            viewModel.hasRequest() -> "screen_p2p_vehicle_offboard_1"
            else -> "screen_p2p_guest_geofence"
        })

        TrackingHelper.track(when {
            viewModel.hasRequest() -> TrackingEvents.offboardScreen()
            else -> TrackingEvents.guestScreen()
        })

        // The map view is created from the saved state before the map is requested, and the map
        // later arrives in onMapReady.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)
        // A pending off-board request takes precedence, so the onboarding flag only chooses
        // between the two guest labels.
        binding.actionButton.text = when {
            viewModel.hasRequest() -> getString(R.string.host_my_car)
            else -> when {
                viewModel.isOnboardingEnabled() -> getString(R.string.confirm_reservation)
                else -> getString(R.string.end_booking)
            }
        }
        binding.actionButton.setOnClickListener {
            Analytics.logEvent(
                appboy, when {
                    viewModel.hasRequest() -> "cta_p2p_list_vehicle_offboard_1"
                    else -> "cta_p2p_guest_geofence_proceed"
                }
            )
            TrackingHelper.track(when {
                viewModel.hasRequest() -> TrackingEvents.offboardCta()
                else -> TrackingEvents.guestCta()
            })
            // The outcome comes back through the validated or invalid event observed in
            // observeViewModel, not through a return value.
            viewModel.validateGeofence()
        }
    }

    private fun observeViewModel() {
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        // The button is enabled on every emission, even when the value is null and nothing is
        // drawn.
        viewModel.getGeofence().observe(viewLifecycleOwner) {
            it?.applyGeofence()
            binding.actionButton.isEnabled = true
        }
        viewModel.getValidatedEvent().observe(viewLifecycleOwner) {
            // The off-board request is handed on under the same argument key that
            // newInstanceForOffboard uses.
            HostVehicleBoardingFragment().apply {
                arguments = bundleOf("OFFBOARD_REQUEST" to viewModel.getOffBoardRequest())
            }.also {
                navigatorOf().navigate(it, true)
            }
        }
        viewModel.getInvalidEvent().observe(viewLifecycleOwner) {
            // The result key is the screen name, so a listener registered under that key receives
            // an empty bundle before this screen is popped.
            setFragmentResult(screenName, bundleOf())
            navigatorOf().navigateBack()
        }
    }

    private fun GeofenceProperties.applyGeofence() {
        with(binding) {
            geofenceContainer.visibility = View.VISIBLE
            title.text = this@applyGeofence.title
            description.text = this@applyGeofence.description
        }
        // When there are no polygons, the map keeps any earlier shapes and its camera position,
        // and only the texts and container update.
        val polygons = viewModel.buildPolygons()
        if (polygons.isNotEmpty()) {
            googleMap.clear()
            val builder = LatLngBounds.builder()
            // Each point of each polygon is added to the bounds, so the camera frames all shapes
            // together, with 200 pixels of padding.
            for (polygon in polygons) {
                for (point in polygon.points) {
                    builder.include(point)
                }
                googleMap.addPolygon(polygon)
            }
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    200
                )
            )
        }
    }

    companion object {

        fun newInstance(vin: String) = VehicleBoardingInfoFragment().apply {
            arguments = bundleOf("vin" to vin)
        }

        /**
         * The reservation flag is stored under "reservations/onboarding" alongside the vin.
         */
        fun newInstanceWithReservation(vin: String) = VehicleBoardingInfoFragment().apply {
            arguments = bundleOf(
                "vin" to vin, "reservations/onboarding" to true
            )
        }

        fun newInstanceForOffboard(request: HostOffBoardRequest) = VehicleBoardingInfoFragment().apply {
            arguments = bundleOf("OFFBOARD_REQUEST" to request)
        }
    }
}
