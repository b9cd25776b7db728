/*
 * Provides a base screen for a paged vehicle list with sorting and option filters, where
 * subclasses supply the view model, the paging adapter and the tap handler. onViewCreated attaches
 * the adapter and wires the sort button and swipe refresh, then calls observeData. observeData
 * feeds view model LiveData into the adapter and the views, and listenAdapterState turns adapter
 * load states into empty, error and loading displays. Sort and filter picks go back to the view
 * model, whose emissions then refresh the list and labels.
 */
package ae.velvolix.lease.collections

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.lease.common.pagination.EmptyListException
import ae.velvolix.lease.detail.ReservationType
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.ui.OptionAdapter
import ae.velvolix.utils.Analytics
import ae.velvolix.utils.collectOn
import ae.velvolix.utils.isRtl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appboy.Appboy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.divider.MaterialDividerItemDecoration

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

import unnamed.DimensionUtils
import unnamed.FragmentVehicleListBinding
import androidx.paging.PagingDataAdapter
import unnamed.LoadStateUtils
import unnamed.Logging
import unnamed.SpacingDecoration

@OptIn(KoinInternalApi::class)
abstract class AbstractVehicleListFragment<T : Any> : BaseBindingFragment<FragmentVehicleListBinding>() {

    /**
     * Resolved through requireContext on first use, so it must first be read while the fragment is
     * attached; it sets the filter divider insets.
     */
    val spacing by lazy { requireContext().resources.getDimensionPixelSize(R.dimen._8sdp) }

