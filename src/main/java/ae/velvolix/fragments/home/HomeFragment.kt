/*
 * Runs the car-sharing home screen: a map that shows available cars as clustered markers, a
 * draggable bottom sheet with search, filter chips and a vertical car list, a horizontal carousel
 * of summary cards, and a banner area. Fleet data reaches the screen through HomeViewModel
 * observers that are registered only inside onMapReady, so the map and cluster manager exist
 * before any list or location update arrives. Selecting a car, whether from a marker, a snapped
 * carousel card or a list row, goes through moveMapToItem or openCheckout. Bottom-sheet state
 * changes feed map padding, banner corner shape, search focus and analytics. New customers get a
 * maintenance view and a possible referral snackbar instead of fleet data.
 */
package ae.velvolix.fragments.home

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.adapter.HomeVehicleListAdapter
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.datamodel.Balance
import ae.velvolix.datamodel.OutstandingBalance
import ae.velvolix.datamodel.nimbus.BannerAPIBody
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.datamodel.nimbus.HomeBannerData
import ae.velvolix.fragments.ProfilePaymentMethodsFragment
import ae.velvolix.fragments.ProfileVerificationFragment
import ae.velvolix.fragments.flutter.FlutterViewFragment
import ae.velvolix.fragments.home.base.HomeBaseFragment
import ae.velvolix.fragments.home.filter.FilterSheetFragment
import ae.velvolix.fragments.home.filter.SharingFilterFragment
import ae.velvolix.fragments.payment.SettlementFragment
import ae.velvolix.lease.filter.model.remote.Filters
import ae.velvolix.utils.collectOn
import ae.velvolix.utils.hideKeyboard
import ae.velvolix.utils.showMessage
import ae.velvolix.utils.toPx
import ae.velvolix.utils.toggleProgress
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.ui.IconGenerator
import company.tap.gosellapi.internal.utils.VibrationHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AnalyticsTracker
import unnamed.AppSession
import unnamed.hasPendingReferral
import unnamed.CarouselItemDecoration
import androidx.core.content.ContextCompat
import unnamed.FilterAdapter
import unnamed.FleetClusterItem
import unnamed.LayoutMapMarkerBinding
import unnamed.FleetListHeaderAdapter
import unnamed.FleetListener
import unnamed.FragHomeBinding
import unnamed.HomeRepository
import unnamed.Timber
import unnamed.OutstandingBalanceDialog
import androidx.core.content.res.ResourcesCompat
import unnamed.SpacingItemDecoration
import unnamed.StringsManager
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.asBitmap
import unnamed.createBundle
import unnamed.smoothSnapToPosition

/**
 * Serves as its own map-ready callback and cluster click listener, so every map and cluster event
 * ends up in the handlers below.
 */
