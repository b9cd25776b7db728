/*
 * Shows the host's vehicles in a swipeable pager and sends each card's button to a listing
 * calendar, a details screen or a status screen, depending on the vehicle's cta. Data arrives
 * through the view model's LiveData, which observeData subscribes to in onViewCreated; a carousel
 * item fills the info card, and an empty list reveals the empty view with contract, insurance and
 * safety texts from preferences. The register button either asks the view model to check the host
 * or, for logged-out users, opens a custom tab. Each navigation event opens eligibility
 * registration and listens for its result, and a returned "model_item" resets the back stack and
 * opens the status screen.
 */
package ae.velvolix.p2p.gateway

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.deeplinks.DeepLinkRoutesKt.launchCustomTab
import ae.velvolix.lease.gateway.CarouselItem
import ae.velvolix.p2p.calendar.P2PCalendarFragment
import ae.velvolix.p2p.calendar.P2PCalendarVM
import ae.velvolix.p2p.details.HostVehicleDetailsFragment
import ae.velvolix.p2p.details.HostVehicleDetailsFragmentArgs
import ae.velvolix.p2p.listing.status.HostVehicleStatusFragment
import ae.velvolix.p2p.model.HostVehicle
import ae.velvolix.p2p.model.HostVehicle.Cta.VEHICLE_HOSTING_LISTED
import ae.velvolix.p2p.model.HostVehicle.Cta.VEHICLE_HOSTING_NOT_LISTED
import ae.velvolix.p2p.registration.eligibility.HostEligibilityRegistrationFragment
import ae.velvolix.p2p.registration.eligibility.HostEligibilityRegistrationFragmentArgs
import ae.velvolix.utils.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.navArgs
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.BundleFactory
import unnamed.FragmentResultSender
import unnamed.FragmentStackUtils
import unnamed.HtmlFormatter
import unnamed.KeyValuePair
import unnamed.P2PGatewayBinding
import unnamed.SessionManager
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.VehiclesPagerAdapter
import unnamed.genericToast
import unnamed.loadImage
import unnamed.showDefaultError
import unnamed.toggleProgress

class P2PGatewayFragment : BaseBindingFragment<P2PGatewayBinding>() {

    private val appboy: Appboy by inject()

    override fun createBinding(inflater: LayoutInflater) = P2PGatewayBinding.inflate(inflater)

    private val args: P2PGatewayFragmentArgs by navArgs()

    /**
     * The navigation args reach the view model's Koin definition through parametersOf, so they are
     * present when the view model is first created.
     */
    private val viewModel: P2PGatewayVM by viewModel { parametersOf(args) }

    /**
     * Only called from onVehiclesReceived when the list is empty; bodies pass through
     * HtmlFormatter while titles are set as plain text.
     */
    private fun bindInfoTexts() {

        val preferences = viewModel.preferences

        getBinding().run {

            contractBody.text = HtmlFormatter.format(preferences.contract)
            insuranceBody.text = HtmlFormatter.format(preferences.insurance)
            safetyBody.text = HtmlFormatter.format(preferences.safety)

            contractTitle.text = preferences.contractTitle
            insuranceTitle.text = preferences.insuranceTitle
            safetyTitle.text = preferences.safetyTitle
        }
    }

    private fun observeData() {

        // Observers are tied to viewLifecycleOwner and observeData runs from onViewCreated, so a
        // recreated view subscribes again with no duplicate observers.
        viewModel.listing.observe(viewLifecycleOwner, ::onVehiclesReceived)
        viewModel.carouselItem.observe(viewLifecycleOwner, ::onCardDataReceived)
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)

