/*
 * Shows one filter from a Filters set in a bottom sheet and hands the edited set back to the
 * caller as a fragment result. newInstance packs the filter key, the Filters, a trip-history flag
 * and a request key into arguments, and onCreate unpacks them. onViewCreated styles the buttons
 * and binds the container through FilterPresenter, whose controller is published in the shared
 * filterSource. Apply commits UI choices with syncFilterOptions, while reset and submit restore
 * defaults with resetSelections; each then sends the result and dismisses. On the caller's side,
 * listen copies the returned choices into its own filters.
 */
package ae.velvolix.fragments.home.filter

import ae.velvolix.R
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.model.remote.Filters
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import unnamed.FilterController
import unnamed.FilterPresenter
import unnamed.FilterSheetBinding
import unnamed.RemoteConfigReader
import unnamed.SharedPrefs

class FilterSheetFragment : BottomSheetDialogFragment() {

    private var filterKey: String? = null
    private var filters: Filters? = null
    private var requestKey: String? = null
    /**
     * The controller this instance stored in filterSource, kept so onDestroyView clears the shared
     * slot only if no later sheet has replaced it.
     */
    private var boundController: FilterController? = null

    private lateinit var binder: FilterSheetBinding
    private var fromTripHistory: Boolean = false

    private val filterPresenter: FilterPresenter = FilterPresenter()

