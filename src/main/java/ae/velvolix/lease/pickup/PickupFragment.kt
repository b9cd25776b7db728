/*
 * Shows a map of tenant addresses for one vehicle, lets the user pick one by tapping its marker,
 * and, once the terms box is checked, sends either a new order or an end-of-booking delivery using
 * that address. onViewCreated reads the action string and request object from the arguments before
 * calling setUp, which observes the view model's loading flag and draws markers when loading ends.
 * The map and the address list can become ready in either order: onMapReady draws at once if
 * addresses are cached and otherwise asks the view model to load them, while drawMarkers returns
 * early until the map exists. Each marker's snippet holds its address id, which submitReservation
 * uses to find the address again.
 */
package ae.velvolix.lease.pickup

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.TermsFragment
import ae.velvolix.fragments.payment.CVVFragment
import ae.velvolix.fragments.payment.PaymentFragment
import ae.velvolix.fragments.payment.ThreeDSecureFragment
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.EndRequest
import ae.velvolix.lease.datamodel.OrderRequest
import ae.velvolix.lease.datamodel.TenantAddressModel
import ae.velvolix.lease.fragments.BoardingRequestSource
import ae.velvolix.utils.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.appboy.Appboy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.norvevik.g.maps.CameraUpdateFactory
import org.norvevik.g.maps.ExtensionMap
import org.norvevik.g.maps.OnMapReadyCallback
import org.norvevik.g.maps.model.LatLng
import org.norvevik.g.maps.model.LatLngBounds
import org.norvevik.g.maps.model.Marker
import org.norvevik.g.maps.model.MarkerOptions
import unnamed.FragPickupBinding
import unnamed.LoadingDialogHelper
import unnamed.Screen
import unnamed.SpannableHelper
import unnamed.ToastUtils
import unnamed.TrackingHelper
import unnamed.genericToast

class PickupFragment : BaseFragment(), ExtensionMap.OnMarkerClickListener, ExtensionMap.OnMapClickListener, OnMapReadyCallback, ExtensionMap.OnCameraMoveStartedListener, ExtensionMap.OnInfoWindowClickListener {

    /**
     * Reading this throws if the arguments lack "model_item"; callMakeOrder reads it, while
     * binding.vehicle is filled separately from the same key.
     */
    private val vehicle: CategoryVehicle by lazy {
        requireArguments().getParcelable<CategoryVehicle>("model_item") ?: throw IllegalStateException("vehicle is null")
    }

    /**
     * Stays "NONE" unless the "vscAction" argument is present; with any value other than the three
     * matched strings, the title and button keep their layout text and submitting does nothing.
     */
    private var action = "NONE"

    /**
     * Assigned only for "create_reservation" with a "reservation" argument, which is also the only
     * action that reaches callMakeOrder.
     */
    private lateinit var orderRequest: OrderRequest

    /**
     * When this is null, callMakeDeliverySchedule sends nothing.
     */
    private var endRequest: EndRequest? = null

    private lateinit var binding: FragPickupBinding

    private lateinit var map: ExtensionMap

    private lateinit var vm: PickupVM

    private val appboy: Appboy by inject()

    /**
     * The marker whose address a submit will use; null means nothing is chosen, and
     * submitReservation then returns without feedback.
     */
    private var selectedMarker: Marker? = null

    /**
     * Runs on a map tap and on a gesture-driven camera move.
     */
    fun clearSelection() {
        selectedMarker?.hideInfoWindow()
        selectedMarker = null
        binding.bottomPanel.visibility = View.GONE
    }

