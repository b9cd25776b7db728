/*
 * Shows the vehicle map screen. It loads fleets through MainViewModel, draws one marker per fleet
 * plus stored and fetched geofence polygons, and opens a bottom sheet with the tapped vehicle's
 * products so the user can book. Data reaches the map and the sheet through the LiveData observers
 * that observeData registers. User actions come back through onClick and the map listeners
 * installed in onMapReady. The selection lives in the view model and in the stored "vin"
 * preference, and resetSheet clears both, so any code that needs the stored "vin" must read it
 * before resetting. The map object exists only after onMapReady, so drawing, camera moves and
 * location setup do nothing until then, and the companion needsRefresh flag forces a reload that
 * is cleared once the fleets are redrawn.
 */
package ae.velvolix.fragments

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.activity.BaseActivity
import ae.velvolix.activity.MainActivity
import ae.velvolix.adapter.ProductsAdapter
import ae.velvolix.base.BaseFragment
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.datamodel.PaymentInfoState
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.datamodel.nimbus.FuelDetailData
import ae.velvolix.datamodel.nimbus.ParkingGeofenceResponse
import ae.velvolix.deeplinks.DeepLinkRoutesKt
import ae.velvolix.fragments.category.ListingBaseFragment
import ae.velvolix.fragments.category.VehicleCategoryFragment
import ae.velvolix.fragments.endtrip.EndTripQuestionFragment
import ae.velvolix.fragments.endtrip.FuelLevelFragment
import ae.velvolix.fragments.endtrip.FuelLevelFragmentArgs
import ae.velvolix.fragments.payment.PaymentFragment
import ae.velvolix.fragments.profile.SnapperFragment
import ae.velvolix.fragments.reservation.VehicleInfoFragment
import ae.velvolix.fragments.reservation.geofence.ParkingGeofenceInfoFragment
import ae.velvolix.fragments.reservation.geofence.ParkingGeofenceInfoFragmentArgs
import ae.velvolix.fragments.tripview.TripDetailFragment
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.norvevik.g.maps.CameraUpdateFactory
import org.norvevik.g.maps.ExtensionMap
import org.norvevik.g.maps.OnMapReadyCallback
import org.norvevik.g.maps.model.BitmapDescriptor
import org.norvevik.g.maps.model.BitmapDescriptorFactory
import org.norvevik.g.maps.model.LatLng
import org.norvevik.g.maps.model.Marker
import org.norvevik.g.maps.model.MarkerOptions
import org.norvevik.g.maps.model.PolygonOptions
import unnamed.Analytics
import unnamed.AttributionEvents
import unnamed.AttributionLogger
import unnamed.CustomMarkerBinding
import unnamed.EventLogger
import unnamed.FleetRefreshMessage
import unnamed.FleetSearchAdapter
import unnamed.FragmentMainBinding
import unnamed.FunnelAnalytics
import unnamed.GeofenceArea
import unnamed.MapsNavigation
import unnamed.Prefs
import unnamed.ReservationTimeFormatter
import unnamed.SessionManager
import unnamed.ViewUtils
import unnamed.Vin
import unnamed.addClickableSpan
import ae.velvolix.utils.requireValue
import unnamed.showErrorMessage
import ae.velvolix.utils.showMessage
import unnamed.toggleProgress

/**
 * One instance serves as the map-ready callback, the single click listener for every toolbar and
 * sheet button, and the filter listener handed to VehicleCategoryFragment.
 */
