/*
 * Gateway screen that shows a carousel of product verticals and sends a tap on each item to
 * leasing, peer-to-peer hosting, car sharing or a Flutter view. onViewCreated registers observers
 * on GatewayVM. Incoming UI content fills the carousel. A tap either navigates at once or asks the
 * view model to fetch leasing or host state, and the LiveData emissions that follow drive
 * navigation in onLeasingState and the hostState observer. A stored "KEY_ROUTE" preference forces
 * the Flutter leasing path and is deleted once a route or a leasing state is handled.
 * App.leasingStateHandled is cleared when the view is created and set whenever a leasing state is
 * processed.
 */
package ae.velvolix.lease.gateway

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.activity.BaseActivity
import ae.velvolix.activity.HomeActivity
import ae.velvolix.activity.HostActivity
import ae.velvolix.activity.MainActivity
import ae.velvolix.activity.SubscriptionActivity
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.datamodel.PaymentInfoState
import ae.velvolix.datamodel.nimbus.LeasePayload
import ae.velvolix.fragments.ProfileMenuFragment
import ae.velvolix.fragments.flutter.FlutterViewFragment
import ae.velvolix.fragments.payment.PaymentFragment
import ae.velvolix.fragments.validation.VerticalType
import ae.velvolix.lease.datamodel.LeasingState
import ae.velvolix.lease.order.OrderInfoFragment
import ae.velvolix.p2p.authorization.BaseAuthorizationFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragmentArgs
import ae.velvolix.p2p.listing.status.HostVehicleStatusFragment
import ae.velvolix.utils.Analytics
import ae.velvolix.utils.collectOn
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.appboy.Appboy
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CarouselAdapter
import unnamed.GatewayBinding
import unnamed.InjectedService
import unnamed.PrefsStore
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.genericToast
import unnamed.orFalse
import unnamed.toggleProgress

class GatewayFragment : DrawerItemBaseFragment() {

    override fun getScreenName(): String = "GatewayFragment"

    override fun onBackPressed(): Boolean = false

    /**
     * Shared with data binding in onCreateView; it also keeps selectedItem between a carousel tap
     * and the leasing result that onLeasingState reads later.
     */
    private val viewModel by viewModel<GatewayVM>()
    private val appboy by inject<Appboy>()
    private val qualifierService by inject<InjectedService>()

    /**
     * Assigned in onCreateView; fillCarousel, the content observer and onResume all depend on it
     * having been set first.
     */
    private lateinit var binding: GatewayBinding

    private fun setupClickListeners() {
        // Logs the eligibility event, then opens the profile menu on the back stack.
        binding.checkEligibilityButton.setOnClickListener {
            Analytics.logEvent(appboy, "cta_check_eligibility")
            getNavigator().openFragment(ProfileMenuFragment(), true)
        }
    }

    private fun observeData() {
        // Every error emission becomes a toast through the bound function reference.
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)

        viewModel.isLoading.observe(viewLifecycleOwner) { show ->
            // Shows or hides the loader to match the loading flag
            requireContext().toggleProgress(show)
        }

        // Emissions follow fetchLeasingState calls made from carousel taps and drive navigation in
        // onLeasingState.
        viewModel.leasingState.observe(viewLifecycleOwner, ::onLeasingState)

        // On each content emission the carousel adapter is replaced and the loader is swapped for
        // the content. The notification prompt is then attempted, after the carousel is visible.
        viewModel.getUiContent().collectOn(viewLifecycleOwner) { content ->
            fillCarousel(content.items)
            binding.progressBar.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            requestNotificationPermission()
        }

        viewModel.hostState.observe(viewLifecycleOwner) { data ->
            val vehicle = data.pendingHost
            // A pending host vehicle opens its status screen with the vehicle under "model_item";
            // with none, the P2P gateway opens instead.
            if (vehicle != null) {
                val fragment = HostVehicleStatusFragment()
                fragment.arguments = bundleOf("model_item" to vehicle)
                getNavigator().openFragment(fragment, true)
            } else {
                openP2PGateway()
            }
        }

        // Each authorization state emission opens a new authorization fragment built from that
        // state.
        viewModel.p2pAuthorizationState.observe(viewLifecycleOwner) { state ->
            val fragment = BaseAuthorizationFragment.newInstance(state)
            getNavigator().openFragment(fragment, true)
        }

