/*
 * Shows the paged list of vehicles inside one lease vehicle's category, with the total count as
 * the toolbar subtitle, and opens the detail screen for the tapped vehicle. The view model
 * supplies the list, the count and the parent vehicle. The adapter reports taps back through
 * onNext, which forwards the chosen item together with the parent's make image and the reservation
 * type.
 */
package ae.velvolix.lease.collections

import ae.velvolix.R
import ae.velvolix.activity.SubscriptionSwitchActivity
import ae.velvolix.lease.adapter.VehiclesListAdapter
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.detail.FlowMode
import ae.velvolix.lease.detail.VehicleDetailFragment
import ae.velvolix.utils.Analytics
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import androidx.paging.PagingDataAdapter

class VehicleCategoryListFragment : AbstractVehicleListFragment<CategoryVehicle>() {

    /**
     * The view model's saved state comes from the fragment arguments, so they must hold
     * "model_item". The flow mode is SWITCH when the host activity is SubscriptionSwitchActivity
     * and RESERVATION otherwise.
     */
    override val viewModel: VehicleCategoryVM by stateViewModel(state = { requireArguments() }) {
        parametersOf((if (activity is SubscriptionSwitchActivity) FlowMode.SWITCH else FlowMode.RESERVATION))
    }

    override val adapter: PagingDataAdapter<CategoryVehicle, *>  by lazy {
        VehiclesListAdapter(viewModel.params, ::onNext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.trackScreen(appboy, "screen_sl_category_list")
        binding.vehicle = viewModel.leaseVehicle
        // Every count update ends the toolbar loading state, so a count of zero also stops it.
        // Zero clears the subtitle, while 3 gives the plural string formatted with 3.
        viewModel.vehicleCount.observe(viewLifecycleOwner) {
            binding.toolbar.setLoading(false)
            binding.toolbar.setSubtitle( if (it>0) resources.getQuantityString(R.plurals.choose_from_x_vehicles,it,it) else  "")
        }
    }

    override fun onNext(selectedItem: CategoryVehicle) {
        Analytics.trackEvent(appboy, "cta_sl_category",
            "category_code" to selectedItem.code,
            "tenant_code" to selectedItem.tenantCode)

        binding.swipeRefresh.isRefreshing = false

        // The selected item gets the parent vehicle's make image URL before it is bundled, so the
        // detail screen receives it with the item.
        selectedItem.makeImageUrl = viewModel.leaseVehicle.makeImageUrl
        val fragment = VehicleDetailFragment()
        fragment.arguments = bundleOf(
            "model_item" to selectedItem,
            "itemId" to selectedItem.code,
            "reservationType" to viewModel.getReservationType())
        navigator.openFragment(fragment, true)
    }

}