class HomeFragment : DrawerItemBaseFragment(), OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener, ClusterManager.OnClusterItemClickListener<FleetClusterItem>,
    ClusterManager.OnClusterClickListener<FleetClusterItem> {

    override fun getScreenName(): String = "HomeFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView; every view access goes through safe calls,
     * so handlers that run after the view is gone do nothing.
     */
    private var binding: FragHomeBinding? = null

    /**
     * Supplies the top-banner flow read in getBottomSheetTopBanner.
     */
    private val repository: HomeRepository by inject()
    /**
     * Holds the fleet list, filters, the selected item and all analytics calls used by this
     * screen.
     */
    private val viewModel: HomeViewModel by inject()

    /**
     * Assigned only in onMapReady; any call to moveMapCamera, onClusterClick or the location
     * observer before that would throw for an uninitialized property.
     */
    private lateinit var map: GoogleMap

    /**
     * Marker icon for the user's location, built once from the assistant_navigation drawable; the
     * location observer rotates it by the device bearing.
     */
    private val markerIcon by lazy {
        BitmapDescriptorFactory.fromBitmap(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.assistant_navigation,
                null
            )!!.asBitmap()
        )
    }

    /**
     * Subtracted from the map's bottom padding in updateMapPadding, so the map padding stays
     * slightly smaller than the area the sheet covers.
     */
    private val bottomPaddingOffset by lazy { resources.getDimension(R.dimen._20sdp).toInt() }

    /**
     * Adapter for the horizontal carousel; a tapped card is tracked as "Summary Card" and then
     * opens checkout for that car.
     */
    private val summaryCardAdapter: HomeVehicleListAdapter by lazy {
        HomeVehicleListAdapter(requireContext(), viewModel.prefsRepo, object : FleetListener {
            override fun onFleetSelected(car: Fleet) {
                viewModel.trackCarCardClick("Summary Card", car)
                openCheckout(car)
            }
        })
    }

    /**
     * Assigned in setupViews only when the bottom sheet root exists; onBackPressed, onFleetsLoaded
     * and the search focus handler read it without a check.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Created in onMapReady together with the renderer below; the renderer also produces the
     * per-item marker icons that highlightMarker swaps.
     */
    private lateinit var clusterManager: ClusterManager<FleetClusterItem>
    private lateinit var clusterRenderer: EkarClusterRenderer

    /**
     * A single marker layout shared by every bindMarker call; its current content is what
     * clusterIconGenerator renders into a bitmap.
     */
    private val clusterIconBinding: LayoutMapMarkerBinding by lazy {
        LayoutMapMarkerBinding.inflate(LayoutInflater.from(requireContext()))
    }
    /**
     * Gets clusterIconBinding as its content view in onMapReady, so makeIcon always draws whatever
     * bindMarker wrote last.
     */
    private val clusterIconGenerator: IconGenerator by lazy {
        IconGenerator(requireContext())
    }

    /**
     * Adapter for the vertical list in the bottom sheet; it also reports loading changes, which
     * switch whether parent views may steal touches from the list.
     */
    private val fleetListAdapter: HomeVehicleListAdapter by lazy {
        HomeVehicleListAdapter(
            requireContext(),
            viewModel.prefsRepo,
            object : FleetListener {
                // While the list is loading, the touch listener asks the parent not to intercept
                // gestures.
                override fun onLoadingChanged(isLoading: Boolean) {
                    disallowIntercept = isLoading
                }

                override fun onFleetSelected(car: Fleet) {
                    viewModel.trackCarCardClick("List View", car)
                    openCheckout(car)
                }
            }
        )
    }

    /**
     * Rebuilt on every filters emission in setFilters; stays null until the first one arrives, so
     * filter-applied handlers use safe calls.
     */
    private var filterAdapter: FilterAdapter? = null
    var carsLayoutManager: LinearLayoutManager? = null
    /**
     * A single snap helper that keeps one carousel card centred; scrollListener asks it which card
     * is snapped.
     */
    private val carsSnapHelper = LinearSnapHelper()

    // marker of the user's current location
    private var selectedMarker: Marker? = null

    /**
     * Keeps bottomSheetState current for analytics and adjusts the map, banner shape and search
     * focus to the sheet position.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            // Recomputes the map's bottom padding on every slide frame, so the map's visible
            // centre follows the sheet edge.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                updateMapPadding()
            }

            // The state is stored before the when, so tracking calls below pass the new state.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                bottomSheetState = newState
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        viewModel.trackBottomSheetScroll(
                            "scrolled up",
                            "bottom_sheet_scroll_up",
                            bottomSheetState
                        )
                        // An expanded sheet makes the search field non-focusable and squares the
                        // banner corners.
                        binding?.setSearchFocusable(false)
                        val bannerBackground = binding?.bottomSheet?.bannerRoot?.background
                        if (bannerBackground is GradientDrawable) {
                            // mutate keeps this corner change from touching other drawables that
                            // share the same resource state.
                            val gradientDrawable = bannerBackground.mutate() as GradientDrawable
                            gradientDrawable.cornerRadius = 0.0f
                        }
                    }
                    // Both resting states drop search focus and restore rounded top corners, but
                    // only the collapsed state records a scroll-down event.
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            viewModel.trackBottomSheetScroll(
                                "scrolled down",
                                "bottom_sheet_scroll_down",
                                bottomSheetState
                            )
                        }
                        binding?.bottomSheet?.searchInput?.let { dismissSearchFocus(it) }
                        try {
                            val unwrappedDrawable = binding?.bottomSheet?.bannerRoot?.background
                            if (unwrappedDrawable is GradientDrawable) {
                                val gradientDrawable = unwrappedDrawable.mutate() as GradientDrawable
                                // The eight values are x/y radius pairs for top-left, top-right,
                                // bottom-right and bottom-left, so only the two top corners are
                                // rounded; with a 16sdp radius that gives four 16sdp values
                                // followed by four zeros.
                                gradientDrawable.cornerRadii = floatArrayOf(
                                    cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                                    0f, 0f, 0f, 0f
                                )
                            }
                        } catch (e: Exception) {
                            Timber.FOREST.error("Background is null or not a GradientDrawable")
                        }
                        // Reclusters once the sheet settles, so markers regroup for the newly
                        // visible map area.
                        clusterManager.cluster()
                    }
                    else -> {
                        // Dragging, settling and hidden states all leave the search field
                        // non-focusable.
                        binding?.setSearchFocusable(false)
                        Timber.debug("bottom sheet state $newState")
                    }
                }
            }
        }

    /**
     * Turns a finished carousel swipe into a map selection: the snapped card is located, its index
     * is mapped to a cluster item, and the camera moves there.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Each lookup returns early on null, so an empty carousel or an index with no
                // matching item changes nothing.
                val snapView = carsSnapHelper.findSnapView(carsLayoutManager) ?: return
                val snappedItemIndex = carsLayoutManager?.getPosition(snapView) ?: return
                val item = viewModel.getItemAt(snappedItemIndex) ?: return
                // Selection happens only while the carousel is on screen, so snaps in a hidden
                // list leave the map alone.
                if (binding?.carsList?.isVisible == true) {
                    moveMapToItem(item)
                    viewModel.setSelectedItem(item)
                }
            }
        }
    }

    /**
     * On every intercepted event it forwards the current disallowIntercept flag to the parent,
     * which decides whether the bottom sheet may take over vertical drags from the list.
     */
    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            rv.parent.requestDisallowInterceptTouchEvent(disallowIntercept)
            // Returning false leaves the RecyclerView to handle the touch itself; this listener
            // only sets the parent flag.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    /**
     * Starts true, so the parent is told not to intercept until one of the adapters reports a
     * loading change.
     */
    private var disallowIntercept = true

    /**
     * Radius for the banner's top corners, read in onAttach so it is ready before any sheet
     * callback fires.
     */
    private var cornerRadius = 0f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        cornerRadius = resources.getDimension(R.dimen._16sdp)
    }

    /**
     * Starts as hidden and is then mirrored from the sheet callback; it is sent with every
     * bottom-sheet, map and no-cars analytics event.
     */
    private var bottomSheetState: Int = BottomSheetBehavior.STATE_HIDDEN

    /**
     * Public entry for other callers to log a sheet event with the current state; nothing is
     * logged while no fleet is selected.
     */
    fun trackBottomSheetEvent(eventName: String) {
        if (viewModel.selectedFleet != null) {
            viewModel.trackBottomSheetScroll(
                null,
                eventName,
                bottomSheetState
            )
        }
    }

    /**
     * Ensures the map_screen_load event is sent once per fragment instance, on the first fleet
     * load that has a selected fleet.
     */
    private var initialFleetsLoaded = false

    /**
     * Collects banner responses for the user in the fragment's lifecycle scope and stores a banner
     * only when its id is non-null; this method does not show it, since showBanner reads
     * topBannerData later from onResume or onFleetsLoaded.
     */
    private fun getBottomSheetTopBanner(userName: String) {
        lifecycleScope.launch {
            repository.fetchTopBanner(BannerAPIBody(userName, "ANDROID")).collect { banner ->
                topBannerData = if (banner.data?.id != null) {
                    banner.data
                } else {
                    null
                }
            }
        }
    }

    /**
     * Null means no top banner, and showBanner then falls back to the no-cars message.
     */
    private var topBannerData: HomeBannerData? = null
    /**
     * Cleared in onPause, so onResume shows the banner again while topBannerData is set.
     */
    private var bannerVisible: Boolean = false

    /**
     * The icon is rendered from the current content of clusterIconBinding, so the caller must call
     * bindMarker first. If the item sits inside a cluster and has no marker of its own, nothing
     * changes.
     */
    fun highlightMarker(selectedItem: FleetClusterItem) {
        val iconWithPrice =
            BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon())
        // The renderer returns null for an item that is currently drawn inside a cluster.
        val foundMarker = clusterRenderer.getMarker(selectedItem)
        if (foundMarker != null)
            foundMarker.setIcon(iconWithPrice)
        else {
            // using slower method to find the right cluster item
            val marker = clusterManager.markerCollection.markers.find {
                it.snippet == selectedItem.snippet
            }
            if (marker != null) {
                val item = clusterRenderer.getClusterItem(marker) as FleetClusterItem?
                if (item != null) {
                    clusterRenderer.getMarker(item)?.setIcon(iconWithPrice)
                }
            }
        }
    }

    /**
     * Shows the carousel and the sheet's loading view and hides the empty-state panel;
     * showMaintenanceView does the reverse.
     */
    private fun showFleetsView() {
        binding?.bottomSheet?.emptyState?.container?.isVisible = false
        binding?.carsList?.isVisible = true
        binding?.bottomSheet?.loadingView?.isVisible = true
    }

    /**
     * Resets bannerVisible as well as hiding the view, so the next showBanner call is not skipped
     * by onFleetsLoaded or onResume.
     */
    private fun hideBottomBanner() {
        bannerVisible = false
        binding?.bottomBanner?.container?.isVisible = false
    }

    /**
     * False until the map's first render finishes; moveMapCamera reads it to choose how it
     * computes the target.
     */
    private var mapLoaded = false

    /**
     * Opens checkout in a FlutterViewFragment with the vertical and the car's VIN as arguments,
     * added to the back stack.
     */
    private fun openCheckout(car: Fleet) {
        val homeActivity = requireActivity() as HomeActivity
        val isWebViewAvailable = homeActivity.isPushRegistered()
        // The screen is opened only when HomeActivity.isPushRegistered returns true; otherwise the
        // user gets the error toast below and stays here.
        if (isWebViewAvailable) {
            val flutterFragment = FlutterViewFragment().apply {
                arguments = createBundle(
                    "vertical" to "checkout",
                    "vin" to car.vin
                )
            }
            navigator().go(flutterFragment, true)
        } else {
            ToastHelper.showErrorMessage("Android System WebView not installed or needs update")
        }
    }

    /**
     * Collapses the sheet, gives a 20 ms vibration and centres on the tapped car.
     */
    override fun onClusterItemClick(item: FleetClusterItem): Boolean {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        VibrationHelper.vibrate(requireContext(), 20)
        moveMapToItem(item)
        viewModel.trackImpression(item)
        // Returning true marks the click as handled, so the map's default marker-click camera move
        // and info window do not run.
        return true
    }

    /**
     * Clears the referral data and flags on the shared AppSession, so showReferralSnackbar finds
     * no pending referral on its next call.
     */
    private fun resetReferralState() {
        AppSession.instance.run {
            referralInfo = null
            isFirstLaunch = false
            isVerified = false
        }
    }

    /**
     * Opens the settlement screen with the outstanding amount wrapped in a Balance.
     */
    private fun openSettlement(outStandingBalance: OutstandingBalance) {
        // With no balance value there is nothing to settle, and no navigation happens.
        val balance = outStandingBalance.balance ?: return
        navigator().go(
            SettlementFragment.companion.newInstance(Balance(null, balance)), true
        )
    }

    /**
     * Restores the previously selected item's marker to its normal look, zooms the camera to 18 on
     * the new item, redraws that item as selected, and snaps the carousel to its index.
     */
    private fun moveMapToItem(item: FleetClusterItem) {
        // Still points at the previous selection here; the scroll listener updates it only after
        // this method returns.
        viewModel.selectedItem?.let {
            selectItemOnMap(it)
        }
        // The zoom of 18 is closer than the default of 15 used in moveMapCamera.
        moveMapCamera(item.position, true, 18f)
        // bindMarker writes into clusterIconBinding, and highlightMarker then renders that
        // binding through clusterIconGenerator, so this order decides which look the marker gets.
        clusterRenderer.bindMarker(item, clusterIconBinding, true)
        highlightMarker(item)
        // Null when the item is not in the view model's list, and then the carousel stays where it
        // is.
        viewModel.indexOfItem(item)?.let {
            binding?.carsList?.smoothSnapToPosition(it)
        }
        // The search field can take focus only while an item is selected.
        binding?.setSearchFocusable(viewModel.selectedItem != null)
    }

    /**
     * Shows a referral reward snackbar once for a pending referral, then clears the referral
     * state, so later calls return at the pending check.
     */
    private fun showReferralSnackbar() {
        if (!isAdded) return

        // Nothing is logged or shown unless the session flags a pending referral.
        if (!AppSession.instance.hasPendingReferral) return
        val loginStatus =
            UserSession.getInstance().user?.customer?.emailAddress ?: "no"
        AnalyticsTracker.trackEvent(
            "Referral_signup_completed",
            "user_login_status" to loginStatus
        )
        val view = binding?.root ?: return
        // The earned-credit text becomes the snackbar message; if it is missing the referral state
        // is cleared without showing anything.
        val okay = AppSession.referralInfo?.referralCodeEarnedCredit
        if (okay == null) {
            resetReferralState()
            return
        }
        // The okay text becomes the action label; a missing label also clears the state without
        // showing anything.
        val toastOkButton = AppSession.referralInfo?.referralCodeOkay
        if (toastOkButton == null) {
            resetReferralState()
            return
        }
        // SPAN_INCLUSIVE_INCLUSIVE over the whole length makes the entire action label bold.
        val spanned = SpannableString(toastOkButton)
        spanned.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spanned.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        AnalyticsTracker.trackEvent(
            "referral_toaster_interaction",
            "user_login_status" to loginStatus,
            "referral_toaster_shown" to "yes"
        )
        // LENGTH_INDEFINITE keeps the snackbar on screen until the user taps the action or it is
        // dismissed.
        val snackbar = Snackbar.make(view, okay, Snackbar.LENGTH_INDEFINITE)
            .setAction(spanned) {
                onReferralToastOk(loginStatus, this@HomeFragment, it)
            }
        snackbar.setActionTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as ViewGroup.MarginLayoutParams
        // Raw pixel margins of 40 on the left, right and bottom, with no top margin.
        params.setMargins(40, 0, 40, 40)
        snackbarView.layoutParams = params
        snackbarView.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.snackbar_background
        )
        val snackbarText = snackbarView.findViewById<TextView>(R.id.snackbar_text)!!
        // Allows up to five lines without ellipsis, so long reward texts wrap instead of being cut
        // off.
        snackbarText.maxLines = 5
        snackbarText.ellipsize = null
        snackbarText.setSingleLine(false)
        snackbar.show()
        // Clears the state as soon as the snackbar is shown, so it does not come back even if the
        // action is never tapped.
        resetReferralState()
    }

    /**
     * Centres the map on latLng at the given zoom, or at 15 when zoom is null, either animated or
     * instantly.
     */
    private fun moveMapCamera(latLng: LatLng, animate: Boolean, zoom: Float?) {
        val projection = map.projection
        val screenPoint = projection.toScreenLocation(latLng)
        // Before the map has loaded, the target is the point converted to screen coordinates and
        // back through the current projection; after loading, the point is used as is.
        val newTarget = if (mapLoaded) latLng else projection.fromScreenLocation(screenPoint)
        val cameraUpdate =
            CameraUpdateFactory.newLatLngZoom(newTarget, zoom ?: 15f)
        if (animate)
            map.animateCamera(cameraUpdate)
        else
            map.moveCamera(cameraUpdate)
    }

    /**
     * Redraws the item's marker in its unselected form: bindMarker runs with false and
     * highlightMarker then applies that icon.
     */
    private fun selectItemOnMap(car: FleetClusterItem) {
        clusterRenderer.bindMarker(car, clusterIconBinding, false)
        highlightMarker(car)
    }

    /**
     * Replaces the car views with the empty-state panel and fills its title and message from
     * AppSession's maintenance info when those texts are present.
     */
    private fun showMaintenanceView() {
        binding?.bottomSheet?.emptyState?.container?.isVisible = true
        binding?.carsList?.isVisible = false
        binding?.bottomBanner?.container?.isVisible = false
        binding?.bottomSheet?.loadingView?.isVisible = false

        // Each text is set only when present, so missing values keep whatever the layout already
        // shows.
        AppSession.maintenanceInfo?.let {
            it.newUserMaintenanceModeTitle?.let { title ->
                binding?.bottomSheet?.emptyState?.title?.text = title
            }
        }

        AppSession.maintenanceInfo?.let {
            it.newUserMaintenanceModeMessage?.let { message ->
                binding?.bottomSheet?.emptyState?.message?.text = message
            }
        }
    }

    /**
     * Blue outline and icon tint, used for the pending-profile banner.
     */
    private fun showBlueBanner() {
        binding?.bottomBanner?.let { bottomBannerBinding ->
            bottomBannerBinding.container.strokeColor =
                ContextCompat.getColor(requireContext(), R.color.blue_stroke_color)
            bottomBannerBinding.icon.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ekar_blue
                    )
                )
        }
    }

    /**
     * Warning outline and tint, used for outstanding-balance, incomplete-document and unknown
     * banners.
     */
    private fun showWarningBanner() {
        binding?.bottomBanner?.let { bottomBannerBinding ->
            bottomBannerBinding.container.strokeColor =
                ContextCompat.getColor(requireContext(), R.color.warning_color)
            bottomBannerBinding.icon.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.right_arrow_color
                    )
                )
        }
    }

    /**
     * Sets the map's bottom padding to the height the sheet covers minus bottomPaddingOffset,
     * never below zero.
     */
    private fun updateMapPadding() {
        val padding =
            if (binding?.map == null || binding?.bottomSheet?.bannerRoot == null) {
                0
            } else {
                val footerBottom = binding?.map?.bottom ?: 0
                val bottomSheetTop = binding?.bottomSheet?.bannerRoot?.top ?: 0
                // Example: map bottom 2000 and banner top 1400 give 600; with an offset of 40 the
                // padding is 560, while a banner top of 1980 gives 20 and is clamped to 0.
                footerBottom - bottomSheetTop
            }
        val verticalPadding = maxOf(padding - bottomPaddingOffset, 0)
        binding?.map?.setPadding(0, 0, 0, verticalPadding)
    }

    /**
     * Called on each filters emission; a fresh FilterAdapter replaces the chips and routes chip
     * taps to onFilterItemClick.
     */
    private fun setFilters(filters: Filters) {
        // Clears any search text when the filters change.
        binding?.bottomSheet?.searchInput?.setText(null)
        filterAdapter = FilterAdapter(
            requireContext(), filters.currency, filters.filtersList,
            ::onFilterItemClick
        )
        binding?.bottomSheet?.filtersList?.adapter = filterAdapter
    }

    /**
     * Back first collapses an expanded or half-expanded sheet and is consumed; otherwise it is
     * passed on.
     */
    override fun onBackPressed(): Boolean {
        return when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                true
            }
            else -> false
        }
    }

    /**
     * Zooms to fit all cars in the tapped cluster, with a 200 px edge padding, using bounds from
     * the view model.
     */
    override fun onClusterClick(cluster: Cluster<FleetClusterItem>): Boolean {
        val latLngBounds = viewModel.getClusterBounds(cluster)
        // newLatLngBounds needs the map to be laid out, and cluster clicks only come once markers
        // are drawn.
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(latLngBounds, 200)
        )
        return true
    }

    /**
     * Inflates the layout and keeps the binding for use until onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * MapView needs each lifecycle call forwarded; this method and the ones below pass them on
     * while the binding still exists.
     */
    override fun onDestroy() {
        binding?.map?.onDestroy()
        super.onDestroy()
    }

    /**
     * Clears focus before the map view is destroyed and the binding released, so no view keeps
     * focus or an open keyboard after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.run {
            root.findFocus()?.clearFocus()
            map.onDestroy()
        }
        binding = null
    }

    /**
     * Forwards low-memory warnings to the MapView, as it requires.
     */
    override fun onLowMemory() {
        binding?.map?.onLowMemory()
        super.onLowMemory()
    }

    /**
     * Configures the map UI, builds the cluster manager and renderer, wires all map listeners to
     * it, and only then starts observing the view model, because those observers use map and
     * clusterManager.
     */
    override fun onMapReady(map: GoogleMap) {
        // A callback that arrives after the fragment is detached is ignored, so no listeners or
        // observers are set up.
        if (!isAdded) return
        this.map = map
        map.uiSettings.isZoomControlsEnabled = false
        this.map.uiSettings.isMapToolbarEnabled = false
        this.map.isMyLocationEnabled = false
        map.setOnCameraIdleListener(this)
        this.map.isIndoorEnabled = true
        this.map.isBuildingsEnabled = true

        // configuring cluster
        clusterManager = ClusterManager(requireContext(), map)
        // Turns on marker animation when clusters split or merge.
        clusterManager.setAnimation(true)
        clusterRenderer =
            EkarClusterRenderer(
                requireContext(),
                map,
                clusterManager,
                viewModel.prefsRepo
            )
        // The custom renderer must be set before items are added, since it draws every marker and
        // cluster icon.
        clusterManager.renderer = clusterRenderer
        // A null adapter gives the cluster markers the map's default info window.
        clusterManager.markerCollection.setInfoWindowAdapter(null)
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)
        // Replaces the camera-idle listener set above, so the cluster manager gets camera-idle
        // events and can recluster.
        map.setOnCameraIdleListener(clusterManager)
        map.setOnMarkerClickListener(clusterManager)
        map.setOnMapClickListener { onMapClick(it) }

        // Gives the icon generator the shared marker layout with no background of its own, so
        // rendered icons show only that layout.
        clusterIconGenerator.setContentView(clusterIconBinding.root)
        clusterIconGenerator.setBackground(null)

        // Observers are registered here rather than in onViewCreated because they read the map,
        // which exists only from this point.
        observeViewModel()
        // Vehicles are fetched only when no list is loaded yet; a list already in the view model
        // is reused.
        if (viewModel.fleetList.value == null)
            viewModel.fetchAvailableVehicles()

        // After the first render, onMapLoaded centres the camera and sets mapLoaded.
        map.setOnMapLoadedCallback { onMapLoaded() }
    }

    /**
     * bannerVisible is cleared so onResume shows the banner again.
     */
    override fun onPause() {
        binding?.map?.onPause()
        bannerVisible = false
        super.onPause()
    }

    /**
     * Re-shows a stored top banner when returning to the screen.
     */
    override fun onResume() {
        binding?.map?.onResume()
        // Requires both a hidden banner and stored banner data; without data nothing is shown
        // here.
        if (!bannerVisible && topBannerData != null)
            showBanner()
        super.onResume()
    }

    override fun onStart() {
        binding?.map?.onStart()
        super.onStart()
    }

    override fun onStop() {
        binding?.map?.onStop()
        super.onStop()
    }

    /**
     * MapView.onCreate must run before getMapAsync; the map then reports back through onMapReady.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved state is passed to the MapView.
        binding?.map?.onCreate(savedInstanceState)
        binding?.map?.getMapAsync(this)
        val user = UserSession.getInstance().user
        // With no signed-in user, neither the maintenance view nor the fleet view is toggled, and
        // the layout defaults stay.
        if (user != null) {
            if (user.isNewCustomer == true)
                showMaintenanceView()
            else showFleetsView()
        }
        // Sheet behaviour, search, buttons and lists are set up before the map is ready, so layout
        // and padding are in place when the first data arrives.
        setupViews()
        // The filter sheet answers under this screen's name.
        FilterSheetFragment.listen(this, getScreenName(), { viewModel.appliedFilters }, ::onFilterApplied)
    }

    override fun onCameraIdle() {}

    /**
     * Shows the top banner when one is stored, styled and tracked by its id; otherwise shows the
     * no-cars message.
     */
    private fun showBanner() {
        bannerVisible = true
        binding?.bottomBanner?.container?.isVisible = true
        val banner = topBannerData
        if (banner != null) {
            binding?.bottomBanner?.title?.text = banner.title ?: ""
            val caption = banner.description
            // The caption is hidden only for a non-null empty description; a null description
            // leaves it visible with empty text.
            binding?.bottomBanner?.caption?.visibility =
                if (caption != null && caption.isEmpty()) View.GONE else View.VISIBLE
            binding?.bottomBanner?.caption?.text = banner.description ?: ""
            // Ids outside the three known ones still show the banner, with the yellow delivery
            // icon, warning colours and no impression event.
            when (banner.id) {
                "outstanding_balance" -> {
                    setBannerIcon(R.drawable.ic_profile_info)
                    showWarningBanner()
                    viewModel.trackUserEventWithValue(
                        "outstanding_balance_banner_impression",
                        banner.outStandingBalance?.balance ?: ""
                    )
                }
                "pending_profile" -> {
                    setBannerIcon(R.drawable.ic_pending_profile)
                    showBlueBanner()
                    viewModel.trackUserEvent("profile_banner_impression")
                }
                "document_incomplete" -> {
                    setBannerIcon(R.drawable.ic_document_incomplete)
                    showWarningBanner()
                    viewModel.trackUserEvent("document_incomplete_banner_impression")
                }
                else -> {
                    setBannerIcon(R.drawable.ic_delivery_check_yellow)
                    showWarningBanner()
                }
            }
            // After a top banner is bound, the method returns; if the banner root is missing it
            // continues into the no-cars branch below.
            val bannerRoot = binding?.bottomBanner?.root
            if (bannerRoot != null) {
                bannerRoot.setOnClickListener { onTopBannerClick(banner, it) }
                // The early return keeps the no-cars text and its click handler from overwriting
                // the top banner.
                return
            }
        }
        // A message from the view model is stored in StringsManager under "no_cars_message", so
        // later calls with no message still show the last one stored.
        val noCarsMessage = viewModel.noCarsMessage
        if (!noCarsMessage.isNullOrEmpty()) {
            // Example: a first load with a message stores it and shows it; a later load with none
            // reads the stored text back.
            StringsManager.setStringByKey("no_cars_message", viewModel.noCarsMessage)
            binding?.bottomBanner?.title?.text = viewModel.noCarsMessage
        } else {
            binding?.bottomBanner?.title?.text = StringsManager.getStringByKey("no_cars_message")
        }
        // An impression is logged on every no-cars display, together with the current sheet state.
        viewModel.trackNoCarsEvent("no_cars_nearby_impression", bottomSheetState)
        binding?.bottomBanner?.root?.setOnClickListener { onNoCarsNearbyClick(it) }
    }

    private fun setBannerIcon(iconRes: Int) {
        binding?.bottomBanner?.image?.setImageResource(iconRes)
    }

    /**
     * Wires the sheet behaviour, search field, buttons, chip row, vertical list and carousel, then
     * applies the first map padding; it runs once per created view and does nothing if the
     * fragment is detached.
     */
    private fun setupViews() {
        if (!isAdded) return
        // When the sheet root is missing, bottomSheetBehavior is never assigned and later reads of
        // it would throw.
        binding?.bottomSheet?.root?.let { root ->
            val behavior = BottomSheetBehavior.from(root)
            val user = UserSession.getInstance().user
            if (user != null) {
                // New customers get a fixed, fully expanded sheet that cannot be dragged, which
                // keeps the maintenance panel in view.
                if (user.isNewCustomer == true) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                } else {
                    // Other users start with a hidden sheet; isFitToContents false allows the
                    // half-expanded state that showFleetsOnMap sets later.
                    behavior.isFitToContents = false
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            // The callback is attached to the behaviour in both branches.
            behavior.addBottomSheetCallback(bottomSheetCallback)
            bottomSheetBehavior = behavior
        }
        binding?.bottomSheet?.searchInput?.let { searchInput ->
            searchInput.hint = StringsManager.getStringByKey("KEY_INPUT_SEARCH_PLACEHOLDER")
            // Every edit filters the vertical list locally, and queries of three or more
            // characters are also sent to the view model.
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The local filter runs only when the adapter holds fleets.
                    if (fleetListAdapter.hasFleets()) {
                        fleetListAdapter.filter.filter(editable)
                    }
                    // Example: typing "ab" only filters the list; typing "abc" also calls
                    // onSearchQueryChanged with "abc".
                    if (editable != null && editable.length >= 3) {
                        viewModel.onSearchQueryChanged(editable.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    Timber.debug("skip beforeTextChanged")
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    Timber.debug("skip onTextChanged")
                }
            })
            searchInput.setOnFocusChangeListener { view, hasFocus -> onSearchFocusChanged(view, hasFocus) }
            // Only the IME done action is handled; other actions return false and fall back to
            // default handling.
            searchInput.setOnEditorActionListener { view, actionId, event ->
                onSearchEditorAction(view, actionId, event)
            }
        }
        binding?.bottomSheet?.filterButton?.setOnClickListener { onFilterClick(it) }
        binding?.myLocationButton?.setOnClickListener { onMyLocationClick(it) }
        // Horizontal chip row; the spacing decoration is added only when none exists, so repeated
        // setup does not stack spacing.
        binding?.bottomSheet?.filtersList?.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.setHasFixedSize(true)
            // Adds 4 dp spacing only when the list has no decoration yet.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(SpacingItemDecoration(4.toPx(), true, false, false))
            }
        }
        // Vertical car list with a header from StringsManager strings placed in front of
        // fleetListAdapter through a ConcatAdapter.
        binding?.bottomSheet?.fleetList?.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.setHasFixedSize(false)
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(SpacingItemDecoration(16.toPx(), false, true, true))
            }
            val title = StringsManager.getStringByKey("KEY_CARSHARE_LIST_TITLE")
            val description = StringsManager.getStringByKey("KEY_CARSHARE_LIST_DESCRIPTION")
            // The header listener sets the flag to the opposite of the loading state that the list
            // adapter uses.
            val headerListener = object : FleetListener {
                override fun onLoadingChanged(isLoading: Boolean) {
                    disallowIntercept = !isLoading
                }
            }
            // The header comes first, so list positions are shifted by one relative to
            // fleetListAdapter's own positions.
            recyclerView.adapter = ConcatAdapter(
                FleetListHeaderAdapter(title, description, headerListener),
                fleetListAdapter
            )
            // Adds the touch listener that passes disallowIntercept to the parent on each touch.
            recyclerView.addOnItemTouchListener(touchListener)
        }
        // The fling listener is cleared first because LinearSnapHelper.attachToRecyclerView throws
        // when the RecyclerView already has one set.
        binding?.carsList?.let { recyclerView ->
            recyclerView.onFlingListener = null
            carsSnapHelper.attachToRecyclerView(recyclerView)
            // A layout manager is created only when the list or the field lacks one; otherwise the
            // existing carsLayoutManager is kept.
            if (recyclerView.layoutManager == null || carsLayoutManager == null) {
                carsLayoutManager =
                    LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                recyclerView.layoutManager = carsLayoutManager
            }
            recyclerView.setHasFixedSize(false)
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(CarouselItemDecoration(8.toPx(), 1))
            }
            recyclerView.adapter = summaryCardAdapter
            // Swipes that settle on a card select that car on the map through scrollListener.
            recyclerView.addOnScrollListener(scrollListener)
        }
        // Applies an initial padding from the current layout positions before the sheet moves.
        updateMapPadding()
    }

    /**
     * Observes loading, errors and location, then either tries the referral snackbar for new
     * customers or observes fleets for everyone else; those two paths never both run from here.
     */
    private fun observeViewModel() {
        if (!isAdded) return
        val context = requireContext()
        viewModel.isLoading.observe(viewLifecycleOwner, context::toggleProgress)
        viewModel.error.observe(viewLifecycleOwner) { requireContext().showMessage(it) }
        // Each location update replaces the user marker with a new one at the new position,
        // rotated when a bearing is present; only the first update moves the camera.
        viewModel.locationUpdates.collectOn(this) { location ->
            val isFirstLocation = selectedMarker == null
            // The previous marker is removed so only one location marker stays on the map.
            selectedMarker?.remove()
            val markerOptions = MarkerOptions()
            markerOptions.position(LatLng(location.latitude, location.longitude))
            if (location.hasBearing()) {
                markerOptions.rotation(location.bearing)
            }
            markerOptions.icon(markerIcon)
            // Stores the new marker, which onMapLoaded and onMyLocationClick use to centre on the
            // user.
            selectedMarker = map.addMarker(markerOptions)
            // Later updates move only the marker, so the user's own panning is not reset.
            if (isFirstLocation) {
                moveMapCamera(LatLng(location.latitude, location.longitude), false, null)
            }
        }

        // Only users with isNewCustomer true skip fleet observation; a null user goes to
        // observeFleets.
        val userAllInfo = UserSession.getInstance().user
        if (userAllInfo != null && userAllInfo.isNewCustomer == true) {
            showReferralSnackbar()
        } else {
            observeFleets()
        }
    }

    /**
     * Observes filters, fleet lists and refresh events, and requests the top banner for a user
     * with a formatted first name.
     */
    private fun observeFleets() {
        viewModel.filters.observe(viewLifecycleOwner) { setFilters(it) }
        viewModel.fleetList.observe(viewLifecycleOwner) { onFleetsLoaded(it) }
        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            (parentFragment as? HomeBaseFragment)?.refresh()
        }
        // Without a formatted first name no banner request is made and topBannerData stays null.
        val userAllInfo = UserSession.getInstance().user
        userAllInfo?.customer?.formattedFirstName?.let {
            getBottomSheetTopBanner(userName = it)
        }
    }

    /**
     * Updates the banner, rebuilds the map clusters from the list, opens the sheet half way, and
     * logs the first map load.
     */
    private fun onFleetsLoaded(value: List<Fleet>) {
        // Example: status "NO_NEARBY_VEHICLES" with the banner hidden goes to showBanner; a
        // non-empty list with another status shows a stored top banner or hides the banner when
        // none is stored.
        if ((!viewModel.vehiclesStatus.equals("NO_NEARBY_VEHICLES", ignoreCase = true) &&
                value.isNotEmpty()) || bannerVisible
        ) {
            if (topBannerData != null) {
                if (!bannerVisible)
                    showBanner()
            } else {
                hideBottomBanner()
            }
        } else {
            showBanner()
        }
        showReferralSnackbar()
        // Items are cleared and the map reclustered before the new items are added and clustered
        // again, so markers of removed cars leave the map.
        clusterManager.clearItems()
        clusterManager.cluster()
        clusterManager.addItems(value.map { FleetClusterItem(it) })
        clusterManager.cluster()
        // Once fleets exist the sheet can no longer be swiped to hidden.
        bottomSheetBehavior.isHideable = false
        showFleetsOnMap(value)
        // The load event waits for the first load that has a selected fleet and is then never sent
        // again.
        if (!initialFleetsLoaded && viewModel.selectedFleet != null) {
            initialFleetsLoaded = true
            viewModel.trackMapEvent(
                null,
                "map_screen_load",
                bottomSheetState
            )
        }
    }

    /**
     * Opens the sheet to 50% of the height and gives the same list to both the sheet list and the
     * carousel.
     */
    private fun showFleetsOnMap(fleets: List<Fleet>) {
        // The ratio is set before the state, so half-expanded uses 0.5.
        bottomSheetBehavior.halfExpandedRatio = 0.5f
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        fleetListAdapter.setFleets(fleets)
        summaryCardAdapter.setFleets(fleets)
    }

    /**
     * Tapping empty map redraws the selected item's marker as unselected and blocks search focus;
     * selectedItem itself is left set.
     */
    private fun onMapClick(point: LatLng) {
        viewModel.selectedItem?.let {
            selectItemOnMap(it)
            binding?.setSearchFocusable(false)
        }
    }

    /**
     * Centres without animation on the selected car, or on the user's marker when nothing is
     * selected; afterwards mapLoaded switches moveMapCamera to using targets directly.
     */
    private fun onMapLoaded() {
        viewModel.selectedItem?.let {
            moveMapCamera(it.position, false, null)
        } ?: selectedMarker?.let {
            moveMapCamera(it.position, false, null)
        }
        // Set after the camera move, so that move still goes through the projection round trip.
        mapLoaded = true
    }

    /**
     * Opens the filter sheet for one chip, pre-filled with that key's filters and tagged with this
     * screen's name.
     */
    private fun onFilterItemClick(key: String) {
        val filters = viewModel.getFilterByKey(key)
        // showNow adds the dialog at once instead of queueing the transaction.
        FilterSheetFragment.newInstance(key, false, filters, getScreenName())
            .showNow(requireActivity().supportFragmentManager, "filter_dialog_fragment")
    }

    /**
     * Resets selection and search focus, refreshes the chips, asks for new fleets and updates the
     * empty-state banner.
     */
    private fun onFilterApplied(data: String) {
        viewModel.selectedFleet = null
        binding?.setSearchFocusable(false)
        filterAdapter?.refreshFilteredList()
        viewModel.refreshFleets()
        updateEmptyState()
    }

    /**
     * Runs the same steps as onFilterApplied, for the sharing filter sheet's callback.
     */
    private fun onSharingFilterApplied() {
        viewModel.selectedFleet = null
        binding?.setSearchFocusable(false)
        filterAdapter?.refreshFilteredList()
        viewModel.refreshFleets()
        updateEmptyState()
    }

    /**
     * Shows the banner and logs the empty search when the list adapter holds no cars, otherwise
     * hides the banner.
     */
    private fun updateEmptyState() {
        if (fleetListAdapter.currentList.isEmpty()) {
            // When the search text is null, "n" is sent as the query.
            val query = binding?.bottomSheet?.searchInput?.text?.toString() ?: "n"
            viewModel.trackEmptyResults(query, filterAdapter)
            showBanner()
        } else {
            hideBottomBanner()
        }
    }

    /**
     * Outstanding-balance banners open a dialog, document-incomplete banners open profile
     * verification, and every other id also opens profile verification with a profile click event.
     */
    private fun onTopBannerClick(topBanner: HomeBannerData, view: View) {
        if (topBanner.id == "outstanding_balance") {
            viewModel.trackUserEvent("outstanding_balance_banner_clicked")
            topBanner.outStandingBalance?.let { balance ->
                OutstandingBalanceDialog.show(requireContext(), balance) { tag ->
                    onBalanceDialogButton(balance, tag)
                }
                viewModel.trackUserEvent("screen_home_outstanding_balance")
            }
        } else if (topBanner.id == "document_incomplete") {
            viewModel.trackUserEvent("document_incomplete_banner_clicked")
            val profileVerificationFragment = ProfileVerificationFragment()
            navigator().go(profileVerificationFragment, true)
        } else {
            viewModel.trackUserEvent("profile_banner_clicked")
            val profileVerificationFragment = ProfileVerificationFragment()
            navigator().go(profileVerificationFragment, true)
        }
    }

    /**
     * The "btnTryAgain" tag opens settlement; any other tag opens payment methods.
     */
    private fun onBalanceDialogButton(outStandingBalance: OutstandingBalance, tag: String) {
        if (tag == "btnTryAgain") {
            viewModel.trackUserEvent("outstanding_balance_try_again_clicked")
            openSettlement(outStandingBalance)
        } else {
            viewModel.trackUserEvent("outstanding_balance_change_payment_clicked")
            showPaymentMethods()
        }
    }

    /**
     * Pushes the payment methods screen onto the back stack.
     */
    private fun showPaymentMethods() {
        val paymentMethodsFragment = ProfilePaymentMethodsFragment()
        navigator().go(paymentMethodsFragment, true)
    }

    /**
     * Logs the click and asks a HomeBaseFragment parent to switch to the vertical with id
     * rb_home_delivery; with another parent only the event is logged.
     */
    private fun onNoCarsNearbyClick(view: View) {
        viewModel.trackNoCarsEvent("no_cars_nearby_clicked", bottomSheetState)
        (parentFragment as? HomeBaseFragment)?.selectVertical(R.id.rb_home_delivery, true)
    }

    /**
     * Logs the OK tap and clears the referral state through the given fragment.
     */
    private fun onReferralToastOk(loginStatus: String, fragment: HomeFragment, view: View) {
        AnalyticsTracker.trackEvent(
            "referral_toaster_interaction",
            "user_login_status" to loginStatus,
            "toaster_ok_clicked" to "yes"
        )
        fragment.resetReferralState()
    }

    /**
     * Focus expands the sheet and shows the cursor; losing focus hides the cursor and the
     * keyboard. The view must be an EditText, since it is cast without a check.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel.trackClickSearch()
            (view as EditText).isCursorVisible = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            dismissSearchFocus(view)
        }
    }

    /**
     * Done drops focus and consumes the action, so the keyboard closes.
     */
    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dismissSearchFocus(view)
            return true
        }
        return false
    }

    /**
     * Opens the sharing filter sheet.
     */
    private fun onFilterClick(view: View) {
        showSharingFilter()
    }

    /**
     * Recentres on the user's marker at zoom 15 without animation; before the first location
     * arrives the tap does nothing.
     */
    private fun onMyLocationClick(view: View) {
        selectedMarker?.let {
            moveMapCamera(LatLng(it.position.latitude, it.position.longitude), false, null)
        }
    }

    /**
     * Hides the cursor, clears focus and hides the keyboard; the cast requires an EditText.
     */
    private fun dismissSearchFocus(view: View) {
        (view as EditText).isCursorVisible = false
        view.clearFocus()
        hideKeyboard()
    }

    /**
     * Shows the sharing filter dialog with the current filters and onSharingFilterApplied as the
     * callback.
     */
    private fun showSharingFilter() {
        val sharingFilterFragment = SharingFilterFragment(
            viewModel.appliedFilters, ::onSharingFilterApplied
        )
        sharingFilterFragment.showNow(
            requireActivity().supportFragmentManager,
            "sharing_filter_fragment"
        )
    }
}