class MainFragment :
    DrawerItemBaseFragment(),
    OnMapReadyCallback,
    View.OnClickListener,
    VehicleCategoryFragment.FilterListener {

    /**
     * Assigned in onCreateView, but only while googleMap is still null. Once the map is ready,
     * later onCreateView calls hand back this same binding and view instead of inflating new ones.
     */
    private lateinit var binding: FragmentMainBinding
    /**
     * Null until onMapReady runs. Every method that touches the map checks it or uses safe calls,
     * so calls made before the map is ready do nothing.
     */
    private var googleMap: ExtensionMap? = null
    /**
     * Holds the one marker placed by setSearchMarker, so the next call can remove it before adding
     * a replacement.
     */
    private var searchMarker: Marker? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * A single lazily inflated label view is shared by every custom marker. createMarkerBitmap
     * rewrites its text and copies it into a bitmap before the next fleet reuses it, so one view
     * is enough.
     */
    private val customMarkerBinding by lazy { CustomMarkerBinding.inflate(layoutInflater) }
    private val viewModel: MainViewModel by viewModel()
    private val tracker: FunnelAnalytics.Tracker by inject()

    private val layoutManager: LinearLayoutManager
        get() {
            // Calling setupLayoutManager first means the cast below never meets a null layout
            // manager, even if this property is read before onViewCreated installs one.
            setupLayoutManager()
            return binding.bottomSheet.rvProducts.layoutManager as LinearLayoutManager
        }

    /**
     * Maps each drawn fleet's VIN to its marker so onCategoryChecked can toggle visibility without
     * redrawing the map. It is rebuilt from scratch on every fleet update, and if two fleets share
     * a VIN only the later marker is kept here.
     */
    private var markersByVehicleId = mutableMapOf<Vin, Marker>()

    fun reloadFleets() {
        // The reloaded fleet list reaches the map through the fleetsLiveData observer, not through
        // a return value.
        viewModel.callApis()
    }

    fun openVehicleInfoForDates(start: Date, end: Date) {
        with(viewModel) {
            // Nothing opens without a selected product, but the resetSheet call below runs in
            // either case.
            if (hasSelectedProduct()) {
                refreshSelectedProduct()
                // The stored "vin" is read while the fragment is built here, before resetSheet
                // below removes it from Prefs. Swapping the two steps would read the preference
                // after its removal.
                navigator.open(
                    VehicleInfoFragment.newInstance(
                        fleetInfoLiveData.requireValue(),
                        start.time,
                        end.time,
                        Prefs.getString("vin"),
                    ),
                    true,
                )
            }
        }
        resetSheet()
    }

    fun createMarkerBitmap(fleet: Fleet): BitmapDescriptor {
        // Renders the label view into a bitmap; createFleetIcon uses this for every template other
        // than DEFAULT.
        customMarkerBinding.tvLabel.text = viewModel.buildFleetSpan(fleet)
        // The previous measured sizes are passed as raw measure specs. A plain pixel size has the
        // two MeasureSpec mode bits clear, which MeasureSpec reads as UNSPECIFIED, so the view
        // measures to its natural wrap size each time. On the first call both values are 0.
        customMarkerBinding.root.measure(
            customMarkerBinding.root.measuredWidth,
            customMarkerBinding.root.measuredHeight,
        )
        // Lays the view out at the origin with its measured size so that draw() paints the whole
        // label onto the canvas.
        customMarkerBinding.root.layout(
            0,
            0,
            customMarkerBinding.root.measuredWidth,
            customMarkerBinding.root.measuredHeight,
        )
        // A new ARGB_8888 bitmap starts fully transparent and keeps alpha, so the pixels outside
        // the label stay see-through on the map.
        val bitmap = Bitmap.createBitmap(
            customMarkerBinding.root.measuredWidth,
            customMarkerBinding.root.measuredHeight,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        customMarkerBinding.root.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Installs a horizontal, non-reversed LinearLayoutManager only when the list has none.
     * Repeated calls through the layoutManager getter therefore keep the same instance and its
     * scroll position.
     */
    fun setupLayoutManager() {
        val recyclerView = binding.bottomSheet.rvProducts
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Drives the two metric chips from the view model's fuel detail and parking detail. A null
     * detail hides its chip, while a present detail shows the chip and tints and enables it by its
     * isEnabled flag. For example, a disabled fuel detail with a null parking detail gives a
     * visible container, a fuel chip with the disabled tint and disabled text, no parking chip and
     * no divider.
     */
    fun updateMetricViews() {
        val distanceMetric = viewModel.getFuelDetail()
        val rangeMetric = viewModel.getParkingDetail()

        with(binding.bottomSheet.metrics) {
            val isDistanceEnabled = distanceMetric?.isEnabled == true
            val isRangeEnabled = rangeMetric?.isEnabled == true

            // The whole container is hidden only when both details are null.
            metricsContainer.visibility = if (distanceMetric == null && rangeMetric == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

            fuelContainer.visibility = if (distanceMetric != null) View.VISIBLE else View.GONE
            parkingContainer.visibility = if (rangeMetric != null) View.VISIBLE else View.GONE
            // The divider is shown only when both chips are shown.
            divider.visibility = if (distanceMetric != null && rangeMetric != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fuelContainer.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isDistanceEnabled) R.color.metrics_enabled_bg else R.color.metrics_disabled_bg,
                    ),
                )
            parkingContainer.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isRangeEnabled) R.color.metrics_enabled_bg else R.color.metrics_disabled_bg,
                    ),
                )
            // Setting isEnabled on the text views makes their own enabled or disabled styling
            // match the background tint chosen above.
            tvFuel.isEnabled = isDistanceEnabled
            tvParking.isEnabled = isRangeEnabled

            // A null metric gets empty text rather than keeping the label left from the previous
            // vehicle.
            tvFuel.text = distanceMetric?.label.orEmpty()
            tvParking.text = rangeMetric?.label.orEmpty()
        }
    }

    /**
     * Centers the map on the location at zoom 15, animated or instant as doAnimate says. A null
     * location or a map that is not ready makes this a no-op.
     */
    fun moveCamera(lastLocation: LatLng?, doAnimate: Boolean) {
        lastLocation?.let {
            if (googleMap != null) {
                val update =
                    CameraUpdateFactory.newLatLngZoom(
                        lastLocation,
                        15f,
                    )
                if (doAnimate) {
                    googleMap!!.animateCamera(update)
                } else {
                    googleMap!!.moveCamera(update)
                }
            }
        }
    }

    fun resetSheet() {
        // Puts the sheet back in its empty collapsed state and clears the selection in both the
        // view model and the stored "vin". Exceptions are caught because this can run before
        // onViewCreated assigns the lateinit bottomSheetBehavior, and reading it then throws.
        try {
            // When the sheet was not already collapsed, this state change reaches the callback
            // from onViewCreated, which calls resetSheet again for STATE_COLLAPSED.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.bottomSheet.tvListingTill.visibility = View.GONE
            binding.bottomSheet.metrics.metricsContainer.visibility = View.GONE
            binding.setVehicle(null)
            // Dropping the adapter leaves the product list empty until the fleetInfoLiveData
            // observer attaches a new one.
            binding.bottomSheet.rvProducts.adapter = null
            viewModel.resetSelection()
            Prefs.remove("vin")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideMapViews() {
        // Used when the selected vehicle has no product details: the pager, its indicator, both
        // arrows and the metrics all disappear.
        binding.bottomSheet.rvProducts.visibility = View.GONE
        binding.bottomSheet.pageIndicator.visibility = View.GONE
        binding.bottomSheet.ibNext.visibility = View.GONE
        binding.bottomSheet.ibPrevious.visibility = View.GONE
        binding.bottomSheet.metrics.metricsContainer.visibility = View.GONE
    }

    fun isVehicleSelected(): Boolean {
        return viewModel.hasSelectedFleet()
    }

    /**
     * The map screen runs the end-trip check itself (fuel level and parking zone) when the
     * current reservation is one with a paid geofence; otherwise the host opens the end-trip screen.
     */
    fun canHandleEndTrip(): Boolean = MainActivity.currentReservation?.isPaidGeofenceApplicable == true

    /**
     * Checks fuel and parking for the current reservation; the outcome arrives through the fuel,
     * warning and restriction observers in observeData.
     */
    fun handleEndTrip() {
        viewModel.checkFuelAndParking()
    }

    fun hasActiveReservation(): Boolean {
        return viewModel.isProductAvailable
    }

    fun observeData() {
        // Each observer is bound to viewLifecycleOwner, so it is removed with the view and
        // registered afresh on every onViewCreated. Any error empties the sheet before the message
        // shows, so no half-loaded vehicle stays on screen.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            resetSheet()
            requireContext().showMessage(it)
        }
        // The progress indicator follows isLoading directly through the context's toggleProgress
        // extension.
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        // A null payload is treated as not coming from a deep link.
        viewModel.hasVehicleEvent.observe(viewLifecycleOwner) { isFromDeepLink ->
            showSelectedFleet(isFromDeepLink ?: false)
        }
        viewModel.fleetsLiveData.observe(viewLifecycleOwner) { fleets ->
            val map = googleMap ?: return@observe
            // Clearing the flag marks the pending reload as done; onResume and showSelectedFleet
            // reload only while it is true.
            needsRefresh = false
            // clear() removes every marker and polygon, so the VIN-to-marker map is emptied with
            // it and the stored parking areas are drawn again.
            map.clear()
            markersByVehicleId.clear()
            drawParkingGeofences(map)
            viewModel.selectVehicleFromStorage()
            for (fleet in fleets) {
                // Latitude and longitude are force-unwrapped, so a fleet without coordinates
                // throws here.
                val position = LatLng(fleet.latitude!!, fleet.longitude!!)
                val markerOptions = MarkerOptions()
                markerOptions.position(position)
                markerOptions.icon(createFleetIcon(fleet))
                val marker = map.addMarker(markerOptions)
                // The marker click listener reads this VIN tag back as a String to select the
                // fleet.
                marker.tag = fleet.vin
                markersByVehicleId[Vin(fleet.vin)] = marker
                // A marker starts hidden when its category is filtered out, which matches what
                // onCategoryChecked does later.
                marker.isVisible = viewModel.isCategoryEnabled(fleet.categoryCode)
            }
        }
        // Turning the message flow into LiveData makes its collection start and stop with the view
        // lifecycle. Only FleetRefreshMessage triggers a reload; every other message is ignored.
        viewModel
            .pushMessageBus
            .messages
            .asLiveData()
            .observe(viewLifecycleOwner) {
                when (it) {
                    is FleetRefreshMessage -> viewModel.callApis()
                    else -> Unit
                }
            }

        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            (requireActivity() as? MainActivity)?.invalidateOptionsMenu()
            // The profile is loaded: the trip sheet follows its current reservation.
            (requireActivity() as? MainActivity)?.fetchReservationStatus(false)
            // The filter, list and search buttons are shown only when isSignedIn is false, and
            // they are hidden otherwise.
            val isSignedIn = viewModel.isSignedIn
            binding.ibTune.visibility = if (!isSignedIn) View.VISIBLE else View.GONE
            binding.ibList.visibility = if (!isSignedIn) View.VISIBLE else View.GONE
            binding.ibSearch.visibility = if (!isSignedIn) View.VISIBLE else View.GONE
            setSearchMarker(null)
        }

        viewModel.fleetInfoLiveData.observe(viewLifecycleOwner) { fleetInfo ->
            if (fleetInfo == null) {
                return@observe
            }
            val recyclerView = binding.bottomSheet.rvProducts
            // A null or empty product list skips everything below and falls through to
            // hideMapViews.
            viewModel.productDetails?.takeIf { it.isNotEmpty() }?.let { list ->
                val snapHelper = PagerSnapHelper()
                // A fresh adapter on every update pairs this vehicle's products with its details.
                recyclerView.adapter =
                    ProductsAdapter(
                        list,
                        fleetInfo.vehicleDetails,
                    )
                // SnapHelper.attachToRecyclerView throws IllegalStateException when the list
                // already has an OnFlingListener, such as the helper attached in onViewCreated.
                // The helper is therefore attached only when none is set.
                if (recyclerView.onFlingListener == null) {
                    snapHelper.attachToRecyclerView(recyclerView)
                }
                binding.bottomSheet.pageIndicator.attachToRecyclerView(recyclerView, snapHelper)
                recyclerView.visibility = View.VISIBLE

                // The list is scrolled back to the first page when ViewUtils reports that it needs
                // it, and the arrow setup below assumes page 0.
                if (ViewUtils.needsScrollReset(recyclerView)) {
                    recyclerView.scrollToPosition(0)
                }

                // The pager starts on its first product, so the previous arrow is hidden. For
                // example, three products show the indicator and the next arrow, while a single
                // product hides the next arrow too.
                binding.bottomSheet.ibPrevious.visibility = View.INVISIBLE
                when {
                    list.size == 1 -> {
                        binding.bottomSheet.ibNext.visibility = View.INVISIBLE
                    }

                    else -> {
                        binding.bottomSheet.pageIndicator.visibility = View.VISIBLE
                        binding.bottomSheet.ibNext.visibility = View.VISIBLE
                    }
                }
                // After its delay, setUpArrowAndButton recomputes the arrows and the button text
                // from the position actually shown.
                setUpArrowAndButton()
            } ?: hideMapViews()
        }
        viewModel.geofencesLiveData.observe(viewLifecycleOwner) { data ->
            drawGeofencePolygons(data)
        }
        viewModel.parkingDataEventLive.observe(viewLifecycleOwner) { data ->
            val position =
                LatLng(
                    data.vehicleLatitude,
                    data.vehicleLongitude,
                )
            setSearchMarker(position)
            (activity as? MainActivity)?.collapseTripSheet()
            val parkingCheck = binding.layoutParkingCheck
            binding.setShowParkingCheck(true)
            parkingCheck.setParkingData(data)
            // The listeners are set again for every result, so the info button always uses the
            // latest result's position.
            parkingCheck.btnGeofenceInfo.setOnClickListener {
                openGeofenceInfo(position)
            }
            parkingCheck.btnRecheck.setOnClickListener {
                // Recheck repeats the parking query, and its new result comes back through this
                // same observer.
                viewModel.checkIsParkingAllowed()
            }
            parkingCheck.btnClose.setOnClickListener {
                binding.setShowParkingCheck(false)
            }
            val reservation = MainActivity.currentReservation
            parkingCheck.setReservation(reservation)
            parkingCheck.reservationTimes.tvStartTime.text = ReservationTimeFormatter.format(true, reservation, true)
            parkingCheck.reservationTimes.tvEndTime.text = ReservationTimeFormatter.format(false, reservation, true)
        }
        viewModel.errorEventLive.observe(viewLifecycleOwner) {
            // An error result goes straight to the fuel or end-trip screen. A warning first asks
            // through a dialog whose OK leads to the same screen. A generic result shows a
            // restricted dialog whose OK does nothing more.
            showFuelLevelScreen(it.fuelDetailData)
        }
        viewModel.warningEventLive.observe(viewLifecycleOwner) {
            showMessageDialog(it.message, false, it.fuelDetailData)
        }
        viewModel.genericEventLive.observe(viewLifecycleOwner) {
            showMessageDialog(it.toString(), true)
        }
    }

    fun startBooking() {
        // Checks run in a fixed order. A leasing redirect only logs an event. A logged-out user
        // gets the custom tab. A card that needs updating opens the payment screen. Otherwise the
        // vehicle info screen opens, with times chosen by the product type.
        val product = viewModel.getSelectedProduct()
        val isLeasingEnabled = Prefs.getBoolean("KEY_SL_REDIRECTION_ENABLED")
        // With the redirection flag on, monthly-unlimited products log their event and stop here.
        // setUpArrowAndButton labels the button "learn more" in that same case.
        if (isLeasingEnabled && product.isMonthlyUnlimited) {
            Analytics.logEvent("cta_leasing_learn_more")
            return
        }
        Analytics.logEvent("cta_instant_booking")
        if (!viewModel.isLoggedIn()) {
            DeepLinkRoutesKt.launchCustomTab(requireActivity() as AppCompatActivity)
            return
        }
        // The booking start is logged only after both early exits above have been passed.
        Analytics.logBookingStart(binding.getVehicle(), product.timeUnit)
        when (getPaymentInfoState()) {
            // When the card needs updating, the payment screen opens and the sheet is cleared
            // instead of any booking flow.
            PaymentInfoState.NEED_UPDATE -> {
                navigator.openWithTitle(
                    PaymentFragment.newInstance(3),
                    true,
                    getString(R.string.update_credit_card),
                )
                resetSheet()
            }

            else -> {
                tracker.trackStep("proceed to reservation")
                // Long-term types need a day count from the product. All other types go straight
                // to VehicleInfoFragment with the view model's start time and an end time derived
                // from the time unit.
                when (product.typeCode) {
                    "long_term_unlimited", "long_term_limited" -> {
                        // A duration counts only when it is positive. For example, a value of 30
                        // yields Date(getEndTime(30, timeUnit)) and opens the info screen, while a
                        // null or zero duration falls through to the run block.
                        product.duration?.value?.takeIf { it.toInt() > 0 }?.let { days ->
                            openVehicleInfoForDates(
                                Date(
                                    viewModel.getStartTime(),
                                ),
                                Date(
                                    viewModel.getEndTime(
                                        days.toInt(),
                                        product.timeUnit,
                                    ),
                                ),
                            )
                        } ?: run {
                            (activity as? MainActivity)?.onDurationChanged(
                                viewModel.isProductAvailable,
                                product.timeUnit,
                                null,
                                null,
                                viewModel.parseLimitToMillis(product.limit),
                            )
                            // This return skips the resetSheet call below, so the selection and
                            // the stored "vin" survive while MainActivity handles the duration
                            // change.
                            return
                        }
                    }

                    else -> {
                        // Refreshing before fleetInfoLiveData is read gives the new screen the
                        // current product data.
                        viewModel.refreshSelectedProduct()
                        val fragment: BaseFragment =
                            VehicleInfoFragment.newInstance(
                                viewModel.fleetInfoLiveData.requireValue(),
                                viewModel.getStartTime(),
                                viewModel.getEndTime(bookingType = product.timeUnit),
                                Prefs.getString("vin"),
                            )
                        navigator.open(fragment, true)
                        Analytics.logEvent("cta_vehicle_detail")
                    }
                }
                // This reset runs only after the new screen has been created, because resetSheet
                // removes the stored "vin" that the creation reads.
                resetSheet()
            }
        }
    }

    fun showFuelLevelScreen(fuelDetailData: FuelDetailData?) {
        // The parking panel flag is set first. With fuel data the fuel level screen opens with it
        // as its argument; without data the end-trip question screen opens instead.
        binding.setShowParkingCheck(true)
        navigator
            .open(
                if (fuelDetailData != null) {
                    FuelLevelFragment().apply {
                        arguments =
                            FuelLevelFragmentArgs(fuelDetailData).toBundle()
                    }
                } else {
                    EndTripQuestionFragment.newInstance()
                },
                true,
            )
    }

    fun clearSearch() {
        // Acts only while search is open. The adapter is removed so the suggestion list cannot pop
        // up again from stale text.
        if (binding.layoutSearch.visibility == View.VISIBLE) {
            ViewUtils
                .hideKeyboard(
                    binding.etSearch,
                    false,
                )
            binding.etSearch.setText("")
            binding.etSearch.setAdapter(null)
            binding.layoutSearch.visibility = View.GONE
        }
    }

    fun drawParkingGeofences(googleMap: ExtensionMap) {
        // Draws the areas stored as JSON in Prefs, and an empty string skips parsing. Each area
        // becomes one polygon with stroke width 5. One region code gets its own colour pair, and
        // every other region shares a second pair.
        val savedGeofences = Prefs.getString("ekar_geofence")
        if (savedGeofences.isNotEmpty()) {
            // The TypeToken keeps the generic List<GeofenceArea> type that Gson needs, since a
            // plain class literal loses the element type.
            val listType = object : TypeToken<List<GeofenceArea>>() {}.type
            val areaList: List<GeofenceArea> = Gson().fromJson(savedGeofences, listType)

            if (areaList.isNotEmpty()) {
                for (i in areaList.indices) {
                    val size = areaList[i].coordinates.size

                    val polygon = PolygonOptions()

                    // Points are stored as [longitude, latitude]
                    for (j in 0..<size) {
                        val point = areaList[i].coordinates[j]
                        val lat = point[1]
                        val lng = point[0]
                        polygon.add(
                            LatLng(
                                lat,
                                lng,
                            ),
                        )
                    }

                    if (areaList[i].region == "shj") {
                        polygon.fillColor(Color.parseColor("#4000CAFF"))
                        polygon.strokeColor(Color.parseColor("#00CAFF"))
                    } else {
                        polygon.strokeColor(Color.parseColor("#2abb4e"))
                        polygon.fillColor(Color.parseColor("#1A2abb4e"))
                    }

                    polygon.strokeWidth(5f)
                    googleMap.addPolygon(polygon)
                }
            }
        }
    }

    private fun drawGeofencePolygons(geofences: List<ParkingGeofenceResponse.ParkingGeofence>) {
        // Clears the whole map, fleet markers included, before drawing. Entries with an empty or
        // "info" category are not drawn, and colours are parsed from the response's own strings.
        googleMap?.clear()
        // withIndex runs before filter, so each tag is the position in the unfiltered list, which
        // selectGeofence uses to index geofencesLiveData.value. For example, with [info, zone]
        // only zone is drawn, and it gets tag 1.
        geofences
            .withIndex()
            .filter { it.value.category.isNotEmpty() && it.value.category != "info" }
            .map { (index, geofence) ->
                val options = PolygonOptions()
                options.strokeColor(Color.parseColor(geofence.strokeColor))
                options.fillColor(Color.parseColor(geofence.fillColor))
                options.strokeWidth(5f)
                // Points are stored as [longitude, latitude]
                geofence.geoPath.map { point ->
                    options.add(LatLng(point[1], point[0]))
                }
                options.clickable(true)
                // The index lets a polygon click find its geofence again
                googleMap?.addPolygon(options)?.tag = index
            }
        setSearchMarker(null)
    }

    fun enableMyLocation() {
        // Sets up the my-location layer once. It returns early when setup is already done, when
        // the map is not ready, or when the fragment is detached.
        if (viewModel.isLocationInitialized() || googleMap == null || activity == null) {
            return
        }

        // Permission is requested only when neither fine nor coarse location is granted, so coarse
        // alone is enough to continue.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Only fine location is requested, under the request code LOCATION_PERMISSIONS.
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSIONS,
            )
        } else {
            googleMap?.setMyLocationEnabled(true)
            val location = viewModel.lastLocation
            // Without a last location nothing is marked as initialized, so a later call, such as a
            // tap on locate or refresh, tries again.
            location?.run {
                moveCamera(
                    LatLng(
                        location.latitude,
                        location.longitude,
                    ),
                    false,
                )
                // The first fleet load happens here; the flag set right after stops later calls
                // from repeating it.
                viewModel.callApis()
                viewModel.setLocationInitialized(true)
            }
        }
    }

    fun createFleetIcon(fleet: Fleet): BitmapDescriptor {
        // The DEFAULT template uses the view model's stock icon. Any other template renders the
        // custom label view through createMarkerBitmap.
        val template = FleetTemplate.fromTemplate(fleet.template)
        return when (template) {
            FleetTemplate.DEFAULT -> viewModel.getMarkerIcon(fleet.markerIcon)
            else -> createMarkerBitmap(fleet)
        }
    }

    fun selectGeofence(index: Int): Unit? =
        (requireActivity() as? MainActivity)?.showParkingGeofence(
            if (index >= 0) viewModel.geofencesLiveData.value?.get(index) else null,
        )

    fun setButtonVisible(isVisible: Boolean) {
        binding.btnUnlock.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setUpArrowAndButton(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits 160 ms before reading the first visible item, because callers invoke this
            // right after smoothScrollToPosition.
            delay(160L)
            if (viewModel.productDetails?.takeIf { it.isNotEmpty() } != null) {
                // The first visible row is taken as the selected product.
                viewModel.selectedProductIndex = layoutManager.findFirstVisibleItemPosition()
                if (viewModel.hasSelectedProduct()) {
                    val detail = viewModel.getSelectedProduct()
                    // The previous arrow is hidden on the first product and the next arrow on the
                    // last; between them both are visible.
                    binding.bottomSheet.ibPrevious.visibility = if (viewModel.isFirstProduct()) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    binding.bottomSheet.ibNext.visibility = if (!viewModel.isLastProduct()) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }

                    // Label priority: "learn more" for monthly-unlimited products while
                    // redirection is enabled, then "proceed" for on-request products, otherwise
                    // "instant book".
                    if (Prefs.getBoolean("KEY_SL_REDIRECTION_ENABLED") && detail.isMonthlyUnlimited) {
                        binding.bottomSheet.btnInstantBook.setText(R.string.learn_more)
                    } else if (detail.isOnRequest) {
                        binding.bottomSheet.btnInstantBook.setText(R.string.proceed)
                    } else {
                        binding.bottomSheet.btnInstantBook.setText(R.string.instant_book)
                    }

                    // Only long_term_limited products show the listing end date.
                    binding.bottomSheet.tvListingTill.visibility = if (detail.typeCode == "long_term_limited") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (binding.bottomSheet.tvListingTill.visibility != View.GONE) {
                        // The end date is stored in UTC and shown in the device's zone
                        val availableUntil = LocalDateTime
                            .parse(
                                detail.listingEndAt,
                                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
                            ).atZone(ZoneId.of("UTC"))
                            .withZoneSameInstant(ZoneId.systemDefault())
                            .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
                        // The "learn more" part of the text opens the stored URL. Any failure to
                        // start it shows an error instead of crashing, and success clears the
                        // sheet.
                        val text =
                            SpannableString(
                                getString(
                                    R.string.listing_till,
                                    availableUntil,
                                ),
                            ).addClickableSpan(
                                getString(R.string.learn_more),
                            ) {
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(
                                                Prefs.getString("KEY_P2P_LEARN_MORE_URL"),
                                            ),
                                        ),
                                    )
                                    resetSheet()
                                } catch (e: Exception) {
                                    requireActivity().showErrorMessage()
                                }
                            }
                        binding.bottomSheet.tvListingTill.text = text
                        // LinkMovementMethod is needed for the clickable span to receive taps.
                        binding.bottomSheet.tvListingTill.movementMethod =
                            LinkMovementMethod.getInstance()
                    }
                }
                // The metrics are refreshed only when products exist.
                updateMetricViews()
            }
            // The sheet expands whether or not products exist.
            expandSheet()
        }

    fun expandSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCategoryChecked(
        catCode: String,
        isChecked: Boolean,
    ) {
        // Saves the filter choice, then toggles the markers already drawn for that category.
        // Fleets without a marker are skipped by the safe call.
        viewModel.setCategoryChecked(catCode, isChecked)

        // Update marker visibility
        viewModel.getFleetsByCategory(catCode).forEach {
            markersByVehicleId[Vin(it.vin)]?.isVisible = isChecked
        }
    }

    fun setSearchMarker(latLng: LatLng?) =
        viewModel.createMarkerOptions(latLng)
            ?.let { marker ->
                searchMarker?.remove()
                searchMarker = googleMap?.addMarker(marker)

                val update =
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            marker.position.latitude,
                            marker.position.longitude,
                        ),
                        15f,
                    )
                googleMap?.moveCamera(update)
            }

    override fun getGInstanceOnMapReadyCallback(): com.google.android.gms.maps.OnMapReadyCallback {
        return OnMapReadyCallback.toGInstance(this)
    }

    override fun getZInstanceOnMapReadyCallback(): Any {
        return OnMapReadyCallback.toZInstance(this)
    }

    fun showMessageDialog(
        message: String,
        isRestricted: Boolean,
        fuelDetailData: FuelDetailData? = null,
    ) {
        // Shows a cancelable dialog titled with the app name. OK opens the fuel or end-trip screen
        // only when isRestricted is false, and cancel simply closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.app_name)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (!isRestricted) {
                    showFuelLevelScreen(fuelDetailData)
                }
            }.setNegativeButton(android.R.string.cancel) { _, _ -> }
            .setCancelable(true)
            .show()
    }

    fun openGeofenceInfo(latLng: LatLng) {
        // With a request from the view model, the parking panel is hidden and the geofence info
        // screen opens with that request and the given position. A null request shows a generic
        // error instead.
        viewModel.buildGeofenceRequest()?.let {
            binding.setShowParkingCheck(false)
            navigator.open(
                ParkingGeofenceInfoFragment().apply {
                    arguments = ParkingGeofenceInfoFragmentArgs(it, latLng).toBundle()
                },
                true,
            )
        }
            ?: requireContext().showErrorMessage()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Receives the fleet picked in ListingBaseFragment, which the list button starts with
        // REQUEST_CODE. Any other result is ignored.
        if (requestCode == REQUEST_CODE &&
            resultCode == Activity.RESULT_OK &&
            data != null &&
            data.hasExtra("model_item")
        ) {
            // The extra was checked above, so a missing Fleet here means the extra could not be
            // read as one, and that case throws.
            with(data.getParcelableExtra<Fleet>("model_item") ?: throw IllegalStateException("fleet is null")) {
                viewModel.selectFleetByVin(vin)
                showSelectedFleet(isFromDeepLink = false)
                Analytics.logVehicleEvent("cta_vehicle_list_item", this)
            }
        }
    }

    override fun onBackPressed() =
        if ((activity as? MainActivity)?.isReservationSheetExpanded() == true) {
            (activity as? MainActivity)?.resetReservationSheet()
            true
        } else {
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    true
                }

                else -> {
                    if (binding.layoutSearch.visibility == View.VISIBLE) {
                        clearSearch()
                        true
                    } else {
                        false
                    }
                }
            }
        }

    override fun onClick(v: View) {
        // Handles every button registered in onViewCreated by matching the view id.
        when {
            v.id == R.id.ib_locate -> {
                Analytics.logEvent("cta_tab_current_location")
                // Uses the last location held by BaseActivity; when there is none, location setup
                // runs instead.
                val lastLocation = BaseActivity.lastLocation
                if (lastLocation != null) {
                    moveCamera(
                        LatLng(
                            lastLocation.latitude,
                            lastLocation.longitude,
                        ),
                        true,
                    )
                } else {
                    enableMyLocation()
                }
            }

            v.id == R.id.ib_track -> {
                Analytics.logEvent("cta_tab_refresh")
                // Refresh clears the sheet and search first. A reload needs a location; without
                // one, location setup runs, and that setup loads fleets once a location exists.
                resetSheet()
                clearSearch()
                if (viewModel.lastLocation != null) {
                    viewModel.callApis()
                } else {
                    enableMyLocation()
                }
            }

            v.id == R.id.ib_tune -> {
                Analytics.logEvent("cta_tab_filter")
                clearSearch()
                // FragmentManager throws IllegalStateException, for example when a dialog is shown
                // after state has been saved. The catch only prints it.
                try {
                    if (SessionManager.getInstance().isLoggedIn()) {
                        VehicleCategoryFragment
                            .newInstance()
                            .run {
                                if (isAdded) {
                                    return@run
                                }
                                // The dialog reports changes back to onCategoryChecked and starts
                                // from the categories the view model has dismissed.
                                setOnFilter(this@MainFragment)
                                setSelectedCodes(viewModel.dismissedCategories)
                                if (this@MainFragment.activity != null) show(this@MainFragment.requireActivity().supportFragmentManager, "add_vehicle_category_dialog_fragment")
                            }
                    } else {
                        DeepLinkRoutesKt.launchCustomTab(requireActivity() as AppCompatActivity)
                    }
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                }
            }

            v.id == R.id.btn_instant_book -> {
                if (viewModel.hasSelectedProduct()) {
                    startBooking()
                } else {
                    requireContext().showMessage(R.string.err_no_tariff)
                    resetSheet()
                }
            }

            v.id == R.id.ib_next -> {
                // Scrolls to one past the last visible item, and the arrows and label are then
                // recomputed.
                binding.bottomSheet.rvProducts.smoothScrollToPosition(
                    layoutManager.findLastVisibleItemPosition() + 1,
                )
                setUpArrowAndButton()
            }

            v.id == R.id.ib_previous -> {
                when {
                    // From the first item the list scrolls to 0 rather than to -1.
                    layoutManager.findFirstVisibleItemPosition() > 0 -> {
                        binding.bottomSheet.rvProducts.smoothScrollToPosition(
                            layoutManager.findFirstVisibleItemPosition() - 1,
                        )
                    }

                    else -> {
                        binding.bottomSheet.rvProducts.smoothScrollToPosition(0)
                    }
                }
                setUpArrowAndButton()
            }

            v.id == R.id.ib_list -> {
                Analytics.logEvent("cta_tab_list")
                clearSearch()
                when {
                    viewModel.isLoggedIn() -> {
                        // The current fleet list is passed as "model_item", and this fragment is
                        // set as target under REQUEST_CODE, so the pick comes back through
                        // onActivityResult. A list that is empty or not loaded yet shows an error.
                        if (viewModel.fleetsLiveData.value?.isNotEmpty() == true) {
                            resetSheet()
                            navigator
                                .open(
                                    ListingBaseFragment()
                                        .apply {
                                            arguments =
                                                bundleOf(
                                                    "model_item" to
                                                        viewModel.fleetsLiveData.requireValue(),
                                                )
                                            setTargetFragment(this@MainFragment, REQUEST_CODE)
                                        },
                                    true,
                                )
                        } else {
                            requireContext().showErrorMessage()
                        }
                    }

                    else -> {
                        DeepLinkRoutesKt.launchCustomTab(requireActivity() as AppCompatActivity)
                    }
                }
            }

            v.id == R.id.btn_unlock -> {
                when {
                    // With a current reservation, MainActivity's bottom sheet expands; without
                    // one, the button just hides itself.
                    MainActivity.currentReservation != null -> {
                        (activity as? MainActivity)?.expandBottomSheet()
                    }

                    else -> {
                        binding.btnUnlock.visibility = View.GONE
                    }
                }
            }

            v.id == R.id.tv_distance -> {
                // Needs both a location and a selected product; without a location, location setup
                // runs instead. The vehicle's coordinates are force-unwrapped, and any exception,
                // including ActivityNotFoundException from startActivity, shows the
                // maps-unavailable message.
                viewModel.lastLocation?.run {
                    if (viewModel.hasSelectedProduct()) {
                        try {
                            viewModel
                                .selectedFleet
                                .let { vehicle ->
                                    val intent =
                                        MapsNavigation
                                            .getDirectionsIntent(
                                                this,
                                                vehicle.latitude!!,
                                                vehicle.longitude!!,
                                            )
                                    intent?.let { startActivity(it) }
                                }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            requireContext().showMessage(R.string.err_maps_unavailable)
                        }
                    }
                } ?: enableMyLocation()
            }

            v.id == R.id.ib_search -> {
                // Does nothing until fleets have loaded at least once.
                val fleetList = viewModel.fleetsLiveData.value ?: return

                Analytics.logEvent("cta_tab_search")
                if (binding.layoutSearch.visibility == View.VISIBLE) {
                    clearSearch()
                } else {
                    when {
                        viewModel.fleetsLiveData.value?.isNotEmpty() == true -> {
                            Analytics.logEvent("screen_vehicle_search")
                            binding.layoutSearch.visibility = View.VISIBLE
                            // With a threshold of 2, suggestions appear only after two characters
                            // have been typed.
                            binding.etSearch.threshold = 2
                            binding.etSearch.setAdapter(
                                FleetSearchAdapter(
                                    activity,
                                    R.id.tv_line1,
                                    ArrayList(fleetList),
                                ).apply {
                                    addAll(fleetList)
                                },
                            )
                            // Search closes first, then the clicked row's tag is read as the VIN
                            // to select.
                            binding.etSearch.setOnItemClickListener { _, view, _, _ ->
                                clearSearch()
                                viewModel.selectFleetByVin(view.tag as String)
                                showSelectedFleet(false)
                                Analytics.logVehicleEvent(
                                    "cta_vehicle_search_result",
                                    viewModel.selectedFleet,
                                )
                            }
                            binding.etSearch.requestFocus()
                            ViewUtils
                                .requestFocusAndShowKeyboard(
                                    binding.etSearch,
                                    false,
                                )
                        }

                        else -> {
                            requireContext().showErrorMessage()
                        }
                    }
                }
            }

            v.id == R.id.ib_clear -> {
                // With text present, a tap clears it; on empty or whitespace-only text, the tap
                // closes search.
                if (binding.etSearch.text.toString().trim().isEmpty()) {
                    clearSearch()
                } else {
                    binding.etSearch.setText("")
                }
            }

            v.id == R.id.ib_info -> {
                try {
                    // With a tag set, a web page opens whose path joins the stored country code,
                    // lowercased with the English locale so it does not vary with the device
                    // locale, the app language, and one of two fixed suffixes chosen by the tag.
                    // Without a tag nothing opens, but the event is logged either way.
                    v.tag?.run {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "https://carshare.example/${
                                        Prefs.getString("countryCode")
                                            .lowercase(Locale.ENGLISH)
                                    }/${App.language}${
                                        if (v.tag == "dxb_rta_porsche_macan") {
                                            "/porsche-drive/macan"
                                        } else {
                                            "/porsche-drive/boxster"
                                        }
                                    }",
                                ),
                            ),
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                Analytics.logEvent("cta_porsche_link")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Analytics.logEvent("screen_map")
        // The view is inflated and the map started only while googleMap is null. getMapAsync
        // delivers onMapReady later, and every call rebinds the view model and lifecycle owner to
        // the current view.
        if (googleMap == null) {
            binding =
                FragmentMainBinding
                    .inflate(
                        layoutInflater,
                        container,
                        false,
                    )
            binding.mapView.onCreate(savedInstanceState)
            binding.mapView.getMapAsync(this)
        }
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        try {
            // Failures are caught, such as binding never having been assigned, which throws on
            // lateinit access.
            binding.mapView.onDestroy()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        // Each lifecycle override forwards its event to the map view before calling super.
        binding.mapView.onLowMemory()
        super.onLowMemory()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: ExtensionMap) {
        // Keeps the map, hides its built-in zoom, toolbar and my-location controls, applies any
        // stored map type, and installs the click listeners.
        this.googleMap = googleMap
        googleMap.run {
            uiSettings.setZoomControlsEnabled(false)
            uiSettings.setMapToolbarEnabled(false)
            uiSettings.setMyLocationButtonEnabled(false)
            // A stored map type is applied only when it is positive; values of 0 or below keep the
            // map's current type.
            if (Prefs.getInt("map_type") > 0) {
                setMapType(Prefs.getInt("map_type"))
            }
            // A tap on empty map closes the parking panel, the reservation sheet, search, the
            // vehicle sheet and the geofence selection.
            setOnMapClickListener {
                binding.setShowParkingCheck(false)
                if ((activity as? MainActivity)?.isReservationSheetExpanded() == true) {
                    (activity as? MainActivity)?.resetReservationSheet()
                }
                clearSearch()
                resetSheet()
                selectGeofence(-1)
            }
            setOnMarkerClickListener { marker ->
                binding.setShowParkingCheck(false)
                when {
                    // Untagged markers, such as the search marker, which gets no tag here, return
                    // false so the map applies its default marker handling.
                    marker.tag == null -> {
                        selectGeofence(-1)
                        false
                    }

                    // When signed in, fleet markers carry String tags, so the Int cast yields null
                    // and -1 clears the geofence selection; returning true blocks the default
                    // handling.
                    viewModel.isSignedIn -> {
                        selectGeofence(marker.tag as? Int ?: -1)
                        true
                    }

                    else -> {
                        if ((activity as? MainActivity)?.isReservationSheetExpanded() == true) {
                            (activity as? MainActivity)?.resetReservationSheet()
                        }
                        clearSearch()
                        binding.bottomSheet.tvListingTill.visibility = View.GONE
                        // Otherwise the tag is the VIN set in the fleets observer, and it selects
                        // that fleet.
                        viewModel.selectFleetByVin(marker.tag as String)
                        showSelectedFleet(false)
                        Analytics.logVehicleEvent(
                            "cta_vehicle_marker",
                            if (viewModel.hasSelectedFleet()) viewModel.selectedFleet else null,
                        )
                        true
                    }
                }
            }
            // Runs here because enableMyLocation returns early while googleMap is still null.
            enableMyLocation()
            setOnPolygonClickListener { polygon ->
                binding.setShowParkingCheck(false)
                // Only polygons from drawGeofencePolygons carry index tags; parking areas from
                // drawParkingGeofences have none and are ignored. The range check keeps
                // selectGeofence's get within the current geofence list.
                when (polygon.tag) {
                    null -> Unit
                    else -> {
                        val geofenceCount = viewModel.geofencesLiveData.value?.size
                        val index = polygon.tag as Int
                        if (geofenceCount != null && index >= 0 && index < geofenceCount) {
                            selectGeofence(index)
                        }
                        Unit
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The trip info item opens TripDetailFragment and consumes the event; the proximity
        // detector item opens SnapperFragment.
        when (item.itemId) {
            R.id.action_info -> {
                navigator.open(
                    TripDetailFragment(),
                    true,
                )
                return true
            }

            R.id.action_snap -> {
                Analytics.logEvent("cta_proximity_detector")
                navigator.open(SnapperFragment(), true)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        binding.mapView.onPause()
        // The parking panel is hidden whenever the screen pauses.
        binding.setShowParkingCheck(false)
        super.onPause()
    }

    override fun onResume() {
        binding.mapView.onResume()
        // Reapplies the stored map type. If needsRefresh is set and a location is known, it resets
        // the reservation sheet, resets the vehicle sheet only when no "vin" is stored, clears
        // search and reloads. The flag itself is cleared only when the fleets are redrawn.
        googleMap?.run {
            if (Prefs.getInt("map_type") > 0) {
                setMapType(Prefs.getInt("map_type"))
            }
            when {
                needsRefresh -> {
                    if (viewModel.lastLocation != null) {
                        (activity as? MainActivity)?.resetReservationSheet()
                        if (Prefs.getString("vin").isBlank()) {
                            resetSheet()
                        }
                        clearSearch()
                        viewModel.callApis()
                    }
                }
            }
        }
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

    override fun onViewCreated(
        itemView: View,
        savedInstanceState: Bundle?,
    ) {
        // Wires the clicks, runs the one-time pager and sheet setup, and then registers the
        // observers.
        super.onViewCreated(itemView, savedInstanceState)
        setHasOptionsMenu(true)

        with(binding) {
            ibTrack.setOnClickListener(this@MainFragment)
            ibLocate.setOnClickListener(this@MainFragment)
            ibTune.setOnClickListener(this@MainFragment)
            ibList.setOnClickListener(this@MainFragment)
            bottomSheet.btnInstantBook.setOnClickListener(this@MainFragment)
            btnUnlock.setOnClickListener(this@MainFragment)
            bottomSheet.ibNext.setOnClickListener(this@MainFragment)
            bottomSheet.ibPrevious.setOnClickListener(this@MainFragment)
            bottomSheet.vehicleDetails.tvDistance.setOnClickListener(this@MainFragment)
            ibSearch.setOnClickListener(this@MainFragment)
            ibClear.setOnClickListener(this@MainFragment)
            bottomSheet.ibInfo
                .setOnClickListener(this@MainFragment)
        }

        // An existing fling listener shows that setup already ran on this RecyclerView, which
        // happens when onCreateView returned the kept binding; attaching the PagerSnapHelper is
        // what sets that listener.
        if (binding.bottomSheet.rvProducts.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(binding.bottomSheet.rvProducts)
            setupLayoutManager()
            // Products are paged with the arrows only, not by touch
            binding
                .bottomSheet
                .rvProducts
                .setOnTouchListener { _, _ -> true }

            // bottomSheetBehavior is assigned only inside this block.
            bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior
                .addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(
                            bottomSheet: View,
                            slideOffset: Float,
                        ) {
                        }

                        override fun onStateChanged(
                            bottomSheet: View,
                            newState: Int,
                        ) {
                            // Any collapse, by drag or by code, clears the selection through
                            // resetSheet.
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                resetSheet()
                            }
                        }
                    },
                )
        }

        observeData()
    }

    override fun getScreenName(): String = "MainFragment"

    fun showSelectedFleet(isFromDeepLink: Boolean) {
        // Shows the selected vehicle in the sheet and centers the map near it. With no selection
        // nothing happens, and with a pending needsRefresh a reload runs instead.
        if (!viewModel.hasSelectedFleet()) {
            return
        } else if (needsRefresh) {
            viewModel.callApis()
            return
        }
        (activity as? MainActivity)?.collapseTripSheet()
        val vehicle = viewModel.selectedFleet
        binding.setVehicle(vehicle)
        // The old products are cleared here. initFleetInfo at the end loads the new details, which
        // reach the fleetInfoLiveData observer and rebuild the pager.
        binding.bottomSheet.rvProducts.adapter = null
        binding.bottomSheet.pageIndicator.visibility = View.GONE
        binding.bottomSheet.lifecycleOwner = viewLifecycleOwner
        binding.bottomSheet.metrics.metricsContainer.visibility = View.GONE
        expandSheet()
        // The deep-link events are logged only when the stored "vin" matches this vehicle.
        if (isFromDeepLink && Prefs.getString("vin") == vehicle.vin) {
            EventLogger.logEvent("snapper_open", "snapper_has_vehicle" to "yes")
            AttributionLogger.logEvent(AttributionEvents.snapperOpen, "snapper_has_vehicle" to "yes")
        }
        // Target a point slightly south of the vehicle
        moveCamera(
            LatLng(
                vehicle.latitude!! - 0.006,
                vehicle.longitude!!,
            ),
            true,
        )
        viewModel.initFleetInfo()
    }

    companion object {
        /**
         * Request code passed with the location permission request.
         */
        private const val LOCATION_PERMISSIONS = 101
        /**
         * Request code that links the list screen's pick to onActivityResult.
         */
        private const val REQUEST_CODE = 104

        /**
         * Exposed to Java as a plain static field shared by every instance. This class reads it in
         * onResume and showSelectedFleet and resets it to false after redrawing fleets.
         */
        @JvmField
        var needsRefresh = false
    }
}