    private fun focusSelectedMarker() {
        // A local copy of the field, so a null selection leaves the panel and camera unchanged.
        val selectedMarker: Marker = selectedMarker ?: return
        binding.bottomPanel.visibility = View.VISIBLE
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(selectedMarker.position, 15f)
        )
    }

    private fun setConditionText() {
        binding.tvTerms.text = SpannableHelper.addClickableLink(
            SpannableString.valueOf(getString(R.string.agree_terms_conditions)),
            getString(R.string.agree_terms_conditions_link)
        ) {
            navigator.navigateWithTitle(
                TermsFragment(),
                true,
                getString(R.string.terms_cond)
            )
        }
        // Without LinkMovementMethod, taps would not reach the clickable span, and the terms link
        // would not open.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Must run after action has been read from the arguments, because the title and button text
     * depend on it.
     */
    fun setUp() {
        when (action) {
            "create_reservation" -> {
                binding.tvTitle.setText(getString(R.string.your_pickup_location))
                binding.btnAction.setText(getString(R.string.subscribe_now))
            }
            "end_reservation" -> {
                binding.tvTitle.setText(getString(R.string.your_dropoff_location))
                binding.btnAction.setText(getString(R.string.end_booking))
            }
        }
        vm.isLoading.observe(viewLifecycleOwner) {
            if (it != null) {
                // A null value is ignored, so only an explicit false dismisses the dialog and
                // triggers drawing.
                if (it) {
                    LoadingDialogHelper.show(requireContext())
                } else {
                    LoadingDialogHelper.dismiss()
                    // If the map is not ready yet, this returns early, and onMapReady draws the
                    // markers later.
                    drawMarkers()
                }
            }
        }
        vm.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        setConditionText()
        binding.btnAction.setOnClickListener {
            if (binding.cbTerms.isChecked) {
                submitReservation()
            } else {
                ToastUtils.show(getString(R.string.err_accept_tc))
            }
        }
    }

    /**
     * Adds markers only; clearing is left to onMapReady. ok counts the markers actually added and
     * builder gathers their points for the camera fit.
     */
    private fun drawMarkers() {
        if (!this::map.isInitialized) return
        val addresses = vm.tenantAddresses?.filterNotNull() ?: return
        var ok = 0
        val builder = LatLngBounds.builder()
        for (item in addresses) {
            // Only addresses that carry both coordinates get a marker
            val latLng = listOfNotNull(item.latitude, item.longitude)
            if (latLng.size == 2) {
                try {
                    // listOfNotNull keeps order, so index 0 is the latitude. A non-numeric string
                    // throws here, is caught, and that address gets no marker and no count.
                    val mLatLng = LatLng(
                        latLng[0].toDouble(),
                        latLng[1].toDouble()
                    )
                    val x = MarkerOptions().title(item.address).apply {
                        // The id stored here is what submitReservation matches against to recover
                        // the address.
                        snippet(item.id)
                        position(mLatLng)
                    }
                    // A marker chosen before a redraw is matched by position, so selectedMarker
                    // points at the new marker on this map.
                    if (selectedMarker?.position == x.position) {
                        selectedMarker = map.addMarker(x)
                        selectedMarker?.showInfoWindow()
                    } else if (addresses.size == 1) {
                        selectedMarker = map.addMarker(x)
                        selectedMarker?.showInfoWindow()
                    } else {
                        map.addMarker(x)
                    }
                    ok += 1
                    builder.include(mLatLng)
                } catch (err: Exception) {
                    err.printStackTrace()
                }
            }
        }
        // A selection wins and is zoomed to level 15; otherwise the camera fits all drawn markers
        // with 175 padding, and with none drawn it is left where it was.
        if (selectedMarker != null) {
            focusSelectedMarker()
        } else if (ok > 0) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 175))
        }
    }

    /**
     * Silent when no marker is selected or the addresses are not loaded; the toast shows only when
     * no loaded address has the marker's id.
     */
    private fun submitReservation() {
        val marker = selectedMarker ?: return
        val addresses = vm.tenantAddresses?.filterNotNull() ?: return
        val deliveryAddress: TenantAddressModel? = addresses.find {
            it.id == marker.snippet
        }
        if (deliveryAddress == null) {
            ToastUtils.show(getString(R.string.err_no_delivery_address))
        } else {
            when (action) {
                "create_reservation" -> callMakeOrder(deliveryAddress)
                "end_reservation" -> callMakeDeliverySchedule(deliveryAddress)
                "switch_reservation" -> {
                }
            }
        }
    }

    /**
     * Copies the chosen address into endRequest, turning missing coordinates into empty strings.
     * The request runs in the view's lifecycle scope, and only the "NIM-0" code leads home; any
     * other code or a null result does nothing here.
     */
    private fun callMakeDeliverySchedule(tenantAddress: TenantAddressModel) {
        endRequest?.apply {
            address = tenantAddress.address
            latitude = tenantAddress.latitude ?: ""
            longitude = tenantAddress.longitude ?: ""
            remarks = tenantAddress.remarks
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Main) { vm.scheduleEndDelivery(this@apply) }?.let {
                    if (it.code == "NIM-0") {
                        HomeActivity.start(requireActivity())
                    }
                }
            }
        }
    }

    private fun callMakeOrder(tenantAddress: TenantAddressModel) {
        // Tracking and the reservation event are logged before the request is sent, whatever its
        // outcome.
        TrackingHelper.track(Screen.leasePickup())
        val contentMap = BoardingRequestSource.of(orderRequest, vehicle.tenantCode)
        Analytics.logEvent(appboy, "cta_sl_reservation", contentMap)
        // If delivery is null, the order is still sent without the chosen address. The address
        // remarks go into scheduledFrom.
        orderRequest.delivery?.apply {
            address = tenantAddress.address
            latitude = tenantAddress.latitude ?: ""
            longitude = tenantAddress.longitude ?: ""
            scheduledFrom = tenantAddress.remarks
        }
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main) { vm.makeOrder(orderRequest) }?.let {
                // The response code decides the next payment step
                when (it.code) {
                    "NIM-10" -> {
                        // A response without a threeDS payload throws instead of navigating.
                        val model = it.data.threeDS ?: throw IllegalStateException("model is null")
                        model.setActionType(11)
                        navigator.navigate(ThreeDSecureFragment.newInstance(model), true)
                    }
                    "NIM-12" -> { navigator.navigate(CVVFragment.createSecure(checkNotNull(it.data.cvv) { "cvv is null" }), true) }
                    "NIM-38" -> {
                        navigator.navigateWithTitle(
                            PaymentFragment.newInstance(3),
                            true,
                            getString(R.string.update_credit_card)
                        )
                    }
                    "NIM-0" -> {
                        Analytics.logEvent(appboy, "cta_sl_reservation_success", contentMap)
                        HomeActivity.start(requireActivity())
                    }
                    else -> Analytics.logEvent(appboy, "cta_sl_reservation_failure", contentMap)
                }
            }
        }
    }

    override fun getScreenName(): String {
        return "PickupFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NewInstanceFactory needs PickupVM to have a no-argument constructor. Scoping the view
        // model to the fragment lets tenantAddresses outlive a recreated view, which is why
        // onMapReady checks it before loading.
        vm = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(PickupVM::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragPickupBinding.inflate(inflater, container, false)
        // If MapView setup throws, the view is still returned, map is never assigned, and
        // drawMarkers keeps returning early.
        return try {
            binding.mapView.onCreate(savedInstanceState)
            binding.mapView.getMapAsync(this)
            binding.root
        } catch (err: Exception) {
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { intent ->
            if (intent.containsKey("model_item")) {
                binding.vehicle = intent["model_item"] as CategoryVehicle?
            }
            // "vscAction" is read before "reservation" because the action decides which request
            // type the reservation is cast to.
            if (intent.containsKey("vscAction")) {
                action = intent["vscAction"] as String
            }
            if (intent.containsKey("reservation")) {
                when (action) {
                    "create_reservation" -> {
                        Analytics.logScreen(appboy, "screen_sl_onboarding_pickup")
                        // A create action without a reservation is rejected at once rather than
                        // failing later in callMakeOrder.
                        orderRequest = (intent["reservation"] as OrderRequest?) ?: throw IllegalStateException("reservation is null")
                    }
                    "end_reservation" -> {
                        Analytics.logScreen(appboy, "screen_sl_offboarding_pickup")
                        endRequest = (intent["reservation"] as EndRequest?)
                    }
                    "switch_reservation" -> {
                    }
                }
            }
        }
        setUp()
    }

    /**
     * clear() removes old markers because drawMarkers only adds. When addresses are missing,
     * loading is started and its finish drives drawMarkers through the isLoading observer; a null
     * binding.vehicle means no load starts.
     */
    override fun onMapReady(googleMap: ExtensionMap) {
        try {
            map = googleMap
            map.clear()
            map.setInfoWindowAdapter(InfoWindowAdapter(layoutInflater))
            map.setOnMarkerClickListener(this)
            map.setOnMapClickListener(this)
            map.setOnCameraMoveStartedListener(this)
            map.setOnInfoWindowClickListener(this)
            if (vm.tenantAddresses == null) {
                binding.vehicle?.let {
                    vm.getTenantAddresses(it.tenantCode)
                }
            } else {
                drawMarkers()
            }
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    override fun onMapClick(latLng: LatLng?) {
        clearSelection()
    }

    /**
     * Only user gestures clear the selection, so camera moves made in code, such as the one in
     * focusSelectedMarker, do not undo the selection they serve.
     */
    override fun onCameraMoveStarted(reason: Int) {
        when (reason) {
            ExtensionMap.OnCameraMoveStartedListener.getREASON_GESTURE() -> {
                clearSelection()
            }
            ExtensionMap.OnCameraMoveStartedListener.getREASON_API_ANIMATION() -> {

            }
            ExtensionMap.OnCameraMoveStartedListener.getREASON_DEVELOPER_ANIMATION() -> {

            }
        }
    }

    /**
     * Returning true marks the click as handled after the marker is selected and focused.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        marker?.let {
            selectedMarker = it
            it.showInfoWindow()
            focusSelectedMarker()
            return true
        }
        return false
    }

    /**
     * Opens the marker's coordinates in whatever app handles ACTION_VIEW; an exception, such as no
     * app to handle it, is swallowed.
     */
    override fun onInfoWindowClick(marker: Marker?) {
        try {
            marker?.let {
                val x = "http://maps.google.com/maps?q=loc:${it.position.latitude},${it.position.longitude}"
                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(x))
                requireActivity().startActivity(mapIntent)
            }
        } catch (err: Exception) { }
    }

    /**
     * Each lifecycle override forwards its call to the MapView, which relies on its host to pass
     * these on.
     */
    override fun onStart() {
        binding.mapView.onStart()
        super.onStart()
    }

    override fun onResume() {
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    /**
     * Cancels the view model's coroutine scope so pending loads stop when the fragment leaves its
     * activity; errors from this are ignored.
     */
    override fun onDetach() {
        try {
            if (vm.viewModelScope.isActive) {
                vm.viewModelScope.cancel()
            }
        } catch (err: Exception) { }
        super.onDetach()
    }

    override fun onDestroyView() {
        // The MapView belongs to the view binding, so it is destroyed together with the view.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        binding.mapView.onLowMemory()
        super.onLowMemory()
    }

    /**
     * Always returns false; this fragment adds no back handling of its own.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
