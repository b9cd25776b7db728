/*
 * Shows a map where the user picks a location by panning the camera or by a Places search, then
 * passes the chosen Location back to the screen above and goes back. Lifecycle callbacks are
 * forwarded to the MapView, and onViewCreated requests the map asynchronously. onMapReady sets up
 * the map, registers the camera-idle listener and marks the starting point. Each time the camera
 * settles, `location` and the marker are replaced, and confirmLocation sends `location` upward.
 * Because `map` and `location` are lateinit, any method that touches the map must run only after
 * onMapReady.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ae.velvolix.fragments

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.utils.pairWithClassName

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

import java.util.Locale

import org.koin.android.ext.android.getKoinScope
import org.norvevik.g.maps.CameraUpdateFactory
import org.norvevik.g.maps.ExtensionMap
import org.norvevik.g.maps.OnMapReadyCallback
import org.norvevik.g.maps.model.BitmapDescriptorFactory
import org.norvevik.g.maps.model.LatLng
import org.norvevik.g.maps.model.MarkerOptions

import androidx.databinding.DataBindingUtil
import unnamed.Bundles
import unnamed.DrawerMessage
import unnamed.ItemMarkerInfoWindowBinding
import unnamed.LatLngConverter
import unnamed.LocationBus
import unnamed.Logger2
import unnamed.MockLocationHelper
import unnamed.SiplLocationChooserMapBinding
import unnamed.toLatLng
import unnamed.toLocation

class SimpleLocationChooserFragment : DrawerItemBaseFragment(), OnMapReadyCallback,
    ExtensionMap.OnCameraIdleListener {
    private lateinit var map: ExtensionMap
    /**
     * The currently chosen point, set by initMapPosition and onCameraIdle; confirmLocation checks
     * that it is initialized before sending it.
     */
    private lateinit var location: Location

    override fun getScreenName(): String = SimpleLocationChooserFragment::class.java.simpleName

    /**
     * Each dependency is resolved from the Koin scope only on first access, not when the fragment
     * is constructed.
     */
    private val locationProviderLazy = lazy { getKoinScope().get<LocationBus>() }
    val locationProvider: LocationBus
        get() = locationProviderLazy.value
    private val trackerLazy = lazy { getKoinScope().get<MockLocationHelper>() }
    private val tracker: MockLocationHelper
        get() = trackerLazy.value
    private val loggerLazy = lazy { getKoinScope().get<Logger2>() }
    private val logger: Logger2
        get() = loggerLazy.value

    private lateinit var binding: SiplLocationChooserMapBinding

    /**
     * Only when the camera target differs from the stored point is `location` replaced and the
     * marker redrawn, so an idle event with no movement changes nothing.
     */
    override fun onCameraIdle() {
        val newLatLng = map.cameraPosition.target
        if (newLatLng != location.toLatLng()) {
            location = toLocation(newLatLng, "")
            addMarker(newLatLng)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SiplLocationChooserMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The MapView must receive every lifecycle event, so each callback here forwards to it before
     * calling super.
     */
    override fun onDestroy() {
        binding.map.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        binding.map.onLowMemory()
        super.onLowMemory()
    }

    @SuppressLint("ResourceType")
    override fun onMapReady(googleMap: ExtensionMap) {
        map = googleMap.apply {
            with(uiSettings) {
                isZoomControlsEnabled = false
                isMapToolbarEnabled = false
                // Registers this fragment as the map's camera-idle listener, which is what drives
                // onCameraIdle.
                this@SimpleLocationChooserFragment.let { listener ->
                    setOnCameraIdleListener(listener)
                }
            }

            isIndoorEnabled = true
            isBuildingsEnabled = true
        }

        // Falls back to a new Location when none is available, so initMapPosition always gets a
        // value and `location` becomes initialized.
        initMapPosition(locationProvider.getCurrentLocation() ?: Location(""))
    }

    override fun onPause() {
        binding.map.onPause()
        super.onPause()
    }

    override fun onResume() {
        binding.map.onResume()
        super.onResume()
    }

    override fun onStart() {
        binding.map.onStart()
        super.onStart()
    }

    override fun onStop() {
        binding.map.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            map.onCreate(savedInstanceState)
            map.getMapAsync(this@SimpleLocationChooserFragment)
            fabMyLocation.setOnClickListener(::onMyLocationClick)
            etPlace.setOnClickListener(::onStartPlaceSearchClick)
            btnConfirm.setOnClickListener { onConfirmClick(it) }
        }

        tracker.setMockEnabled(true)
    }

    override fun onBackPressed() = false

    private fun onMyLocationClick(v: View) {
        moveToCurrentLocation()
    }

    private fun onStartPlaceSearchClick(v: View?) {
        startPlaceSearch()
    }

    private fun onConfirmClick(v: View?) {
        confirmLocation()
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val placeResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onPlaceResult
    )

    /**
     * The result is ignored unless it is RESULT_OK with data, and nothing happens if the place has
     * no location. `location` is not set here; it updates when the camera settles on the new
     * target and onCameraIdle runs.
     */
    private fun onPlaceResult(result: ActivityResult) {
        logger.log("places result received!")
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val place = Autocomplete.getPlaceFromIntent(data)
            val address = place.formattedAddress
            val latLng = place.location
            logger.log("place: $address")
            latLng?.let {
                // Converts the Places LatLng into the map library's LatLng type so it can be
                // passed to addMarker and moveCamera.
                val xmsLatLng = latLng.let(LatLngConverter::toXms)
                addMarker(xmsLatLng)
                moveCamera(xmsLatLng)
                binding.etPlace.setText(address)
            }
        }
    }

    fun startPlaceSearch() {
        // Places is initialized on every search with the key from resources and the app language's
        // locale.
        Places.initializeWithNewPlacesApiEnabled(requireContext(), getString(R.string.google_maps_key), Locale(App.language))
        // Only these fields are requested; onPlaceResult reads FORMATTED_ADDRESS and LOCATION from
        // them.
        val fields = listOf(
            Place.Field.ID,
            Place.Field.DISPLAY_NAME,
            Place.Field.FORMATTED_ADDRESS,
            Place.Field.ADDRESS_COMPONENTS,
            Place.Field.LOCATION
        )
        val builder: Autocomplete.IntentBuilder = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY,
            fields
        )

        val intent = builder.build(requireContext())

        placeResultLauncher.launch(intent)
    }

    fun confirmLocation() {
        // Returns silently if no point has been set yet, which is the case before onMapReady.
        if (!::location.isInitialized) return
        val distinctKey = SimpleLocationChooserFragment::class.simpleName!!
        // The class's simple name serves as the message key, and the payload bundle is built from
        // location.pairWithClassName.
        DrawerMessage.passToUpper(
            this,
            distinctKey,
            Bundles.of(location.pairWithClassName)
        )
        hostActivityInterface.goBack()
    }

    fun moveToCurrentLocation() {
        // Does nothing when no current location is available; otherwise it animates there with
        // zoom.
        locationProvider.getCurrentLocation()?.run {
            moveCamera(LatLng(latitude, longitude), true)
        }
    }

    /**
     * Stores the point first, so that a later onCameraIdle at the same target sees no change.
     */
    private fun initMapPosition(location: Location) {
        this.location = location
        val latLng = location.toLatLng()
        addMarker(latLng)
        moveCamera(latLng, true)
    }

    /**
     * With withZoom set, the camera animates to zoom level 17; otherwise it jumps at once and
     * keeps the current zoom.
     */
    fun moveCamera(latLng: LatLng, withZoom: Boolean = false) {
        if (withZoom) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        }
    }

    fun addMarker(latLng: LatLng, address: String = "Mocked Place") {
        logger.log("addMarker $latLng")
        // Clears every overlay first, so at most one marker shows at a time.
        map.clear()
        val markerOptions = MarkerOptions().position(latLng)
            .icon(
                createMarkerIcon(address).run(BitmapDescriptorFactory::fromBitmap)
            )
        map.addMarker(markerOptions).showInfoWindow()
    }

    /**
     * Inflates the info-window layout, lays it out at the origin and draws it into a bitmap.
     * Commas become a comma plus a line break, so "A, B" renders as "A," and " B" on two lines.
     * The bitmap takes addressHeader's measured size, and the whole root is drawn into it starting
     * at the origin.
     */
    fun createMarkerIcon(address: String): Bitmap {
        val marker: ItemMarkerInfoWindowBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.item_marker_info_window, null, true)

        marker.apply {
            tvAddress.text = address.replace(",", ",\n")
        }

        marker.root.measure(
            marker.root.measuredWidth,
            marker.root.measuredHeight
        )

        marker.root.layout(
            0,
            0,
            marker.root.measuredWidth,
            marker.root.measuredHeight
        )

        val bitmap: Bitmap = Bitmap.createBitmap(
            marker.addressHeader.measuredWidth,
            marker.addressHeader.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        marker.root.draw(canvas)

        return bitmap
    }

    /**
     * Each of these four overrides returns the result of the named interface's default
     * implementation unchanged.
     */
    override fun getGInstanceOnMapReadyCallback(): com.google.android.gms.maps.OnMapReadyCallback? {
        return super<OnMapReadyCallback>.getGInstanceOnMapReadyCallback()
    }

    override fun getGInstanceOnCameraIdleListener(): GoogleMap.OnCameraIdleListener? {
        return super<ExtensionMap.OnCameraIdleListener>.getGInstanceOnCameraIdleListener()
    }

    override fun getZInstanceOnMapReadyCallback(): Any? {
        return super<OnMapReadyCallback>.getZInstanceOnMapReadyCallback()
    }

    override fun getZInstanceOnCameraIdleListener(): Any? {
        return super<ExtensionMap.OnCameraIdleListener>.getZInstanceOnCameraIdleListener()
    }
}
