/*
 * Shows a map of parking geofences around the reservation's vehicle position, plus an info card
 * that describes either the general "info" entry or a tapped zone. The fragment passes its
 * lifecycle to the MapView, waits for the map asynchronously, then draws polygons from the view
 * model's geofence list and places a vehicle marker. Each polygon's tag is its index in that full
 * list, so a click looks the entry up again by position. The mapReady flag stops the observer from
 * drawing before the map exists, and onMapReady draws whatever list has already loaded.
 */
package ae.velvolix.fragments.reservation.geofence

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.datamodel.nimbus.ParkingGeofenceResponse
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.norvevik.g.maps.CameraUpdateFactory
import org.norvevik.g.maps.ExtensionMap
import org.norvevik.g.maps.OnMapReadyCallback
import org.norvevik.g.maps.model.BitmapDescriptorFactory
import org.norvevik.g.maps.model.LatLng
import org.norvevik.g.maps.model.LatLngBounds
import org.norvevik.g.maps.model.Marker
import org.norvevik.g.maps.model.MarkerOptions
import org.norvevik.g.maps.model.Polygon
import org.norvevik.g.maps.model.PolygonOptions
import unnamed.FragmentParkingGeofenceInfoBinding
import unnamed.genericToast
import unnamed.toggleProgress

class ParkingGeofenceInfoFragment() : BaseBindingFragment<FragmentParkingGeofenceInfoBinding>(), OnMapReadyCallback {

	private val args: ParkingGeofenceInfoFragmentArgs by navArgs()
	/**
	 * The navigation args are passed to the view model as a Koin parameter.
	 */
	private val viewModel: ParkingGeofenceInfoVM by viewModel { parametersOf(args) }
	private var currentMarker: Marker? = null
	/**
	 * Set only after onMapReady has drawn the loaded list, and cleared in onDestroyView, so the
	 * observer never draws onto a map that is missing or destroyed.
	 */
	private var mapReady = false
	lateinit var map: ExtensionMap

	override fun createBinding(inflater: LayoutInflater): FragmentParkingGeofenceInfoBinding {
		return FragmentParkingGeofenceInfoBinding.inflate(inflater)
	}

	override fun onDestroyView() {
		mapReady = false
		binding.mapView.onDestroy()
		super.onDestroyView()
	}

	override fun onLowMemory() {
		binding.mapView.onLowMemory()
		super.onLowMemory()
	}

	/**
	 * Order matters: the marker is placed and the existing list drawn before mapReady turns true,
	 * so a list that arrived earlier is drawn here, and later lists go through the observer.
	 */
	override fun onMapReady(googleMap: ExtensionMap) {
		map = googleMap
		map.uiSettings.isZoomControlsEnabled = false
		map.uiSettings.isMapToolbarEnabled = false
		map.uiSettings.isMyLocationButtonEnabled = false
		map.isIndoorEnabled = false
		map.isBuildingsEnabled = false
		map.setOnPolygonClickListener(::onPolygonClick)
		map.setOnMarkerClickListener(::onMarkerClick)
		map.setOnMapClickListener(::onMapClick)
		map.setOnCameraIdleListener(::onCameraIdle)
		// Centres on the vehicle at zoom 15. A "city" geofence drawn next overrides this by
		// fitting the camera to its bounds.
		updateMarker(true)
		viewModel.parkingGeofences.value?.let(::drawGeofences)
		mapReady = true
		viewModel.checkGeoFence()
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

	override fun onBackPressed(): Boolean = false

	override fun getScreenName(): String = "PaidGeofenceFragment"

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The MapView must receive onCreate before getMapAsync can deliver the map.
		binding.mapView.onCreate(savedInstanceState)
		binding.mapView.getMapAsync(this)
		initInfoCard()
		observeViewModel()
	}

	/**
	 * Hides the card only until the next bindInfoCard call restores it.
	 */
	private val infoClickListener = View.OnClickListener {
		binding.infoCard.infoContainer.visibility = View.GONE
	}

	private fun initInfoCard() {
		bindInfoCard()
	}