        viewModel.navigation.observe(viewLifecycleOwner) {

            // The listener is registered before navigating, keyed by the registration screen's
            // simple class name, so that screen's result has a receiver waiting.
            val receiver = HostEligibilityRegistrationFragment::class.java.simpleName
            listenForResults(receiver)

            // Without a carousel item the registration screen fetches the card itself.
            val data = viewModel.carouselItem.value
            navigator.navigateTo(HostEligibilityRegistrationFragment().apply { arguments = HostEligibilityRegistrationFragmentArgs(data).toBundle() }, true)
        }
    }

    private fun listenForResults(tag: String) {
        FragmentResultSender.clear(this, tag)
        FragmentResultSender.listen(this, tag) { _, bundle ->
            if (bundle.containsKey("model_item")) {
                // Throws IllegalStateException if the fragment is no longer attached to an
                // activity when the result arrives.
                val fm = activity?.supportFragmentManager ?: error("fm is null")
                FragmentStackUtils.clearAll(fm) // Clear any fragment before moving on
                // The pop looks up the back stack entry by this class's simple name, so it depends
                // on this screen being added under that name.
                fm.popBackStack(P2PGatewayFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE) // Pop back to and including this screen
                navigator.navigateTo(HostVehicleStatusFragment().apply {
                    arguments = BundleFactory.create(
                        KeyValuePair.of("model_item", bundle["model_item"])
                    )
                }, true)
            }
        }
    }

    fun onRegisterVehicleClick(view: View) {

        Analytics.logEvent(appboy, "cta_p2p_register_vehicle")
        TrackingHelper.track(TrackingEvents.registerVehicleClick())

        // Logged-out users get an error toast and the login custom tab instead of the host check.
        if (SessionManager.getInstance().isLoggedIn) {
            viewModel.checkHost()
        } else {
            requireContext().genericToast(getString(R.string.err_login_register_host))
            launchCustomTab(activity as AppCompatActivity)
        }
    }

    fun onLearnMoreClick(view: View) = openLearnMore()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_p2p_gateway, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The add action only reports notImplemented; every selection still falls through to
        // super, whose result is returned.
        when (item.itemId) {
            R.id.action_add -> viewModel.notImplemented()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val add = menu.findItem(R.id.action_add)
        // The add item is shown only when the view model reports support; the menu is prepared
        // after setHasOptionsMenu(true) in onViewCreated.
        add.isVisible = viewModel.isSupported
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent(appboy, "screen_home_p2p")
        TrackingHelper.track(TrackingEvents.screenHomeP2p())

        setHasOptionsMenu(true)
        observeData()
        getBinding().registerVehicleView.setOnClickListener(::onRegisterVehicleClick)
    }

    override fun onBackPressed() = false

    private fun onCardClick(vehicle: HostVehicle) {

    }

    private fun onCardDataReceived(item: CarouselItem) {

        getBinding().run {

            // The info card becomes visible on the first carousel item and is never hidden here.
            infoView.isVisible = true
            carouselTitle.text = item.title
            carouselDescription.text = item.description

            carouselImage.loadImage(item.image, null, null)
        }
    }

    private fun openLearnMore() {

        try {

            Analytics.logEvent(appboy, "cta_p2p_learn_more")
            TrackingHelper.track(TrackingEvents.learnMoreClick())

            // A malformed URL or a missing handler makes startActivity throw, which the catch
            // turns into the default error message.
            val url = viewModel.preferenceValue
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

        } catch (e: Exception) {

            e.printStackTrace()
            requireContext().showDefaultError()
        }
    }

    private fun onVehicleButtonClick(vehicle: HostVehicle) {

        // NOT_LISTED opens the calendar with the LIST action, LISTED opens details, and any other
        // cta opens the status screen with the vehicle.
        when (vehicle.cta) {

            VEHICLE_HOSTING_NOT_LISTED -> {

                Analytics.logEvent(appboy, "cta_p2p_list_vehicle_start")
                TrackingHelper.track(TrackingEvents.listVehicleStart())

                navigator.navigateTo(P2PCalendarFragment().apply {
                    arguments = BundleFactory.create(
                        KeyValuePair.of("model_item", vehicle),
                        KeyValuePair.of("vscAction", P2PCalendarVM.Action.LIST)
                    )
                }, true)
            }

            VEHICLE_HOSTING_LISTED -> {

                Analytics.logEvent(appboy, "cta_p2p_vehicle_detail")
                TrackingHelper.track(TrackingEvents.vehicleDetail())

                navigator.navigateTo(HostVehicleDetailsFragment().apply {
                    arguments = HostVehicleDetailsFragmentArgs(vehicle).toBundle()
                }, true)
            }

            else -> navigator.navigateTo(HostVehicleStatusFragment().apply {
                arguments = BundleFactory.create(KeyValuePair.of("model_item", vehicle))
            }, true)
        }
    }

    /**
     * For example, 0 vehicles shows the register and empty views, binds the info texts and hides
     * learn more and the indicator; 1 vehicle hides the indicator; 3 vehicles show it.
     */
    private fun onVehiclesReceived(vehicles: List<HostVehicle>) {

        getBinding().run {

            // The list parameter is non-null, so isNullOrEmpty behaves exactly like isEmpty here.
            registerVehicleView.isVisible = vehicles.isNullOrEmpty()

            // A new adapter is built on every emission, so the pager always reflects the latest
            // list.
            vehiclePager.adapter = VehiclesPagerAdapter(
                vehicles = vehicles,
                onCardClick = ::onCardClick,
                onButtonClick = ::onVehicleButtonClick
            )

            // The indicator is reattached after each adapter swap so its page count follows the
            // new list.
            pagerIndicator.setViewPager(vehiclePager)
            pagerIndicator.isVisible = vehicles.size > 1

            learnMoreButton.isVisible = vehicles.isNotEmpty()
            // The click listener is reassigned on each emission; the same handler is set every
            // time.
            learnMoreButton.setOnClickListener(::onLearnMoreClick)

            emptyView.isVisible = vehicles.isEmpty()

            // Checks the visibility just set above, so the info texts are bound only for an empty
            // list.
            if (emptyView.isVisible) {
                bindInfoTexts()
            }

        }
    }
}
