/*
 * Shows a bottom sheet listing active vehicle categories with checkable rows, plus a spinner that
 * moves categories with a chosen name to the top. setSelectedCodes must be called before
 * onActivityCreated. That method loads and sorts the categories, builds both adapters, then calls
 * applyFilters to mark rows and rebuild the spinner labels. This setup runs once, while
 * categoryAdapter is null, and row toggles reach the FilterListener by category code.
 */
package ae.velvolix.fragments.category

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.VehicleCategory
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale
import unnamed.Analytics
import unnamed.CountryPreferences
import unnamed.DialogVehicleCategoriesBinding
import unnamed.OtpContentManager
import unnamed.SessionManager
import unnamed.VehicleCategoryAdapter

class VehicleCategoryFragment : BottomSheetDialogFragment() {
    var categoryAdapter: VehicleCategoryAdapter? = null
    private var filterListener: FilterListener? = null

    /**
     * Replaced by a re-sorted list each time the spinner selection changes.
     */
    var categories: List<VehicleCategory>? = null;

    /**
     * Needs selectedCodes set, and both adapters when categories is non-empty. An empty code set
     * is filled with every code and all rows are marked selected. Otherwise a row is selected only
     * when its code is absent from the set. Labels are rebuilt once per distinct name, in category
     * order.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun applyFilters() {
        sortLabels.clear()
        if (categories!!.isNotEmpty()) {
            val codes = selectedCodes!!
            val emptyCategories: Boolean = codes.isEmpty()
            for (category in categories!!) {
                if (emptyCategories) {
                    codes.add(category.code)
                    category.isSelected = true
                } else {
                    category.isSelected = !codes.contains(category.code)
                }

                val s = CountryPreferences.getLabel(category.name)
                if (!sortLabels.contains(s))
                    sortLabels.add(s)
            }
            categoryAdapter!!.notifyDataSetChanged()
            sortAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * A copy of the caller's set, so applyFilters can add codes to it without changing the
     * original.
     */
    private var selectedCodes: MutableSet<String>? = null

    fun setSelectedCodes(filters: Set<String>) {
        selectedCodes = HashSet(filters)
    }

    fun setOnFilter(onFilter: FilterListener?) {
        filterListener = onFilter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null && categoryAdapter == null) {
            // A null result becomes an empty list, which leaves the sheet without adapters.
            categories = OtpContentManager.getCategories()
                    ?.filter { it.status != "INACTIVE" }
                    ?.sortedWith(CategoryCodeComparator())
                    ?: ArrayList()

            if (categories!!.isNotEmpty()) {
                // The callback looks up the category by position in the current list, so it
                // follows any re-sort.
                categoryAdapter = VehicleCategoryAdapter(
                        requireActivity(),
                        categories){ position: Int, checked: Boolean ->
                    filterListener?.onCategoryChecked(categories!![position].code, checked)
                }
                binding!!.categoriesList.layoutManager =
                        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                binding!!.categoriesList.adapter = categoryAdapter

                sortAdapter = ArrayAdapter(requireActivity(), R.layout.item_sort_selected, sortLabels)
                sortAdapter!!.setDropDownViewResource(R.layout.item_sort)
                binding!!.sortSpinner.adapter = sortAdapter
                // The listener is attached after this call, so the initial selection does not
                // reach it.
                binding!!.sortSpinner.setSelection(0, false)
                binding!!.sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        Analytics.logEvent("cta_vehicle_sort")
                        // For example, "Top Speed" becomes "top_speed".
                        val sortKey = if (sortLabels[position] == getString(R.string.ppm)) "ppm" else
                            sortLabels[position].lowercase(Locale.ROOT).replace(" ", "_")
                        // The sort is stable, so matching categories move to the front and the
                        // rest keep their previous order.
                        categories = categories?.sortedWith(SortKeyComparator(sortKey))
                        categoryAdapter?.updateItems(categories)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }
                }
            }
            applyFilters()

            val customer = SessionManager.get().user.customer
            val seg = customer?.customerInfo?.segment
            if(seg == "sa_public") {
                binding!!.bottomNote.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * sortAdapter displays this list directly, so the list is filled in place rather than
     * replaced.
     */
    private val sortLabels: MutableList<String> = ArrayList()
    var sortAdapter: ArrayAdapter<String>? = null

    private class SortKeyComparator internal constructor(private val sortKey: String) : Comparator<VehicleCategory> {
        override fun compare(object1: VehicleCategory, object2: VehicleCategory): Int {
            // The arguments are swapped so that a match (true) sorts before a non-match (false).
            return compareValues(object2.name == sortKey, object1.name == sortKey)
        }
    }

    private class CategoryCodeComparator : Comparator<VehicleCategory> {
        override fun compare(c1: VehicleCategory, c2: VehicleCategory): Int {
            // Compares by code, in ascending order.
            return compareValues(c1.code, c2.code)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // binding is used with !! in onActivityCreated, which runs after this.
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_vehicle_categories,
                container,
                false
        )
        return binding!!.root
    }

    var binding: DialogVehicleCategoriesBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("screen_vehicle_filter")
    }

    interface FilterListener {
        fun onCategoryChecked(catCode: String, checked: Boolean)
    }

    companion object {
        fun newInstance(): VehicleCategoryFragment {
            return VehicleCategoryFragment()
        }
    }
}
