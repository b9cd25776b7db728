/*
 * Shows one filter's options as a vertical multi-select list and hands the chosen ones back to the
 * previous screen. The view model is built from the fragment's arguments. It supplies the filter's
 * label and options and keeps the selection, which each tap in the list replaces through
 * setFilterOptions. Tapping Done posts the selection and the filter's viewType under the
 * "dropdown" result key, then navigates back.
 */
package ae.velvolix.lease.filter.ui

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.lease.filter.model.remote.FilterOptions
import ae.velvolix.lease.filter.viewmodel.FilterTypeListViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import unnamed.FragmentFilterListBinding
import unnamed.MultiSelectOptionAdapter
import unnamed.SpacingItemDecoration

class LeaseFilterTypeListFragment : BaseFragment() {
    private lateinit var binding: FragmentFilterListBinding
    /**
     * Arguments seed the view model's saved state, so requireArguments throws if the fragment is
     * opened without them.
     */
    private val viewModel: FilterTypeListViewModel by stateViewModel(state = { requireArguments() })

    private fun observeData() {
        viewModel.resultCount.observe(viewLifecycleOwner, { count ->
            binding.tvCurrentSelection.visibility = if (count > 0) View.VISIBLE else View.GONE
            binding.tvCurrentSelection.text = getString(R.string.current_selection, count)
        })
    }

    private fun initViews(optionData: List<FilterOptions>) {
        binding.btnDone.setOnClickListener { finishWithResult() }
        val gridLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvOptions.layoutManager = gridLayoutManager
        binding.rvOptions.setHasFixedSize(false)
        val itemDecorator = SpacingItemDecoration(resources.getDimension(R.dimen._4sdp).toInt(), false, false, false)
        binding.rvOptions.addItemDecoration(itemDecorator)
        // The adapter's callback hands over a list of options, which becomes the view model's
        // whole selection.
        binding.rvOptions.adapter = MultiSelectOptionAdapter(optionData, ::onOptionItemClick)
        val header = viewModel.filterData.label
        binding.tvTitle.text = getString(R.string.select_filter, header)
        binding.tvFilterName.text = header
    }

    private fun onOptionItemClick(selectedOptions: List<FilterOptions>) {
        viewModel.setFilterOptions(selectedOptions)
    }

    // Hands the selected options back to the caller, then leaves this screen.
    private fun finishWithResult() {
        // The caller must listen on the "dropdown" key and read the "selected_filters" and
        // "filter_type" entries; the result is posted before navigating back.
        setFragmentResult("dropdown", bundleOf("selected_filters" to viewModel.selectedFilters.value,
                "filter_type" to viewModel.filterData.viewType))
        getNavigator().navigateBack()
    }

    override fun getScreenName(): String {
        return "LeaseFilterTypeListFragment"
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_list, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it is dropped with the view and added
        // again if the view is recreated.
        observeData()
        // filterOptions must already hold a list when the view is created, since the cast throws
        // on null.
        initViews(viewModel.filterOptions.value as MutableList<FilterOptions>)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    companion object
}