    /**
     * Taken from the fragment's Koin scope on first access; the lock keeps that lookup to one
     * instance.
     */
    val logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<Logging.Logger>() }

    val appboy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<Appboy>() }

    override fun createBinding(inflater: LayoutInflater): FragmentVehicleListBinding =
        FragmentVehicleListBinding.inflate(inflater)

    // Shows the option filters only when an "option" filter with a non-blank title exists.
    fun setupFilterViews(filters: List<FilterData>) {
        // Only the first matching filter is shown; if none matches, the container's visibility is
        // left unchanged.
        val optFilter = filters.find { it.viewType == "option" && !it.label.isNullOrBlank() }
        if (optFilter != null) {
            binding.filtersContainer.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.filtersList.layoutManager = layoutManager
            binding.filtersList.setHasFixedSize(false)

            val decoration = MaterialDividerItemDecoration(requireContext(), layoutManager.orientation)
            // The divider after the last chip is drawn only in right-to-left layouts; with no view
            // yet this falls back to false.
            decoration.isLastItemDecorated = view?.isRtl ?: false
            decoration.dividerInsetStart = spacing
            decoration.dividerInsetEnd = spacing
            // This runs on every filters emission, so old decorations are cleared first; otherwise
            // each emission would stack another divider.
            while (binding.filtersList.itemDecorationCount > 0) {
                binding.filtersList.removeItemDecorationAt(0)
            }
            binding.filtersList.addItemDecoration(decoration)

            val items = optFilter.optionList ?: emptyList()
            val adapter = OptionAdapter(items) { option ->
                viewModel.selectOption(option)
                Analytics.logCustomEvent(
                    appboy,
                    when (viewModel.getReservationType()) {
                        ReservationType.DAILY -> "cta_home_tab_daily"
                        ReservationType.WEEKLY -> "cta_home_tab_weekly"
                        ReservationType.MONTHLY -> "cta_home_tab_monthly"
                    }
                )
            }
            // This is -1 when no option is selected, and that value is passed to setSelection as
            // is.
            val index = items.indexOfFirst { it.isSelected }
            adapter.setSelection(index)
            binding.filtersList.adapter = adapter

            if (binding.filtersList.isRtl) {
                binding.filtersList.setHorizontalFadingEdgeEnabled(false)
            }
        }
    }

    open fun observeData() {
        viewModel.selectedSort.observe(viewLifecycleOwner) {
            // A null selected sort leaves the current label in place.
            val name = it?.value ?: return@observe
            binding.sortByText.text = getString(R.string.lease_sort_by, name)
        }
        viewModel.sorters.observe(viewLifecycleOwner) {
            // This sets the label to the selected sort, or else the first sorter, and a later
            // selected-sort emission overwrites it.
            val name = viewModel.selectedSort.value?.value ?: it.firstOrNull()?.value ?: return@observe
            binding.sortByText.text = getString(R.string.lease_sort_by, name)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            DimensionUtils.showLoading(requireContext(), it)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { th ->
            DimensionUtils.showError(requireContext(), th)
        }
        // Both paging streams feed the same adapter, so whichever emits last replaces the shown
        // list.
        viewModel.pagingData.observe(viewLifecycleOwner) {
            adapter.submitData(lifecycle, it)}
        viewModel.filteredPagingData.observe(viewLifecycleOwner) { adapter.submitData(lifecycle, it)}
        // The list and the empty view are always set to opposite visibilities.
        viewModel.hasData.observe(viewLifecycleOwner) {
            logger.log("hasData=$it")
            binding.vehiclesList.visibility = if (it) View.VISIBLE else View.GONE
            binding.emptyView.visibility = if (it) View.GONE else View.VISIBLE
        }
        viewModel.filters.observe(viewLifecycleOwner) {
            setupFilterViews(it)
        }
        listenAdapterState()
    }

    fun listenAdapterState() {
        // Each load-state emission updates the data flag and the loading display together.
        adapter.loadStateFlow.collectOn(viewLifecycleOwner) {
            logger.log("paging loading state: $it")
            val e = LoadStateUtils.getError(it)
            if (e != null) {
                // An empty result counts as no data, not as an error; other errors are shown and
                // leave the data flag unchanged.
                if (e is EmptyListException) {
                    viewModel.updateHasData(false)
                } else {
                    DimensionUtils.showError(requireContext(), e)
                }
            } else  {
                // Any state without an error, loading included, counts as having data.
                viewModel.updateHasData(true)
            }
            val isLoading = LoadStateUtils.isLoading(it)
            // With items on screen the swipe indicator shows loading, otherwise the full-screen loader does.
            if (adapter.itemCount > 0) {
                binding.swipeRefresh.isRefreshing = isLoading
                DimensionUtils.showLoading(requireContext(), false)
            } else {
                binding.swipeRefresh.isRefreshing = false
                DimensionUtils.showLoading(requireContext(), isLoading)
            }
        }
    }

    /**
     * Subclasses must make this available by onViewCreated, where observeData first reads it.
     */
    abstract val viewModel: AbstractVehicleVM<T>

    /**
     * Also used from onViewCreated, both to attach to the list and to collect load states.
     */
    abstract val adapter: PagingDataAdapter<T, *>

    /** A tapped vehicle of the list. */
    abstract fun onNext(selectedItem: T)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        binding.sortButton.setOnClickListener { showSortDialog() }
        binding.vehiclesList.apply {
            adapter = this@AbstractVehicleListFragment.adapter
            addItemDecoration(SpacingDecoration(resources.getDimensionPixelSize(R.dimen._16sdp), false))
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Reloads from the paging source; listenAdapterState then maps this load to the swipe
            // indicator when rows exist.
            adapter.refresh()
        }
        // This runs after the adapter is attached, because listenAdapterState collects from
        // adapter.
        observeData()
    }

    @SuppressLint("InflateParams")
    fun showSortDialog() {
        // Inflated without a parent, which the lint suppression covers; its root is cast to
        // ViewGroup to hold one row per sorter, and with no sorters the sheet is empty.
        val v = layoutInflater.inflate(R.layout.bottom_sheet_sortby_dialog, null)
        val dialog = BottomSheetDialog(requireContext())
        viewModel.sorters.value?.forEach { option ->
            val item = (layoutInflater.inflate(R.layout.item_filters_sorting_value, v as ViewGroup, false) as TextView)
            v.addView(item)
            item.apply {
                text = option.value
                // The new label arrives through the selectedSort observer, not from this click.
                setOnClickListener { viewModel.selectSort(option); dialog.dismiss() }
            }
        }
        dialog.setContentView(v)
        dialog.show()
    }

    /**
     * Always returns false, whatever the list state.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