        // Each route event opens the Flutter view for that route, which also clears KEY_ROUTE.
        viewModel.getRouteEvent().observe(viewLifecycleOwner) { route ->
            openFlutterView(route)
        }
    }

    /**
     * Acts only when the host activity is a BaseActivity, the device runs API 33 (Tiramisu) or
     * later, and the "KEY_NOTIFICATION_REQUESTED" flag read through PrefsStore.isSafe is false.
     * The flag is not written here.
     */
    private fun requestNotificationPermission() {
        val baseActivity = activity

        if (baseActivity is BaseActivity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

            val isNotificationRequested: Boolean = PrefsStore.isSafe("KEY_NOTIFICATION_REQUESTED")

            if (!isNotificationRequested)
                baseActivity.processNotificationPermission()
        }
    }

    private fun openP2PGateway() {
        val p2pItem = viewModel.findP2pItem()
        val fragment = P2PGatewayFragment()
        // The P2P carousel item found by the view model reaches the gateway through its generated
        // navigation args.
        fragment.arguments = P2PGatewayFragmentArgs(p2pItem).toBundle()
        getNavigator().openFragment(fragment, true)
    }

    private fun openFlutterView(route: String) {
        // Deleting the route before navigating means a stored route is used only once. The route
        // travels under the "vertical" argument.
        PrefsStore.delete("KEY_ROUTE")

        val navigator = getNavigator()
        val fragment = FlutterViewFragment()
        fragment.arguments = bundleOf("vertical" to route)
        navigator.openFragment(fragment, true)
    }

    private fun fillCarousel(items: List<CarouselItem>) {
        // Clicks from the new adapter go to handleCarouselItemClick, which records the tapped item
        // as selectedItem.
        val adapter = CarouselAdapter(items) { item ->
            handleCarouselItemClick(item)
        }
        binding.carousel.adapter = adapter
    }

    /**
     * Called by the leasingState observer and directly with null for logged-out users. With a
     * reservation or delivery, order info opens without being added to the back stack. Otherwise
     * the Flutter leasing view opens when selectedItem has flutterMigrationEnabled or a non-blank
     * route is stored, and SubscriptionActivity starts in all other cases.
     */
    private fun onLeasingState(state: LeasingState?) {
        App.leasingStateHandled = true

        val leasingState: LeasingState? = state

        if (leasingState?.reservation != null || leasingState?.delivery != null) {
            val arg: Bundle =
                Bundle().apply {
                    putParcelable("model_item", state)
                }

            with(getNavigator()) {
                openFragment(OrderInfoFragment().apply { arguments = arg }, false)
            }

        } else {
            val paymentRequired =
                viewModel.selectedItem?.flutterMigrationEnabled == true

            if (paymentRequired || !PrefsStore.get("KEY_ROUTE").isBlank()) {
                openFlutterView(VerticalType.SUBSCRIPTION_LEASING.value)
            } else {
                val context: Context = requireActivity()
                // productType is the text form of whether a tag exists: a tagged item gives "true"
                // and no tag gives "false". showMenuIcon, vehicleCode and isLuxury are not set
                // here, so they pass on whatever LeasePayload holds.
                val payload = LeasePayload(
                    skipFilters = true,
                    carTags = viewModel.selectedItem?.tag,
                    productType = (viewModel.selectedItem?.tag != null).toString()
                )
                context.startActivity(
                    Intent(context, SubscriptionActivity::class.java)
                        .putExtra("KEY_SKIP_FILTER_SCREEN", payload.skipFilters)
                        .putExtra("KEY_SHOW_MENU_ICON", payload.showMenuIcon)
                        .putExtra("KEY_CAR_TAGS", payload.carTags)
                        .putExtra("itemId", payload.vehicleCode)
                        .putExtra("KEY_IS_LUXURY", payload.isLuxury)
                        .putExtra("KEY_PRODUCT", payload.productType)
                )
            }
        }
        // Runs on every branch, including the Flutter branch that already cleared the route inside
        // openFlutterView.
        PrefsStore.delete("KEY_ROUTE")
    }


    private fun handleCarouselItemClick(item: CarouselItem) {
        // Stored before any check so that a later onLeasingState call can read the item's
        // migration flag.
        viewModel.selectedItem = item

        val paymentState = getPaymentInfoState()
        // A payment update requirement overrides every item type: the payment screen opens and the
        // tapped vertical is not handled.
        if (paymentState == PaymentInfoState.NEED_UPDATE) {
            with(getNavigator()) {
                openFragmentWithTitle(PaymentFragment.newInstance(3), true, getString(R.string.update_credit_card))
            }
            return
        }

        when (item.type) {
            CarouselItem.Type.TAGS_SHORTCUT -> {
                // Unlike openFlutterView, this opens FlutterViewFragment without arguments and
                // leaves KEY_ROUTE in place. The P2P branch does the same.
                if(item.flutterMigrationEnabled == true){
                    getNavigator().openFragment(FlutterViewFragment(), true)
                }
                else{
                if (viewModel.isUserLoggedIn) viewModel.fetchLeasingState() else onLeasingState(null)
                }
            }

            CarouselItem.Type.P2P -> {
                Analytics.logEvent(appboy, "cta_vertical_p2p")
                TrackingHelper.track(TrackingEvents.p2pEvent())

                if(item.flutterMigrationEnabled == true){
                    getNavigator().openFragment(FlutterViewFragment(), true)
                }
                else{
                    // Logged-in users get their host summary first, which the hostState observer
                    // turns into navigation; guests go straight to the gateway.
                    if (viewModel.isUserLoggedIn) viewModel.fetchHostStateSummary() else openP2PGateway()
                }
            }

            CarouselItem.Type.SHARING -> {
                Analytics.logEvent(appboy, "cta_vertical_carshare")
                TrackingHelper.track(TrackingEvents.carShareEvent())

                if (item.flutterMigrationEnabled == true) {
                    openFlutterView(VerticalType.CAR_SHARE.value)
                } else {
                    MainActivity.start(requireContext(), false)
                }
            }

            CarouselItem.Type.LEASING -> {
                Analytics.logEvent(appboy, "cta_vertical_sl")
                TrackingHelper.track(TrackingEvents.leasingEvent())

                // The login check comes before the migration flag, so a logged-in user always
                // fetches leasing state. For that user the Flutter decision is made in
                // onLeasingState from selectedItem.
                if (viewModel.isUserLoggedIn) {
                    viewModel.fetchLeasingState()
                } else if (item.flutterMigrationEnabled == true) {
                    openFlutterView(VerticalType.SUBSCRIPTION_LEASING.value)
                } else {
                    onLeasingState(null)
                }
            }

            else -> requireContext().genericToast("Not Implemented")
        }
    }

    private fun handleProfileCompleteArgument() {
        // When arguments are null the safe call yields null, which orFalse turns into false, so
        // the profile menu opens only when the flag is explicitly set.
        if (arguments?.getBoolean("from_profile_complete_screen", false).orFalse()) {
            getNavigator().openFragment(ProfileMenuFragment(), false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists.
        viewModel.enableCustomerChecks()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the view model and the view lifecycle owner, so bound LiveData updates
        // stop when the view is destroyed.
        binding = GatewayBinding.inflate(inflater, container, false).apply {
            setViewModel(this@GatewayFragment.viewModel)
            lifecycleOwner = this@GatewayFragment.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The toolbar is changed only when the host is HomeActivity and a leasing item is
        // selected.
        if (requireActivity() is HomeActivity) {
            if (viewModel.isLeasingItemSelected) {
                (requireActivity() as HomeActivity).updateToolbar(false)
            }
        }

        // invalidateAll runs after refreshProfile completes, so bound expressions are re-evaluated
        // with the refreshed profile. The coroutine is cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshProfile()
            binding.invalidateAll()
        }
    }

    override fun onStart() {
        super.onStart()

        // While HostActivity.isOpened is true, only eligibility is fetched and route handling is
        // skipped.
        if (HostActivity.isOpened) {
            viewModel.fetchUserEligibility()
            return
        }

        viewModel.handleRoute()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(appboy, "screen_gateway")
        // Cleared before the observers are registered, so only a leasing state handled for this
        // view sets it again.
        App.leasingStateHandled = false
        handleProfileCompleteArgument()
        setupClickListeners()
        observeData()
    }

    /**
     * Lets the host set the customer checks state, whose result isVerticalAvailable reads back.
     */
    fun setProgressFlag(state: Boolean) {
        viewModel.setCustomerChecksState(state)
    }

    fun isVerticalAvailable(): Boolean {
        return viewModel.isCustomerChecksPassed
    }

    companion object
}
