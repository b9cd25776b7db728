/*
 * Lets the user pick a delivery point on a map and save it under a typed name. The point can come
 * from moving the camera, the current-location button or a Places autocomplete result. onMapReady
 * seeds the screen from either a stored address being edited (request type 113) or the last known
 * device location. Later camera idles reverse-geocode the map centre and redraw a single marker.
 * Two mutable fields carry the choice: `location` holds the coordinates and `address` holds the
 * last marker text. saveAddress requires both and sends them through the activity-shared
 * AddressViewModel, which updates or creates depending on the same request type.
 */
package ae.velvolix.lease.address.ui.fragments

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.lease.address.viewmodel.AddressViewModel
import ae.velvolix.services.location.EkarGeocoder
import ae.velvolix.utils.toggleProgress
import ae.velvolix.utils.showMessage
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.appboy.Appboy
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.norvevik.g.maps.CameraUpdateFactory
import org.norvevik.g.maps.ExtensionMap
import org.norvevik.g.maps.OnMapReadyCallback
import org.norvevik.g.maps.model.BitmapDescriptorFactory
import org.norvevik.g.maps.model.LatLng
import org.norvevik.g.maps.model.MarkerOptions
import unnamed.ItemMarkerInfoWindowBinding
import unnamed.Timber
import androidx.databinding.DataBindingUtil
import unnamed.FormatHelper
import unnamed.LatLngConverter
import unnamed.LocationBus
import unnamed.MapBindingBase
import unnamed.SharedPrefs
import unnamed.logEventSimple
import unnamed.toLatLng

