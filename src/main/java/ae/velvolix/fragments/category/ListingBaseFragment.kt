/*
 * Lists vehicles under two rows of tabs, countries on top and category groups below, backed by a
 * view pager. After the view is created, categories come from OtpContentManager. A logged-in,
 * verified user gets one tab per distinct active country, with the first country's groups shown;
 * anyone else sees a login prompt. Selecting a country tab rebuilds the group tabs and pager for
 * that country, and picking a vehicle sends its Fleet back to the target fragment through
 * onActivityResult.
 */
package ae.velvolix.fragments.category

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.datamodel.nimbus.VehicleCategory
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import unnamed.Analytics
import unnamed.CategoryTab
import unnamed.AppUtils
import unnamed.FragmentListingBinding
import unnamed.LoadingDialogHelper
import unnamed.OtpContentManager
import unnamed.SessionManager
import unnamed.VehiclePagerAdapter
import androidx.databinding.DataBindingUtil

class ListingBaseFragment : BaseFragment() {

    private lateinit var binding: FragmentListingBinding
    private lateinit var pagerAdapter: VehiclePagerAdapter
    /**
     * Null until onViewCreated loads it; both tab builders do nothing while it is null.
     */
    private var vehicleCategories: List<VehicleCategory>? = null
    private var tabs: MutableList<CategoryTab> = mutableListOf()
    /**
     * mutableSetOf keeps insertion order, so its first element is the first active country met in
     * the category list.
     */
    private val countries: MutableSet<String> = mutableSetOf()

    /**
     * Does nothing without a target fragment. It navigates back first, then delivers RESULT_OK
     * with the Fleet under model_item and the stored target request code.
     */
    fun returnSelectedModel(fleet: Fleet) {
        targetFragment?.let {
            Analytics.logEvent("cta_vehicle_list_item")
            getNavigator().goBack()
            val resultIntent = Intent().apply {
                putExtra("model_item", fleet)
            }
            it.onActivityResult(targetRequestCode, android.app.Activity.RESULT_OK, resultIntent)
        }
    }

    private fun setupTabsForCountry(country: String) {
        try {
            // Active categories of the country, grouped by name, with their codes joined by ","
            val countryTabGroups = mutableMapOf<String, String>()
            val categories = vehicleCategories ?: return
            // Example: X/SUV/S1, X/SUV/S2 and X/Sedan/D1 give tabs SUV with "S1,S2" and Sedan with
            // "D1". Tabs follow the order in which groups first appear, since the map keeps
            // insertion order.
            categories.forEach {
                if (it.country == country && it.status == "ACTIVE") {
                    if (countryTabGroups.containsKey(it.groupName)) {
                        val valueTemp = AppUtils.emptyIfNull(countryTabGroups[it.groupName]) + "," + it.code
                        countryTabGroups[it.groupName] = valueTemp
                    } else
                        countryTabGroups[it.groupName] = it.code
                }
            }
            tabs.clear()
            for ((key, value) in countryTabGroups) {
                tabs.add(CategoryTab(key, value))
            }
            countryTabGroups.clear()

            // The pager gets the Fleet list passed in the arguments under model_item, or an empty
            // list when that key is missing.
            pagerAdapter = VehiclePagerAdapter(
                childFragmentManager,
                requireArguments().getParcelableArrayList<Fleet>("model_item")?.toList() ?: emptyList()
            )
            // With more than three groups, only the first tab loads now and the rest load 450 ms
            // later, in scrollable mode; three or fewer load at once in fixed mode. Example: five
            // groups give an adapter count of 1, which differs from 5, so the delayed update runs.
            if (tabs.size > 3) {
                pagerAdapter.setTabs(listOf(tabs[0]))
                binding.categoryTabs.tabMode = TabLayout.MODE_SCROLLABLE
            } else {
                pagerAdapter.setTabs(tabs)
                binding.categoryTabs.tabMode = TabLayout.MODE_FIXED
            }
            binding.viewPager.adapter = pagerAdapter
            binding.categoryTabs.setupWithViewPager(binding.viewPager)
            binding.viewPager.currentItem = 0
            if (pagerAdapter.count == tabs.size)
                return
            binding.viewPager.postDelayed(
                {
                    // The delayed update reads the tabs and pagerAdapter fields as they are when
                    // it runs, and its errors are printed rather than thrown.
                    try {
                        pagerAdapter.setTabs(tabs)
                        pagerAdapter.notifyDataSetChanged()
                        binding.categoryTabs.setupWithViewPager(binding.viewPager)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                450
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun populateCountryTabs() {
        try {
            vehicleCategories?.let {
                countries.clear()
                // Each distinct active country gets one tab, tagged with the code of the first
                // category seen for it.
                for (c in it) {
                    if (c.status == "ACTIVE") {
                        if (countries.add(c.country)) {
                            val countryTab: TabLayout.Tab = binding.countryTabs.newTab().setText(c.country).setTag(c.code)
                            binding.countryTabs.addTab(countryTab)
                        }
                    }
                }
                // With no active categories the set is empty, so next() throws
                // NoSuchElementException and the catch below only prints it.
                setupTabsForCountry(countries.iterator().next())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentListingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            vehicleCategories = OtpContentManager.getVehicleCategories()
            // Each country tab selection rebuilds the group tabs from the tab's text, which holds
            // the country value.
            binding.countryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setupTabsForCountry(tab.text.toString())
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // The dialog is shown and dismissed within this synchronous setup, and also dismissed
            // in the catch when setup fails.
            LoadingDialogHelper.show(activity)
            if (SessionManager.getInstance().isLoggedIn() && SessionManager.getInstance().isVerified()) {
                binding.loginPromptView.visibility = View.GONE
                populateCountryTabs()
            } else {
                binding.loginPromptView.visibility = View.VISIBLE
            }
            LoadingDialogHelper.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            LoadingDialogHelper.dismiss()
        }
    }

    override fun onBackPressed() = false

    override fun getScreenName(): String {
        return "ListingBaseFragment"
    }
}
