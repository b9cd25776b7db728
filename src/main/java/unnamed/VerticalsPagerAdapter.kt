package unnamed

import ae.velvolix.fragments.flutter.FlutterViewFragment
import ae.velvolix.fragments.home.HomeFragment
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two pages of the home hub: page 0 is the carshare map (HomeFragment), page 1 the leasing /
 * home-delivery vertical, a web vertical opened with the hub's arguments (their "vertical" names
 * it, subscription leasing by default). The adapter remembers the selected page, which the hub
 * restores after each layout.
 */
class VerticalsPagerAdapter(host: Fragment, private val args: Bundle) : FragmentStateAdapter(host) {

    private val pages = mutableMapOf<Int, Fragment>()
    private var selectedIndex = 0

    override fun getItemCount(): Int = PAGE_COUNT

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> HomeFragment()
            else -> FlutterViewFragment().apply { arguments = Bundle(args) }
        }
        pages[position] = fragment
        return fragment
    }

    /** The page created for this position, or null while the pager has not made it yet. */
    fun getFragmentAt(position: Int): Fragment? = pages[position]

    fun getSelectedIndex(): Int = selectedIndex

    fun setSelectedIndex(index: Int) {
        selectedIndex = index.coerceIn(0, PAGE_COUNT - 1)
    }

    companion object {
        const val PAGE_COUNT = 2
    }
}
