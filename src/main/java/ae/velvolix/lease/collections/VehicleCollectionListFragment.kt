/*
 * Shows a paged list of lease vehicles and leads the user either to a filter screen or to a
 * vehicle's detail screen. The view model takes the fragment arguments as its saved state and gets
 * a switch or reservation flow mode from the hosting activity. Tapping an item stores it in the
 * view model and asks for its category details. When those arrive through the observed live data,
 * the fragment opens the detail screen with the current filters and sort. The filter menu action
 * registers a result listener before it opens the filter screen, so the filters that come back are
 * written into the view model and republished.
 */
package ae.velvolix.lease.collections

import ae.velvolix.R
import ae.velvolix.activity.SubscriptionSwitchActivity
import ae.velvolix.lease.adapter.VehiclesCollectionListAdapter
import ae.velvolix.lease.datamodel.LeaseVehicle
import ae.velvolix.lease.detail.FlowMode
import ae.velvolix.lease.detail.VehicleDetailFragment
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.ui.LeaseFilterFragment
import ae.velvolix.utils.Analytics
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import unnamed.FragmentResultSender
import androidx.paging.PagingDataAdapter

class VehicleCollectionListFragment : AbstractVehicleListFragment<LeaseVehicle>() {

    /**
     * The flow mode is chosen when the view model is first created: a SubscriptionSwitchActivity
     * host gives SWITCH, and any other host gives RESERVATION.
     */
    override val viewModel: VehicleCollectionListVM by stateViewModel(
        state = { requireArguments() },
        parameters = {
            (parametersOf(if (activity is SubscriptionSwitchActivity) FlowMode.SWITCH else FlowMode.RESERVATION))
        }
    )

    /**
     * Lazy, so the view model and its tags and tag attributes exist before the adapter is built;
     * item taps are routed to onNext.
     */
    override val adapter: PagingDataAdapter<LeaseVehicle, *> by lazy {
        VehiclesCollectionListAdapter(
            viewModel.getCarTags2(),
            viewModel.getTagAttributes(), ::onNext
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_filter, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                // With more than one back-stack entry, the filter action pops the stack instead of
                // pushing another filter screen.
                if (parentFragmentManager.backStackEntryCount > 1) {
                    navigator.pop()
                } else {
                    Analytics.track(appboy, "cta_menu_filter")
                    // The listener is registered under the filter fragment's simple class name
                    // before navigation, so the result sent back under that tag reaches this
                    // fragment.
                    setResults(LeaseFilterFragment::class.java.simpleName)
                    navigator.navigateTo(
                        LeaseFilterFragment().apply {
                            arguments = bundleOf(
                                "filters" to this@VehicleCollectionListFragment.viewModel.filterData,
                                "KEY_CAR_TAGS" to this@VehicleCollectionListFragment.viewModel.carTags,
                                "KEY_IS_LUXURY" to this@VehicleCollectionListFragment.viewModel.isLuxury
                            )
                        }, true
                    )
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.track(appboy, "screen_sl_group_list")
        setHasOptionsMenu(true)

        // Each category delivered after getCategory completes opens the detail screen, with the
        // selected vehicle's code and total read at that moment.
        viewModel.getCategoryLiveData()
            .observe(viewLifecycleOwner) { category ->
                navigator.navigateTo(
                    VehicleDetailFragment().apply {
                        arguments = bundleOf(
                            "model_item" to category,
                            "itemId" to viewModel.getSelectedVehicle()?.code,
                            "total" to viewModel.getSelectedVehicle()?.total,
                            "filters" to viewModel.filterData,
                            "selected_sort" to viewModel.selectedSort.value?.key,
                            "reservationType" to viewModel.getReservationType()
                        )
                    }, true
                )
            }
    }

    private fun setResults(tag: String) {
        FragmentResultSender.clear(this, tag)
        FragmentResultSender.listen(this, tag) { _, result ->

            viewModel.filterData = (
                // The typed overload is only available from API 33 on
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelableArrayList(
                        "filters",
                        FilterData::class.java
                    )

                } else {
                    result.getParcelableArrayList<FilterData>("filters")
                }).orEmpty()
            )
            // A missing filters list is stored as an empty list rather than null, and
            // publishFilters is then called with the updated filterData.
            viewModel.publishFilters()
        }
    }

    override fun onNext(selectedItem: LeaseVehicle) {
        Analytics.trackWithParams(
            appboy,
            "cta_sl_group",
            "category_code" to selectedItem.code
        )
        // Stops the pull-to-refresh indicator before the detail request runs under the view
        // model's own progress handling.
        binding.swipeRefresh.isRefreshing = false
        viewModel.setSelectedVehicle(selectedItem)
        viewModel.getCategory()
    }
}
