/*
 * Shows a bottom sheet where the user picks options on a shared Filters object, then applies or
 * resets them. Each option has two states: the ui-prefixed fields change while the sheet is open,
 * and the committed fields change only when the user applies. renderFilters builds the filter
 * views and runs again after every change, so filters linked to an option through its filterKey
 * appear or hide. Both buttons change filters in place, call typeItemListener, then dismiss the
 * sheet.
 */
package ae.velvolix.fragments.home.filter

import ae.velvolix.R
import ae.velvolix.lease.filter.model.remote.Filters
import ae.velvolix.localization.LocaleManager

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.appboy.Appboy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.android.ext.android.inject

import unnamed.AnalyticsLogger
import unnamed.FilterItem
import unnamed.FilterViewBuilder
import unnamed.SharedPrefs
import unnamed.SharingFilterBinding
import unnamed.UserSession

/**
 * filters is changed in place, so the caller sees the new state when typeItemListener runs.
 */
class SharingFilterFragment(val filters: Filters, val typeItemListener: () -> Unit) :
    BottomSheetDialogFragment() {

    private val localization: LocaleManager by inject()
    /**
     * Null until renderFilters runs, and replaced on every rebuild; while null, applyFilters
     * commits no option values.
     */
    var filterItems: List<FilterItem>? = null
    val viewBuilder = FilterViewBuilder()
    private val appboy: Appboy by inject()
    private lateinit var binding: SharingFilterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SharingFilterBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Each label is read from SharedPrefs under a fixed key.
        binding.title.text =
            SharedPrefs.getString("KEY_CARSHARE_FILTER_SORTING_TITLE")
        (binding.applyButton.background.mutate() as GradientDrawable).cornerRadius =requireContext().getResources().getDimension(R.dimen._16sdp)

        (binding.resetButton.background.mutate() as GradientDrawable).cornerRadius =
            requireContext().getResources()
                .getDimension(R.dimen._16sdp)
        binding.applyButton.text =
            SharedPrefs.getString("KEY_CARSHARE_APPLY_FILTER_BTN")
        binding.resetButton.text =
            SharedPrefs.getString("KEY_CARSHARE_RESET_FILTER_BTN")
        // The order matters: values are committed before the listener reads filters, and the sheet
        // closes last.
        binding.applyButton.setOnClickListener {
            applyFilters()
            typeItemListener()
            dismiss()
        }
        binding.resetButton.setOnClickListener {
            resetOptions()
            typeItemListener()
            dismiss()
        }
        renderFilters()

    }

    private fun applyFilters() {
        // Commit the values picked in the UI
        filterItems?.forEach { filterItem ->
            filterItem.data.optionList?.map {
                // map is used only for its side effects; each option's picked UI value becomes its
                // committed value.
                it.selectedValue = it.uiSelectedValue
                it.isSelected = it.isUiSelected
            }
        }
        // A filter is selected when any of the options pointing to it is selected
        val map = mutableMapOf<String, Boolean>()
        // Option state always wins over a filter's own flag. If a filter is seen first, its flag
        // is stored but a later option with that filterKey overwrites it; if the option comes
        // first, the containsKey check keeps it. When several options share a filterKey, the last
        // one wins.
        filters.filtersList.forEach {
            it.optionList?.filter { it.filterKey != null }?.forEach {
                map[it.filterKey!!] = it.isSelected
            }
            if (!map.containsKey(it.key)) {
                map[it.key!!] = it.isSelected
            }
        }
        filters.filtersList.forEach {
            // A filter that is not selected is hidden.
            it.isSelected = map[it.key!!] ?: false
            it.optionList?.forEach { option ->
                if (!it.isSelected) {
                    // The UI value is cleared too, so a hidden filter shows no stale pick when it
                    // appears again.
                    option.selectedValue = null
                    option.isSelected = false
                    option.uiSelectedValue = null
                }
            }
        }
    }

    private fun renderFilters() {
        // The third argument is passed unchanged; the listeners below are set again on each
        // rebuild.
        filterItems = viewBuilder.build(binding.filterContainer, filters, true)
        filterItems?.forEach { filterItem ->
            filterItem.setOnValueChanged {
                // Recompute which filters are shown from the options picked in the UI
                val map = mutableMapOf<String, Boolean>()
                var anyOptionSelected = false
                filters.filtersList.forEach {
                    it.optionList?.filter { it.filterKey != null }?.forEach {
                        // Unlike applyFilters, this reads the uncommitted UI picks, so linked
                        // filters update before the user applies.
                        map[it.filterKey!!] = it.isUiSelected
                    }
                    if (!map.containsKey(it.key)) {
                        map[it.key!!] = it.isSelected
                    }
                }
                filters.filtersList.forEach {
                    it.isSelected = map[it.key!!] ?: false
                    it.optionList?.forEach { option ->
                        if (option.isSelected) {
                            // One event is logged per change when any option is selected.
                            anyOptionSelected = true
                        }
                        if (!it.isSelected) {
                            // Only the committed flag is cleared here; UI picks stay as they are
                            // until applyFilters or resetOptions.
                            option.isSelected = false
                        }
                    }
                }
                if (anyOptionSelected) {
                    trackFilterClick()
                }
               // Rebuilds every view from the updated flags, which also sets up new listeners.
               renderFilters()
            }
        }
    }

    private fun resetOptions() {
        // Kept across filters: a default option's filterKey in one filter also marks matching
        // options in later filters.
        var previousFilterKey: String? = null
        filters.filtersList.forEach {
            it.optionList?.forEach { option ->
                if (option.key == it.defaultValue) {
                    previousFilterKey = option.filterKey
                }
                option.isSelected =
                    if (option.key == it.defaultValue || option.filterKey == previousFilterKey) true else false
                option.isUiSelected = option.isSelected
                option.selectedValue = null
                option.uiSelectedValue = null
            }
            it.isSelected =
                if (it.key == previousFilterKey || (!it.defaultValue.isNullOrEmpty() || it.viewType != "slider")) {
                    true
                } else false
        }
    }

    fun trackFilterClick() {
        // Builds a list such as "A, B, "; the trailing separator is removed below.
        var filterType = ""
        filters.filtersList.forEach {
            if (it.isSelected) {
                filterType += "${it.label}, "
            }
        }
        val properties = arrayOf(
            "app language" to localization.getLanguageName(localization.getLanguage()),
            "user_login_status" to (UserSession.getInstance().getUser()?.customer?.emailAddress ?: "no"),
            "bottom sheet state" to "top",
            "filter type" to filterType.removeSuffix(", "),
        )
        AnalyticsLogger.logEventWithProperties(appboy, "click_filter", *properties)
    }

}