    companion object {

        // Shared slot holding the controller of the sheet set up most recently; syncFilterOptions
        // and resetSelections reach the shown filter only through it.
        @JvmField
        var filterSource: FilterController? = null

        fun newInstance(
            key: String,
            fromTripHistory: Boolean,
            filters: Filters,
            requestKey: String
        ): FilterSheetFragment {
            // State lives in arguments rather than fields because the fragment manager restores
            // arguments when it re-creates the sheet, and onCreate reads them back under the same
            // keys.
            return FilterSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_key", key)
                    putBoolean("isFromTripHistory", fromTripHistory)
                    putParcelable("arg_filters", filters)
                    // Apply and reset answer the caller as a fragment result under this key, with
                    // the filter key and these filters, so a sheet that the system re-creates
                    // still reaches it.
                    putString("arg_request_key", requestKey)
                }
            }
        }

        /**
         * Listens, while the caller's view lives, for the sheet's answer under requestKey. A sheet
         * that outlived an earlier instance of the caller holds that instance's filters, so its
         * choices are copied into the caller's filters with the same key before onApplied runs.
         */
        fun listen(caller: Fragment, requestKey: String, current: () -> Filters?, onApplied: (String) -> Unit) {
            // Tied to the caller's view lifecycle, so the listener is removed when that view is
            // destroyed and a fresh view must call listen again.
            caller.requireActivity().supportFragmentManager.setFragmentResultListener(requestKey, caller.viewLifecycleOwner) { _, result ->
                @Suppress("DEPRECATION")
                result.getParcelable<Filters>("arg_filters")?.filtersList?.forEach { chosen ->
                    current()?.filtersList?.find { it.key == chosen.key }?.apply {
                        // Returned filters whose key has no match in current() are skipped, and a
                        // null current() skips all copying, yet onApplied still runs.
                        isSelected = chosen.isSelected
                        optionList = chosen.optionList
                    }
                }
                // A result without a key reaches onApplied as an empty string.
                onApplied(result.getString("arg_key") ?: "")
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default, so fromTripHistory stays false.
        arguments?.let {
            filterKey = it.getString("arg_key")
            filters = it.getParcelable("arg_filters")
            fromTripHistory = it.getBoolean("isFromTripHistory")
            requestKey = it.getString("arg_request_key")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binder is lateinit, so the update methods below may only run after this point.
        binder = FilterSheetBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        // Example: sheet A stores its controller, then sheet B stores its own; when A's view is
        // destroyed, filterSource holds B's controller and is left untouched.
        if (filterSource === boundController) {
            filterSource = null
        }
        boundController = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is the label of the filter whose key equals filterKey, or empty when none
        // matches.
        val actualPanelName = filters?.filtersList
            ?.firstOrNull { it.key == filterKey }
            ?.label
        binder.titleView.text = actualPanelName ?: ""

        (binder.applyButton.background.mutate() as GradientDrawable).cornerRadius =
            resources.getDimension(R.dimen._16sdp)
        (binder.resetButton.background.mutate() as GradientDrawable).cornerRadius =
            resources.getDimension(R.dimen._16sdp)

        // setupTripHistoryHeader runs after this and may overwrite the apply text with remote
        // config values.
        binder.applyButton.text = SharedPrefs.getString("KEY_CARSHARE_APPLY_FILTER_BTN")
        binder.resetButton.text = SharedPrefs.getString("KEY_CARSHARE_RESET_FILTER_BTN")

        binder.applyButton.setOnClickListener { onApplyClicked(it) }
        binder.resetButton.setOnClickListener { onResetClicked(it) }

        if (fromTripHistory) {
            setupTripHistoryHeader()
        }

        setupFilterContainer()
    }

    /**
     * Any selection reported by the controller enables both apply and submit, undoing the disabled
     * state that setupTripHistoryHeader sets when the shown filter has no UI selection.
     */
    private fun onFilterSelected(data: FilterData) {
        updateApplyButton(true)
        updateSubmitButton(true)
    }

    private fun onApplyClicked(view: View) {
        // Committing comes first so the Filters sent in the result carry the committed values.
        syncFilterOptions()
        sendResult()
        dismiss()
    }

    private fun sendResult() {
        // The whole Filters object travels in the bundle; listen reads it back under
        // "arg_filters", and a null requestKey sends under an empty key.
        setFragmentResult(requestKey ?: "", bundleOf("arg_key" to (filterKey ?: ""), "arg_filters" to filters))
    }

    private fun onResetClicked(view: View) {
        resetSelections()
        sendResult()
        dismiss()
    }

    // Commits the UI selection of the current filter, then clears the options of every filter left unselected.
    private fun syncFilterOptions() {
        // Only the shown filter's options are committed here; with no controller in filterSource
        // nothing is copied.
        val activeFilterOptions = filterSource?.currentFilter()?.optionList

        activeFilterOptions?.forEach { option ->
            option.selectedValue = option.uiSelectedValue
            option.isSelected = option.isUiSelected
        }
        // One map serves all filters: option filterKeys are written first, and a filter's own key
        // is added only when absent, so an option sharing that key decides it. Example: a filter
        // "price" marked selected with an option keyed "price" that is unselected ends up
        // unselected.
        val tempSelections = mutableMapOf<String, Boolean>()

        filters?.filtersList?.forEach { filtersData ->
            filtersData.optionList
                ?.filter { it.filterKey != null }
                ?.forEach { option -> tempSelections[option.filterKey!!] = option.isSelected }

            if (!tempSelections.containsKey(filtersData.key!!)) {
                tempSelections[filtersData.key!!] = filtersData.isSelected
            }
        }

        // In trip history every filter is forced selected, so no options are cleared below.
        filters?.filtersList?.forEach { filtersData ->
            if (fromTripHistory) {
                filtersData.isSelected = true
            } else {
                filtersData.isSelected = tempSelections[filtersData.key!!] ?: false
            }
            // Options of unselected filters lose their values and selection, though isUiSelected
            // is left as it is.
            filtersData.optionList?.forEach { option ->
                if (!filtersData.isSelected) {
                    option.selectedValue = null
                    option.isSelected = false
                    option.uiSelectedValue = null
                }
            }
        }
    }

    private fun setupFilterContainer() {
        val selectedKey = filterKey ?: ""
        val response = filters!!

        // bind may return null, in which case filterSource and boundController both become null
        // and resetSelections and syncFilterOptions do nothing.
        val controller = filterPresenter.bind(
            key = selectedKey,
            container = binder.filterContainer,
            response = response,
            fromTripHistory = fromTripHistory
        )

        filterSource = controller
        boundController = controller

        // Selection callbacks are wired only in trip history, where the buttons start disabled.
        if (fromTripHistory) {
            controller?.setOnFilterSelected { filterData ->
                onFilterSelected(filterData)
            }
        }
    }

    /**
     * Submit, shown only in trip history, takes the same path as reset.
     */
    private fun onSubmitClicked(view: View) {
        resetSelections()

        sendResult()
        dismiss()
    }

    /**
     * The shown filter stays selected, and each option is selected exactly when its key equals
     * defaultValue. Example: defaultValue "all" with options "all" and "week" selects "all" only;
     * a null defaultValue selects only options with a null key.
     */
    private fun resetSelections() {
        filterSource?.currentFilter()?.let { filtersData ->
            filtersData.isSelected = true
            filtersData.optionList?.forEach { option ->
                option.isSelected = option.key == filtersData.defaultValue
                option.isUiSelected = option.key == filtersData.defaultValue
                option.selectedValue = null
                option.uiSelectedValue = null
            }
        }
    }

    /**
     * In trip history, submit replaces reset, and remote config texts replace the button labels
     * only when present.
     */
    private fun setupTripHistoryHeader() {
        binder.apply {
            submitButton.visibility = View.VISIBLE
            resetButton.visibility = View.GONE

            RemoteConfigReader.INSTANCE.tripHistoryContentData?.resetFilterCta?.let {
                submitButton.text = it
            }

            RemoteConfigReader.INSTANCE.tripHistoryContentData?.applyCta?.let {
                binder.applyButton.text = it
            }

            submitButton.setOnClickListener { onSubmitClicked(it) }
        }
        // Keys of filters that have at least one UI-selected option. Example: keys ["date"] with
        // filterKey "type" disable both buttons until onFilterSelected fires.
        val selectedFilterKeys = filters?.filtersList
            ?.filter { data -> data.optionList?.any { it.isUiSelected } == true }
            ?.mapNotNull { it.key }
        if (selectedFilterKeys.isNullOrEmpty() || selectedFilterKeys.none { it == filterKey }) {
            updateApplyButton(false)
            updateSubmitButton(false)
        }
    }

    /**
     * Uses requireContext, so it is valid only while the sheet is attached and its view exists.
     */
    fun updateApplyButton(isEnabled: Boolean) {
        binder.apply {
            applyButton.isEnabled = isEnabled
            if (isEnabled) {
                applyButton.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.ekar_blue)
                applyButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            } else {
                applyButton.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.dim_grey)
                applyButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tertiary
                    )
                )
            }
        }
    }

    /**
     * Unlike apply, submit swaps its whole background drawable rather than a tint.
     */
    fun updateSubmitButton(isEnabled: Boolean) {
        binder.submitButton.isEnabled = isEnabled
        if (isEnabled) {
            binder.submitButton.setBackgroundResource(R.drawable.button_green_border_round)
            binder.submitButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ekar_green
                )
            )
        } else {
            binder.submitButton.setBackgroundResource(R.drawable.btn_disabled_reset_trips)
            binder.submitButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tertiary
                )
            )
        }
    }

}
