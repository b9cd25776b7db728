/*
 * Edits the user's address, either from text fields or from the centre of a map that is
 * reverse-geocoded when the camera stops. onCreateView binds the fields and requests the map,
 * onMapReady centres it, and each later camera-idle event writes the centre into
 * destinationLocation and fills the shared address object through fillFromAddress. The save button
 * checks network and session, then saveAddress copies the typed fields and coordinates into that
 * same address and submitUpdate sends it. On success the session copy is replaced and saved.
 * Because both the map path and the save path mutate address and destinationLocation, the latest
 * of either wins.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.activity.BaseActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.services.location.EkarGeocoder
import ae.velvolix.utils.LoadingDialog
import ae.velvolix.utils.sheets.CountryPickerDialog
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.java.KoinJavaComponent
import org.norvevik.g.maps.CameraUpdate
import org.norvevik.g.maps.CameraUpdateFactory
import org.norvevik.g.maps.ExtensionMap
import org.norvevik.g.maps.MapView
import org.norvevik.g.maps.OnMapReadyCallback
import org.norvevik.g.maps.model.LatLng
import unnamed.ActionListener
import unnamed.AddressUpdateRequest
import unnamed.Analytics
import unnamed.CountryInfo
import unnamed.FormatHelper
import unnamed.SharedPrefs
import unnamed.ToastHelper
import unnamed.UserAddress
import unnamed.UserSession

open class AddressFragment : BaseFragment(), OnMapReadyCallback, ExtensionMap.OnCameraIdleListener,
    ActionListener {
    var searchMenuItem: MenuItem? = null
    var destinationLocation: Location? = null
    var address: UserAddress? = null
    var map: ExtensionMap? = null
    lateinit var mapView: MapView
    private lateinit var etStreet: EditText
    private lateinit var etComment: EditText
    private lateinit var etCity: EditText
    private lateinit var etCountry: EditText
    private lateinit var etPhCode: EditText
    private lateinit var phoneInput: EditText
    lateinit var zoneInput: EditText
    lateinit var etAddress: EditText
    /**
     * Stays false until the first camera-idle callback; onViewCreated only forces ll_address
     * visible while it is still false.
     */
    var cameraIdleSeen = false
    /** Set by the parking screen, whose update can end the reservation; nothing here reads it. */
    private var showEndReservationDialog = false
    /**
     * Resolved from Koin in init, so it is ready before any view or map callback runs.
     */
    private val geocoder: EkarGeocoder

    init {
        geocoder = KoinJavaComponent.get(EkarGeocoder::class.java)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Fill the address in the appropriate fields if found in the saved user profile.
     */
    private fun prefillAddressFields() {
        // Prefill needs both a profile and a vehicle in the session; otherwise the fields keep
        // their inflated contents.
        if (UserSession.getInstance().hasProfile() && UserSession.getInstance().hasVehicle()) {
            val savedAddress = UserSession.getInstance().user.customer?.profile?.address
            if (savedAddress != null) {
                try {
                    etStreet.setText(
                        if (savedAddress.street == null) "" else savedAddress.street
                    )
                    etCity.setText(
                        if (savedAddress.city == null) "" else savedAddress.city
                    )
                    etCountry.setText(
                        if (savedAddress.country == null) "" else savedAddress.country
                    )
                    etComment.setText(
                        if (savedAddress.comment == null) "" else savedAddress.comment
                    )
                    // Reuses any existing destinationLocation object and only overwrites its
                    // coordinates.
                    if (destinationLocation == null) destinationLocation =
                        Location("destination")
                    destinationLocation!!.latitude = savedAddress.latitude
                    destinationLocation!!.longitude = savedAddress.longitude
                    // If the saved coordinates fail isValidLocation, the reference is replaced by
                    // the last device location, which may itself be null.
                    if (!FormatHelper.isValidLocation(destinationLocation)) destinationLocation =
                        BaseActivity.lastLocation
                } catch (ex: Exception) {
                    // Fields set before the failure keep their text, because the exception is only
                    // logged.
                    ex.printStackTrace()
                }
            }
        }
    }

    fun saveAddress() {
        val street = etStreet.text.toString().trim()
        val comment = etComment.text.toString().trim()
        val city = etCity.text.toString().trim()
        val country = etCountry.text.toString().trim()
        // Street is checked before city, so only the first missing field is reported; a street of
        // "   " trims to empty and shows err_enter_street without checking the city.
        if (street.isEmpty()) {
            Toast.makeText(
                activity, getString(R.string.err_enter_street),
                Toast.LENGTH_LONG
            ).show()
            return
        } else if (city.isEmpty()) {
            Toast.makeText(
                activity, getString(R.string.err_enter_city),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // destinationLocation comes from the prefill, the last device location, or the map centre,
        // so saving is refused until one of them holds a valid location.
        if (FormatHelper.isValidLocation(destinationLocation)) {
            // The object may already hold geocoded values from fillFromAddress; street, city and
            // country are replaced by the typed text, while addressLine is only set below if still
            // null.
            if (address == null) address = UserAddress()
            address!!.street = street
            address!!.city = city
            address!!.country = country
            address!!.latitude = destinationLocation!!.latitude
            address!!.longitude = destinationLocation!!.longitude
            address!!.comment = comment
            // If geocoding set addressLine to "Main St", it is kept; if nothing set it, the typed
            // street is copied in.
            if (address!!.addressLine == null) address!!.addressLine = address!!.street
            submitUpdate(address!!)
        } else {
            Toast.makeText(
                activity,
                getString(R.string.err_invalid_loc), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Fill address fields from the fetched address object.
     */
    fun fillFromAddress(fetchedAddress: Address?) {
        try {
            if (fetchedAddress != null) {
                if (address == null) address = UserAddress()
                // Only etAddress is updated from the geocoded result; the street, city and country
                // fields keep their text, so saveAddress later overwrites these values with what
                // was typed.
                address!!.street = fetchedAddress.featureName
                address!!.addressLine = fetchedAddress.thoroughfare
                address!!.city = fetchedAddress.locality
                address!!.country = fetchedAddress.countryName
                if (destinationLocation != null) {
                    address!!.latitude = destinationLocation!!.latitude
                    address!!.longitude = destinationLocation!!.longitude
                }
                // Thoroughfare "Main St" and feature "12" give "Main St, 12"; a blank thoroughfare
                // gives just "12".
                etAddress.setText(
                        if (FormatHelper.trimOrEmpty(fetchedAddress.thoroughfare).isEmpty()) fetchedAddress.featureName
                        else fetchedAddress.thoroughfare + ", " + fetchedAddress.featureName
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Runs whether the result was null or threw, so the loading dialog is dismissed in every
        // case.
        LoadingDialog.dismiss()
        if (searchMenuItem != null && searchMenuItem!!.isActionViewExpanded) {
            searchMenuItem!!.collapseActionView()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Listeners are attached only when ll_address is visible; onViewCreated runs first and
        // makes it visible while cameraIdleSeen is false.
        if (requireView().findViewById<View>(R.id.ll_address)!!.visibility == View.VISIBLE) {
            prefillAddressFields()
            requireView().findViewById<View?>(R.id.btn_save)!!.setOnClickListener { it: View? ->
                Analytics.logEvent("cta_update_address")
                // The checks run in order: network, login, profile, and only then saveAddress.
                if (!FormatHelper.isNetworkAvailable(requireActivity())) {
                    Toast.makeText(
                        activity, getString(R.string.net_unavail),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                } else if (!UserSession.getInstance().hasProfile()) {
                    hostActivityInterface.requireLogin(true)
                } else if (UserSession.getInstance().user.customer?.profile == null) {
                    ToastHelper.showMessage(R.string.err_no_profile)
                } else {
                    saveAddress()
                }
            }
            requireView().findViewById<View>(R.id.ll_country_code)!!
                .setOnClickListener { v: View? ->
                    val code = CountryPickerDialog.newInstance()
                    if (!code.isAdded) {
                        code.setListener(this)
                        // onEvent only applies a pick whose request is 2, which sets the dial
                        // code.
                        code.setSelectedPosition(2)
                        code.show(childFragmentManager, null)
                    }
                }
        }
    }

    override fun onCameraIdle() {
        if (!cameraIdleSeen) {
            // Skip the call sent during map initialization.
            cameraIdleSeen = true
            return
        }

        // The camera target is the map centre the user panned to.
        val latLng: LatLng = map!!.getCameraPosition().target
        if (destinationLocation == null) destinationLocation = Location("destination")
        destinationLocation!!.longitude = latLng.longitude
        destinationLocation!!.latitude = latLng.latitude
        // Launched in lifecycleScope, so the geocode and fill are cancelled with the fragment's
        // lifecycle.
        lifecycleScope.launch {
            val fetchedAddress = geocoder.reverseGeocode(destinationLocation!!, false)
            fillFromAddress(fetchedAddress)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every lateinit view field is bound here, so other methods must run only after
        // onCreateView.
        val view = inflater.inflate(R.layout.fragment_add_address, container, false)
        mapView = view.findViewById<MapView>(R.id.map_view)!!
        etStreet = view.findViewById<EditText>(R.id.et_street)!!
        etComment = view.findViewById<EditText>(R.id.et_comment)!!
        etCity = view.findViewById<EditText>(R.id.et_city)!!
        etCountry = view.findViewById<EditText>(R.id.et_country)!!
        etPhCode = view.findViewById<EditText>(R.id.et_country_code)!!
        phoneInput = view.findViewById<EditText>(R.id.et_phone_no)!!
        etAddress = view.findViewById<EditText>(R.id.et_address)!!
        zoneInput = view.findViewById<EditText>(R.id.et_zone)!!
        try {
            // MapView.onCreate must precede getMapAsync; if either throws, the error is logged,
            // map stays null, and moveMapTo and onResume skip their map work.
            mapView.onCreate(savedInstanceState)
            mapView.getMapAsync(this)
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return view
    }

    override fun onDestroyView() {
        // The MapView belongs to the inflated view, so it is destroyed with the view rather than
        // in onDestroy.
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLowMemory() {
        // onStart, onResume, onPause, onStop and onLowMemory forward to the MapView, which the map
        // library requires of its host.
        mapView.onLowMemory()
        super.onLowMemory()
    }

    override fun onMapReady(googleMap: ExtensionMap) {
        this.map = googleMap
        googleMap.getUiSettings().setZoomControlsEnabled(false)
        googleMap.getUiSettings().setMapToolbarEnabled(false)
        googleMap.setOnCameraIdleListener(this)
        // Prefers the prefilled or geocoded destination, falling back to the last device location.
        var loc: Location? = destinationLocation
        if (loc == null) {
            loc = BaseActivity.lastLocation
        }
        moveMapTo(loc)
        googleMap.setIndoorEnabled(true)
        googleMap.setBuildingsEnabled(true)
        // When destinationLocation is null or invalid, this call returns early and the camera
        // stays where the first move put it.
        moveMapTo(destinationLocation)
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun getScreenName(): String = "AddressFragment"

    override fun onResume() {
        mapView.onResume()
        if (map != null) {
            // Only applied once the map exists, so a resume before onMapReady leaves the map type
            // unchanged.
            val mapType = SharedPrefs.getIntOrMinusOne("map_type")
            map!!.setMapType(mapType)
        }
        super.onResume()
    }

    override fun onStart() {
        mapView.onStart()
        super.onStart()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onEvent(country: CountryInfo, request: Int) {
        // Any other request code is ignored.
        if (request == 2) etPhCode.setText(country.dialCode)
    }

    fun setShowEndReservationDialog(show: Boolean) {
        showEndReservationDialog = show
    }

    fun moveMapTo(from: Location?) {
        try {
            if (map != null) {
                // A null or invalid location leaves the camera where it is.
                if (!FormatHelper.isValidLocation(from)) {
                    return
                }
                val latLng = LatLng(from!!.latitude, from.longitude)
                val update: CameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(latLng, 17f)
                map!!.moveCamera(update)
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!cameraIdleSeen) {
            view.findViewById<View>(R.id.ll_address)!!.visibility = View.VISIBLE
        }
        Analytics.logEvent("screen_update_address")
    }

    private fun submitUpdate(userAddress: UserAddress) {
        try {
            // The network check is repeated because saveAddress is public and can be called
            // without passing through the button handler.
            if (!FormatHelper.isNetworkAvailable(requireContext())) {
                ToastHelper.showMessage(R.string.net_unavail)
                return
            }
            // The dialog shown here is dismissed in the callback on both outcomes, or in the catch
            // if the request throws.
            LoadingDialog.show(requireActivity())
            AddressUpdateRequest { appCode: String ->
                if (appCode == "NIM-0") {
                    ToastHelper.showMessage(R.string.profile_updated)
                    Analytics.logEvent("cta_update_address_success")
                    // The session copy is replaced only under the same profile-and-vehicle
                    // condition that prefillAddressFields uses, then persisted before the host is
                    // asked to refresh.
                    if (UserSession.getInstance().hasProfile()
                        && UserSession.getInstance().hasVehicle()
                    ) {
                        UserSession.getInstance().user.customer?.profile?.address = userAddress
                        UserSession.getInstance().saveUser()
                    }
                    hostActivityInterface.refresh()
                } else {
                    Analytics.logEvent("cta_update_address_failure")
                }
                LoadingDialog.dismiss()
            }.submit(userAddress)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LoadingDialog.dismiss()
        }
    }
}
