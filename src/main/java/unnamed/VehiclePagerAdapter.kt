package unnamed

import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.fragments.category.VehicleListFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * The pages of the vehicle listing: one VehicleListFragment per category tab, holding the fleets
 * whose category code belongs to that tab. setTabs replaces the tabs; after notifyDataSetChanged
 * every page is built again.
 */
class VehiclePagerAdapter(fragmentManager: FragmentManager, private val fleets: List<Fleet>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tabs: List<CategoryTab> = emptyList()

    fun setTabs(tabs: List<CategoryTab>) {
        this.tabs = tabs.toList()
    }

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment {
        val codes = tabs[position].codeList()
        return VehicleListFragment.newInstance(fleets.filter { it.categoryCode in codes })
    }

    override fun getPageTitle(position: Int): CharSequence = tabs[position].name

    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
}