class AddDeliverAddressFragment : BaseFragment(), OnMapReadyCallback,
    ExtensionMap.OnCameraIdleListener {

    /**
     * Inflated once in onCreateView and then reused, so the map view and its state survive view
     * recreation; the lifecycle overrides dereference it directly.
     */
    private lateinit var binder: MapBindingBase

    /**
     * Shared with the host activity through Koin, so addressList filled by another screen can be
     * read here when editing.
     */
    val viewModel by sharedViewModel<AddressViewModel>()

    /**
     * Set to true by the first onCameraIdle, which returns without geocoding; only later idles
     * resolve the centre.
     */
    private var ignoreFirstIdle = false
    private val locationProvider by inject<LocationBus>()
    private val logger by inject<Timber.LogTree>()
    private val appboy by inject<Appboy>()
    private val geocoder by inject<EkarGeocoder>()
    private lateinit var map: ExtensionMap
    /**
     * Current chosen point, written by onMapReady, onCameraIdle and addMarker. moveMapTo moves the
     * camera only when this field passes FormatHelper.isValidLocation, and saveAddress refuses to
     * run while it is null.
     */
    var location: Location? = null
    /**
     * Matched against requestCode in onActivityResult to recognise the autocomplete result.
     */
    private val autocompleteRequestCode: Int = 114
    /**
     * Last non-null marker text, stored by createMarkerBitmap. Used both for the duplicate check
     * in onAddressResolved and as the saved address text; while uninitialised, saving is blocked.
     */
    lateinit var address: String
    private lateinit var place: Place

    /**
     * Installed on the name input in onViewCreated; rejects characters failing isAllowedChar.
     */
    private val addressInputFilter = InputFilter { src, start, end, dst, dstart, dend ->
        filterAddressInput(src, start, end, dst, dstart, dend)
    }

    override fun getScreenName(): String = "AddDeliverAddressFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ResourceType")
    override fun onMapReady(googleMap: ExtensionMap) {
        // Configures the map and seeds the point only on the first callback; a later callback on
        // the reused binder changes nothing.
        if (!::map.isInitialized) {

            map = googleMap
            map.uiSettings.isZoomControlsEnabled = false
            map.uiSettings.isMapToolbarEnabled = false
            map.setOnCameraIdleListener(this)
            map.isIndoorEnabled = true
            map.isBuildingsEnabled = true

            // Seeds the field from the device fix. In the edit branch moveMapTo still checks this
            // field, not the saved coordinates, so the camera moves only when the device fix is
            // valid.
            location = locationProvider.lastLocation

            // 113 means edit the address named by address_id. Missing arguments make getInt return
            // 0, which takes the add path.
            if (arguments?.getInt("address_request_type") == 113) {
                appboy.logEventSimple("screen_sl_edit_address")
                val id = arguments?.getString("address_id")
                // If the shared list is not loaded or has no matching id, nothing is prefilled and
                // no marker is shown.
                val addresses = viewModel.addressList.value?.filter { addressData ->
                    addressData.id == id
                } ?: listOf()

                if (addresses.isNotEmpty()) {

                    val address = addresses[0]

                    binder.addressNameInput.setText(address.name)

                    val longitude = address.longitude?.toDouble()
                    val latitude = address.latitude?.toDouble()

                    // This local shadows the field, which keeps the device location until a marker
                    // or camera idle overwrites it.
                    val location = if (longitude != null && latitude != null) LatLng(
                        latitude,
                        longitude
                    ) else null
                    location?.let {
                        showAddressAt(it)
                        moveMapTo(it, true)
                    }
                }
            } else {
                appboy.logEventSimple("screen_sl_add_address")

                location?.toLatLng()?.let {
                    showAddressAt(it)
                    moveMapTo(it, true)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // onCreateView can run again when the fragment comes back from the back stack; the
        // existing binding and map are returned instead of inflating anew.
        if (!::binder.isInitialized) {
            binder = DataBindingUtil.inflate(
                inflater,
                R.layout.frag_add_deliver_address,
                container,
                false
            )
            // A failure here is swallowed, leaving `map` unset and the screen without a map.
            try {
                binder.mapView.onCreate(savedInstanceState)
                binder.mapView.getMapAsync(this)
            } catch (ignored: Exception) {
            }

        }
        return binder.root
    }

    /**
     * Each lifecycle override forwards to the MapView before calling super, keeping the map in
     * step with the fragment.
     */
    override fun onDestroy() {
        binder.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        binder.mapView.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        binder.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        binder.mapView.onResume()
        super.onResume()
    }

    override fun onStart() {
        binder.mapView.onStart()
        super.onStart()
    }

    override fun onStop() {
        binder.mapView.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewModel.updateProfile()

        // Assigning a new array replaces any filters set on the view beforehand.
        binder.addressNameInput.filters = arrayOf(addressInputFilter)

        binder.currentLocationButton.setOnClickListener {
            // Animates to the newest fix, or does nothing when there is none; the resulting camera
            // idle then geocodes that spot.
            val location = locationProvider.lastLocation
            location?.let { loc ->
                moveMapTo(LatLng(loc.latitude, loc.longitude), true)
            }
        }

        binder.addressText.setOnClickListener {
            // Places is initialised on every tap with the app language; any failure, including in
            // initialisation, shows data_unavail.
            try {
                // Initialize Places.
                Places.initializeWithNewPlacesApiEnabled(
                    requireContext()!!,
                    getString(R.string.google_maps_key),
                    Locale(App.language)
                )

                // LOCATION must be requested: onActivityResult only acts when place.location is
                // non-null.
                val placeFields = listOf(
                    Place.Field.ID,
                    Place.Field.DISPLAY_NAME,
                    Place.Field.FORMATTED_ADDRESS,
                    Place.Field.ADDRESS_COMPONENTS,
                    Place.Field.LOCATION
                )

                // Start the autocomplete intent.
                val intent = Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN,
                    placeFields
                )
                    .setCountry(SharedPrefs.getString("countryCode"))
                    .build(requireContext()!!)
                // The result returns through onActivityResult with request code 114.
                this@AddDeliverAddressFragment.startActivityForResult(
                    intent,
                    autocompleteRequestCode
                )

            } catch (e: Exception) {
                requireContext().showMessage(getString(R.string.data_unavail))
            }
        }

        binder.saveButton.setOnClickListener {
            saveAddress()
        }

        observeViewModel()
    }

    fun observeViewModel() {
        // Removing first keeps repeated calls from stacking duplicate observers on the same owner.
        viewModel.isLoading.removeObservers(viewLifecycleOwner)
        viewModel.errorEvent.removeObservers(viewLifecycleOwner)

        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            requireContext().toggleProgress(it)
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { err ->
            requireContext().showMessage(err)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logger.verbose("places result received!")
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored after super runs.
        if (resultCode == Activity.RESULT_OK && requestCode == autocompleteRequestCode) {
            if (data != null) {
                try {
                    // An IllegalArgumentException from parsing shows place_not_found; any other
                    // exception shows data_unavail.
                    place = Autocomplete.getPlaceFromIntent(data)
                    logger.verbose("place: " + place.formattedAddress)

                    // The Places coordinate is passed through LatLngConverter.toXms before the
                    // marker and camera calls use it.
                    place.location?.let { latLng ->
                        val location = LatLngConverter.toXms(latLng)
                        // addMarker copies these coordinates into the `location` field before the
                        // camera moves. The following idle then finds the centre equal to the
                        // field and skips reverse geocoding, so the autocomplete text stays.
                        addMarker(location, place.formattedAddress)
                        moveMapTo(location)
                        binder.addressText.text = place.formattedAddress
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    requireContext().showMessage(getString(R.string.place_not_found))
                } catch (e: Exception) {
                    e.printStackTrace()
                    requireContext().showMessage(getString(R.string.data_unavail))
                }
            }
        }

    }


    override fun onCameraIdle() {
        try {
            // the first idle event is ignored
            if (!ignoreFirstIdle) {
                ignoreFirstIdle = true
                return
            }
            val center = map.cameraPosition.target

            //update when either coordinate changed
            if (location == null) location = Location("destination")
            // Geocodes only when the centre differs from the stored point. For example, centre
            // 25.2,55.3 against a stored 25.2,55.3 does nothing, while any changed coordinate is
            // copied in and resolved.
            if (center.longitude != location?.longitude || center.latitude != location?.latitude) {
                location?.longitude = center.longitude
                location?.latitude = center.latitude

                // Runs in lifecycleScope, so a pending reverse geocode is cancelled with the
                // fragment's lifecycle.
                lifecycleScope.launch {
                    val address = geocoder.reverseGeocode(location!!, false)
                    onAddressResolved(address)
                }
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }


    private fun addMarker(location: LatLng, text: String?) {
        logger.verbose("addMarker $location")
        // Clearing first keeps at most one marker on the map.
        map.clear()
        val markerOptions = MarkerOptions()
        // Safe calls: when the field is null the marker is drawn but the coordinates are not
        // stored.
        this.location?.longitude = location.longitude
        this.location?.latitude = location.latitude
        markerOptions.position(location)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(text)))
        map!!.addMarker(markerOptions).showInfoWindow()
    }

    private fun createMarkerBitmap(text: String?): Bitmap? {
        try {
            // Stores the text before any drawing, so `address` updates even if the bitmap fails.
            if (text != null) address = text

            val bnd: ItemMarkerInfoWindowBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.item_marker_info_window, null, true)
            // Each comma gains a line break, e.g. "Marina, Dubai" becomes "Marina,\n Dubai".
            bnd.tvAddress.text = text?.replace(",", ",\n")
            bnd.root.measure(bnd.root.measuredWidth, bnd.root.measuredHeight);
            bnd.root.layout(0, 0, bnd.root.measuredWidth, bnd.root.measuredHeight);
            // Sized from the header view's measured size; any exception here makes the method
            // return null.
            val bitmap: Bitmap = Bitmap.createBitmap(
                bnd.addressHeader.measuredWidth,
                bnd.addressHeader.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas: Canvas = Canvas(bitmap)
            bnd.root.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The camera target is `place`, but the move happens only when the `location` field is valid.
     * Animated moves also zoom to 17, plain moves keep the current zoom; only
     * IllegalStateException is caught.
     */
    private fun moveMapTo(place: LatLng, animate: Boolean = false) {
        try {
            if (FormatHelper.isValidLocation(location)) {
                if (animate) {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            place,
                            17f
                        )
                    )
                } else {
                    map.moveCamera(
                        CameraUpdateFactory.newLatLng(
                            place
                        )
                    );
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun filterAddressInput(
        src: CharSequence?,
        start: Int,
        end: Int,
        dst: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // InputFilter contract: returning null keeps the input unchanged, otherwise the returned
        // text replaces it. For example, pasting "Villa #12" yields "Villa 12".
        val sb = StringBuilder(end - start)
        var allowed = true
        for (i in start until end) {
            // A null source yields the NUL char, which isAllowedChar rejects.
            val c = src?.get(i) ?: 0.toChar()
            if (isAllowedChar(c)) sb.append(c) else allowed = false
        }

        if (allowed) return null

        // Copies the source spans onto the filtered text so styled input keeps its spans.
        if (src is Spanned) {
            val ss = SpannableString(sb)
            TextUtils.copySpansFrom(src, start, sb.length, null, ss, 0)
            return ss
        }

        return sb
    }

    // only letters, digits and spaces are accepted in the address name
    fun isAllowedChar(c: Char): Boolean {
        // isSpaceChar covers Unicode space separators but not tabs or line breaks, so those are
        // stripped.
        return Character.isLetterOrDigit(c) || Character.isSpaceChar(c)
    }

    private fun onAddressResolved(address: Address?) {
        if (address != null) {
            try {
                // With featureName "12", thoroughfare "Main St", locality "Dubai" and country
                // "UAE" this gives "12\nMain St, 12\nDubai\nUAE". A blank thoroughfare repeats
                // featureName instead, and a null part appears as the text "null".
                val markerText =
                    address.featureName + "\n" + (if (FormatHelper.trimOrEmpty(address!!.thoroughfare).isEmpty()) address.featureName else address.thoroughfare + ", " + address.featureName) + "\n" + address.locality + "\n" + address.countryName
                // Skips the redraw when this text matches the stored `address`. Text built by
                // showAddressAt uses another layout, so it does not match here.
                if (::address.isInitialized && markerText == this.address) {
                    logger.warn("address plate already shown")
                    return
                }

                // Uses the field just updated in onCameraIdle.
                location?.toLatLng()?.let { latLng ->
                    addMarker(latLng, markerText)
                    moveMapTo(latLng)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Uses the platform Geocoder, which blocks, so showAddressAt calls it on Dispatchers.IO. It
     * asks for one result and returns null on IOException or no match.
     */
    fun geocodeLocation(latitude: Double, longitude: Double): Address? {
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        var addressList: List<Address>? = emptyList()
        try {
            addressList = geocoder.getFromLocation(latitude, longitude, 1) ?: emptyList()
            if (addressList.isNotEmpty()) {
                return addressList[0]
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun showAddressAt(location: LatLng) {
        lifecycleScope.launch {
        // Non-empty parts are joined by line breaks. For example, featureName "12", locality
        // "Dubai", empty postal code and country "UAE" give "12\nDubai\nUAE".
        val address = withContext(Dispatchers.IO) { geocodeLocation(location.latitude, location.longitude) }
        if (address != null) {
            val addressDetails = StringBuilder()
            if (address.featureName?.isNotEmpty() == true) {
                addressDetails.append(address.featureName).append("\n")
            }
            if (address.locality?.isNotEmpty() == true) {
                addressDetails.append(address.locality).append("\n")
            }
            if (address.postalCode?.isNotEmpty() == true) {
                addressDetails.append(address.postalCode).append("\n")
            }
            if (address.countryName?.isNotEmpty() == true) {
                addressDetails.append(address.countryName)
            }
            // Besides drawing, this stores the text as `address` and writes these coordinates into
            // the `location` field.
            addMarker(location, addressDetails.toString())
        } else {
            requireContext().showMessage(getString(R.string.data_unavail))
        }
        }
    }

    fun saveAddress() {

        // Checks run in order — network, name, location, address text — and the first failure
        // shows a message and stops.
        if (!FormatHelper.isNetworkAvailable(requireContext())) {
            Toast.makeText(requireContext(), getString(R.string.net_unavail), Toast.LENGTH_LONG)
                .show()
            return
        }

        if (binder.addressNameInput.text.toString().isEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.err_no_address_name),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val location = location ?: run {
            requireContext().showMessage(getString(R.string.data_unavail))
            return
        }
        if (!::address.isInitialized) {
            requireContext().showMessage(getString(R.string.data_unavail))
            return
        }

        lifecycleScope.launch {
            // Null in add mode; in edit mode it identifies the stored address being replaced.
            val addressId = arguments?.getString("address_id")
            val addressName = binder.addressNameInput.text.toString()
            val createResponse =
                viewModel.getAddressData(location, addressId, addressName, address)
            try {
                val result =
                    if (arguments != null && arguments?.getInt("address_request_type") == 113) {
                        viewModel.updateLeaseDeliveryAddress(createResponse)
                    } else {
                        viewModel.createNewAddress(createResponse)
                    }

                // The drawer closes only when the view model reports success; otherwise the screen
                // stays open.
                if (result) {
                    hostActivityInterface.closeDrawer()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onBackPressed(): Boolean = false
}
