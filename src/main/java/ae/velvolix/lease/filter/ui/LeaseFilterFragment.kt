/*
 * Shows the lease filter screen and connects it to a FilterViewModel whose flow mode depends on
 * the host activity. Each emission of the filters LiveData rebuilds the filter views through
 * FilterViewBinder, and each view's listener sends changes back to the view model. The result
 * count sets the results text and enables or disables the show-results button. Dropdown selections
 * arrive as fragment results. Confirming either restarts the subscription flow or returns the
 * chosen filters and sorters to the previous screen, while balance and completion events open the
 * settlement or success screen.
 */
package ae.velvolix.lease.filter.ui

import ae.velvolix.R
import ae.velvolix.activity.SubscriptionActivity
import ae.velvolix.activity.SubscriptionSwitchActivity
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.datamodel.nimbus.LeasePayload
import ae.velvolix.fragments.payment.SettlementFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.lease.detail.FlowMode
import ae.velvolix.lease.filter.model.remote.FilterOptions
import ae.velvolix.lease.filter.model.remote.Filters
import ae.velvolix.lease.filter.viewmodel.FilterViewModel
import ae.velvolix.utils.Analytics

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

import com.appboy.Appboy

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

import unnamed.DimensionUtils
import unnamed.FilterViewBinder
import unnamed.FragmentLeaseFilterBinding
import unnamed.Logging
import unnamed.RefreshFilterView
import unnamed.genericToast
import ae.velvolix.utils.requireValue
import unnamed.toggleProgress

class LeaseFilterFragment : BaseBindingFragment<FragmentLeaseFilterBinding>() {

    /**
     * The saved state starts from the fragment arguments, or an empty Bundle when there are none.
     * The flow is SWITCH only when the host is a SubscriptionSwitchActivity and RESERVATION
     * otherwise.
     */
    val viewModel: FilterViewModel by stateViewModel(
        state = { arguments ?: Bundle() },
        parameters = {
            val flow = if (activity is SubscriptionSwitchActivity) FlowMode.SWITCH else FlowMode.RESERVATION
            parametersOf(flow)
        }
    )

    private val logger: Logging.Logger by inject()
    private val appboy: Appboy by inject()

    private val filterBinder = FilterViewBinder()

    override fun createBinding(inflater: LayoutInflater) = FragmentLeaseFilterBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        observeViewModel()
        registerFilterResultListener()

        Analytics.logEvent(appboy, "screen_sl_search")
    }

    override fun onBackPressed(): Boolean = false

    private fun setupClickListeners() {
        with(binding) {
            resetButton.setOnClickListener { viewModel.resetFilters() }

            showResultsButton.setOnClickListener {
                Analytics.logEvent(appboy, "cta_sl_result")

                // Continues only for a positive count; with zero the toast below is shown instead.
                if (viewModel.resultCountLiveData.requireValue() > 0) {
                    if (requireActivity().supportFragmentManager.backStackEntryCount == 0) {
                        // Opened as the first screen: restart the subscription flow without the filter screen
                        requireActivity().finish()
                        // finish() only marks the activity to close, so it can still start the new
                        // activity here.
                        val context = requireActivity()
                        // Only skipFilters is set; every other extra takes whatever default
                        // LeasePayload gives it.
                        val payload = LeasePayload(skipFilters = true)
                        context.startActivity(
                            Intent(context, SubscriptionActivity::class.java)
                                .putExtra("KEY_SKIP_FILTER_SCREEN", payload.skipFilters)
                                .putExtra("KEY_SHOW_MENU_ICON", payload.showMenuIcon)
                                .putExtra("KEY_CAR_TAGS", payload.carTags)
                                .putExtra("itemId", payload.vehicleCode)
                                .putExtra("KEY_IS_LUXURY", payload.isLuxury)
                                .putExtra("KEY_PRODUCT", payload.productType)
                        )
                    } else {
                        // Whichever screen receives the result must listen under this same simple
                        // class name. Either value is null if the filters LiveData has no value
                        // yet.
                        val key = LeaseFilterFragment::class.java.simpleName
                        setFragmentResult(
                            key,
                            bundleOf(
                                "filters" to viewModel.filters.value?.filtersList,
                                "sorting" to viewModel.filters.value?.sorters,
                            )
                        )
                        navigator().goBack()
                    }
                } else {
                    DimensionUtils.showToast(requireContext(), getString(R.string.no_filter_results))
                }
            }

            // Placeholder text until the result count observer sets the real text.
            resultsText.text = getString(R.string.no_available_results)
        }
    }

    private fun observeViewModel() {
        viewModel.filters.observe(viewLifecycleOwner) {
            applyFilters(it)
        }

        // The method reference binds the context returned by requireContext() when the observer is
        // registered.
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)

        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)

        viewModel.resultCountLiveData.observe(viewLifecycleOwner) { count ->
            binding.resultsText.text = if (count > 0) {
                // For example, a count of 3 fills the plural form with 3, while 0 shows the
                // no-results text and disables the button.
                resources.getQuantityString(R.plurals.available_results, count, count)
            } else {
                getString(R.string.no_available_results)
            }
            binding.showResultsButton.isEnabled = count > 0
        }

        viewModel.balanceEvent.observe(viewLifecycleOwner) { balance ->
            navigator().navigateTo(SettlementFragment.companion.newInstance(balance), true)
        }

        viewModel.completionEvent.observe(viewLifecycleOwner) {
            navigator().navigateTo(SuccessFragment.newInstance(13), true)
        }
    }

    fun registerFilterResultListener() {
        // A missing selection list is treated as empty. A result without filter_type is ignored
        // completely, so no selection or count reload happens.
        setFragmentResultListener("dropdown") { _, result ->
            val selectedItems = result.getParcelableArrayList<FilterOptions>("selected_filters") ?: emptyList()
            result.getString("filter_type")?.let { type ->
                viewModel.selectOptions(selectedItems, type)
                viewModel.loadCategoryGroupCount()
            }
        }
    }

    fun applyFilters(filters: Filters) {
        logger.log("initFilterViews")

        // Each filters emission creates the views again and attaches a fresh listener to every one
        // of them. A RefreshFilterView change re-applies the filters, and any other view only
        // reloads the category group count.
        filterBinder.createFilterViews(binding.filtersContainer, filters).forEach { filter ->
            filter.listener = { _ ->
                if (filter is RefreshFilterView) {
                    viewModel.applyFilters()
                } else {
                    viewModel.loadCategoryGroupCount()
                }
            }
        }
    }

}