	/**
	 * Resets the card to the first "info" entry using fixed theme colours, or hides it if there is
	 * none. Map clicks, camera idle and each redraw call this, so zone details shown after a tap
	 * are replaced by the default text.
	 */
	private fun bindInfoCard() = with(binding.infoCard) {
		val info = viewModel.parkingGeofences.value?.firstOrNull { it.categoryCode == "info" }
		if (info == null) {
			infoContainer.visibility = View.GONE
			closeIcon.visibility = View.GONE
			closeIcon.setOnClickListener(null)
			return@with
		}
		titleText.text = info.title
		descriptionText.text = info.description
		closeIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimaryText))
		infoContainer.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
		titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryText))
		descriptionText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSecondaryText))
		showInfoCard()
	}

	private fun showInfoCard() = with(binding.infoCard) {
		infoContainer.visibility = View.VISIBLE
		closeIcon.visibility = View.VISIBLE
		closeIcon.setOnClickListener(infoClickListener)
	}

	private fun observeViewModel() {
		viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
		viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
		viewModel.parkingGeofences.observe(viewLifecycleOwner) { geofences ->
			if (mapReady) drawGeofences(geofences)
		}
	}

	private fun onPolygonClick(polygon: Polygon) {
		// Polygons without a tag are ignored. Tagged ones carry a list index.
		if (polygon.tag == null) return
		showGeofenceInfo(polygon.tag as Int)
	}

	private fun onMarkerClick(marker: Marker): Boolean {
		// The vehicle marker gets no tag, so clicks on it return false and stay unconsumed.
		if (marker.tag == null) return false
		showGeofenceInfo(marker.tag as Int)
		return true
	}

	private fun onMapClick(latLng: LatLng) {
		// reset the information card
		bindInfoCard()
	}

	/**
	 * Any camera movement that settles, including one after a zone tap, puts the default card
	 * back.
	 */
	private fun onCameraIdle() {
		bindInfoCard()
	}

	private fun drawGeofences(geofences: List<ParkingGeofenceResponse.ParkingGeofence>) {
		// Indexing happens before filtering, so tags keep positions in the full list. For example,
		// [info, zoneA, zoneB] gives zoneA tag 1 and zoneB tag 2.
		val paidGeofences = geofences.withIndex().filter {
			it.value.categoryCode.isNotEmpty() && it.value.categoryCode != "info"
		}
		for (geofence in paidGeofences) {
			val po = PolygonOptions().apply {
				strokeColor(Color.parseColor(geofence.value.strokeColor))
				fillColor(Color.parseColor(geofence.value.fillColor))
				strokeWidth(5f)
				// geo path points are stored as [longitude, latitude]
				geofence.value.geoPath.forEach { add(LatLng(it[1], it[0])) }
				clickable(true)
			}
			val polygon = map.addPolygon(po)
			polygon?.tag = geofence.index
			// The camera fits each "city" polygon with padding of 5% of the map width (1080 px
			// gives 54 px). If there are several, the last one drawn decides the view. The marker
			// is then re-added without moving the camera.
			if (geofence.value.category == "city") {
				val bounds = LatLngBounds.builder()
				geofence.value.geoPath.forEach {
					bounds.include(LatLng(it[1], it[0]))
				}
				val padding = (binding.mapView.width * 5) / 100
				map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding))
				updateMarker(false)
			}
		}
		bindInfoCard()
	}

	private fun updateMarker(updateCamera: Boolean) {
		// The view model's location is preferred over currentLatLng. If both are null, nothing
		// changes and any existing marker stays.
		val currentLatLng = viewModel.location ?: viewModel.currentLatLng
		if (currentLatLng != null) {
			// The old marker is removed so that only one vehicle marker is ever shown.
			currentMarker?.remove()
			val latLngOpt = MarkerOptions().apply {
				position(currentLatLng)
				icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_reservation_vehicle))
			}
			currentMarker = map.addMarker(latLngOpt)
			if (updateCamera) {
				val cu = CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f)
				map.moveCamera(cu)
			}
		}
	}

	private fun showGeofenceInfo(tag: Int) {
		val size = viewModel.parkingGeofences.value?.size ?: return
		// The tag is checked against the current list size before get, so an index outside the
		// list is ignored.
		if (tag < 0 || tag >= size) return
		val geofence = viewModel.parkingGeofences.value?.get(tag) ?: return
		// Applies the same exclusion as drawGeofences, so empty-category and "info" entries never
		// show zone details.
		if (geofence.categoryCode.isEmpty() || geofence.categoryCode == "info") return
		with(binding.infoCard) {
			// Makes the card visible and re-attaches the close listener, then applies the zone's
			// own text and colours.
			showInfoCard()
			titleText.text = geofence.zoneIconTitle.trim()
			descriptionText.text = geofence.zoneIconDescription.trim()
			closeIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(geofence.textColor))
			infoContainer.backgroundTintList = ColorStateList.valueOf(Color.parseColor(geofence.bgColor))
			titleText.setTextColor(Color.parseColor(geofence.textColor))
			descriptionText.setTextColor(Color.parseColor(geofence.textColor))
		}
	}

}
